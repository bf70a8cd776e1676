/*
 * Draws spray-like dots around the touch point. Each drawAt picks a random direction and a
 * Gaussian-distributed distance, rotates that offset by pitch and yaw, projects it with
 * perspective and draws a radius-1 circle there. A shift computed from yaw and pitch moves the
 * whole spray; moveTo only records the start point.
 */
package com.vellebex.sketch.brush;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.vellebex.sketch.SketchElement;

/**
 * "Spiral" brush silhouette.
 */
final class SpiralBrush implements SketchElement {
    
    //variables
    private int particleCount = 100;
    private float lastX, lastY;
    private Paint paint = null;
    /**
     * Package-private orientation inputs; as float fields they start at 0.
     */
    float yaw, pitch, radius;
    
    @Override
    public final void moveTo(float dx, float dy) {
        lastX = dx;
        lastY = dy;
    }
    
    @Override
    public final void draw(Canvas canvas) {}
    
    @Override
    public final void drawAt(Canvas canvas, float dx, float dy) {
        // With radius 0, r and m are 100, the projection distance used below.
        final float r = 100 + 2 * radius, m = r;
        float vx = (float) (Math.sin(yaw) * Math.sin(pitch)),
        vy = (float) -(Math.cos(yaw) * Math.sin(pitch));
        final float scale = (float) Math.cos(pitch);
        // When cos(pitch) drops below 0.05 nothing is drawn, which keeps vz = m / scale from
        // growing without bound.
        if (scale < .05) return;
        float vz = m / scale;
        vx *= vz; vy *= vz;

        if (particleCount > 0) {
            // theta is a uniform angle in [0, 2π) and phi a Gaussian distance with standard
            // deviation 0.2, giving a polar offset (x, y).
            double theta = 2 * (Math.PI * random.nextDouble());
            double phi = 0.2 * random.nextGaussian();
            double x = Math.cos(theta) * phi, y = Math.sin(theta) * phi;

            // rotate the random offset by pitch, then by yaw
            final double pitchedY = Math.cos(pitch) * y - 1 * Math.sin(pitch);
            final double z = y * Math.sin(pitch) + 1 *  Math.cos(pitch);
            final double rotatedX = Math.cos(yaw) * x - Math.sin(yaw) * pitchedY;
            final double rotatedY = pitchedY * Math.cos(yaw) + x * Math.sin(yaw);
            
            // Points with z below 0.05 sit behind or too close to the projection plane and are not
            // drawn.
            if (z >= .05) {
                // With yaw, pitch and radius all 0, z = 1 and scale3 = 100, so phi = 0.2 lands a
                // dot 20 px from the touch point.
                final float scale3 = (float) (m / z);
                // Here lastX and lastY hold the projected offset, not a canvas position.
                lastX = (float) (scale3 * rotatedX);
                lastY = (float) (scale3 * rotatedY);

                canvas.drawCircle(lastX + dx - vx,
				lastY + dy - vy, 1, paint);
            }
        } else {
            lastX = dx;
            lastY = dy;
        }
    }
    
    @Override
    public final void applyPaint(Paint paint) {
        this.paint = paint;
        this.paint.setStyle(Paint.Style.STROKE);
    }
}
