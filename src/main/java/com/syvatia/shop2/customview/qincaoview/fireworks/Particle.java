/*
 * Models one firework spark moving by simple physics. Forces from applyForce add up in
 * acceleration, and update adds that to velocity, then adds velocity to location, then clears it.
 * draw paints a circle whose alpha is the remaining lifespan. Lifespan only falls, and speed only
 * decays, while exploded is false.
 */
package com.syvatia.shop2.customview.qincaoview.fireworks;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

class Particle {
    boolean exploded = false;//是否爆炸
    PVector location;
    PVector acceleration;
    PVector velocity;
    float lifespan;//生命

    int red;//红
    int green;//绿
    int blue;//蓝
    float size; //粒子大小

    Particle(PVector l, int red, int green, int blue, int size) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        acceleration = new PVector(0, 0);
        velocity = PVector.random2D();
        // A random unit direction is scaled to a speed in [4, 8).
        velocity.mult(MathUtils.randomRange(4f, 8f));
        location = l.get();
        lifespan = 255;
        this.size = size;
    }

    //粒子加速运动
    void applyForce(PVector force) {
        acceleration.add(force);// Add force
    }

    // Method to update location
    void update() {
        velocity.add(acceleration);
        location.add(velocity);
        if (!exploded) {
            // Starting at 255 and losing 2.5 per update, lifespan reaches 0 and isDead turns true
            // after 102 updates.
            lifespan -= 2.5;
            velocity.mult(0.95f); // Slow down movement
        }
        acceleration.mult(0); // Clear acceleration
    }

    void draw(Canvas canvas, Paint paint) {
        paint.setColor(makeColor(red, green, blue, (int) lifespan));
        float newSize;
        if (exploded) {
            newSize = size;
            paint.setStrokeWidth(newSize);
        } else
            newSize = size * 0.3f;
        canvas.drawCircle(location.x, location.y, newSize, paint);
    }

    boolean isDead() {
        return lifespan <= 0.0f;
    }

    private int makeColor(int r, int g, int b, int a) {
        return Color.argb(a, r, g, b);
    }
}
