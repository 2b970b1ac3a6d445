/*
 * Receives view-count updates from the anchor's finish fragment and writes the formatted count,
 * followed by the 观看 suffix, into two views held by the anchor activity.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.anchor;

import com.syvatia.shop2.fragment.syvatiaFragment.Live.LiveAnchorFinishFragment;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;

class AnchorFinishWatchListener implements LiveAnchorFinishFragment.OnViewCountListener {
    final AnchorActivity anchorActivity;

    AnchorFinishWatchListener(AnchorActivity anchorActivity) {
        this.anchorActivity = anchorActivity;
    }

    @Override
    public void onViewCountChanged(String viewCount) {
        // Long.valueOf throws NumberFormatException on a null, empty or non-numeric count, so the
        // string must hold only an integer. The same parse and format also run for the head view.
        this.anchorActivity.audienceCountText.setText(FormatUtils.formatCount(Long.valueOf(viewCount).longValue()) + "观看");
        this.anchorActivity.headView.setUserWatch(FormatUtils.formatCount(Long.valueOf(viewCount).longValue()) + "观看");
    }
}
