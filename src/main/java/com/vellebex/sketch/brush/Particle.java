/*
 * Spring-driven point that ParticleBrush animates toward its target.
 */
package com.vellebex.sketch.brush;

final class Particle
{
final float spring = 0.1f, damping;
float x = 240, y = 300, vx = 0, vy = 0;
Particle()
{
// Damping falls in [0.6, 0.8), so particles settle at different speeds.
damping = 0.6f + 0.2f * ParticleBrush.random.nextFloat();
}
}
