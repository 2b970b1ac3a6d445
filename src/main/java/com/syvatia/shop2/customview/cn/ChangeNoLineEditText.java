/*
 * An EditText whose right compound drawable serves as a clear button, shown only while the field
 * has focus and is not empty. initView captures that drawable, hides it and registers a focus
 * listener and a text watcher, and both route through setClearDrawableVisible. Releasing a touch
 * over the icon's area empties the text, and the event still goes on to the default handling.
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

public class ChangeNoLineEditText extends EditText {

    /**
     * Mirrors the last focus event, which the text watcher reads so that edits made without focus
     * keep the icon hidden.
     */
    private boolean hasFocus;
    private Paint paint;
    private Drawable clearDrawable;

    public ChangeNoLineEditText(Context context) {
        super(context);
        initView(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // The release must land between the start of the drawable area and the right
                // padding. For example, a width of 300, paddingRight of 10 and a 32 px icon with 8
                // px drawable padding give a totalPaddingRight of 50, so x in (250, 290) clears
                // the text.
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
        // Only the right slot is replaced, while the other three are read back and set again; null
        // hides the icon.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], mRightDrawable, getCompoundDrawables()[3]);
    }

    // 当焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
    private class FocusChangeHandler implements OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            ChangeNoLineEditText.this.hasFocus = hasFocus;
            // Gaining focus shows the icon only when there is at least one character, and losing
            // focus always hides it.
            if (ChangeNoLineEditText.this.hasFocus) {
                setClearDrawableVisible(getText().toString().length() >= 1);
                Logger.logError("1101", "123");
            } else {
                setClearDrawableVisible(false);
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
            // Runs after every change, so clearing through the icon also hides it.
            setClearDrawableVisible(hasFocus && getText().toString().length() >= 1);
        }
    }

    public ChangeNoLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Captured before setClearDrawableVisible(false) removes the right drawable. It is null
        // when none was given, and the icon then never shows.
        clearDrawable = getCompoundDrawables()[2];
        setOnFocusChangeListener(new FocusChangeHandler());
        addTextChangedListener(new InputWatcher());
        setClearDrawableVisible(false);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(context.getResources().getColor(R.color.gray4));
    }

    public ChangeNoLineEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
}
