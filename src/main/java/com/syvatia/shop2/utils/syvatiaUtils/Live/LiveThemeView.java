/*
 * Shows a live-room activity card with a background image, a title, a subtitle, an action line and
 * a close button. updateData shows or hides the whole card from a bean and colors each line
 * through setTextColorIfValid. The single setters change one line or the image without touching
 * visibility or colors. The close button only notifies the listener, so hiding the card is left to
 * that listener.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.syvatiaBean.live.LiveRoomInfo;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LiveThemeView extends FrameLayout {

    private View view;
    private Context context;
    private TextView tvLiveThemeTitle;
    private TextView tvLiveThemeContent;
    private TextView tvLiveThemeAction;
    private ImageView ivLiveTheme;
    private ImageView ivLiveThemeClose;
    /**
     * Null until setCloseViewListener is called. Until then, close clicks only reach the analytics
     * tracking.
     */
    private CloseViewListener closeViewListener;

    public LiveThemeView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public LiveThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LiveThemeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    /**
     * Inflates live_theme_view into this frame and caches its child views. Every constructor calls
     * it.
     */
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.live_theme_view, this);
        ivLiveTheme = view.findViewById(R.id.ivLiveTheme);
        tvLiveThemeTitle = view.findViewById(R.id.tvLiveThemeTitle);
        tvLiveThemeContent = view.findViewById(R.id.tvLiveThemeContent);
        tvLiveThemeAction = view.findViewById(R.id.tvLiveThemeAction);
        ivLiveThemeClose = view.findViewById(R.id.ivLiveThemeClose);
        // The click is reported to Sensors Data whether or not a listener is set.
        ivLiveThemeClose.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (closeViewListener != null) {
                    closeViewListener.onCloseViewListener();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    public interface CloseViewListener {
        void onCloseViewListener();
    }

    /**
     * A null bean hides the whole card, otherwise it is shown and filled. A color string that is
     * missing or not a valid color like #RRGGBB or #AARRGGBB is skipped and that line keeps its
     * current color.
     */
    public void updateData(LiveRoomInfo.ActivityCardBean activityCardBean) {
        if (activityCardBean == null) {
            setVisibility(View.GONE);
        } else {
            // Setting VISIBLE here brings back a card that an earlier null bean hid.
            setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(activityCardBean.getImgUrl(), ivLiveTheme);
            tvLiveThemeTitle.setText(activityCardBean.getTitle());
            // Each line's color is applied separately, so one bad string leaves only that line's
            // color unchanged.
            setTextColorIfValid(tvLiveThemeTitle, activityCardBean.getFirstColor());
            setTextColorIfValid(tvLiveThemeContent, activityCardBean.getSecondColor());
            setTextColorIfValid(tvLiveThemeAction, activityCardBean.getThirdColor());
            tvLiveThemeContent.setText(activityCardBean.getSubTitle());
            tvLiveThemeAction.setText(activityCardBean.getContent());
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unknown format and
     * NullPointerException for null, and catching RuntimeException covers both. For example,
     * "#FF0000" turns the text red, while null leaves the color as it is.
     */
    private static void setTextColorIfValid(TextView textView, String color) {
        try {
            textView.setTextColor(Color.parseColor(color));
        } catch (RuntimeException e) {
            // keep the current text color
        }
    }

    /**
     * Sets only the title text; its color and the card's visibility stay as they are.
     */
    public void setThemeTitle(String title) {
        tvLiveThemeTitle.setText(title);
    }

    public void setThemeContent(String content) {
        tvLiveThemeContent.setText(content);
    }

    public void setThemeAction(String action) {
        tvLiveThemeAction.setText(action);
    }

    /**
     * Loads into the same ImageView that updateData uses, replacing the current image.
     */
    public void setThemeBackgroundUrl(String imageUrl) {
        ImageLoader2.loadImage(imageUrl, ivLiveTheme);
    }


    /**
     * False uses GONE rather than INVISIBLE, so the button gives up its space in the layout.
     */
    public void setCloseViewVisable(boolean visable) {
        if (visable) {
            ivLiveThemeClose.setVisibility(View.VISIBLE);
        } else {
            ivLiveThemeClose.setVisibility(View.GONE);
        }
    }

    public void setCloseViewListener(CloseViewListener closeViewListener) {
        this.closeViewListener = closeViewListener;
    }


}
