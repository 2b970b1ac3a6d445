/*
 * Inflates the beauty panel layout into itself as a plain container and reports clicks to the
 * analytics helper, and declares a callback interface with a header action and a
 * countdown-finished action.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.syvatia.shop2.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LiveBeautyPanelView extends FrameLayout implements View.OnClickListener{
    private Context context;
    private View view;

    public interface liveActionBack{
        void liveActionViewHeadBack();
        void liveActionTimeFinishBack();            //倒计时结束
    }

    public LiveBeautyPanelView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public LiveBeautyPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LiveBeautyPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void initView(){
        // Attaching the layout to this FrameLayout makes its views children of this view, and view
        // refers to this same view.
        view = LayoutInflater.from(context).inflate(R.layout.live_beauty_panel_view, this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        v.getId();
        // The click is reported to the analytics helper; no other handling follows.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
