/*
 * Shows a text hint that slides from rest to offsetY dp while fading in, then bobs 5 dp up and
 * down until it is hidden. showHint starts the entry animation, and its end handler calls
 * animateUp; animateUp and animateDown each start the other when they end. The loop therefore runs
 * only while those end listeners stay attached, and showHint, hideHint and onDetachedFromWindow
 * stop it by removing them from the animators held in the fields. hintShowing keeps a second
 * showHint from restarting the animation while the hint is up.
 */
package com.syvatia.shop2.customview.qincaoview.live;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

public class LivePageHintView extends FrameLayout {

    private Context context;
    private LayoutInflater inflater;

    private TextView hintText;

    /**
     * Hold the latest bob animators so their listeners can be removed to break the loop.
     */
    ObjectAnimator upAnimator;
    ObjectAnimator downAnimator;

    /**
     * Target lift in dp, converted to pixels on every use. A negative value moves the view up, and
     * a change applies from the next animation.
     */
    private int offsetY = -185;

    /**
     * Set by showHint and cleared by hideHint; while it is true, showHint ignores new text.
     */
    private boolean hintShowing = false;
    private AnimatorSet animatorSet;

    public LivePageHintView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public LivePageHintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LivePageHintView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LivePageHintView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Takes an int, so an int argument selects this overload rather than View's float
     * setTranslationY. It only stores the dp offset for later animations and does not move the
     * view.
     */
    public void setTranslationY(int offsetY) {
        this.offsetY = offsetY;
    }

    private void initViews(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_live_page_hint, this, true);
        hintText = findViewById(R.id.hinText);
    }

    public void showHint(String text) {
        // Empty or null text hides the view at once instead of showing an empty hint.
        if (TextUtils.isEmpty(text)) {
            hideHint(true);
            return;
        }
        if (hintShowing) {
            return;
        }
        hintShowing = true;
        hintText.setText(text);
        setVisibility(VISIBLE);

        // Removing old listeners first stops an earlier bob loop, or a pending fade-out that would
        // set the view GONE, from chaining into this new run.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
        }
        if (downAnimator != null) {
            downAnimator.removeAllListeners();
        }
        if (upAnimator != null) {
            upAnimator.removeAllListeners();
        }

        // The slide starts at 0 dp, so it always begins from the resting position whatever
        // translation the view has now.
        int start = ScreenUtils.dp2px(context, 0);
        int end = ScreenUtils.dp2px(context, offsetY);

        ObjectAnimator translateAnimator = new ObjectAnimator();
        translateAnimator = ObjectAnimator.ofFloat(this, "translationY", start, end);
        ObjectAnimator alphaAnimator = new ObjectAnimator();
        alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f);

        animatorSet = new AnimatorSet();
        animatorSet.play(translateAnimator).with(alphaAnimator);
        animatorSet.setDuration(800);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // Only the slide is made linear; the fade keeps the animator's default interpolator, while
        // the set's 800 ms duration applies to both.
        translateAnimator.setInterpolator(linearInterpolator);
        animatorSet.start();

        // start() returns before the animation ends, so a listener added right after it still
        // receives the end callback.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The bob loop begins at the offset where the slide stopped.
                animateUp();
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
     * hintShowing is cleared either way, so a later showHint shows the hint again. Either way the
     * bob loop ends; with immediately set, the view is hidden at once instead of fading out.
     */
    public void hideHint(boolean immediately) {
        hintShowing = false;
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
        }
        if (downAnimator != null) {
            downAnimator.removeAllListeners();
        }
        if (upAnimator != null) {
            upAnimator.removeAllListeners();
        }
        if (immediately) {
            setVisibility(GONE);
        } else {
            // This is the show slide reversed: the view moves from offsetY back to 0 dp while
            // alpha goes from 1 to 0, both over 800 ms.
            int start = ScreenUtils.dp2px(context, offsetY);
            int end = ScreenUtils.dp2px(context, 0);

            ObjectAnimator translateAnimator = new ObjectAnimator();
            translateAnimator = ObjectAnimator.ofFloat(this, "translationY", start, end);
            ObjectAnimator alphaAnimator = new ObjectAnimator();
            alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f);

            animatorSet = new AnimatorSet();
            animatorSet.play(translateAnimator).with(alphaAnimator);
            animatorSet.setDuration(800);
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            translateAnimator.setInterpolator(linearInterpolator);
            animatorSet.start();

            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The finished set drops its own listener before the view is set GONE.
                    if (animatorSet != null) {
                        animatorSet.removeAllListeners();
                    }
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

    /** A view taken off its screen ends its bob loop, so the loop does not keep it alive. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hideHint(true);
    }

    private void animateUp() {
        // With the default offsetY of -185, each up leg runs from -185 dp to -190 dp. Subtracting
        // 5 dp always moves the view higher, whatever the sign of the offset.
        int animStartY = ScreenUtils.dp2px(context, offsetY);
        int animEndY = ScreenUtils.dp2px(context, offsetY) - ScreenUtils.dp2px(context, 5);

        upAnimator = new ObjectAnimator();
        upAnimator = ObjectAnimator.ofFloat(this, "translationY", animStartY, animEndY);

        upAnimator.setDuration(800);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        upAnimator.setInterpolator(linearInterpolator);
        upAnimator.start();
        upAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each leg lasts 800 ms and starts the opposite leg when it ends, until its
                // listener is removed.
                animateDown();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private void animateDown() {
        int animEndY = ScreenUtils.dp2px(context, offsetY) - ScreenUtils.dp2px(context, 5);
        int animStartY = ScreenUtils.dp2px(context, offsetY);

        downAnimator = new ObjectAnimator();
        // This mirrors animateUp, moving from 5 dp above the offset back down to it.
        downAnimator = ObjectAnimator.ofFloat(this, "translationY", animEndY, animStartY);

        downAnimator.setDuration(800);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        downAnimator.setInterpolator(linearInterpolator);
        downAnimator.start();
        downAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animateUp();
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
