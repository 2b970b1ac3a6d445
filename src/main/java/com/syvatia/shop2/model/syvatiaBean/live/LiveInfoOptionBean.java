/*
 * Holds three pairs of int counts, each a current number and a maximum: managers, sensitive words
 * and blacklist entries. Nothing here checks that a count stays at or below its maximum. A caller
 * testing whether a list is full, say 5 of 5, must compare the two values itself with >=.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

public class LiveInfoOptionBean {
    private int liveManagerNum;
    private int liveManagerMaxNum;
    private int liveSensitiveWordNum;
    private int liveSensitiveWordMaxNum;
    private int liveBlackNum;
    private int liveBlackMaxNum;

    public int getLiveManagerNum() {
        return liveManagerNum;
    }

    public int getLiveManagerMaxNum() {
        return liveManagerMaxNum;
    }

    public int getLiveSensitiveWordNum() {
        return liveSensitiveWordNum;
    }

    public int getLiveSensitiveWordMaxNum() {
        return liveSensitiveWordMaxNum;
    }

    public int getLiveBlackNum() {
        return liveBlackNum;
    }

    public int getLiveBlackMaxNum() {
        return liveBlackMaxNum;
    }
}
