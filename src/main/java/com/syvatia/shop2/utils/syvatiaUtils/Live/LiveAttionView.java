/*
 * Shows a notice view that fades in while sliding down 400 px into place, then makes its
 * background image pulse in scale without end, and can later fade and slide it back up and report
 * through onLiveActtionBack. The four AnimatorSet fields are shared by both sequences.
 * cleanAnimator runs first in each sequence, ending any running set or creating a missing one
 * before it is configured. startAnimator records that a show has begun and isAnimator records hide
 * progress, and together they decide whether hideAnimator does anything.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LiveAttionView extends FrameLayout implements View.OnClickListener {
    private Context context;
    private RelativeLayout rlLiveAttion;
    private ImageView ivLiveAttionBg;
    private TextView tvLiveAttionConten;

    private onLiveActtionBack onLiveActtionBack;            //回调接口

    private View view;

    public interface onLiveActtionBack{
        void onAnimationEnd();
    }

    private AnimatorSet starTranslationAnimator;         //一开始
    private AnimatorSet startScaleAnimator;

    private AnimatorSet endTranslationAnimator;
    private AnimatorSet endScaleAnimator;


    /**
     * Only the hide listener changes this. Once the hide sequence ends it holds 2, and
     * hideAnimator then returns without doing anything.
     */
    private int isAnimator = 0;                                         //0 未动画     1动画进行中   2 动画已经结束
    public LiveAttionView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public LiveAttionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LiveAttionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Ends the sets that exist, which jumps their animations to final values, and creates the sets
     * that are still null. After it returns all four fields are non-null, so the show and hide
     * code can configure them without null checks.
     */
    public void cleanAnimator(){
        if (starTranslationAnimator != null) {
            starTranslationAnimator.end();
        } else {
            starTranslationAnimator = new AnimatorSet();
        }
        if (startScaleAnimator != null) {
            startScaleAnimator.end();
        } else {
            startScaleAnimator= new AnimatorSet();
        }

        if (endTranslationAnimator != null) {
            endTranslationAnimator.end();
        } else {
            endTranslationAnimator = new AnimatorSet();
        }
        if (endScaleAnimator != null) {
            endScaleAnimator.end();
        } else {
            endScaleAnimator = new AnimatorSet();
        }
    }

    /**
     * Set when the show translation starts and never cleared here. hideAnimator requires it, so
     * hiding before any show has started does nothing.
     */
    private boolean startAnimator = false;           //是否开始动画


    public void initView(){
        // With a non-null root the layout is attached to this FrameLayout, so the child views are
        // found on this view itself and view refers to it.
        view = LayoutInflater.from(context).inflate(R.layout.live_attion_view, this);
        rlLiveAttion = (RelativeLayout)findViewById(R.id.rlLiveAttion);
        ivLiveAttionBg = (ImageView)findViewById(R.id.ivLiveAttionBg);
        tvLiveAttionConten = (TextView)findViewById(R.id.tvLiveAttionConten);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setIvLiveAttionBg(String url){

    }

    public void setTvLiveAttionConten(String str){

    }

    public void startUpAnimon(){

    }

    /**
     * Alpha runs 0 to 1 while translationY runs -400 to 0, so the view starts 400 px above its
     * resting place and settles there over 1000 ms, easing out. When that set ends, the scale set
     * starts on the background image.
     */
    public void showAnimator(){
        cleanAnimator();
        //淡入并下移动画
        ObjectAnimator starUpAlpha = ObjectAnimator.ofFloat(this, "alpha", new float[]{0.0f, 1.0f});
        ObjectAnimator starUpTranslationY = ObjectAnimator.ofFloat(this, "translationY", new float[]{-400.0F , 0.0F});

        //缩放动画
        final ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(ivLiveAttionBg, "scaleX", 1, 1.1f, 1.2f, 1.3f, 1.4f, 1.3f , 1.2f , 1.1f , 1); //X坐标方向进行缩放
        final ObjectAnimator animatorScaleY =ObjectAnimator.ofFloat(ivLiveAttionBg, "scaleY", 1, 1.1f, 1.2f, 1.3f, 1.4f, 1.3f, 1.2f, 1.1f, 1); //Y坐标方向进行缩放
        animatorScaleX.setRepeatCount(ValueAnimator.INFINITE); //无限重复
        animatorScaleY.setRepeatCount(ValueAnimator.INFINITE);

        // Duration and interpolator set on an AnimatorSet apply to its children, so the fade and
        // the slide share the same 1000 ms decelerating curve.
        starTranslationAnimator.setDuration(1000);
        starTranslationAnimator.setInterpolator(new DecelerateInterpolator());
        starTranslationAnimator.play(starUpAlpha).with(starUpTranslationY);

        startScaleAnimator.setDuration(1000);
        startScaleAnimator.setInterpolator(new DecelerateInterpolator());



        starTranslationAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                startAnimator = true;
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // The scale pair is played only after the entrance ends, so the pulse does not
                // overlap the slide.
                if (startScaleAnimator != null) {
                    startScaleAnimator.play(animatorScaleX).with(animatorScaleY);
                    startScaleAnimator.start();
                }
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        if (starTranslationAnimator != null) {
            starTranslationAnimator.start();
        }
    }

    public void hideAnimator(){
        // Both conditions must hold: a show must have started and the hide must not have finished.
        // Otherwise the call is ignored.
        if (isAnimator == 0 &&startAnimator) {
            cleanAnimator();
            ObjectAnimator AnimonAlpha = ObjectAnimator.ofFloat(this, "alpha", new float[]{1.0F, 0.0F});
            // Mirrors the entrance: opacity goes from 1 to 0 while the view moves from 0 to -400
            // px, over 1000 ms.
            ObjectAnimator AnimonTranslationY = ObjectAnimator.ofFloat(this, "translationY", new float[]{0.0F, -400.0F});
            endTranslationAnimator.setInterpolator(new DecelerateInterpolator());
            endTranslationAnimator.play(AnimonAlpha).with(AnimonTranslationY);
            endTranslationAnimator.setDuration(1000);
            endTranslationAnimator.setInterpolator(new DecelerateInterpolator());
            endTranslationAnimator.start();
            endTranslationAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isAnimator = 1;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Marks the hide as finished before calling back, so a hideAnimator call made
                    // from inside the callback is ignored.
                    isAnimator = 2;
                    if(onLiveActtionBack!=null){
                        onLiveActtionBack.onAnimationEnd();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * Null is allowed; the hide end then skips the callback.
     */
    public void setOnLiveActtionBack(LiveAttionView.onLiveActtionBack onLiveActtionBack) {
        this.onLiveActtionBack = onLiveActtionBack;

    }
}
