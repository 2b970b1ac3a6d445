/*
 * Carries a key plus an optional point (x, y) and size (width, height). Any field a constructor
 * does not take stays 0.
 */
package com.syvatia.shop2.event;

public class GuideEvent {
    public String key;
    public int x;
    public int y;
    public int width;
    public int height;

    public GuideEvent(String key) {
        this.key = key;
    }

    public GuideEvent(String key, int x, int y) {
        this.key = key;
        this.x = x;
        this.y = y;
    }

    public GuideEvent(String key, int x, int y, int width, int height) {
        this.key = key;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
