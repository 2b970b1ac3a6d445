/*
 * Builds styled text segment by segment. of starts a Builder with a first segment, and the setters
 * record styles pending for that segment. append or build then flushes the segment into one shared
 * SpannableStringBuilder with those spans attached. After each flush the pending styles reset, so
 * a style covers only the segment it was set for. Image spans take the application context from
 * ImageLoaderApplication.
 */
package com.syvatia.shop2.utils.common;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import com.syvatia.shop2.service.cn.ImageLoaderApplication;

public class SpanBuilder {
    public static Builder of(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        // Marker value meaning "no color set"
        private int noColor = 0x12000000;

        /**
         * Accumulates every flushed segment; build returns this same instance, not a copy.
         */
        private SpannableStringBuilder buffer;

        private int foregroundColor;

        private int backgroundColor;

        private boolean strikethrough;

        private boolean underline;

        private boolean superscript;

        private boolean subscript;

        private boolean bold;

        private boolean italic;

        private boolean boldItalic;

        private String typeface;

        private float relativeSize;

        private float scaleX;

        private ClickableSpan clickSpan;

        private String url;

        private Layout.Alignment alignment;

        private boolean useDrawable;
        private Drawable drawable;

        private boolean useBitmap;
        private Bitmap bitmap;

        private boolean useUriImage;
        private Uri imageUri;

        private boolean useResImage;
        private int resourceId;

        private boolean bullet;
        private int bulletColor;
        private int bulletGap;

        private int quoteColor;

        private boolean indent;
        private int indentFirst;
        private int indentRest;

        private boolean blur;
        private float blurRadius;
        private BlurMaskFilter.Blur blurStyle;

        /**
         * The segment waiting to be flushed; only applySpans appends it to the buffer.
         */
        private CharSequence text;

        private int flags;

        /**
         * Every style starts unset: colors at the noColor sentinel, size and scale at -1, and
         * flags at SPAN_EXCLUSIVE_EXCLUSIVE. The buffer stays empty until the first flush.
         */
        private Builder(CharSequence text) {
            this.text = text;
            this.flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            this.foregroundColor = noColor;
            this.backgroundColor = noColor;
            this.quoteColor = noColor;
            this.relativeSize = -1;
            this.scaleX = -1;
            this.buffer = new SpannableStringBuilder();
        }

        /**
         * Applies to the pending segment, meaning the text given to of or to the latest append.
         */
        public Builder setForegroundColor(int color) {
            foregroundColor = color;
            return this;
        }

        /**
         * The value multiplies the current text size, so 1.5f draws the segment at 150 percent.
         * Since -1 marks unset, -1 itself cannot be requested.
         */
        public Builder setRelativeSize(float value) {
            relativeSize = value;
            return this;
        }


        /**
         * Styles set before this call go to the previous text. Example:
         * of("a").setForegroundColor(red).append("b").build() colors "a" (0 to 1) and leaves "b"
         * plain.
         */
        public Builder append(CharSequence text) {
            applySpans();
            this.text = text;
            return this;
        }

        /**
         * Each call flushes the pending text again, so a second build would append the last
         * segment twice.
         */
        public SpannableStringBuilder build() {
            applySpans();
            return buffer;
        }

        /**
         * start and end bracket only the newly appended text, so every span covers exactly this
         * segment. For example, with "ab" already in the buffer and text "cd", the spans run from
         * 2 to 4.
         */
        private void applySpans() {
            int start = buffer.length();
            buffer.append(text);
            int end = buffer.length();

            if (foregroundColor != noColor) {
                buffer.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flags);

                foregroundColor = noColor;
            }

            if (backgroundColor != noColor) {
                buffer.setSpan(new BackgroundColorSpan(backgroundColor), start, end, flags);

                backgroundColor = noColor;
            }

            if (indent) {
                buffer.setSpan(new LeadingMarginSpan.Standard(indentFirst, indentRest), start, end,
                        flags);

                indent = false;
            }

            if (quoteColor != noColor) {
                // Quote and bullet spans are set with flags 0 instead of the flags field.
                buffer.setSpan(new QuoteSpan(quoteColor), start, end, 0);

                quoteColor = noColor;
            }

            if (bullet) {
                buffer.setSpan(new BulletSpan(bulletGap, bulletColor), start, end, 0);

                bullet = false;
            }

            // Size and scale share -1 as the unset marker, and each returns to it after use.
            if (relativeSize != -1) {
                buffer.setSpan(new RelativeSizeSpan(relativeSize), start, end, flags);

                relativeSize = -1;
            }

            if (scaleX != -1) {
                buffer.setSpan(new ScaleXSpan(scaleX), start, end, flags);

                scaleX = -1;
            }

            if (strikethrough) {
                buffer.setSpan(new StrikethroughSpan(), start, end, flags);

                strikethrough = false;
            }

            if (underline) {
                buffer.setSpan(new UnderlineSpan(), start, end, flags);

                underline = false;
            }

            if (superscript) {
                buffer.setSpan(new SuperscriptSpan(), start, end, flags);

                superscript = false;
            }

            if (subscript) {
                buffer.setSpan(new SubscriptSpan(), start, end, flags);

                subscript = false;
            }

            if (bold) {
                buffer.setSpan(new StyleSpan(Typeface.BOLD), start, end, flags);

                bold = false;
            }

            if (italic) {
                buffer.setSpan(new StyleSpan(Typeface.ITALIC), start, end, flags);

                italic = false;
            }

            if (boldItalic) {
                buffer.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, flags);

                boldItalic = false;
            }

            if (typeface != null) {
                buffer.setSpan(new TypefaceSpan(typeface), start, end, flags);

                typeface = null;
            }

            if (alignment != null) {
                buffer.setSpan(new AlignmentSpan.Standard(alignment), start, end, flags);

                alignment = null;
            }

            // At most one image span is added per segment, chosen in the order bitmap, drawable,
            // URI, then resource id. The image is drawn in place of the segment's text, so that
            // text works as a placeholder.
            if (useBitmap || useDrawable || useUriImage || useResImage) {
                if (useBitmap) {
                    buffer.setSpan(new ImageSpan(ImageLoaderApplication.getAppContext(), bitmap), start, end, flags);

                    bitmap = null;
                    useBitmap = false;
                } else if (useDrawable) {
                    buffer.setSpan(new ImageSpan(drawable), start, end, flags);

                    drawable = null;
                    useDrawable = false;
                } else if (useUriImage) {
                    buffer.setSpan(new ImageSpan(ImageLoaderApplication.getAppContext(), imageUri), start, end, flags);

                    imageUri = null;
                    useUriImage = false;
                } else {
                    buffer.setSpan(new ImageSpan(ImageLoaderApplication.getAppContext(), resourceId), start, end, flags);

                    resourceId = 0;
                    useResImage = false;
                }
            }

            // A ClickableSpan or URLSpan reacts to taps only when the TextView uses a movement
            // method such as LinkMovementMethod.
            if (clickSpan != null) {
                buffer.setSpan(clickSpan, start, end, flags);

                clickSpan = null;
            }

            if (url != null) {
                buffer.setSpan(new URLSpan(url), start, end, flags);

                url = null;
            }

            if (blur) {
                buffer.setSpan(new MaskFilterSpan(new BlurMaskFilter(blurRadius, blurStyle)), start,
                        end, flags);

                blur = false;
            }

            // flags returns to SPAN_EXCLUSIVE_EXCLUSIVE, so the next segment starts from the
            // default.
            flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        }
    }
}
