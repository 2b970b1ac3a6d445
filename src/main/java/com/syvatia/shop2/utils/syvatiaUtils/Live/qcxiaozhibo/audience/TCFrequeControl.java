/*
 * Keeps the times of accepted events in ascending order. init must be called first, because with
 * the default count of zero every call is refused.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.audience;

import java.util.LinkedList;

/**
 * Lets at most counts events through in any window of the given seconds.
 */
public class TCFrequeControl {
    private int counts;
    private long periodMs;
    private final LinkedList<Long> triggers = new LinkedList<>();

    public void init(int counts, int seconds) {
        this.counts = counts;
        this.periodMs = seconds * 1000L;
        triggers.clear();
    }

    public boolean canTrigger() {
        long now = System.currentTimeMillis();
        // With init(3, 5), calls at 0, 1 and 2 s pass and a call at 3 s is refused and not
        // recorded. At 5 s the 0 s entry expires (5000 - 0 >= 5000), so that call passes.
        while (!triggers.isEmpty() && now - triggers.getFirst() >= periodMs) {
            triggers.removeFirst();
        }
        if (triggers.size() >= counts) {
            return false;
        }
        triggers.addLast(now);
        return true;
    }
}
