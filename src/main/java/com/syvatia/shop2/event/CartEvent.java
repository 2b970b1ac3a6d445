/*
 * Carries an integer cart event code and an optional tag object. It also records, in a static
 * field shared by all instances, which of the three negative open codes was last passed to a
 * constructor.
 */
package com.syvatia.shop2.event;

public class CartEvent {
    public static final int LIST_ADAPTER_CHANGE = 1;
    public static final int UPDATE_CART = 2;
    /**
     * -100：开启显货 ,-200:开启活动入口， -300：开启预售入口,
     */
    public static final int OPEN_XIAN_HUO = -100;
    public static final int OPEN_HUO_DONG = -200;
    public static final int OPEN_YU_SHOU = -300;
    public int code;
    /**
     * Shared across all instances. It starts as OPEN_XIAN_HUO and changes only when one of the
     * three open codes is constructed.
     */
    public static int lastOpenTag = CartEvent.OPEN_XIAN_HUO;
    private Object tag;

    public CartEvent(int code) {
        this.code = code;
        // For example, new CartEvent(OPEN_YU_SHOU) sets lastOpenTag to -300, while new
        // CartEvent(UPDATE_CART) leaves it unchanged.
        if (code == OPEN_XIAN_HUO || code == OPEN_HUO_DONG || code == OPEN_YU_SHOU) {
            lastOpenTag = code;
        }
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Returns this, so the tag can be attached in the same expression that creates the event.
     */
    public CartEvent setTag(Object tag) {
        this.tag = tag;
        return this;
    }
}
