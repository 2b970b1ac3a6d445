/*
 * An EditText that draws a 2-pixel gray underline along its bottom edge and uses its right
 * compound drawable as a clear button, shown only while it has focus and holds text. initView
 * captures that drawable, hides it and registers a focus listener and a text watcher. Both toggle
 * the icon through setClearDrawableVisible, and releasing a touch inside the icon's area empties
 * the text.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.syvatia.shop2.R;
import com.syvatia.shop2.utils.common.Logger;

public class ChangeLineEditText extends EditText {

    /**
     * Mirrors the last focus event, which the text watcher reads so that typing without focus
     * never shows the icon.
     */
    private boolean hasFocus;
    private Paint linePaint;
    private Drawable clearDrawable;
    /**
     * Kept so the focus handler can look up the underline color when focus is lost.
     */
    private Context context;

    public ChangeLineEditText(Context context) {
        super(context);
        initView(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        linePaint.setStrokeWidth(2);
        // Drawn after super.onDraw, so the line sits on top of the background and text, at the
        // last pixel row.
        canvas.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // x must fall between the left edge of the drawable area and the right padding.
                // For example, a width of 500, paddingRight of 20 and a 40 px icon with 10 px
                // drawable padding give a totalPaddingRight of 70, so releases at x in (430, 480)
                // clear the text. The event still goes on to super.
                boolean onClearIcon = event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight();
                if (onClearIcon) {
                    this.setText("");
                }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    public void setClearDrawableVisible(boolean visible) {
        Drawable mRightDrawable;
        if (visible) {
            mRightDrawable = clearDrawable;
        } else {
            mRightDrawable = null;
        }
        // Only the right slot changes, while left, top and bottom are read back and set again.
        // Showing restores the drawable captured in initView, and hiding passes null.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], mRightDrawable, getCompoundDrawables()[3]);
    }

    // 当焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
    private class FocusChangeHandler implements OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            ChangeLineEditText.this.hasFocus = hasFocus;
            // On gaining focus the icon appears only for non-empty text; on losing focus it hides
            // and the underline returns to gray4.
            if (ChangeLineEditText.this.hasFocus) {
                setClearDrawableVisible(getText().toString().length() >= 1);
                Logger.logError("1101", "123");
            } else {
                setClearDrawableVisible(false);
                linePaint.setColor(context.getResources().getColor(R.color.gray4));
            }
        }
    }

    private class InputWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, so emptying the field through the icon also hides the icon.
            setClearDrawableVisible(hasFocus && getText().toString().length() >= 1);
        }
    }

    public ChangeLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // This must be read before setClearDrawableVisible(false) below removes the right
        // drawable, or it would be null. When no right drawable was given, it is null and no icon
        // ever appears.
        clearDrawable = getCompoundDrawables()[2];
        setOnFocusChangeListener(new FocusChangeHandler());
        addTextChangedListener(new InputWatcher());
        setClearDrawableVisible(false);
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(context.getResources().getColor(R.color.gray4));
        this.context = context;
    }

    public ChangeLineEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
}
