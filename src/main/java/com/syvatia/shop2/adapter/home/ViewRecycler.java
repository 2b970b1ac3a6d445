/*
 * Caches pager views that left the screen in one SparseArray per view type, keyed by position, and
 * hands them back for reuse. setViewTypeCount must run first because it creates the arrays the
 * other methods index. A lookup prefers the view cached at the same position and otherwise takes
 * the one with the highest key.
 */
package com.syvatia.shop2.adapter.home;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class ViewRecycler {
    private int viewTypeCount;
    private SparseArray<View> mainScrapViews;                  // 只有一种view类型的时候使用
    private SparseArray<View>[] scrapViewsByType;              // 有多种view类型的时候使用
    private View[] activeViews = new View[0];                  // 当前使用中的view
    private int[] activeViewPositions = new int[0];

    View getScrapView(int position, int viewType) {
        if (viewTypeCount == 1) {
            return retrieveFromScrap(mainScrapViews, position);
        } else if (viewType >= 0 && viewType < scrapViewsByType.length) {
            return retrieveFromScrap(scrapViewsByType[viewType], position);
        }

        return null;
    }

    void addScrapView(View scrap, int position, int viewType) {
        if (viewTypeCount == 1) {
            // A put at an occupied position replaces the earlier view, which drops out of the
            // cache.
            mainScrapViews.put(position, scrap);
        } else {
            scrapViewsByType[viewType].put(position, scrap);
        }
        // 仅在 API 14 及以上调用
        if (Build.VERSION.SDK_INT >= 14) {
            // Clears any accessibility delegate so a reused view doesn't keep behaviour set for
            // earlier content.
            scrap.setAccessibilityDelegate(null);
        }
    }

    /**
     * @description: 将所有正在使用的view全部移除并添加到缓存中
     */
    void scrapActiveViews() {
        View[] activeViews = this.activeViews;
        int[] activeViewPositions = this.activeViewPositions;
        final boolean multipleScraps = viewTypeCount > 1;
        SparseArray<View> scrapViews = mainScrapViews;
        final int count = activeViews.length;
        // Walks backwards, clearing each slot and resetting its position to -1. Each view is
        // stored under its array index i, so afterwards only the cache holds it.
        for (int i = count - 1; i >= 0; --i) {
            final View victim = activeViews[i];
            if (victim != null) {
                final int which = activeViewPositions[i];
                activeViews[i] = null;
                activeViewPositions[i] = -1;
                if (shouldRecycleViewType(which)) {
                    if (multipleScraps) {
                        scrapViews = scrapViewsByType[which];
                    }
                    scrapViews.put(i, victim);
                    //同样是系统的东西了，版本区分
                    if (Build.VERSION.SDK_INT >= 14) {
                        victim.setAccessibilityDelegate(null);
                    }
                }
            }
        }
        pruneScrapViews();
    }

    /**
     * @description: 移除超出缓存容量的旧数据
     */
    private void pruneScrapViews() {
        // Each pile is capped at activeViews.length; with the initial empty arrays that cap is 0,
        // so every cached view is dropped.
        final int maxViews = activeViews.length;
        final int viewTypeCount = this.viewTypeCount;
        final SparseArray<View>[] scrapViews = this.scrapViewsByType;
        for (int i = 0; i < viewTypeCount; ++i) {
            final SparseArray<View> scrapPile = scrapViews[i];
            int size = scrapPile.size();
            // Removal starts from the highest key, so the lowest positions survive. For example, a
            // pile of 5 with a cap of 3 removes the entries at indices 4 and 3.
            final int extras = size - maxViews;
            size--;
            for (int j = 0; j < extras; j++) {
                scrapPile.remove(scrapPile.keyAt(size--));
            }
        }
    }

    /**
     * @description: 设置view类型的个数
     * @param viewTypeCount view类型的个数
     */
    public void setViewTypeCount(int viewTypeCount) {
        // At least one type is required because pile 0 doubles as mainScrapViews.
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        @SuppressWarnings("unchecked")
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<View>();
        }
        this.viewTypeCount = viewTypeCount;
        // mainScrapViews is the same object as pile 0, so both paths share storage; calling this
        // again discards every cached view.
        mainScrapViews = scrapViews[0];
        scrapViewsByType = scrapViews;
    }

    /*
     * 从保存的缓存view中匹配一个相同position的出来，没有则取最后一个
     */
    static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        int size = scrapViews.size();
        if (size > 0) {
            // An exact position match is removed before it is returned, so the same view isn't
            // handed out twice.
            for (int i = 0; i < size; i++) {
                int fromPosition = scrapViews.keyAt(i);
                View view = scrapViews.get(fromPosition);
                if (fromPosition == position) {
                    scrapViews.remove(fromPosition);
                    return view;
                }
            }
            // With no match, the last index is taken, which in a key-sorted SparseArray is the
            // highest position. For example, keys 2, 5, 9 queried for 4 return the view cached at
            // 9.
            size--;
            View scrap = scrapViews.valueAt(size);
            scrapViews.remove(scrapViews.keyAt(size));
            return scrap;
        } else {
            return null;
        }
    }

    /**
     * Negative values, including ITEM_VIEW_TYPE_IGNORE, are not recycled; subclasses may override
     * this rule.
     */
    protected boolean shouldRecycleViewType(int viewType) {
        return viewType >= 0;
    }
}
