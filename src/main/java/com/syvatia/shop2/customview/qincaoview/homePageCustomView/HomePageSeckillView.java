/*
 * Drives a flash-sale section made of a session strip (SeckillTitleCustomView), a product list, a
 * countdown and a button to a full list screen. setSeckill hands all sessions to the strip and
 * loads products for sessions whose state is 1, and tapping a strip entry loads that session
 * instead. bindCountdown works out from a session's start and end strings whether it is running,
 * pending or over, labels the countdown, and creates or retargets the single shared
 * CountdownTimer. When that timer ends it re-sets the strip and reloads the running session, which
 * arms a new countdown; cancelCountdown stops it and drops the reference.
 */
package com.syvatia.shop2.customview.qincaoview.homePageCustomView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.syvatiaUi.SecondsListActivity;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.adapter.home2.SeckillSampleAdapter;
import com.syvatia.shop2.adapter.home2.TopSpacingDecoration;
import com.syvatia.shop2.customview.qincaoview.SeckillTitleCustomView;
import com.syvatia.shop2.model.syvatiaBean.homeBean.DtosBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.SeckillBean;
import com.syvatia.shop2.utils.common.CountdownTimer;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.SafeClickListener;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.HomeEvents;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomePageSeckillView extends FrameLayout {

    /**
     * Null means no timer is held; bindCountdown uses this to choose between creating a timer and
     * changing the end time of the existing one.
     */
    private CountdownTimer countDownHelper;

    /**
     * inflate with this as root returns this view itself, so toggling rootView's visibility hides
     * or shows the whole section.
     */
    private View rootView;
    private Context context;
    private LinearLayout countdownLayout;

    private CountdownView countdownView;
    private TextView timeTitle;

    private SeckillTitleCustomView titleView;
    private TextView button;


    private SeckillSampleAdapter adapter;

    public HomePageSeckillView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Sets 12dp side margins on the countdown row when true and none when false; the cast requires
     * that row's parent to be a LinearLayout.
     */
    public void setBackStyle(boolean hasSeckill){
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) countdownLayout.getLayoutParams();
        int margin = ScreenUtils.dp2px(context, 12.0F);
        if (hasSeckill) {
            lp.setMargins(margin, 0, margin, 0);
        } else {
            lp.setMargins(0, 0, 0, 0);
        }
    }

    public void setSeckill(List<SeckillBean> seckillList) {
        // seckillList must be non-null. An empty list clears the products, hides the section and
        // stops the countdown.
        if (seckillList.size() == 0){
            adapter.clear();
            adapter.notifyDataSetChanged();
            rootView.setVisibility(GONE);
            cancelCountdown();
        }else {
            rootView.setVisibility(VISIBLE);
            // Cancelling first leaves countDownHelper null, so bindCountdown below creates a new
            // timer for the new data.
            cancelCountdown();
            titleView.setData(seckillList);
            // 查找正在秒杀中
            for (int i = 0; i < seckillList.size(); i++) {
                // The loop does not stop at the first match: if several sessions have state 1,
                // each one clears and reloads the list in turn, so the last one's products and
                // countdown remain.
                SeckillBean item = seckillList.get(i);
                // The running session is picked by the bean's own state field; getActivityState
                // only drives the countdown label. If no session matches, the earlier products and
                // button are left as they were.
                if (item.getState() == 1) { // 正在秒杀中
                    // 清除已经加载的商品
                    adapter.clear();
                    // 设置按钮
                    if (item.getDtos().size() < 20) {
                        button.setVisibility(View.GONE);
                    } else {
                        button.setVisibility(View.VISIBLE);
                    }
                    bindCountdown(item);
                    adapter.addData(item.getDtos(), false);
                }
            }
        }
    }

    public HomePageSeckillView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        rootView = inflate(context, R.layout.view_homepage_seckill, this);
        this.context = context;
        countdownLayout = rootView.findViewById(R.id.countdownLayout);
        RecyclerView recyclerView = rootView.findViewById(R.id.seckillRecyclerView);

        titleView = rootView.findViewById(R.id.seckill_title_customView);
        button = rootView.findViewById(R.id.seckill_button);

        countdownView = rootView.findViewById(R.id.seckill_countdownView);
        timeTitle = rootView.findViewById(R.id.seckill_time_title);

        // Same list given to the adapter; the product click listener indexes into it by position.
        final List<DtosBean> items = new ArrayList<>();

        adapter = new SeckillSampleAdapter(context, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new TopSpacingDecoration(this.context));

        // Tapping a session shows its products and retargets the countdown without changing the
        // strip's data.
        titleView.setOnItemClickView(new SeckillTitleCustomView.OnSeckillItemClickListener() {
            @Override
            public void onItemClick(View view, SeckillBean item) {
                // 清除已经加载的商品
                adapter.clear();
                // The button shows only at 20 or more products: 19 hides it, 20 shows it. The same
                // rule appears in setSeckill and in the timer's end callback.
                if (item.getDtos().size() < 20) {
                    button.setVisibility(View.GONE);
                } else {
                    button.setVisibility(View.VISIBLE);
                }
                bindCountdown(item);
                adapter.addData(item.getDtos(), false);
            }
        });

        // 秒杀按钮
        button.setOnClickListener(new SafeClickListener() {
            // Opens the list screen with the sessions the strip holds now, and records code 005
            // with no goods id.
            @Override
            protected void onSafeClick(View view) {
                // 跳转
                SecondsListActivity.start(context, titleView.getData());
                // 打点
                HomeEvents.getInstance().trackPitClick("推荐", "005", null);
            }
        });

        // 商品点击
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Opens the product by supply type, goods id and session id, then records code 005
                // with the goods id.
                DtosBean item = items.get(position);
                ActivityJumper.getInstance().openProduct(context, item.getSupplyType(), item.getSecondsGoodId(), item.getSecondsId());

                // 打点
                HomeEvents.getInstance().trackPitClick("推荐", "005", item.getSecondsGoodId());
            }
        });
    }


    public HomePageSeckillView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 获取活动状态 0 - 无效  1 - 进行中  2 - 未开始  3 - 已结束
     */
    private int getActivityState(SeckillBean item) {
        // Stays 0 only when a time string fails to parse.
        int state = 0;
        try {
            // 获取现在时间
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Formatting now and parsing it back drops milliseconds, so every comparison is in
            // whole seconds of the same pattern.
            String dateStr = simpleDateFormat.format(new Date());

            // 对比结束时间
            long timeDiff = simpleDateFormat.parse(item.getActivityEndTime()).getTime() - simpleDateFormat.parse(dateStr).getTime();
            // 对比开始时间
            long timeDiff2 = simpleDateFormat.parse(item.getActivityStartTime()).getTime() - simpleDateFormat.parse(dateStr).getTime();
            // Example with start 10:00:00 and end 12:00:00: at 11:00:00 the start difference is
            // negative and the end difference positive, giving 1; at 09:00:00 the start difference
            // is positive, giving 2; at 12:00:00 the end difference is 0, not above zero, giving
            // 3.
            if (timeDiff2 <= 0 && timeDiff > 0) {
                // 进行中
                state = 1;
            } else if (timeDiff2 > 0) {
                // 未开始
                state = 2;
            } else {
                // 已结束
                state = 3;
            }
        } catch (ParseException e) {
            // A ParseException from either string marks the session invalid, which
            // getTimeStrByState treats like an ended one.
            e.printStackTrace();
            state = 0; // 无效
        }
        return state;
    }

    /**
     * Returns the time to count down to, which is the end time when running, the start time when
     * pending and null otherwise, and sets the label text and visibility to match.
     */
    private String getTimeStrByState(int state, SeckillBean item) {
        String result = null;
        switch (state) {
            case 1: { // 进行中
                result = item.getActivityEndTime();
                timeTitle.setText("距结束");
                countdownView.setVisibility(View.VISIBLE);
                timeTitle.setVisibility(View.VISIBLE);
                break;
            }
            case 2: { // 未开始
                result = item.getActivityStartTime();
                timeTitle.setText("距开始");
                countdownView.setVisibility(View.VISIBLE);
                timeTitle.setVisibility(View.VISIBLE);
                break;
            }
            // INVISIBLE rather than GONE keeps the countdown's space in the layout, so the row
            // does not shift when a session ends.
            default: { // 已结束或无效
                timeTitle.setText("已结束");
                countdownView.setVisibility(View.INVISIBLE);
                timeTitle.setVisibility(View.INVISIBLE);
                result = null;
                break;
            }
        }
        return result;
    }

    /**
     * 绑定倒计时
     */
    private void bindCountdown(final SeckillBean item) {
        // A null time string (ended or invalid) leaves the timer as it is; only the labels change.
        String timeStr = getTimeStrByState(getActivityState(item), item);
        if (timeStr != null) {
            if (countDownHelper == null) {
                countDownHelper = new CountdownTimer(countdownView, timeStr, new CountdownTimer.EndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        // Cleared before reloading so the nested bindCountdown call creates a
                        // fresh timer instead of calling setEndTime on the one that just finished.
                        countDownHelper = null;
                        // 重新获取数据
                        List<SeckillBean> seckillList = titleView.getData();
                        // Re-sets the strip with its own current list before searching it for the
                        // running session; no new data is fetched here.
                        titleView.setData(seckillList);

                        // 查找正在秒杀中
                        for (int i = 0; i < seckillList.size(); i++) {
                            SeckillBean item = seckillList.get(i);
                            if (item.getState() == 1) { // 正在秒杀中
                                // 清除已经加载的商品
                                adapter.clear();
                                // 设置按钮
                                if (item.getDtos().size() < 20) {
                                    button.setVisibility(View.GONE);
                                } else {
                                    button.setVisibility(View.VISIBLE);
                                }
                                bindCountdown(item);
                                adapter.addData(item.getDtos(), false);
                            }
                        }
                    }
                });
                countDownHelper.start();
            } else {
                // A held timer is retargeted to the new time string, so a second timer is not
                // created while one exists.
                countDownHelper.setEndTime(timeStr);
            }
        }
    }

    /**
     * 取消倒计时
     */
    public void cancelCountdown() {
        // Can be called when no timer exists; either way countDownHelper ends up null.
        if (countDownHelper != null) {
            countDownHelper.stop();
        }
        countDownHelper = null;
    }
}
