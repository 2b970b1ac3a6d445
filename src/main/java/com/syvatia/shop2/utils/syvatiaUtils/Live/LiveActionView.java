/*
 * A frame layout that shows a live-room card with a background image, title, unit, amount and
 * countdown, and reports events to a liveActionBack listener. settvLiveActionViewTitleTime starts
 * the countdown and forwards the remaining time on each interval. When the countdown ends, and
 * only if the ticket list was set and is empty, a one-second handler loop counts hiddenViewTime
 * down and then calls liveActionTimeEnd. stop() halts both the countdown and the loop.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.syvatiaBean.live.LiveNewUserTicketBean;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 直播动作view
 */

public class LiveActionView extends FrameLayout implements View.OnClickListener {
    private Context context;
    private View view;
    private ImageView ivLiveActionViewBg;
    private TextView tvLiveActionViewTitle;
    private TextView tvLiveActionViewTitleUnit;
    private TextView tvLiveActionViewMoneny;
    private TextView tvLiveActionViewTitleTime;
    public CountdownView timeCountdown;
    private RelativeLayout rlliveActionViewHead;
    private RelativeLayout dddd;
    //红包view自动隐藏
    public int hiddenViewTime = 180;
    /**
     * Last remaining time reported by the countdown's interval listener, in the unit the library
     * reports.
     */
    public long remainingTime;
    private liveActionBack liveActionBack;
    private List<LiveNewUserTicketBean.LiveWatchTicketBean> watchTicketList;
    /**
     * Set by stop() and never cleared here, so once stopped the loop does not reschedule itself.
     */
    private boolean isStop = false;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // Each tick lowers the counter and posts the next tick one second later unless
                    // stopped; once the counter reads 0 the listener is notified and no further
                    // tick is posted, which ends the loop.
                    if (hiddenViewTime > 0) {
                        Logger.logError("dsadssda111", "111111");
                        hiddenViewTime--;
                        if (!isStop)
                            handler.sendEmptyMessageDelayed(100, 1000);
                    } else {
                        if (liveActionBack != null)
                            liveActionBack.liveActionTimeEnd();
                    }
                    break;
            }
        }
    };

    public LiveActionView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public void initView() {
        // Inflating with this view as root attaches the layout to it, and the returned view is
        // this frame layout itself.
        view = LayoutInflater.from(context).inflate(R.layout.live_action_view, this);
        ivLiveActionViewBg = findViewById(R.id.ivLiveActionViewBg);
        tvLiveActionViewTitle = findViewById(R.id.tvLiveActionViewTitle);
        tvLiveActionViewTitleUnit = findViewById(R.id.tvLiveActionViewTitleUnit);
        tvLiveActionViewMoneny = findViewById(R.id.tvLiveActionViewMoneny);
        tvLiveActionViewTitleTime = findViewById(R.id.tvLiveActionViewTitleTime);
        timeCountdown = findViewById(R.id.liveActionCountdownView);
        rlliveActionViewHead = findViewById(R.id.rlliveActionViewHead);
        // Only the head area is clickable; taps go to onClick and on to liveActionViewHeadBack.
        rlliveActionViewHead.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.rlliveActionViewHead) {
            if (liveActionBack != null)
                liveActionBack.liveActionViewHeadBack();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setIvLiveActionViewBg(String imageUrl) {
        ImageLoader2.loadImage(imageUrl, ivLiveActionViewBg);
    }

    public void setLiveActionBack(com.syvatia.shop2.utils.syvatiaUtils.Live.LiveActionView.liveActionBack liveActionBack) {
        this.liveActionBack = liveActionBack;
    }

    /**
     * Used only when the countdown ends, to decide whether to start the hiddenViewTime loop: a
     * null or non-empty list skips it, and only an empty list starts it.
     */
    public void setLiveWatchTicketList(List<LiveNewUserTicketBean.LiveWatchTicketBean> liveWatchTicketList) {
        watchTicketList = liveWatchTicketList;
    }

    public void setTvLiveActionViewMoneny(String tvLiveActionViewMoneny) {
        this.tvLiveActionViewMoneny.setText(tvLiveActionViewMoneny);
    }

    public void setTvLiveActionViewTitle(String tvLiveActionViewTitle) {
        this.tvLiveActionViewTitle.setText(tvLiveActionViewTitle);
    }

    public void setTvLiveActionViewTitleUnit(String tvLiveActionViewTitleUnit) {
        this.tvLiveActionViewTitleUnit.setText(tvLiveActionViewTitleUnit);
    }

    /**
     * Starts the countdown with time, then registers listeners. At an interval of 60 the remaining
     * time is stored and forwarded. On end, the listener hears onTimeCountdownEnd before the
     * hiddenViewTime loop may start.
     */
    public void settvLiveActionViewTitleTime(long time) {
        timeCountdown.start(time);
        timeCountdown.setOnCountdownIntervalListener(60, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long remainTime) {
                remainingTime = remainTime;
                if (liveActionBack != null) {
                    liveActionBack.liveActionTimeFinishBack(remainingTime);
                    Logger.logError("dsdsadsadsa", remainingTime);
                }

            }
        });
        timeCountdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                Logger.logDebug("QCS", "onEnd()");
                if (liveActionBack != null)
                    liveActionBack.onTimeCountdownEnd();
                if (watchTicketList != null && watchTicketList.size() == 0) {
                    handler.sendEmptyMessageDelayed(100, 1000);
                }
            }
        });
    }

    /**
     * Stops the countdown and drops every pending handler message, so no delayed tick runs after
     * this.
     */
    public void stop() {
        isStop = true;
        if (timeCountdown != null)
            timeCountdown.stop();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Restarts the countdown with a new time without registering listeners again.
     */
    public void tiemLiveActionView(long time) {
        timeCountdown.start(time);
    }

    /**
     * Callbacks from this view: head tap, countdown end, interval update with the remaining time,
     * and end of the hiddenViewTime loop.
     */
    public interface liveActionBack {
        void liveActionViewHeadBack();

        void onTimeCountdownEnd();

        void liveActionTimeFinishBack(long time);

        void liveActionTimeEnd();
    }

    /**
     * The layout-inflation constructors also build the card content through initView.
     */
    public LiveActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LiveActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
}
