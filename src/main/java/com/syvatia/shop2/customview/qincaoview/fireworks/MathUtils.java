/*
 * Supplies float helpers for the fireworks code: random values in a half-open range drawn from one
 * lazily created shared Random, trig wrappers and linear interpolation.
 */
package com.syvatia.shop2.customview.qincaoview.fireworks;

import java.util.Random;

public class MathUtils {

    /**
     * When a >= b it returns a unchanged; otherwise, for example, (4, 8) yields 4 +
     * randomBelow(4), a value in [4, 8).
     */
    public static final float randomRange(float a, float b) {
        return a >= b ? a : randomBelow(b - a) + a;
    }

    public static final float randomBelow(float a) {
        if (a == 0)
            return 0;
        if (random == null)
            random = new Random();
        float n;
        do {
            n = a * random.nextFloat();
        } while (n == a);
        return n;
    }

    public static final float sin(float a) {
        return (float) Math.sin(a);
    }

    public static final float cos(float a) {
        return (float) Math.cos(a);
    }

    public static final float lerp(float a, float b, float c) {
        return a + c * (b - a);
    }

    static Random random;

}
