/*
 * Snap helper for horizontal lists. findSnapView picks the child whose decorated start (or end,
 * for Gravity.END) lies closest to the padded edge. calculateDistanceToFinalSnap returns how far
 * to scroll to line that edge up exactly. Any gravity other than END behaves as START.
 */
package com.syvatia.shop2.customview.qincaoview.snap;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

/**
 * SnapHelper that snaps the item nearest the start (Gravity.START) or the end of a horizontal
 * list to that edge.
 */
public class GravitySnapHelper extends LinearSnapHelper {

    private final int gravity;

    public GravitySnapHelper(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        OrientationHelper helper = OrientationHelper.createHorizontalHelper(layoutManager);
        int[] out = new int[2];
        // Only x is set, and y stays 0. For example, with START a child starting at 40 px and
        // padding 16 px needs a 24 px scroll; a negative value scrolls back.
        out[0] = gravity == Gravity.END
                ? helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding()
                : helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper = OrientationHelper.createHorizontalHelper(layoutManager);
        View closest = null;
        int best = Integer.MAX_VALUE;
        // Only attached children are compared. With none it returns null, and nothing is snapped.
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int distance = gravity == Gravity.END
                    ? Math.abs(helper.getDecoratedEnd(child) - helper.getEndAfterPadding())
                    : Math.abs(helper.getDecoratedStart(child) - helper.getStartAfterPadding());
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }
}
