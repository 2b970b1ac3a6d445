/*
 * A notice that slides one line of text across itself for 15 s and repeats once a minute while
 * active. addView with isStart true sets the text, cancels any pending restart and starts the
 * slide at once. When a slide ends, the view goes GONE; if isAnimation is still set,
 * START_ANIMATION is queued for 60 s later, which shows the view and slides again. addView with
 * isStart false and onDestory end this loop.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.syvatiaBean.live.LiveInfoMsgModel;

public class NoticeMessageView extends FrameLayout {

    private View view;
    private Context context;
    private TextView tvLivePublicViewTitle;
    private TextView tvLivePublicView;
    private TranslateAnimation translateAniShow;
    public static int START_ANIMATION = 65478;
    /**
     * Set when a slide starts and cleared only by a stop request. It decides whether the end of a
     * slide schedules the next one.
     */
    private boolean isAnimation = false;
    /**
     * Created without a Looper argument, so it runs on the looper of the thread that builds this
     * view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == START_ANIMATION) {
                setVisibility(VISIBLE);
                startAnimation(translateAniShow);
            }
        }
    };


    public NoticeMessageView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public NoticeMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public NoticeMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void translateAnimation() {
        // X moves from one own width right to one own width left. The text enters at the right
        // edge and fully leaves on the left over 15000 ms.
        translateAniShow = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 1f,
                TranslateAnimation.RELATIVE_TO_SELF, -1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        translateAniShow.setRepeatMode(Animation.REVERSE);
        translateAniShow.setDuration(15000);


        translateAniShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // 表示正在执行显示动画
                isAnimation = true;


            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
                if (isAnimation) {
                    handler.sendEmptyMessageDelayed(START_ANIMATION, 60 * 1000);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.live_public_notic_view, this);
        tvLivePublicView = findViewById(R.id.tvLivePublicView);
        tvLivePublicViewTitle = findViewById(R.id.tvLivePublicViewTitle);
        // INVISIBLE keeps the layout space but draws nothing until the first addView.
        setVisibility(INVISIBLE);
        translateAnimation();
    }


    /**
     * The content is cast to String, so it must be a String or null.
     */
    public void addView(LiveInfoMsgModel liveInfoMsgModel, boolean isStart) {
        if (isStart) {
            if (isAnimation) {
                tvLivePublicView.setText((String) liveInfoMsgModel.getContent());
                setVisibility(VISIBLE);
                handler.removeMessages(START_ANIMATION);
                startAnimation(translateAniShow);
            } else {
                tvLivePublicView.setText((String) liveInfoMsgModel.getContent());
                setVisibility(VISIBLE);
                handler.removeMessages(START_ANIMATION);
                startAnimation(translateAniShow);

            }
        } else {
            // The flag is cleared before clearAnimation, so an end callback from the cleared slide
            // queues no new run.
            isAnimation = false;
            handler.removeMessages(START_ANIMATION);
            clearAnimation();
            setVisibility(GONE);
        }

    }


    /**
     * Drops every queued message, including a pending restart.
     */
    public void onDestory(){
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }
}
