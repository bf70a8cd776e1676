/*
 * Keeps the picked brush as a static name id and builds a fresh SketchElement for it on each call.
 * init sets a default, create changes the pick, and getCurrent only reads it.
 */
package com.vellebex.sketch.brush;

import com.vellebex.sketch.R;
import com.vellebex.sketch.SketchElement;

/**
 * The brush picked in the menu, by the id of its name. It outlives the canvas, so a rebuilt canvas
 * draws with the same brush.
 */
public final class BrushSelector {
	/**
	 * Zero means nothing is picked yet, and Android resource ids are never zero, so init can test
	 * for it.
	 */
	private static int selected;

	/** Picks the sketch brush while nothing is picked. */
	public static void init() {
		if (selected == 0) selected = R.string.sketch;
	}

	public static int getSelected() {
		return selected;
	}

	/** Picks the brush of this name and returns a new one. */
	public static SketchElement create(int nameId) {
		selected = nameId;
		return getCurrent();
	}

	/** A new brush of the picked kind. */
	public static SketchElement getCurrent() {
		// Each call returns a new object, so a rebuilt canvas gets its own brush of the same
		// class. Any id not listed here, R.string.sketch included, gives a SketchBrush.
		switch (selected) {
		case R.string.eraser: return new SimpleBrush();
		case R.string.simple: return new LineBrush();
		case R.string.shaded: return new ShadedBrush();
		case R.string.chrome: return new ChromeBrush();
		case R.string.fur: return new FurBrush();
		case R.string.longfur: return new LongFurBrush();
		case R.string.web: return new WebBrush();
		case R.string.squares: return new SquaresBrush();
		case R.string.ribbon: return new ParticleBrush();
		case R.string.circles: return new CirclesBrush();
		case R.string.grid: return new GridBrush();
		case R.string.paint: return new SpiralBrush();
		default: return new SketchBrush();
		}
	}
}
