/*
 * A floating hint bubble that reads its text and an enable flag from the app's shared preferences.
 * Half a second after construction, a posted message calls showHint, which slides the view to its
 * resting offset while it fades in. Then the view bobs 5 dp up and down in a chain of animators
 * that keep starting each other. hideHint, detaching from the window and a new showHint end that
 * chain by stripping listeners from the current animators. isShowing records whether the hint is
 * shown, and attaching to a window restarts the bob loop from it.
 */
package com.syvatia.shop2.customview.qincaoview.fun;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

public class FunVideoHintView extends FrameLayout {
    private Context context;
    private TextView hintView;
    private LayoutInflater inflater;
    private AnimatorSet showAnimator;
    ObjectAnimator bobDownAnimator;//下动画
    ObjectAnimator bobUpAnimator;//上动画
    /**
     * Resting offset in dp, applied as translationY after conversion, so the default of -170
     * places the bubble 170 dp above its laid-out position.
     */
    private int offsetY = -170;
    private boolean isShowing = false;
    public static int MSG_STOP_LOOP = 0xFFC7;// 停止循环
    public static int MSG_START_LOOP = 0x1002A;// 开始循环

    /**
     * This int overload only stores the offset in dp for later animations; it does not move the
     * view now, and a running bob loop keeps its old end points.
     */
    public void setTranslationY(int offsetY) {
        this.offsetY = offsetY;
    }

    /**
     *  取消消息发送
     */
    public void cancelHintMessages() {
        // The stop message is handled at once while the start message from initView is delayed 500
        // ms, so calling this within that window drops the pending showHint.
        handler.sendEmptyMessage(MSG_STOP_LOOP);
    }

    /**
     * Runs on the thread that built the view; a start message calls showHint, a stop message
     * clears every pending message and callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_STOP_LOOP) {
                handler.removeCallbacksAndMessages(null);//移除所有待处理的消息
            } else if (msg.what == MSG_START_LOOP) {
                showHint();
            }
        }

        ;
    };

    public FunVideoHintView(Context context) {
        super(context);
        initView(context);
    }

    public FunVideoHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FunVideoHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public FunVideoHintView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_fun_video_hint, this, true);


        hintView = (TextView) findViewById(R.id.mTvHint);
        // Delays the first showHint so the inflated layout is in place before the bubble animates.
        handler.sendEmptyMessageDelayed(MSG_START_LOOP, 500);

    }

    private void bobDown(){
        // With offsetY -170 this animates from dp2px(-170) - dp2px(5) to dp2px(-170), i.e. about
        // -175 dp to -170 dp, a 5 dp move downward over 800 ms.
        int startTranslateY = ScreenUtils.dp2px(context, offsetY)-ScreenUtils.dp2px(context, 5);
        int endTranslateY = ScreenUtils.dp2px(context, offsetY);
        bobDownAnimator = new ObjectAnimator();
        bobDownAnimator = ObjectAnimator.ofFloat(this, "translationY", startTranslateY, endTranslateY);
        bobDownAnimator.setDuration(800);
        bobDownAnimator.setInterpolator(new LinearInterpolator());
        bobDownAnimator.start();
        // The end listener starts bobUp, which creates a fresh animator and replaces the field, so
        // the loop runs only while the newest animator still has its listener.
        bobDownAnimator.addListener(new Animator.AnimatorListener() {//动画监听
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {//监听动画的结束
                bobUp();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }
    /**
     * Mirror of bobDown: from the resting offset 5 dp upward, then bobDown again on end.
     */
    private void bobUp(){
        int startTranslateY = ScreenUtils.dp2px(context, offsetY);
        int endTranslateY = ScreenUtils.dp2px(context, offsetY)-ScreenUtils.dp2px(context, 5);
        bobUpAnimator = new ObjectAnimator();
        bobUpAnimator = ObjectAnimator.ofFloat(this, "translationY", startTranslateY, endTranslateY);
        bobUpAnimator.setDuration(800);
        bobUpAnimator.setInterpolator(new LinearInterpolator());
        bobUpAnimator.start();
        bobUpAnimator.addListener(new Animator.AnimatorListener() {//动画监听
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {//监听动画的结束
                bobDown();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * 显示气泡提示信息
     */
     public void showHint() {
        // A missing flag counts as true, so the hint appears whenever non-empty text is stored and
        // hideHint(true) has never run.
        String showPublishHintText = ImageLoaderApplication.getSharedPreferences().getString("showPublishHintText", "");
        boolean showPublishHint = ImageLoaderApplication.getSharedPreferences().getBoolean("showPublishHint", true);
        if (TextUtils.isEmpty(showPublishHintText)|| !showPublishHint) {
            setVisibility(GONE);
        } else {
            // Keeps repeated calls from restarting the show animation. Only hideHint clears this
            // flag.
            if (!isShowing) {
                isShowing = true;
                hintView.setText(showPublishHintText);

                setVisibility(VISIBLE);
                // Unhooks old animators so a running slide-out cannot set GONE after this show,
                // and an old bob loop cannot run alongside the new one.
                if(showAnimator!=null){
                    showAnimator.removeAllListeners();
                }
                if(bobDownAnimator!=null){
                    bobDownAnimator.removeAllListeners();
                }
                if(bobUpAnimator!=null){
                    bobUpAnimator.removeAllListeners();
                }
                // Slides from the laid-out position (0) to the resting offset; with the default
                // this moves the bubble up 170 dp while it fades in.
                int startTranslateY = ScreenUtils.dp2px(context, 0);
                int endTranslateY = ScreenUtils.dp2px(context, offsetY);
                ObjectAnimator translateY = new ObjectAnimator();
                translateY = ObjectAnimator.ofFloat(this, "translationY", startTranslateY, endTranslateY);
               
                ObjectAnimator alpha = new ObjectAnimator();
                alpha = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f);


                showAnimator = new AnimatorSet();
                showAnimator.play(translateY).with(alpha);
                // The set's duration overrides both children, so the slide and the fade each take
                // 800 ms.
                showAnimator.setDuration(800);
                // Only the slide is linear; the fade keeps the animator's default easing.
                translateY.setInterpolator(new LinearInterpolator());
                showAnimator.start();
                showAnimator.addListener(new Animator.AnimatorListener() {//动画监听
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {//监听动画的结束
                        // The loop starts with bobUp, so the first bob rises from the resting
                        // offset.
                        bobUp();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
            }
        }
    }



    /**
     * 隐藏气泡提示
     */
    public void hideHint(boolean hideForever) {
        // Either way the slide-in and the bob loop end, and the next showHint plays the slide-in
        // again.
        isShowing = false;
        // The animators are not cancelled, only unhooked; a bob step already running finishes its
        // 800 ms and then starts nothing.
        if(showAnimator!=null){
            showAnimator.removeAllListeners();
        }
        if(bobDownAnimator!=null){
            bobDownAnimator.removeAllListeners();
        }
        if(bobUpAnimator!=null){
            bobUpAnimator.removeAllListeners();
        }
        if (hideForever) {
            // commit writes synchronously, so a showHint that runs right after this already reads
            // false and keeps the view GONE.
            SharedPreferences.Editor editor = ImageLoaderApplication.getSharedPreferences().edit();
            editor
                    .putBoolean("showPublishHint", false)
                    .commit();
            setVisibility(GONE);
        } else {
            // Reverse of the show animation: from the resting offset back to 0 while alpha goes
            // from 1 to 0.
            int startTranslateY = ScreenUtils.dp2px(context, offsetY);
            int endTranslateY = ScreenUtils.dp2px(context, 0);
            ObjectAnimator translateY = new ObjectAnimator();
            translateY = ObjectAnimator.ofFloat(this, "translationY", startTranslateY, endTranslateY);
          
            ObjectAnimator alpha = new ObjectAnimator();
            alpha = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f);

            showAnimator = new AnimatorSet();
            showAnimator.play(translateY).with(alpha);
            showAnimator.setDuration(800);
            translateY.setInterpolator(new LinearInterpolator());
            showAnimator.start();
            showAnimator.addListener(new Animator.AnimatorListener() {//动画监听
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {//监听动画的结束
                    // Clears its own listener so this end callback runs once.
                    if (showAnimator != null) {
                        showAnimator.removeAllListeners();
                    }
                    // After the fade the view stays GONE until a later showHint makes it visible.
                    setVisibility(GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        }
    }

    /**
     * Ends the bob loop (and a running slide-in, which would start it) when the view leaves its
     * window, so the loop does not keep the view and its screen alive.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // When not showing, showAnimator may be a slide-out, which keeps its listener so it still
        // sets GONE at its end.
        if (isShowing && showAnimator != null) {
            showAnimator.removeAllListeners();
        }
        if (bobDownAnimator != null) {
            bobDownAnimator.removeAllListeners();
        }
        if (bobUpAnimator != null) {
            bobUpAnimator.removeAllListeners();
        }
    }

    /**
     * Starts the bob loop again when a shown hint comes back to a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isShowing) {
            // The loop restarts at the resting offset wherever the slide-in had reached.
            bobUp();
        }
    }

}
