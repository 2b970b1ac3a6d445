package com.syvatia.shop2.customview.qincaoview.fireworks;

/**
 * A 2D/3D vector for the firework particles' position, velocity and acceleration.
 */
public class PVector {

    public float x;
    public float y;
    public float z;

    public PVector(float x, float y) {
        this(x, y, 0f);
    }

    public PVector(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** A unit vector pointing in a random direction of the plane. */
    public static PVector random2D() {
        double angle = Math.random() * Math.PI * 2;
        return new PVector((float) Math.cos(angle), (float) Math.sin(angle));
    }

    public PVector get() {
        return new PVector(x, y, z);
    }

    public PVector add(PVector v) {
        x += v.x;
        y += v.y;
        z += v.z;
        return this;
    }

    public PVector mult(float n) {
        x *= n;
        y *= n;
        z *= n;
        return this;
    }
}
