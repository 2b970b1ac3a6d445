/*
 * Carries one or two integer positions, read through getPosition and getPosition2.
 */
package com.syvatia.shop2.event;

public class MainOpenEvient {
    private int position;
    private int position2;

    /**
     * position2 stays 0 here, so receivers cannot tell it apart from an explicit 0 passed to the
     * two-argument constructor.
     */
    public MainOpenEvient(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public int getPosition2() {
        return position2;
    }

    public MainOpenEvient(int position, int position2) {
        this.position = position;
        this.position2 = position2;
    }
}
