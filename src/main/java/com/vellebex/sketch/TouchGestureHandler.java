/*
 * Single-touch handler that pans and zooms an image through an ImageZoomHelper. A down event
 * records the start point and posts a long-press runnable. If the finger then moves past the touch
 * slop, the runnable is removed and the gesture pans. Otherwise the runnable sets the state to
 * zooming and vibrates, after which vertical movement changes the zoom. Up or cancel returns to
 * pending. The state field is shared with LongPressRunnable, which writes it from the view's
 * message queue.
 */
package com.vellebex.sketch;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

final class TouchGestureHandler implements TouchHandler {
    private final View view;
    private final int touchSlop;
    private final Runnable longPressRunnable;
    private final ImageZoomHelper zoomHelper;

    final Vibrator vibrator;
    /**
     * Holds one of TouchState's int constants; it indexes ordinalMap as state - 1, so it must be
     * at least 1.
     */
    int state;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;

    TouchGestureHandler(View view, ImageZoomHelper zoomHelper) {
        this.state = TouchState.PENDING;
        this.longPressRunnable = new LongPressRunnable(this);
        this.view = view;
        this.zoomHelper = zoomHelper;
        this.vibrator = (Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();

        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Uses the system long-press timeout, so holding still for that long switches to
                // zooming.
                view.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                lastX = x;
                lastY = y;
                downX = x;
                downY = y;
                break;
            // Up or cancel: cancels a pending long press so it can't switch to zooming after the
            // gesture ends.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.removeCallbacks(longPressRunnable);
                state = TouchState.PENDING;
                break;
            case MotionEvent.ACTION_MOVE:
                // The deltas are fractions of the view size, which matches the normalized offsets
                // of ImageZoomHelper; a 50 px move on a 500 px wide view gives 0.1.
                final float deltaX = (x - lastX) / view.getWidth();
                final float deltaY = (y - lastY) / view.getHeight();
                TouchState.values();

                // 1 = pending, 2 = panning, 3 = zooming
                switch(TouchStateMap.ordinalMap[state - 1]) {
                    case 2:
                        // Negated so the image follows the finger: dragging right lowers the
                        // center offset.
                        zoomHelper.scrollBy(-deltaX, -deltaY);
                        break;
                    case 3:
                        // Dragging up zooms in, and each full view height multiplies the scale by
                        // 20; moving up by a tenth of the height multiplies it by about 1.35. The
                        // zoom is anchored at the normalized down point.
                        zoomHelper.zoomAt(zoomHelper.getScale() * (float) Math.pow(20.0, -deltaY), downX / view.getWidth(), downY / view.getHeight());
                        break;
                    case 1:
                        final float distanceX = downX - x;
                        final float distanceY = downY - y;
                        // Panning starts only once the distance from the down point reaches
                        // touchSlop; smaller moves leave the long press pending.
                        if(!((float) Math.sqrt(distanceX * distanceX + distanceY * distanceY) < touchSlop)) {
                            view.removeCallbacks(longPressRunnable);
                            state = TouchState.PANNING;
                        }
                }

                // Updated after each move so the deltas are per event, while downX and downY stay
                // fixed for the slop test and the zoom focus.
                lastX = x;
                lastY = y;
        }

        return true;
    }

    @Override
    public final GestureMode getMode() {
        return GestureMode.SINGLE;
    }
}
