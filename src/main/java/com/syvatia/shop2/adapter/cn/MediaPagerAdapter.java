/*
 * Feeds a ViewPager with pages built from imageUrls. A URL equal to videoUrl becomes one shared
 * video player with coverUrl as its thumbnail, and every other URL becomes an image view. With
 * more than one URL the page count is effectively endless and positions wrap with modulo, giving a
 * looping carousel. The player is created once and kept in a field so setVolume can reach it.
 * destroyItem never removes it from the container, so it survives page recycling.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.syvatia.qcvideoplayer.JZVideoPlayer;
import com.syvatia.qcvideoplayer.JZVideoPlayerStandard;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.utils.common.DeviceUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class MediaPagerAdapter extends PagerAdapter {
    private Context context = null;
    public ArrayList<String> imageUrls;
    public String videoUrl;
    public String coverUrl;
    private JZVideoPlayerStandard videoPlayer;// 视频播放

    /**
     * The views list is not stored; pages are built on demand in instantiateItem.
     */
    public MediaPagerAdapter(List<View> views, Context context, ArrayList<String> imageUrls, String videoUrl,String coverUrl) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.videoUrl = videoUrl;
        this.coverUrl = coverUrl;
    }

    /**
     * 设置音量
     * @param volume
     */
    public void setVolume(float volume) {
            if (videoPlayer != null) {
                videoPlayer.setValue(volume);
            }
    }

    @Override
    public int getCount() {
        if (imageUrls != null && imageUrls.size() == 1) {
            return imageUrls.size();
        } else {
            // Example: three URLs give Integer.MAX_VALUE pages, and page 7 shows URL 7 % 3 = 1. A
            // single URL gives exactly one page, so it cannot scroll, and a null or empty list
            // gives none.
            return imageUrls == null || imageUrls.isEmpty() ? 0 : Integer.MAX_VALUE;
        }
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = imageUrls.get(position % imageUrls.size());
        ViewGroup.LayoutParams layoutParams =new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        if (!TextUtils.isEmpty(videoUrl)) {
            if (url.equals(videoUrl)) {
                // 视频播放
                if (videoPlayer==null){
                    videoPlayer = new JZVideoPlayerStandard(context);
                    // The player starts muted; setVolume can raise the volume later.
                    videoPlayer.setValue(0.0f);
                    videoPlayer.setUp(url, 0, "");
                    // On WIFI the player starts by a simulated tap on its start button; on other
                    // networks it only resets the player's static wifiTipShown flag.
                    String netWorkState = DeviceUtils.getNetworkType(context);
                    // 判断WIFI下是否自动播放视频
                    if (netWorkState.equals("WIFI")) {
                        videoPlayer.startButton.performClick();
                    }else{
                        JZVideoPlayer.wifiTipShown = false;
                    }
                    Glide.with(context).load(coverUrl).into(videoPlayer.thumbImageView);
                    JZVideoPlayer.setJzUserAction(null);
                    container.addView(videoPlayer);
                }
                // Later positions that map to the video URL return the same player without adding
                // it again, so it is attached to the container only once.
                return videoPlayer;
            } else {
                MyImageView imageView = new MyImageView(context);
                ImageLoader2.loadImage(url, imageView);
                container.addView(imageView);
                return imageView;
            }

        } else {
            MyImageView imageView = new MyImageView(context);
            ImageLoader2.loadImage(url, imageView);

            container.addView(imageView);
            return imageView;
        }
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        if (object != videoPlayer) {
            view.removeView((View) object);
        }
    }
}
