/*
 * Keeps up to 20 full pixel copies of the canvas bitmap in an undo list. undo moves the newest
 * copy to a redo list and paints the one before it back onto the bitmap, and a new snapshot
 * empties the redo list. setBitmap must run before snapshot, and the static methods only forward
 * to SketchManager.
 */
package com.vellebex.sketch.data;

import android.graphics.Bitmap;

import com.vellebex.sketch.DrawingCanvas;
import com.vellebex.sketch.model.SketchManager;
import com.vellebex.sketch.model.SketchState;

import java.util.LinkedList;

/**
 * Undo and redo of one canvas, as copies of its pixels. The statics tell of the sketch being drawn.
 */
public final class History {
	/** Each step holds a copy of the canvas, so only the latest ones are kept. */
	private static final int STEPS = 20;

	private final DrawingCanvas canvas;
	private final LinkedList<int[]> undoSteps = new LinkedList<int[]>();
	private final LinkedList<int[]> redoSteps = new LinkedList<int[]>();
	private Bitmap bitmap;

	public History(DrawingCanvas canvas) {
		this.canvas = canvas;
	}

	public static boolean isEmpty() {
		return SketchManager.getCurrentState() == null;
	}

	public static SketchState current() {
		return SketchManager.getCurrentState();
	}

	/** A new bitmap starts a new sketch with no steps. */
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		// No step is recorded here, and undo needs two, so undo does nothing until two snapshots
		// follow.
		undoSteps.clear();
		redoSteps.clear();
		SketchManager.setCurrentState(new SketchState());
	}

	/** Records the canvas as it is now as the latest step. */
	public void snapshot() {
		final int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		undoSteps.addLast(pixels);
		// A 480 by 800 canvas takes 384,000 ints, about 1.5 MB per step, so this cap keeps the
		// list near 30 MB.
		if (undoSteps.size() > STEPS) undoSteps.removeFirst();
		redoSteps.clear();
	}

	private void show(int[] pixels) {
		bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	/** Goes back to the step before the latest; the first step stays. */
	public void undo() {
		if (undoSteps.size() < 2) return;
		redoSteps.addLast(undoSteps.removeLast());
		show(undoSteps.getLast());
	}

	public void redo() {
		if (redoSteps.isEmpty()) return;
		undoSteps.addLast(redoSteps.removeLast());
		show(undoSteps.getLast());
	}

	/** Puts the sketch's picture on the canvas as the first step, and makes it the current sketch. */
	public void load(SketchState sketch) {
		canvas.setBitmap(sketch.getBitmap());
		snapshot();
		// The sketch is made current last, so it ends as the current sketch whatever the earlier
		// calls set.
		SketchManager.setCurrentState(sketch);
	}
}
