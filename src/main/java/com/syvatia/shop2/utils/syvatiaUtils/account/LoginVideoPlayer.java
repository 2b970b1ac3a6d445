/*
 * Plays a bundled asset video as a looping, auto-started background with no controls, and once the
 * player is prepared, resizes the player view so the video covers the whole container. The scaling
 * waits for onPrepared because the video's own width and height are read from the TXVodPlayer at
 * that point; the other listener callbacks do nothing.
 */
package com.syvatia.shop2.utils.syvatiaUtils.account;

import android.widget.FrameLayout;

import com.syvatia.shop2.customview.qincaoview.fun.TouchFrameLayout;
import com.tencent.player.OnPlayerListener;
import com.tencent.player.SuperPlayerModel;
import com.tencent.player.SuperPlayerView;
import com.tencent.rtmp.TXVodPlayer;

/**
 * Description: 登录视频播放器
 */
public class LoginVideoPlayer {
    public void playLoginBackground(SuperPlayerView playerView, TouchFrameLayout container){
        // The try covers only the setup calls; code inside the listener runs later, and its
        // exceptions are not caught here.
        try {
            playerView.setAutoPlay(true);
            playerView.setLoop(true);
            playerView.setShowControlView(false);
            SuperPlayerModel model = new SuperPlayerModel();
            model.url = "file:///android_asset/login_back.MP4";
            playerView.playWithModel(model);
            playerView.setOnPlayerListener(new OnPlayerListener() {
                @Override
                public void onPrepared() {
                    TXVodPlayer txVodPlayer = playerView.getTXVodPlayer();
                    if(txVodPlayer != null){
                        // The container must already be measured; if both measured sizes are still
                        // 0, the scale is 0 and the view shrinks to nothing.
                        int screenW = container.getMeasuredWidth();
                        int screenH = container.getMeasuredHeight();
                        int vw = txVodPlayer.getWidth();
                        int vh = txVodPlayer.getHeight();
                        float scaleW =1f * screenW / vw;
                        // Taking the larger ratio makes both sides at least as large as the
                        // container. Example: a 1080x2340 container and a 720x1280 video give
                        // ratios of 1.5 and 1.828125, so the view becomes 1316x2340.
                        float finalScale = Math.max(scaleW,1f * screenH / vh);
                        FrameLayout.LayoutParams sp = (FrameLayout.LayoutParams) playerView.getLayoutParams();
                        int w = (int) (vw * finalScale);
                        int h = (int) (vh * finalScale);
                        sp.width = w; //播放视频的宽
                        sp.height = h; //播放视频的高
                        playerView.requestLayout();
                    }

                }

                @Override
                public void playing() {

                }

                @Override
                public void onProgress(int current, int duration, long playable, long duration2) {

                }

                @Override
                public void onCompletion() {

                }

                @Override
                public void onError() {

                }

                @Override
                public boolean onLongClick() {
                    return false;
                }

                @Override
                public void onLongding() {

                }

                @Override
                public void onClickPause() {

                }

                @Override
                public void onClickPlay() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
