/*
 * Heads a selling-point page with a web view loaded from a relative URL and a countdown panel
 * whose digits are driven by a CountdownTimer. bindData replaces the web view and styles the panel
 * background. It then works out from the bean's times whether the activity is upcoming, running or
 * over, and starts a timer to the next boundary. The status field links bindData to the timer
 * callback, which moves it from 0 to 1 to 2 as each countdown finishes. release stops the timer
 * and tears down the web view.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.NoScrollWebView;
import com.syvatia.shop2.model.syvatiaBean.homeBean.SellingPointBean;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.CountdownTimer;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;

/**
 * 头部卖点信息
 */
public class SellingPointHeadView extends FrameLayout {
    Context context;
    RelativeLayout webContainer;
    NoScrollWebView webView;

    /**
     * Countdown panel; it stays hidden until a tick, while status is not 0, finds the time left
     * within the bean's show threshold.
     */
    private View timeView;
    private TextView timeStatusView;
    //时间 时
    private TextView hourOne;
    private TextView hourTwo;
    //时间 分
    private TextView minuteOne;
    private TextView minuteTwo;
    //时间 秒
    private TextView secondOne;
    private TextView secondTwo;
    //时间 活动描述
    private TextView activityDescView;

    /**
     * Replaced whenever a new countdown starts, after the old timer is stopped; the single
     * countDownCallback serves every timer.
     */
    private CountdownTimer countDownTimer;
    private CountDownCallback countDownCallback;
    private SellingPointBean sellingPoint;

    private int status = 0;//默认0即将开始，1进行中 2结束

    public SellingPointHeadView(Context context) {
        super(context);
        init(context);
    }

    public void setActivityDescVisible(boolean visible) {
        if (activityDescView != null) {
            activityDescView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public SellingPointHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View rootView = inflate(context, R.layout.view_head_selling_point, this);
        webContainer = rootView.findViewById(R.id.webLayout);

        timeView = rootView.findViewById(R.id.mTimeView);
        timeStatusView = rootView.findViewById(R.id.mTvTimeStatus);
        hourOne = rootView.findViewById(R.id.mTvHour1);
        hourTwo = rootView.findViewById(R.id.mTvHour2);
        minuteOne = rootView.findViewById(R.id.mTvMinute1);
        minuteTwo = rootView.findViewById(R.id.mTvMinute2);
        secondOne = rootView.findViewById(R.id.mTvSecond1);
        secondTwo = rootView.findViewById(R.id.mTvSecond2);
        activityDescView = rootView.findViewById(R.id.mTvActivityDesc);

        timeView.setVisibility(GONE);
        activityDescView.setVisibility(GONE);
        countDownCallback = new CountDownCallback();
    }

    public SellingPointHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Safe to call again with new data: the old web view is removed and destroyed, and any running
     * timer is stopped before a new one starts.
     */
    public void bindData(SellingPointBean bean) {
        this.sellingPoint = bean;

        if (webView != null) {
            webContainer.removeView(webView);
            webView.destroy();
        }
        webView = new NoScrollWebView(context);
        SellingPointWebChromeClient webChromeClient = new SellingPointWebChromeClient();
        webView.setWebChromeClient(webChromeClient);
        SellingPointWebViewClient webClient = new SellingPointWebViewClient();
        webView.setWebViewClient(webClient);

        if (null != webView) {
            webView.loadUrl(AppConstants.baseUrl + sellingPoint.getHeadUrl());
        }

        // Index 0 puts the web view first among the container's children, so later children draw
        // over it.
        webContainer.addView(webView, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        String color = sellingPoint.getTimeBgColor();
        // getColorOpacity is used as transparency, alpha = (1 - value) * 255: e.g. 0.25 gives 191,
        // 0 gives 255, and any value above 1 gives 0.
        int opacity = sellingPoint.getColorOpacity() > 1.0 ? 0 : (int) ((1.0 - sellingPoint.getColorOpacity()) * 255.0);
        // An empty colour falls back to black at alpha 30 (255 * 0.12 = 30.6, truncated),
        // overriding the opacity worked out above.
        if (TextUtils.isEmpty(sellingPoint.getTimeBgColor())) {
            color = "#000000";
            opacity = (int) (255 * 0.12);
        }

        if (timeView != null) {
            int radius = ScreenUtils.dp2px(context, 3);
            GradientDrawable drawable = new GradientDrawable();
            // Color.parseColor throws for a string it cannot read, so the trimmed colour must be
            // in a form it accepts, such as #RRGGBB.
            drawable.setColor(Color.parseColor(color.trim()));
            drawable.setAlpha(opacity);
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
            timeView.setBackground(drawable);
        }

        // All three times, including the current one, come from the bean, so the countdown follows
        // the bean's clock rather than the device's.
        long current = FormatUtils.parseMillis(sellingPoint.getCurrentDate(), "yyyy-MM-dd HH:mm:ss");
        long start = FormatUtils.parseMillis(sellingPoint.getStartTime(), "yyyy-MM-dd HH:mm:ss");
        long end = FormatUtils.parseMillis(sellingPoint.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        // The millis are stored on the bean because onFinish reads start and end back from there.
        sellingPoint.setCurentMillis(current);
        sellingPoint.setStartMillis(start);
        sellingPoint.setEndMillis(end);

        // Status is 0 while current < start, 1 while start <= current < end, and 2 from end on.
        if (current < start) {
            //即将开始
            status = 0;
            timeStatusView.setText("距开始");
            long delta = start - current;

            if (countDownTimer != null) {
                countDownTimer.stop();
            }
            countDownTimer = new CountdownTimer(delta, countDownCallback);
            countDownTimer.start();
        } else if (current >= start && current < end) {
            // 进行中
            status = 1;
            timeStatusView.setText("距结束");
            long delta = end - current;
            if (countDownTimer != null) {
                countDownTimer.stop();
            }
            countDownTimer = new CountdownTimer(delta, countDownCallback);
            countDownTimer.start();
        } else {
            //已结束
            status = 2;
            // When the activity is over, no timer is started and all six digits show zero.
            timeStatusView.setText("已结束");
            hourOne.setText("0");
            hourTwo.setText("0");
            minuteOne.setText("0");
            minuteTwo.setText("0");
            secondOne.setText("0");
            secondTwo.setText("0");
        }
    }

    /**
     * Stops any timer, then blanks, clears and destroys the web view.
     */
    public void release() {
        if (countDownTimer != null) {
            countDownTimer.stop();
        }

        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.destroy();
        }
    }

    /**
     * Receives ticks and finishes from every timer this view creates, and reads status to decide
     * what to show.
     */
    private class CountDownCallback implements CountdownTimer.CountdownListener {
        @Override
        public void onTick(long millisLeft) {
            //转换函数不要简化，直接强转精确度回丢失
            float total = millisLeft;
            // Example: 3,723,400 ms gives hour 1, rest 123,400, minute 2 and second floor(3.4) =
            // 3, shown as 01:02:03.
            int hour = (int) Math.floor(total / 3600000f);
            float rest = (long) (total - hour * 3600000f);
            int minute = (int) Math.floor(rest / 60000f);

            int second = (int) Math.floor((long) (rest - minute * 60000f) / 1000f);

            // The panel shows only while status is not 0 and the time left is within
            // getShowTimeValue seconds; e.g. a value of 3600 shows it during the last hour.
            if (status != 0) {
                if (millisLeft <= sellingPoint.getShowTimeValue() * 1000L) {
                    timeView.setVisibility(VISIBLE);
                } else {
                    timeView.setVisibility(GONE);
                }
            } else {
                //即将开始，不显示表
                timeView.setVisibility(GONE);
            }

            // Each value is padded to two characters, and its first two characters go to the two
            // digit views.
            String hourValue = FormatUtils.padNumber(2, hour);
            String minuteValue = FormatUtils.padNumber(2, minute);
            String secondValue = FormatUtils.padNumber(2, second);

            hourOne.setText(hourValue.charAt(0) + "");
            hourTwo.setText(hourValue.charAt(1) + "");

            minuteOne.setText(minuteValue.charAt(0) + "");
            minuteTwo.setText(minuteValue.charAt(1) + "");

            secondOne.setText(secondValue.charAt(0) + "");
            secondTwo.setText(secondValue.charAt(1) + "");
        }

        @Override
        public void onFinish() {
            // When the start countdown ends, the activity becomes running and a new timer covers
            // end minus start, the whole running span, using the millis saved in bindData.
            if (status == 0) {
                status = 1;
                timeStatusView.setText("距结束");
                if (countDownTimer != null) {
                    countDownTimer.stop();
                }
                if (sellingPoint != null) {
                    long delta = sellingPoint.getEndMillis() - sellingPoint.getStartMillis();
                    countDownTimer = new CountdownTimer(delta, this);
                    countDownTimer.start();
                }
            } else if (status == 1) {
                // When the end countdown ends, status becomes 2; the digits keep whatever the last
                // tick set, and the label stays as it was.
                status = 2;
                if (countDownTimer != null) {
                    countDownTimer.stop();
                }
            }
        }
    }

    private class SellingPointWebViewClient extends WebViewClient {
        /**
         * webview 加载结束
         *
         * @param s 加载结束的URL
         */
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Each navigation is loaded into this view's current web view and true is returned, so
            // pages open in place; an empty URL is dropped.
            if (!TextUtils.isEmpty(s)) {
                SellingPointHeadView.this.webView.loadUrl(s);
            }
            return true;
        }
    }

    private class SellingPointWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int num) {
            super.onProgressChanged(webView, num);
        }
    }
}
