/*
 * Shows home page activities as cards with a banner image, a row of products and a countdown for
 * activities close to starting or ending. The constructor starts a Timer that posts refreshTask to
 * a Handler every 10 ms. That task walks activeViewHolders and refreshes each countdown on the
 * Handler's thread. Bind adds holders in states 1 or 3 to that map, and recycling or a state
 * change takes them out. Callers must call stopTimer to end the ticks and startTimer to resume
 * them.
 */
package com.syvatia.shop2.adapter.home2;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.qincaoview.HomePagerActiveGoodView;
import com.syvatia.shop2.model.syvatiaBean.homeBean.RecommendBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeActivityAdapter extends RecyclerView.Adapter<HomeActivityAdapter.ActivityViewHolder> {

    private Context context;
    private List<RecommendBean> activities;
    private OnActivityClickListener listener;
    private SimpleDateFormat dateFormat;
    /**
     * Keyed by activity type id, so two activities with the same id share one entry, and the later
     * bind replaces the earlier holder. Access is guarded by synchronizing on the map itself.
     */
    private final ArrayMap<String,ActivityViewHolder> activeViewHolders;

    private Timer timer;
    private Handler handler = new Handler();
    /**
     * True while no timer is scheduled. startTimer checks it so repeated calls do not stack
     * timers.
     */
    private boolean timerIdle = true;

    public HomeActivityAdapter(Context context, List<RecommendBean> activities) {
        this.context = context;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.activeViewHolders=new ArrayMap<>();
        this.activities = activities;
        // The timer is running before the adapter is attached. refreshTask returns early while the
        // map is empty.
        startTimer();
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    public void startTimer() {
        if(!timerIdle) return;
        if (timer != null) {
            timer.cancel();
        }
        timerIdle=false;
        timer = new Timer();
        // The Timer thread never touches views. It only posts refreshTask to the Handler, which
        // was created on the thread that built the adapter, so the updates run on that thread's
        // looper.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(refreshTask);
            }
        }, 0, 10);
    }

    @Override
    public ActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_brand, parent, false);
        return new ActivityViewHolder(view);
    }

    public void stopTimer() {
        timerIdle=true;
        if (timer != null) {
            timer.cancel();
        }
        // Removes refresh runs that were already posted but not yet run, so no countdown updates
        // after stopping.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public void onBindViewHolder(ActivityViewHolder holder, int position) {
        RecommendBean activity = activities.get(position);
        holder.bind(context,activity);
        int activityState = getActivityState(activity);
        // Only holders whose countdown is visible, states 1 and 3, are tracked for ticking.
        if (activityState==1 || activityState==3){
            synchronized (activeViewHolders) {
                activeViewHolders.put(activity.getActivityTypeId(), holder);
            }
        }
    }

    @Override
    public void onViewRecycled(ActivityViewHolder holder) {
        super.onViewRecycled(holder);
        RecommendBean activity = holder.getActivity();
        // State is worked out again from the current time. A holder that is still in state 1 or 3
        // stays in the map after recycling, and refreshTask keeps updating it.
        int state = getActivityState(activity);
        if (state != 1 && state != 3){
            activeViewHolders.remove(activity.getActivityTypeId());
        }
    }

    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // This size check runs outside the lock, as a cheap early exit before synchronizing.
            if(activeViewHolders.size()==0){
                return;
            }
            synchronized (activeViewHolders) {
                for(int i=0;i<activeViewHolders.size();i++) {
                    String key = activeViewHolders.keyAt(i);
                    ActivityViewHolder viewHolder = activeViewHolders.get(key);

                    RecommendBean activity = viewHolder.getActivity();
                    int state = getActivityState(activity);
                    if (state == 1 || state == 3) {
                        // The countdown target is re-read from the bean on every tick, so a
                        // changed countdown time is picked up without a rebind.
                        viewHolder.updateCountdown(viewHolder.getActivity().getCountDownTime());
                    } else {
                        // The state left 1 or 3, for example a countdown that began or ended, so a
                        // full rebind redraws the card. removeAt(i--) steps the index back so the
                        // entry that moved into slot i is not skipped.
                        notifyDataSetChanged();
                        activeViewHolders.removeAt(i--);
                    }
                }
            }
        }
    };

    /**
     * 获取指定活动的时间状态
     * 1: 临近结束, 2: 进行中, 3: 临近开始, 4: 未开始, 5: 已结束, 0: 解析失败
     */
    private int getActivityState(RecommendBean activity) {
        try {
            // The show window is given in seconds. For example "3600" gives 3,600,000 ms, so a
            // countdown appears in the last hour before the start or end.
            final long advance = Long.parseLong(activity.getShowTimeValue()) * 1000;
            // Formatting the current time and parsing it back cuts it to whole seconds, the same
            // precision as the start and end strings.
            final String nowDate = this.dateFormat.format(new Date());
            final long endDiff = this.dateFormat.parse(activity.getEndTime()).getTime() - this.dateFormat.parse(nowDate).getTime();
            final long beginDiff = this.dateFormat.parse(activity.getStartTime()).getTime() - this.dateFormat.parse(nowDate).getTime();

            //参加中(已开始，未结束)
            if (beginDiff <= 0 && endDiff > 0) {
                // For example, with an end 30 minutes away and a one-hour window, endDiff
                // 1,800,000 is not above 3,600,000, so the state is 1.
                return (endDiff > advance) ? 2 : 1;
            }
            //已开启未开始
            else if (beginDiff > 0) {
                return (beginDiff > advance) ? 4 : 3;
            } else {
                // Reached when the start has passed and endDiff is at most 0, meaning the end time
                // has been reached.
                return 5;
            }
        } catch (Exception e) {
            // Any parse failure gives state 0. Bind hides the time section for 0, and the
            // tracking code does not track it.
            e.printStackTrace();
        }
        return 0;
    }

    public void setListener(OnActivityClickListener listener) {
        this.listener = listener;
    }

    class ActivityViewHolder extends RecyclerView.ViewHolder {
        private RecommendBean activity;
        private CountdownView countdownView;
        private MyImageView titleImage;
        private TextView titleText;
        private LinearLayout goodsLayout;
        private LinearLayout timeLayout;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            countdownView = (CountdownView) itemView.findViewById(R.id.activity_countdownView);
            titleImage = (MyImageView) itemView.findViewById(R.id.activity_title_img);
            titleText = (TextView) itemView.findViewById(R.id.activity_title);
            goodsLayout = (LinearLayout) itemView.findViewById(R.id.four_goodLayout);
            timeLayout = (LinearLayout) itemView.findViewById(R.id.activity_timeLayout);
        }

        /**
         * Holds on to the bean so that getActivity, refreshTask and onViewRecycled can read it
         * later. The click listener is looked up when clicked, so a listener set after binding
         * still applies.
         */
        public void bind(Context context,final RecommendBean bean) {
            this.activity = bean;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onActivityClick(bean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            ImageLoader2.loadRoundedImage(activity.getImgUrl(), 3, this.titleImage);
            // Product views are rebuilt from scratch on every bind, with 10dp gaps. Padding is
            // only applied when there is at least one product.
            goodsLayout.removeAllViews();
            int margin = ScreenUtils.dp2px(context, 10);
            if (activity.getProductList().size() > 0) {
                goodsLayout.setPadding(0, margin, margin, margin);
            } else {
                goodsLayout.setPadding(0, 0, 0, 0);
            }
            for (RecommendBean.ProductListBean product : activity.getProductList()) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                FrameLayout frameLayout = new HomePagerActiveGoodView(context, product,false);
                layoutParams.setMargins(margin, 0, 0, 0);
                frameLayout.setLayoutParams(layoutParams);
                goodsLayout.addView(frameLayout);
            }

            //更新倒计时
            final int activityState = getActivityState(this.activity);
            // States 0, 2 and 4 hide the time section, and 5 shows only the ended text. The countdown
            // is only visible for 1 and 3.
            switch (activityState) {
                case 1:
                    this.titleText.setText("距结束");
                    this.countdownView.setVisibility(View.VISIBLE);
                    timeLayout.setVisibility(View.VISIBLE);
                    updateCountdown(this.activity.getCountDownTime());
                    break;
                case 3:
                    this.titleText.setText("距开始");
                    this.countdownView.setVisibility(View.VISIBLE);
                    timeLayout.setVisibility(View.VISIBLE);
                    updateCountdown(this.activity.getCountDownTime());
                    break;
                case 5:
                    timeLayout.setVisibility(View.VISIBLE);
                    this.titleText.setText("活动已结束");
                    this.countdownView.setVisibility(View.GONE);
                    break;
                case 0:
                case 2:
                case 4:
                    timeLayout.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * The argument is compared with System.currentTimeMillis, so it must be an epoch time in
         * milliseconds, not a length of time.
         */
        public void updateCountdown(long endTime) {
            final long now = System.currentTimeMillis();
            final long dur = endTime - now;
            // Once the target has passed, the view shows all zeros and stops, and each later tick
            // does the same until the card is rebound.
            if (dur > 0) {
                this.countdownView.updateShow(dur);
            } else {
                this.countdownView.allShowZero();
                this.countdownView.stop();
            }
        }

        public RecommendBean getActivity() {
            return activity;
        }
    }

    public interface OnActivityClickListener {
        void onActivityClick(RecommendBean activity);
    }
}
