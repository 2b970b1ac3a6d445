/*
 * Draws one flash-sale slot: its start time as HH:mm, a status word found by comparing the current
 * time with the start and end times, and an underline, with colour and text size set by whether
 * the bean's state is 1. getState reads the selection back from that underline, so it reflects the
 * last setData call.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.syvatiaBean.homeBean.SeckillBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SeckillTitleTextView extends FrameLayout {

    private Context context;

    private TextView timeView;
    private TextView typeView;
    private View lineView;

    /**
     * Pattern used both for the bean's time strings and for the round-tripped current time.
     */
    private SimpleDateFormat dateFormat;

    public SeckillTitleTextView(Context context) {
        super(context);
        init(context);
    }

    public int getState() {
        // Returns 1 when the underline is visible, which setData does exactly when the bean drawn
        // had state 1.
        return lineView.getVisibility() == GONE ? 0 : 1;
    }

    private void init(Context context) {
        this.context = context;
        View rootView = inflate(context, R.layout.item_homepage_title_seckill, this);
        timeView = rootView.findViewById(R.id.title_time);
        typeView = rootView.findViewById(R.id.title_type);
        lineView = rootView.findViewById(R.id.title_line);

        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    public void setData(SeckillBean data) {
        String typeValue = "";
        try {
            SimpleDateFormat showTime = new SimpleDateFormat("HH:mm");
            String time = showTime.format(dateFormat.parse(data.getActivityStartTime()));
            // The current time goes through format and parse so it is cut to whole seconds, like
            // the bean times.
            String currentTime = dateFormat.format(new Date());
            long endTime = dateFormat.parse(data.getActivityEndTime()).getTime();
            long current = dateFormat.parse(currentTime).getTime();
            long startTime = dateFormat.parse(data.getActivityStartTime()).getTime();


            int textColor = R.color.color_999999;
            // A slot is running from its start second up to but not including its end second; e.g.
            // with an end of 12:00:00, at exactly 12:00:00 it already counts as ended.
            if (startTime - current <= 0 && endTime - current > 0) {
                //正在抢购
                typeValue = "抢购中";
            } else {
                if (startTime - current > 0) {
                    //预热中
                    typeValue = "预热中";
                    textColor = R.color.color_333333;
                } else {
                    //已结束
                    typeValue = "已结束";
                }
            }

            int textSize = 15;
            // Selection overrides the status colour and enlarges the time text from 15sp to 19sp.
            if (data.getState() == 1) {
                textColor = R.color.color_d0021b;
                textSize = 19;
            }

            typeView.setTextColor(context.getResources().getColor(textColor));
            timeView.setTextColor(context.getResources().getColor(textColor));
            timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            typeView.setText(typeValue);
            timeView.setText(time);
        } catch (ParseException e) {
            // If a time fails to parse, the texts and colours stay as they were, but the underline
            // below still follows the state.
            e.printStackTrace();
        }

        lineView.setVisibility(data.getState() == 1 ? VISIBLE : GONE);
    }


    public SeckillTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SeckillTitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
