/*
 * A banner view that queues live-room public messages and shows them one at a time, sliding each
 * in from the left, holding it and sliding it out. addView appends to the shared vector and starts
 * a cycle only when none is running. startAnimation takes the head message, sets its background
 * and text, and plays the show animation. When the show ends, a two-second delay starts the hide;
 * when the hide ends, startAnimation runs again, so the loop drains the queue until it is empty.
 * initView must run first, because it finds the child views and builds both animations.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.syvatiaBean.live.LiveInfoMsgModel;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

public class PublicMessageView extends FrameLayout {
    public static String TAG = "PublicMessageView";

    private Context context;
    private View view;
    private LinearLayout rlLivePublicView;
    private TextView tvLivePublicView;
    private ImageView ivLivePublicView;
    /**
     * True while a show/hide cycle is running; addView starts the loop only when this is false, so
     * a single loop runs at a time. Only startAnimation clears it, when it finds the queue empty.
     */
    private boolean isAnimation = false;

    //包含公屏消息的容器
    public Vector<LiveInfoMsgModel> vector = new Vector<LiveInfoMsgModel>(100000);
    private TranslateAnimation translateAniShow;
    private TranslateAnimation translateAniHide;
    /**
     * Follow, purchase and share messages collapse into one summary line once at least this many
     * other messages of the same type are still queued. For example, a follow message with 20 more
     * follows behind it produces one line instead of 21 separate banners.
     */
    public int STAR_MSG_SIZE = 20;
    public int TO_SALE_MSG_SIZE = 50;
    public int SHARE_MSG_SIZE = 20;

    public PublicMessageView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PublicMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PublicMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    /**
     * With RELATIVE_TO_SELF, an X value of -1 means one full view width to the left, so the view
     * enters from off-screen and leaves the same way. Each pass lasts 1000 ms, and the banner
     * holds for 2000 ms in between, so each message takes about 4 s.
     */
    private void translateAnimation() {
        //从点（<-1,0>）到（<0,0>）
        translateAniShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        translateAniShow.setRepeatMode(Animation.REVERSE);
        translateAniShow.setDuration(1000);

        translateAniShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                //展示2s隐藏
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This runs after the banner has been fully shown for 2 s, and the hide
                        // listener then advances the queue.
                        startAnimation(translateAniHide);
                    }
                }, 2000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        //从点(<0,0>)移动到点(<-1,0>)
        translateAniHide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        translateAniHide.setRepeatMode(Animation.REVERSE);
        translateAniHide.setDuration(1000);

        translateAniHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is set to GONE before the next message is taken, and startAnimation
                // sets it back to VISIBLE if anything is queued.
                setVisibility(View.GONE);
                startAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    //添加进入公屏的信息
    public void addView(LiveInfoMsgModel msg) {
        vector.add(msg);

        // If a cycle is already running, the message just waits in the vector, and the hide
        // listener will pick it up.
        if (!isAnimation) {
            startAnimation();
        }
    }

    //开始动画
    public void startAnimation() {
        if (!vector.isEmpty()) {
            // Messages are served first-in, first-out from the front of the vector.
            LiveInfoMsgModel liveInfoMsg = vector.remove(0);
            int type = liveInfoMsg.getType();
            changeBackground(type);

            String concatNc = "";
            if (type == ImMessageTypeUtil.STAR_MSG
                    || type == ImMessageTypeUtil.TO_SALE_MSG
                    || type == ImMessageTypeUtil.SHARE_MSG) {
                // Only messages still queued are scanned, so the head message just removed is not
                // counted in sameType.
                Enumeration<LiveInfoMsgModel> es = vector.elements();

                //遍历容器 集合相同类型的信息
                List<LiveInfoMsgModel> sameType = new ArrayList<>();
                LiveInfoMsgModel tempMsg;
                while (es.hasMoreElements()) {
                    tempMsg = es.nextElement();
                    if (type == tempMsg.getType()) {
                        sameType.add(tempMsg);
                    }
                }

                // Because && binds tighter than ||, each type is checked only against its own
                // threshold.
                if (type == ImMessageTypeUtil.STAR_MSG && sameType.size() >= STAR_MSG_SIZE
                        || type == ImMessageTypeUtil.TO_SALE_MSG && sameType.size() >= TO_SALE_MSG_SIZE
                        || type == ImMessageTypeUtil.SHARE_MSG && sameType.size() >= SHARE_MSG_SIZE) {
                    for (LiveInfoMsgModel msg : sameType) {
                        // The collected messages leave the queue here, so they never get their own
                        // banner after the summary.
                        vector.remove(msg);
                    }

                    setVisibility(View.VISIBLE);
                    startAnimation(translateAniShow);
                    isAnimation = true;

                    if (type == ImMessageTypeUtil.STAR_MSG) {
                        // The number shown is sameType.size(), the count of other queued messages.
                        // For example, a head plus 25 queued follows gives "nick……等25人关注了主播".
                        concatNc = liveInfoMsg.getNickName() + "……等" +
                                sameType.size() + "人关注了主播";
                    } else if (type == ImMessageTypeUtil.SHARE_MSG) {
                        concatNc = liveInfoMsg.getNickName() + "……等" +
                                sameType.size() + "人分享了直播";
                    } else if (type == ImMessageTypeUtil.TO_SALE_MSG) {
                        concatNc = liveInfoMsg.getNickName() + "……等" +
                                sameType.size() + "人正在购买";
                    }

                    tvLivePublicView.setText(concatNc);

                    sameType.clear();
                } else {
                    // Below the threshold, the head message is shown by itself and the same-type
                    // messages stay queued.
                    tvLivePublicView.setText(liveInfoMsg.getContent() + "");
                    setVisibility(View.VISIBLE);
                    startAnimation(translateAniShow);
                    isAnimation = true;
                }
            } else {
                //如果为默认或加入直播
                tvLivePublicView.setText(liveInfoMsg.getContent() + "");
                setVisibility(View.VISIBLE);
                startAnimation(translateAniShow);
                isAnimation = true;
            }
        } else {
            isAnimation = false;
        }
    }

    //设置背景
    public void changeBackground(int type) {
        // The icon is hidden first so that it shows only for purchase messages. A type not listed
        // here keeps whatever background the previous message set.
        ivLivePublicView.setVisibility(GONE);
        if (type == ImMessageTypeUtil.JOIN_MSG) {
            //加入直播间
            rlLivePublicView.setBackgroundResource(R.drawable.live_message_join_bj);
        } else if (type == ImMessageTypeUtil.STAR_MSG) {
            //关注主播
            rlLivePublicView.setBackgroundResource(R.drawable.live_message_attion_bj);
        } else if (type == ImMessageTypeUtil.TO_SALE_MSG) {
            //购买
            ivLivePublicView.setVisibility(View.VISIBLE);
            rlLivePublicView.setBackgroundResource(R.drawable.live_message_havebuy_bj);
        } else if (type == ImMessageTypeUtil.SHARE_MSG) {
            //分享
            rlLivePublicView.setBackgroundResource(R.drawable.live_message_share_bj);
        } else if (type == ImMessageTypeUtil.MORE_FIRSTLOOK_MSG
                || type == ImMessageTypeUtil.MORE_LIKE_MSG) {
            //其他
            rlLivePublicView.setBackgroundResource(R.drawable.live_message_other_bj);
        } else if (type == ImMessageTypeUtil.ORDER_PAY_MSG) {
            //支付
            rlLivePublicView.setBackgroundResource(R.drawable.live_message_havebuy_bj);
        }
    }

    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.live_public_message_view, this);
        tvLivePublicView = (TextView) findViewById(R.id.tvLivePublicView);
        rlLivePublicView = (LinearLayout) findViewById(R.id.rlLivePublicView);
        // The view starts INVISIBLE, so it takes up layout space until the first message arrives.
        // After the first hide it becomes GONE.
        setVisibility(INVISIBLE);

        translateAnimation();
        // This lookup must run before any changeBackground call, because changeBackground uses
        // ivLivePublicView without a null check.
        ivLivePublicView = (ImageView) findViewById(R.id.ivLivePublicView);
        ivLivePublicView.setVisibility(GONE);
    }
}
