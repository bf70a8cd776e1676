/*
 * Keeps the pan and zoom of a bitmap shown in a view and turns them into two drawing rectangles:
 * imageRect, the visible source region in bitmap pixels, and viewRect, where that region lands in
 * the view. The state is a normalized center (offsetX and offsetY, where 0.5 is centered), a zoom
 * scale, and the ratio of image aspect to view aspect. setBitmap must run once the view has a
 * size, since it fixes the sizes and calls fitToView. scrollBy and zoomAt move the state, clamp
 * the offsets and rebuild both rectangles, and viewToImageX/Y map touch points back into bitmap
 * pixels from those rectangles.
 */
package com.vellebex.sketch;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public final class ImageZoomHelper {
	/**
	 * zoomAt clamps the scale to these bounds; fitToView does not.
	 */
	private static float minZoom = 0.5f;
	private static float maxZoom = 10.0f;

	final Point imageSize;
	final Rect viewRect;
	final Rect imageRect;

	private final View view;
	private float offsetX;
	private float offsetY;
	private float scale;
	/**
	 * This is the image aspect ratio divided by the view aspect ratio; setBitmap sets it, and
	 * every scale getter divides or multiplies by it.
	 */
	private float aspectRatio;

	ImageZoomHelper(View aView) {
		imageSize = new Point();
		viewRect = new Rect();
		imageRect = new Rect();
		view = aView;
	}

	/**
	 * Gives how far the center may move from 0.5, as a fraction of the image. Scale 2 gives 0.5 *
	 * (1 / 2) = 0.25, so offsets stay within 0.25..0.75. Any scale at or below 1 gives 0, which
	 * pins the center at 0.5.
	 */
	private static float computeMargin(float scale) {
		return Math.max(0, 0.5f * ((scale - 1) / scale));
	}

	/**
	 * When aspectRatio is above 1 (the image is wider than the view), the horizontal factor stays
	 * at scale and the vertical one shrinks to scale / aspectRatio; below 1 it is the reverse.
	 */
	private float getHorizontalScale() {
		return Math.min(scale, scale * aspectRatio);
	}

	private float getVerticalScale() {
		return Math.min(scale, scale / aspectRatio);
	}

	/**
	 * Must run after any change to scale or offset so the visible window cannot drift past the
	 * limits computeMargin allows.
	 */
	private void clampOffsets() {
		float horizontalScale = getHorizontalScale();
		float verticalScale = getVerticalScale();
		float horizontalMargin = computeMargin(horizontalScale);
		float verticalMargin = computeMargin(verticalScale);
		offsetX = Math.min(0.5f + horizontalMargin, Math.max(0.5f - horizontalMargin, offsetX));
		offsetY = Math.min(0.5f + verticalMargin, Math.max(0.5f - verticalMargin, offsetY));
	}

	/**
	 * Needs a non-zero imageSize and view size. imageRect gets the visible part of the bitmap in
	 * image pixels, and viewRect the matching area in view pixels.
	 */
	private void updateImageRect() {
		int viewWidth = view.getWidth();
		int viewHeight = view.getHeight();
		int imageWidth = imageSize.x;
		int imageHeight = imageSize.y;

		// These are view pixels per image pixel on each axis.
		float horizontalScale = getHorizontalScale() * viewWidth / imageWidth;
		float verticalScale = getVerticalScale() * viewHeight / imageHeight;

		// The window is centered on the offset and spans the view size divided by the pixel
		// factor. Example: a 1000x400 image on a 500x400 view after fitToView has factors 1 and 1,
		// so imageRect is 250..750 by 0..400 and viewRect is the whole view.
		imageRect.left = (int) (offsetX * imageWidth - viewWidth / (2 * horizontalScale));
		imageRect.top = (int) (offsetY * imageHeight - viewHeight / (2 * verticalScale));
		imageRect.right = (int) (imageRect.left + viewWidth / horizontalScale);
		imageRect.bottom = (int) (imageRect.top + viewHeight / verticalScale);

		viewRect.left = 0;
		viewRect.top = 0;
		viewRect.right = viewWidth;
		viewRect.bottom = viewHeight;

		// Where the window overshoots the bitmap edge, the image side is cut to the edge and the
		// view side is pulled in by the overshoot times the factor, leaving an empty border; left
		// -100 at factor 0.5 moves viewRect.left to 50.
		if (imageRect.left < 0) {
			viewRect.left = (int) (viewRect.left - imageRect.left * horizontalScale);
			imageRect.left = 0;
		}
		if (imageRect.right > imageWidth) {
			viewRect.right = (int) (viewRect.right - horizontalScale * (imageRect.right - imageWidth));
			imageRect.right = imageWidth;
		}
		if (imageRect.top < 0) {
			viewRect.top = (int) (viewRect.top - imageRect.top * verticalScale);
			imageRect.top = 0;
		}
		if (imageRect.bottom > imageHeight) {
			viewRect.bottom = (int) (viewRect.bottom - (imageRect.bottom - imageHeight) * verticalScale);
			imageRect.bottom = imageHeight;
		}
	}

	/**
	 * Reverses updateImageRect: it takes the distance from viewRect's edge in view pixels, divides
	 * it by view pixels per image pixel, and adds it to imageRect's edge, so the rectangles must
	 * be current.
	 */
	final float viewToImageX(float x) {
		float horizontalScale = getHorizontalScale();
		return imageRect.left
			+ (x - viewRect.left)
			/ horizontalScale
			/ view.getWidth()
			* imageSize.x;
	}

	final float viewToImageY(float y) {
		return imageRect.top
			+ (y - viewRect.top)
			/ getVerticalScale()
			/ view.getHeight()
			* imageSize.y;
	}

	/**
	 * Unlike fitToView, this sets scale to 1 whatever the sizes are; it still needs imageSize set
	 * by setBitmap.
	 */
	public final void reset() {
		offsetX = 0.5f;
		offsetY = 0.5f;
		scale = 1.0f;
		updateImageRect();
	}

	public final void scrollBy(float distanceX, float distanceY) {
		// Dividing by the scale factor makes the same finger distance move the center less when
		// zoomed in.
		offsetX += distanceX / getHorizontalScale();
		offsetY += distanceY / getVerticalScale();
		clampOffsets();
		updateImageRect();
	}

	public final void zoomAt(float newScale, float focusX, float focusY) {
		final float oldHorizontalScale = getHorizontalScale();
		final float oldVerticalScale = getVerticalScale();
		scale = Math.min(maxZoom, Math.max(minZoom, newScale));
		final float newHorizontalScale = getHorizontalScale();
		final float newVerticalScale = getVerticalScale();

		// Shifts the center toward the normalized focus point so that point stays near the same
		// screen spot. With aspectRatio 1, zooming from 1 to 2 at focus 1.0 adds (1 - 0.5) * 0.5 =
		// 0.25.
		offsetX += ((1 / oldHorizontalScale) - (1 / newHorizontalScale)) * (focusX - 0.5f);
		offsetY += ((1 / oldVerticalScale) - (1 / newVerticalScale)) * (focusY - 0.5f);
		clampOffsets();
		updateImageRect();
	}

	final void setBitmap(Bitmap b) {
		// Returns without reading the bitmap while the view has zero width or height, which also
		// keeps the aspect ratio and fitToView from dividing by zero.
		if (view.getWidth() == 0 || view.getHeight() == 0) return;

		imageSize.x = b.getWidth();
		imageSize.y = b.getHeight();
		float viewAspectRatio = (float) view.getWidth() / view.getHeight();
		float imageAspectRatio = (float) imageSize.x / imageSize.y;
		// For a 1000x400 image on a 500x400 view this is 2.5 / 1.25 = 2.
		aspectRatio = imageAspectRatio / viewAspectRatio;
		fitToView();
	}

	public final float getScale() {
		return scale;
	}

	public final void fitToView() {
		offsetX = 0.5f;
		offsetY = 0.5f;
		// This is not clamped to minZoom and maxZoom. A 1000x400 image on a 500x400 view gives
		// max(1000 / 500, 400 / 400) = 2.
		scale = Math.max((float) imageSize.x / view.getWidth(),
			(float) imageSize.y / view.getHeight());
		updateImageRect();
	}
}
