/*
 * Divides its height into equal slots, one per letter, and draws each letter centred in its slot.
 * A touch's y is mapped to a slot index. The listener hears when a touch starts and ends and each
 * change of letter. choose holds the last reported index, so a drag within one slot reports that
 * letter only once.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Side bar of index letters: touching or dragging over it reports the letter under the finger.
 */
public class QuickSlideBarView extends View {

    public interface OnQuickSideBarTouchListener {
        void onLetterSelected(String letter, int position, float y);

        void onTouchChanged(boolean touching);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> letters = new ArrayList<String>();
    private OnQuickSideBarTouchListener listener;
    /**
     * Reset to -1 when a touch ends, so the next touch reports its first in-range slot even if it
     * is the same letter as before.
     */
    private int choose = -1;

    public QuickSlideBarView(Context context) {
        this(context, null);
    }

    public QuickSlideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xff666666);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetters(List<String> letters) {
        this.letters = letters;
        invalidate();
    }

    public void setOnQuickSideBarTouchListener(OnQuickSideBarTouchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.isEmpty()) {
            return;
        }
        float itemHeight = getHeight() / (float) letters.size();
        for (int i = 0; i < letters.size(); i++) {
            // Subtracting half of descent plus ascent centres the glyphs on the slot's middle,
            // because ascent is negative.
            float y = itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letters.get(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return false;
        }
        float y = event.getY();
        // Example: height 260 with 26 letters and y 55 gives 55 / 260 * 26 = 5.5, truncated to
        // index 5. A y at or below the bottom gives 26 or more, which the range check below
        // ignores.
        int index = (int) (y / getHeight() * letters.size());
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (listener != null) {
                    listener.onTouchChanged(false);
                }
                return true;
            default:
                if (listener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                    listener.onTouchChanged(true);
                }
                if (index != choose && index >= 0 && index < letters.size()) {
                    choose = index;
                    if (listener != null) {
                        listener.onLetterSelected(letters.get(index), index, y);
                    }
                }
                return true;
        }
    }
}
