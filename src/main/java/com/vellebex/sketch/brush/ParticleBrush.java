/*
 * Animates 50 spring particles chasing the latest touch point. moveTo snaps every particle and the
 * target to the touch, drawAt only moves the target, and draw advances each particle one step and
 * draws its path segment. Lines appear only when draw runs, not in drawAt.
 */
package com.vellebex.sketch.brush;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.vellebex.sketch.SketchElement;

/**
 * "Particle" brush silhouette.
 */
final class ParticleBrush implements SketchElement {
    
    private float lastX, lastY;
    
    /**
     * Filled once by the instance initializer below and reused for the brush's lifetime.
     */
    private Particle[] particles = new Particle[50];
    private Paint paint = null;
    
    {
        for (int i = 0; i < 50; ++i) particles[i] = new Particle();
    }
    
    @Override
    public final void moveTo(float dx, float dy) {
        lastX = dx;
        lastY = dy;
        for (Particle particle : particles) {
            particle.x = dx;
            particle.y = dy;
        }
    }
    
    @Override
    public final void draw(Canvas canvas) {
        // Starting from x = 0, target 100, vx = 0 and damping 0.7: vx becomes (0 + 0.1 * -100) *
        // 0.7 = -7, so x moves to 7.
        for (int i = 0; i < particles.length; ++i) {
            float xx = particles[i].x, yy = particles[i].y;
            particles[i].x -= (particles[i].vx =
			    (particles[i].vx + particles[i].spring *
			    (particles[i].x - lastX)) *
				particles[i].damping);
            particles[i].y -= (particles[i].vy =
			    (particles[i].vy + particles[i].spring *
			    (particles[i].y - lastY)) *
				particles[i].damping);
            // Draws from where the particle was to where it now is, tracing its path.
            canvas.drawLine(xx, yy,
			    particles[i].x, particles[i].y, paint);
        }
    }
    
    @Override
    public final void drawAt(Canvas canvas, float dx, float dy) {
        lastX = dx;
        lastY = dy;
    }
    
    @Override
    public final void applyPaint(Paint paint) {
        this.paint = paint;
    }
}
