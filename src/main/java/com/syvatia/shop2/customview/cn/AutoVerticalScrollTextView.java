/*
 * TextSwitcher whose text changes slide vertically: the outgoing line moves away by one view
 * height while the incoming line moves in over the same distance. The constructor installs the
 * switcher as its own view factory and builds one entering and one exiting ScrollAnimation.
 * makeView creates the single-line TextViews that the switcher alternates between, using the
 * stored size and color. setTextColor and setTextSize restyle the existing children and store the
 * value for views made later.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private float textSize = 13;
    private int textColor = Color.parseColor("#555555");
    /**
     * 上下切换的动画
     */
    private ScrollAnimation inAnimation;
    private ScrollAnimation outAnimation;
    /**
     * Kept so that makeView can build its TextViews.
     */
    private Context context;


    public AutoVerticalScrollTextView(Context context) {
        // Both constructors end in initAnimations through this delegation.
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAnimations();
    }

    private ScrollAnimation createAnimation(boolean isEntering, boolean isUpward) {
        ScrollAnimation scrollAnimation = new ScrollAnimation(isEntering, isUpward);
        // One-second accelerating slide. Fill-after is off, so the moved view does not keep its
        // final offset once the animation ends.
        scrollAnimation.setDuration(1000);
        scrollAnimation.setFillAfter(false);
        scrollAnimation.setInterpolator(new AccelerateInterpolator());
        return scrollAnimation;
    }

    private void initAnimations() {
        // setFactory creates the switcher's child views right away through makeView, so textSize
        // and textColor must already hold their values at this point; field initializers run
        // before this.
        setFactory(this);     //为本控件设置 ViewFactory
        inAnimation = createAnimation(true, true);
        outAnimation = createAnimation(false, true);
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    int getTextColor() {
        return this.textColor;
    }

    float getTextSize() {
        return this.textSize;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(this.context);
        textView.setGravity(Gravity.START);
        textView.setTextSize(this.textSize);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(this.textColor);
        return textView;
    }

    public void resetAnimations() {
        // Puts the slide animations back if other code has installed different ones.
        if (getInAnimation() != inAnimation) {
            setInAnimation(inAnimation);
        }
        if (getOutAnimation() != outAnimation) {
            setOutAnimation(outAnimation);
        }
    }

    protected void setTextColor(int color) {
        // The loop restyles every existing child and then stores the value, so views made later by
        // makeView match. With no children, only the stored value changes.
        for (int i = 0; ; i++) {
            if (i >= getChildCount()) {
                this.textColor = color;
                return;
            }
            TextView textView = (TextView) getChildAt(i);
            textView.setTextColor(color);
        }

    }

    void setTextSize(float size) {
        for (int i = 0; ; i++) {
            if (i >= getChildCount()) {
                this.textSize = size;
                return;
            }
            TextView textView = (TextView) getChildAt(i);
            textView.setTextSize(size);
        }
    }

    private class ScrollAnimation extends Animation {
        private Camera camera;
        private final boolean isEntering;
        private final boolean isUpward;
        private float pivotX;
        private float pivotY;

        ScrollAnimation(boolean isEntering, boolean isUpward) {
            this.isEntering = isEntering;
            this.isUpward = isUpward;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            float x = this.pivotX;
            float y = this.pivotY;
            Camera camera = this.camera;
            // Gives the sign of the offset. Both animations here are created with isUpward true,
            // so they use +1.
            int direction;
            if (this.isUpward) {
                direction = 1;
            } else {
                direction = -1;
            }
            Matrix matrix = transformation.getMatrix();
            camera.save();
            if (this.isEntering) {
                // The entering offset runs from -height at the start to 0 at the end; for example,
                // height 40 at t 0.5 gives -20. The exiting offset runs from 0 to +40, so at every
                // t the two views are exactly one height apart.
                camera.translate(0.0F, direction * this.pivotY * (interpolatedTime - 1.0F), 0.0F);
            } else {
                camera.translate(0.0F, direction * this.pivotY * interpolatedTime, 0.0F);
            }
            camera.getMatrix(matrix);
            camera.restore();
            // Shifts the camera transform so that it acts about the pivot point (pivotX, pivotY).
            matrix.preTranslate(-x, -y);
            matrix.postTranslate(x, y);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            this.camera = new Camera();
            // The camera and pivots are set up here, when the animation starts. The slide distance
            // therefore follows the switcher's current height, and applyTransformation depends on
            // this method having run first.
            this.pivotY = AutoVerticalScrollTextView.this.getHeight();
            this.pivotX = AutoVerticalScrollTextView.this.getWidth();
        }

    }
}
