/*
 * Binds flash-sale time slots (SeckillBean) into a title strip. Each slot shows its start time as
 * HH:mm and a live, upcoming or ended label taken from its start and end times. An item whose
 * state is -1 hides the label, time and underline. An item whose state is 1 is drawn larger in red
 * with its underline shown.
 */
package com.syvatia.shop2.adapter.home2;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.syvatiaBean.homeBean.SeckillBean;
import com.syvatia.shop2.utils.common.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SeckillTitleAdapter extends BaseRecyclerAdapter<SeckillBean>{
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public SeckillTitleAdapter(Context context, List<SeckillBean> data) {
        super(context, R.layout.item_homepage_title_seckill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillBean item) {
        TextView tvTime = (TextView) helper.getView(R.id.title_time);
        // State -1 hides all three views. Every other state makes the time and label visible
        // again, which matters when a row is rebound.
        if (item.getState() == -1){
            helper.setVisible(R.id.title_line, false);
            helper.setVisible(R.id.title_type, false);
            tvTime.setVisibility(View.GONE);
        }else {

            tvTime.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.title_type, true);

            try {

                SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm");
                String startTime = dateFormat2.format(dateFormat.parse(item.getActivityStartTime()));

                String state = null;
                // The color starts as grey for live and ended slots, turns darker for upcoming
                // ones, and is overridden to red when state is 1. That red applies whatever the
                // time comparison gives.
                int color = R.color.color_999999;
                String nowtime = dateFormat.format(new Date());
                // This comparison works like the one in SeckillGoodsAdapter. For example, with
                // start 12:00:00 and now 11:00:00, the start difference is positive, so the label
                // shows upcoming.
                long lSeckillEndTime = dateFormat.parse(item.getActivityEndTime()).getTime() - dateFormat.parse(nowtime).getTime();
                long lSeckillStartTime = dateFormat.parse(item.getActivityStartTime()).getTime() - dateFormat.parse(nowtime).getTime();
                if (lSeckillStartTime <=0 && lSeckillEndTime>0){
                    state = "抢购中";
                }else if (lSeckillStartTime>0){
                    Logger.logDebug("ooool","预热中"+"startTime====="+lSeckillStartTime+"-------endTime=="+lSeckillEndTime);
                    state = "预热中";
                    color = R.color.color_333333;
                }else {
                    state = "已结束";
                }

                // Text is 15sp, or 19sp for the state-1 slot.
                int size = 15;
                if (item.getState() == 1){
                    color = R.color.color_d0021b;
                    size = 19;
                }
                helper.setTextColor(R.id.title_type, context.getResources().getColor(color));
                tvTime.setTextColor(context.getResources().getColor(color));
                tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
                helper.setText(R.id.title_type, state);
                helper.setText(R.id.title_time, startTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // This runs even when parsing failed, so only the underline is sure to match the
            // current state.
            helper.setVisible(R.id.title_line, item.getState() == 1);
        }
    }

}
