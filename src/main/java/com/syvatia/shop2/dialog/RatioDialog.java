/*
 * Small popup of three ratio images placed at caller-given coordinates. A tap reports the chosen
 * position 0, 1 or 2 to OnRatioSelectedListener, together with the dialog and the tapped view. The
 * dialog does not close itself on a tap; that is left to the listener, which receives the dialog
 * for that purpose.
 */
package com.syvatia.shop2.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 描述：选择比例
 */
public class RatioDialog {

    private OnRatioSelectedListener listener;
    private BaseDialog dialog;
    private ImageView ratioView1;
    private ImageView ratioView2;
    private ImageView ratioView3;


    public RatioDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_video_ratio, null);
        dialog = new BaseDialog(context, R.style.translucent_mdailog, view);
        int w = ScreenUtils.getScreenWidth(context);
        dialog.width = w;

        ratioView1 = (ImageView) view.findViewById(R.id.mIvRatio1);
        ratioView2 = (ImageView) view.findViewById(R.id.mIvRatio2);
        ratioView3 = (ImageView) view.findViewById(R.id.mIvRatio3);

        ratioView1.setOnClickListener(new RatioClickListener());
        ratioView2.setOnClickListener(new RatioClickListener());
        ratioView3.setOnClickListener(new RatioClickListener());
    }

    public void setRatioListener(OnRatioSelectedListener listener) {
        this.listener = listener;
    }

    public void show(int x, int y) {
        // Ignored while already showing, so a second call does not move the dialog.
        if (!dialog.isShowing()) {
            dialog.setGravity(Gravity.LEFT | Gravity.TOP);
            dialog.showAt(x, y);
        }
    }

    public interface OnRatioSelectedListener {
        /**
         * The index is the position of the tapped image: 0 for the first, 1 for the second, 2 for
         * the third.
         */
        void onRatioSelected(BaseDialog dialog, View view, int index);
    }

    private class RatioClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // 短暂禁用，防止连续点击
            v.setEnabled(false);
            // Re-enables the view 200 ms later through its message queue; taps in that window are
            // not delivered because the view is disabled.
            v.postDelayed(() -> v.setEnabled(true), 200);
            int viewId = v.getId();
            // With no listener set, the tap is only tracked, and the view is still disabled
            // briefly.
            if (listener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // mIvRatio1 to mIvRatio3 map to indexes 0 to 2; a view with any other id reports
            // nothing but is still tracked.
            if (viewId == R.id.mIvRatio1) {
                listener.onRatioSelected(dialog, v, 0);

            } else if (viewId == R.id.mIvRatio2) {
                listener.onRatioSelected(dialog, v, 1);

            } else if (viewId == R.id.mIvRatio3) {
                listener.onRatioSelected(dialog, v, 2);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
