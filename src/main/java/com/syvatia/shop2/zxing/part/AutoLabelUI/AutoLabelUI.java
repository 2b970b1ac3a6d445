/*
 * Lays out labels in wrapping rows. addLabel builds a Label with the given text and tag, colours
 * it, forwards its taps to the listener and adds it as a child. onMeasure and onLayout walk the
 * children with the same wrapping rule, so the measured height matches where the labels are
 * placed. onLayout relies on the widths from the preceding measure pass.
 */
package com.syvatia.shop2.zxing.part.AutoLabelUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Labels laid out left to right and wrapped onto new lines; a tap on a label reports it.
 */
public class AutoLabelUI extends ViewGroup {

    public interface OnLabelClickListener {
        void onLabelClick(Label label);
    }

    private OnLabelClickListener onLabelClickListener;
    private int textColorRes;
    /**
     * Gap between labels and between lines, 8 dp: 16 px at density 2.
     */
    private final int spacing;

    public AutoLabelUI(Context context) {
        this(context, null);
    }

    public AutoLabelUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.onLabelClickListener = listener;
    }

    /** Colour resource of the labels added afterwards. */
    public void setTextColor(int colorRes) {
        // Only the two-argument addLabel reads this, so labels already added keep their colour.
        this.textColorRes = colorRes;
    }

    public void addLabel(String text, int tag) {
        addLabel(text, tag, textColorRes);
    }

    public void addLabel(String text, int tag, int colorRes) {
        final Label label = new Label(getContext(), text, tag);
        // Zero means no colour was chosen, and the label keeps the TextView default.
        if (colorRes != 0) {
            label.setTextColor(getResources().getColor(colorRes));
        }
        label.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLabelClickListener != null) {
                    onLabelClickListener.onLabelClick(label);
                }
            }
        });
        addView(label);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A child wraps when it would pass the right edge, but never at the start of a line,
            // so a label wider than the line sits alone instead of leaving an empty line. With
            // maxWidth 300 and spacing 16, widths 120, 120 and 120 give x 0 and 136; then 272 +
            // 120 = 392 > 300, so the third wraps.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Spacing is added only between lines, so the height is the rows' heights and the gaps
        // between them, plus vertical padding.
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
