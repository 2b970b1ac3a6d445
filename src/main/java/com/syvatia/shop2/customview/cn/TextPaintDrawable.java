/*
 * Drawable that renders a text string with its own paint, taking its initial size, typeface, style
 * and color from the theme's textAppearance. Every setter that changes how the text measures calls
 * rebuildLayout, which lays the text out in a StaticLayout as wide as the text and stores that
 * size as the intrinsic bounds. draw shifts the canvas to the drawable's bounds and draws the
 * layout, or draws along textPath when one is set. The color follows the drawable state through
 * textColors and is re-applied on each state change.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextPaintDrawable extends Drawable {
    private static final int[] TEXT_APPEARANCE_ATTRS;
    private static final int[] TEXT_ATTRS;
    private StaticLayout layout;
    private Layout.Alignment alignment;
    private TextPaint paint;
    private Resources resources;
    private CharSequence text;
    private Rect textBounds;
    private Path textPath;
    private ColorStateList textColors;

    public TextPaintDrawable(Context context) {
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.text = "";
        this.resources = context.getResources();
        this.textBounds = new Rect();
        this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.paint.density = this.resources.getDisplayMetrics().density;
        this.paint.setDither(true);
        Resources.Theme theme = context.getTheme();
        TypedArray themeArray = theme.obtainStyledAttributes(TEXT_APPEARANCE_ATTRS);
        // A result of -1 means the theme sets no textAppearance, which leaves the defaults below
        // in place.
        int appearanceId = themeArray.getResourceId(0, -1);
        themeArray.recycle();
        Object typeface = null;
        TypedArray appearance = null;
        if (appearanceId != -1) {
            appearance = context.obtainStyledAttributes(appearanceId, TEXT_ATTRS);
        }

        ColorStateList colors = null;
        // The fallback size is 15 raw pixels; it goes through setTextSizePx, so no density scaling
        // is applied.
        int textSize = 15;
        int textStyle = -1;
        int typefaceIndex = -1;
        int i;
        if (appearance != null) {
            i = 0;

            // getIndex returns positions within TEXT_ATTRS, not attribute ids, so case 0 is
            // textSize, 1 typeface, 2 textStyle and 3 textColor.
            for (int count = appearance.getIndexCount(); i < count; ++i) {
                int attr = appearance.getIndex(i);
                switch (attr) {
                    case 0:
                        textSize = appearance.getDimensionPixelSize(attr, textSize);
                        break;
                    case 1:
                        typefaceIndex = appearance.getInt(attr, typefaceIndex);
                        break;
                    case 2:
                        textStyle = appearance.getInt(attr, textStyle);
                        break;
                    case 3:
                        colors = appearance.getColorStateList(attr);
                }
            }

            appearance.recycle();
        }

        if (colors == null) {
            colors = ColorStateList.valueOf(Color.BLACK);
        }

        this.setTextColors(colors);
        this.setTextSizePx((float) textSize);
        // Typeface values 1 to 3 map to sans serif, serif and monospace. Value 0 and any other
        // value keep null, which leaves the paint's default typeface.
        switch (typefaceIndex) {
            case 0:
            default:
                break;
            case 1:
                typeface = Typeface.SANS_SERIF;
                break;
            case 2:
                typeface = Typeface.SERIF;
                break;
            case 3:
                typeface = Typeface.MONOSPACE;
        }

        this.setTypefaceStyle((Typeface) typeface, textStyle);
        this.rebuildLayout();
    }

    public void setText(CharSequence value) {
        if (value == null) {
            value = "";
        }

        this.text = value;
        this.rebuildLayout();
    }

    public void draw(Canvas canvas) {
        Rect bounds = this.getBounds();
        int saveCount = canvas.save();
        canvas.translate((float) bounds.left, (float) bounds.top);
        if (this.textPath == null) {
            this.layout.draw(canvas);
        } else {
            canvas.drawTextOnPath(this.text.toString(), this.textPath, 0.0F, 0.0F, this.paint);
        }

        canvas.restoreToCount(saveCount);
    }

    public int getIntrinsicHeight() {
        // Returns -1, meaning no intrinsic size, when the bounds are empty. textBounds holds the
        // laid-out size until setBounds is called, and after that it mirrors the assigned bounds.
        return this.textBounds.isEmpty() ? -1 : this.textBounds.bottom - this.textBounds.top;
    }

    public int getIntrinsicWidth() {
        return this.textBounds.isEmpty() ? -1 : this.textBounds.right - this.textBounds.left;
    }

    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public boolean isStateful() {
        // Stateful only when the color list varies by state, so a single plain color never
        // triggers state updates.
        return this.textColors.isStateful();
    }

    protected void onBoundsChange(Rect bounds) {
        this.textBounds.set(bounds);
    }

    protected boolean onStateChange(int[] state) {
        return this.applyStateColor(state);
    }

    public void setAlpha(int alpha) {
        // Skips the call when the alpha is unchanged. No invalidateSelf is issued here, so the
        // caller has to trigger a redraw.
        if (this.paint.getAlpha() != alpha) {
            this.paint.setAlpha(alpha);
        }

    }

    public void setColorFilter(ColorFilter colorFilter) {
        if (this.paint.getColorFilter() != colorFilter) {
            this.paint.setColorFilter(colorFilter);
        }

    }

    public void setTextSizeUnit(int unit, float size) {
        // Converts to pixels with the display metrics. For example, 14 sp at a scaled density of 2
        // becomes 28 px.
        float px = TypedValue.applyDimension(unit, size, this.resources.getDisplayMetrics());
        this.setTextSizePx(px);
    }

    private void setTextSizePx(float size) {
        if (size != this.paint.getTextSize()) {
            this.paint.setTextSize(size);
            this.rebuildLayout();
        }

    }

    public void setTypeface(Typeface typeface) {
        if (this.paint.getTypeface() != typeface) {
            this.paint.setTypeface(typeface);
            this.rebuildLayout();
        }

    }

    public void setTypefaceStyle(Typeface typeface, int style) {
        // Style bits follow Typeface: 1 is bold and 2 is italic. For example, asking for style 3
        // on a typeface whose style is 1 gives missingStyle ~1 & 3 = 2, so only the -0.25 skew is
        // added and fake bold stays off.
        if (style > 0) {
            if (typeface == null) {
                typeface = Typeface.defaultFromStyle(style);
            } else {
                typeface = Typeface.create(typeface, style);
            }

            this.setTypeface(typeface);
            // 字体本身不支持的样式用伪粗体和倾斜模拟
            int missingStyle = ~(typeface != null ? typeface.getStyle() : 0) & style;
            this.paint.setFakeBoldText((missingStyle & 1) != 0);
            this.paint.setTextSkewX((missingStyle & 2) != 0 ? -0.25F : 0.0F);
        } else {
            // A style of 0, or the unset value -1, clears fake bold and skew and uses the typeface
            // exactly as given.
            this.paint.setFakeBoldText(false);
            this.paint.setTextSkewX(0.0F);
            this.setTypeface(typeface);
        }

    }

    public void setTextColor(int color) {
        this.setTextColors(ColorStateList.valueOf(color));
    }

    public void setTextColors(ColorStateList colors) {
        this.textColors = colors;
        this.applyStateColor(this.getState());
    }

    private void rebuildLayout() {
        // When a path is set, no layout is kept and the bounds are emptied, so both intrinsic
        // sizes report -1.
        if (this.textPath != null) {
            this.layout = null;
            this.textBounds.setEmpty();
        } else {
            // The width is rounded up so that the layout is not narrower than the measured text; a
            // desired width of 40.2 becomes 41.
            double desiredWidth = Math.ceil((double) Layout.getDesiredWidth(this.text, this.paint));
            this.layout = new StaticLayout(this.text, this.paint, (int) desiredWidth, this.alignment, 1.0F, 0.0F, false);
            this.textBounds.set(0, 0, this.layout.getWidth(), this.layout.getHeight());
        }

        this.invalidateSelf();
    }

    private boolean applyStateColor(int[] state) {
        // Falls back to -1 when no entry matches the state; as an ARGB int that value is opaque
        // white.
        int color = this.textColors.getColorForState(state, -1);
        if (this.paint.getColor() != color) {
            this.paint.setColor(color);
            // Returning true tells onStateChange that the appearance changed, so the drawable is
            // redrawn.
            return true;
        } else {
            return false;
        }
    }

    static {
        TEXT_APPEARANCE_ATTRS = new int[]{android.R.attr.textAppearance};
        // The order of this array, size, typeface, style and then color, is what the constructor's
        // switch cases 0 to 3 depend on.
        TEXT_ATTRS = new int[]{android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor};
    }
}
