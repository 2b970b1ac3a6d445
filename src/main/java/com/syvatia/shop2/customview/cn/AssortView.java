/*
 * Vertical letter index bar that draws A–Z and "#" in equal rows and reports the letter under the
 * finger. dispatchTouchEvent maps the touch height to a row, updates choose and notifies the
 * listener. onDraw reads choose to draw that letter larger, bold and black. Calling invalidate
 * after every event keeps the drawing in step with choose.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * 字母索引（分区）
 */
public class AssortView extends Button {

    private String[] selections = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private Paint paint = new Paint();
    /**
     * Index of the highlighted row, or -1 when no row is selected.
     */
    private int choose = -1;
    private OnLetterSelectedListener listener;

    public AssortView(Context context) {
        super(context);
    }

    public AssortView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AssortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 1、初始化点击事件 2、手指离开时清除点 3、滑动时移动选择点
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 按触摸位置计算选中的索引
        int selected = (int) (event.getY() / getHeight() * selections.length);
        // For example, height 540 and y 45 give 45/540*27 = 2.25, which truncates to row 2, "C". A
        // touch above or below the bar releases the selection whatever the action is.
        if (selected < 0 || selected >= selections.length) {
            choose = -1;
            if (listener != null) {
                listener.onSelectionReleased();//释放
            }
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    choose = selected;
                    if (listener != null) {
                        listener.onLetterSelected(selections[choose]);//初始化点击事件
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moving within the same row sends nothing, so the listener hears each letter
                    // once each time the finger enters its row.
                    if (choose != selected) {
                        choose = selected;
                        if (listener != null) {
                            listener.onLetterSelected(selections[choose]);//滑动点击选择
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (listener != null) {
                        listener.onSelectionReleased();
                    }
                    choose = -1;//手指离开，提起
                    break;
            }
        }
        invalidate();
        // Because super is never called, the Button's own touch handling never sees these events.
        // Returning true keeps the rest of the gesture coming here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 整个控件的高度
        int height = getHeight();
        // 整个控件的宽度
        int width = getWidth();
        // 按字母个数平均分
        int singleHeight = height / selections.length;


        // Rows use integer height / 27, so leftover pixels stay blank at the bottom. Each baseline
        // sits at the bottom edge of its row; for example, row 0 is drawn at singleHeight.
        for (int i = 0; i < selections.length; i++) {
            paint.setAntiAlias(true);// 抗锯齿
            paint.setTextSize(32);// 字的大小
            paint.setColor(Color.GRAY);// 新的画笔的颜色
            // 选中的
            if (i == choose) {
                paint.setColor(Color.parseColor("#000000"));// 选中之后画笔的颜色
                paint.setFakeBoldText(true);// 选中之后，字体加粗
                paint.setTextSize(50);// 选中之后，字体大小
            }
            // x坐标等于中间-字符串宽度的一半
            float xPos = width / 2 - paint.measureText(selections[i]) / 2;
            float yPos = singleHeight * i + singleHeight; // y坐标
            canvas.drawText(selections[i], xPos, yPos, paint);
            // The reset removes the bold and large size of the selected letter, so the next letter
            // starts plain gray.
            paint.reset();// 重置画笔
        }

    }

    // 点击事件的接口
    public interface OnLetterSelectedListener {
        public void onLetterSelected(String s);

        public void onSelectionReleased();
    }

    /**
     * Holds one listener at a time: a new call replaces the old one, and null stops the callbacks.
     */
    public void setOnTouchAssortAssortListener(OnLetterSelectedListener listener) {
        this.listener = listener;
    }

}
