/*
 * Turns comment text that mixes "<uid=...>" mention markers and bracketed emoji codes into styled
 * Spannable text for Android TextViews and EditTexts. Each parser splits the content on "<uid=",
 * takes the key up to the first ">" and looks it up in a key-to-nickname map. Known keys become an
 * "@nickname  " mention, and unknown ones stay as raw text. Every plain segment is passed to
 * insertEmojis, which lays image spans at offsets shifted by where that segment starts in the
 * builder. The edit path (updateCommentText with appendWrappedAt) keeps raw keys in the text and
 * prunes the caller's map to keys still present; formatAtText and buildAtText render read-only or
 * plain output; setEllipsizedText builds collapsed and expanded variants that swap on tap.
 * FunIndexBean ranges collected in lists mark emoji and mention spans so truncation can avoid
 * cutting through them.
 */
package com.syvatia.shop2.utils.syvatiaUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvatia.shop2.activity.syvatiaUi.fun.FunHomePageActivity;
import com.syvatia.shop2.customview.qincaoview.fun.ColorTextSpan;
import com.syvatia.shop2.customview.qincaoview.fun.EditCommentView;
import com.syvatia.shop2.customview.qincaoview.fun.ImageCenterSpan;
import com.syvatia.shop2.customview.qincaoview.fun.NoUnderlineLinkSpan;
import com.syvatia.shop2.model.syvatiaBean.fun.FunIndexBean;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LiveEditCommentView;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @功能描述 : 处理@代码及占位标签转为TextView标签
 */
public class AtTextUtils {

    /**
     * 将[vx]转换为表情
     * 支持：[微笑]等
     *
     * @param context        当前上下文
     * @param spanableString 当前字符串
     * @param string         文本内容
     * @param currentSize    起始截取整串文本字符位置
     * @param mTextView      当前TextView
     * @param emojiIndexs    表情截取下标集合
     */
    public static void insertEmojis(Context context, SpannableStringBuilder spanableString, String string, int currentSize, TextView mTextView, List<FunIndexBean> emojiIndexs) {
        Bitmap add;
        Resources res = context.getResources();
        // Matches "[" followed by one or more CJK ideographs or word characters, then "]"; for
        // "hi[ok]" the match is "[ok]" starting at 2.
        String regex = "\\[([\u4E00-\u9FA5\\w])+\\]";
        Pattern patten = Pattern.compile(regex);
        Matcher matcher = patten.matcher(string);
        while (matcher.find()) {
            String emojiStr = matcher.group();
            // Matcher offsets are relative to `string`, so currentSize (where `string` begins in
            // the builder) shifts them; a match at 3 in a segment appended at builder offset 10
            // gets a span starting at 13.
            int index = matcher.start() + currentSize;
            // Codes that EmojiIcons does not know give null and are left as plain text.
            Integer integer = EmojiIcons.getResId(emojiStr);
            if (integer != null) {
                int heigh = 0;
                if (mTextView != null) {
                    // The icon side is 1.5 times the view's text size in integer pixels; a 40px
                    // text size gives a 60px square.
                    heigh = (int) (mTextView.getTextSize() * 15 / 10);
                } else {
                    // Without a view, 16dp is converted to pixels and then scaled by 15/10 with
                    // integer division; 32px becomes 48px.
                    heigh = ScreenUtils.dp2px(context, 16.0F) * 15 / 10;
                }

                Bitmap old = BitmapFactory.decodeResource(res, integer);
                // Always scaled to a square, so the source aspect ratio is not kept.
                add = Bitmap.createScaledBitmap(old, heigh, heigh, true);
                ImageCenterSpan imageSpan = new ImageCenterSpan(context, add, ImageCenterSpan.ALIGN_CENTER);
                // The span covers the whole bracketed code, so those characters stay in the text
                // but draw as the image.
                spanableString.setSpan(imageSpan, index, index + emojiStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (emojiIndexs != null) {
                    // Records the code's range in builder coordinates so later truncation can
                    // treat it as one unit.
                    FunIndexBean bean = new FunIndexBean(index, index + emojiStr.length());
                    emojiIndexs.add(bean);
                }
            }
        }
    }

    /**
     * 处理使用了Span后超出最大行宽时，自动转到下一行无效问题
     *
     * @param context
     * @param sb          待插入的StringBuilder
     * @param uidKey      对比Key
     * @param currentSize 截取位置
     * @param mTextView   TextView
     * @param width       评论最大展示宽度
     */
    public static void appendWrappedAt(Context context,
                                       SpannableStringBuilder sb,
                                       String uidKey,
                                       int currentSize,
                                       final TextView mTextView,
                                       int width,
                                       List<FunIndexBean> emojiIndexs,
                                       Map<String, String> mAtText) {
        // Needs a non-null mTextView for its paint. currentSize must equal sb.length() before the
        // call, because the key is appended at the end and the spans are placed from currentSize.
        TextPaint paint = mTextView.getPaint();// 获取画笔
        // Line count of the text before the mention is added, used as the baseline for detecting a
        // wrap.
        StaticLayout layout = new StaticLayout(sb, mTextView.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);// 创建一个 staticlayout 将content装入
        int lineCount1 = layout.getLineCount();// 行数  1
        Logger.logDebug("QCS", "lineCount1->" + lineCount1);
        // The raw key stays in the builder and only the span draws "@nickname  ", so an edited
        // text still carries the marker that the next rebuild parses.
        sb.append(uidKey);
        int color = Color.parseColor("#0080FF");// 设置颜色为蓝
        String mAtText_C = "@" + mAtText.get(uidKey) + "  ";
        ColorTextSpan span = new ColorTextSpan(mAtText_C, color);
        sb.setSpan(span, currentSize, currentSize + uidKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置颜色
        // Re-measured with the replacement span in place, so the count reflects the drawn mention
        // rather than the raw key.
        layout = new StaticLayout(sb, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        int lineCount2 = layout.getLineCount();// 行数 2
        Logger.logDebug("QCS", "lineCount2->" + lineCount2);
        // A higher count means the mention pushed onto a new line; the drawn text is then split so
        // its head fills what is left of the previous last line.
        if (lineCount1 < lineCount2) {// 移动到下一行
            // 待拆分的@文本
            String lineStr = mAtText_C;
            // 原最后一行的行号
            int lastLine = lineCount1 - 1;
            // 最后一行的长度
            float lastLineWidth = layout.getLineWidth(lastLine);
            // 当前控件的长度
            float viewWidth = width;
            // 添加剩余文本到下一行后剩余的显示宽度
            float leftWidth = viewWidth - lastLineWidth;
            char[] charArray = lineStr.toCharArray();
            String tempStr = "";
            int currentIndex = 0;
            // 查找哪个位置文字占据的宽度超出当前剩余的宽度
            for (int i = 0; i < charArray.length; i++) {
                tempStr += charArray[i];
                if (paint.measureText(tempStr) > leftWidth) {
                    currentIndex = i;
                    break;
                }
                currentIndex = i;
            }
            // An index of 0 means not even the first character fits, so the single span is left as
            // is.
            if (currentIndex > 0) {
                sb.removeSpan(span);
                String startStr = lineStr.substring(0, currentIndex);
                String endStr = lineStr.substring(currentIndex);
                ColorTextSpan firSpan = new ColorTextSpan(startStr, color);
                ColorTextSpan secSpan = new ColorTextSpan(endStr, color);
                // The first span sits on only the key's first character but draws startStr; the
                // second covers the rest of the key and draws endStr. Keys start with "<uid=", so
                // the rest is never empty.
                sb.setSpan(firSpan, currentSize, currentSize + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置第一个颜色
                sb.setSpan(secSpan, currentSize + 1, currentSize + uidKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置第二个颜色
                if (emojiIndexs != null) {
                    // A range is recorded only in this split case, covering the whole raw key.
                    FunIndexBean bean = new FunIndexBean(currentSize, currentSize + uidKey.length());
                    emojiIndexs.add(bean);
                }
            }
        }
    }

    /**
     * 将@:<uid=#>文本转换为TextView文本
     *
     * @param context   上下文
     * @param sb        待塞入的SpannableStringBuilder
     * @param fontColor 文本使用颜色
     * @param uidKey    对比用的键值
     * @param number    截取位置
     * @param atText    @的Key-NickName映射表
     * @param emojiLs   索引存储
     * @param clickable @文本是否可点
     */
    public static void appendAtSpan(Context context,
                                    SpannableStringBuilder sb,
                                    final int fontColor,
                                    final String uidKey,
                                    int number,
                                    Map<String, String> atText,
                                    List<FunIndexBean> emojiLs,
                                    boolean clickable) {
        // Visible mention text ends in two spaces; its length fixes the span range and the
        // recorded index range.
        String mAtText = "@" + atText.get(uidKey) + "  ";
        sb.append(mAtText);
        int color = fontColor;
        NoUnderlineLinkSpan spand = new NoUnderlineLinkSpan() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View widget) {
                // Parses the uid between "<uid=" and the first ">": "<uid=123>" gives start 0 and
                // end 8, substring(5, 8) is "123", which opens that user's home page.
                if (!TextUtils.isEmpty(uidKey)) {
                    int start = uidKey.indexOf("<uid=");
                    int end = uidKey.indexOf(">");
                    if (start != -1 && end != -1) {
                        String uid = uidKey.substring(start + 5, end);
                        FunHomePageActivity.start(context, uid);
                    }
                }
                // Reports the tap to the analytics SDK after the navigation attempt.
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        };
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // The link span is added only when clickable, while the colour span is always applied.
        if (clickable) {
            sb.setSpan(spand, number, number + mAtText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        sb.setSpan(span, number, number + mAtText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (emojiLs != null) {
            FunIndexBean bean = new FunIndexBean(number, number + mAtText.length());
            emojiLs.add(bean);
        }

    }

    /**
     * 更新输入框文本
     */
    public static void updateCommentText(Context context,
                                         TextView mEditText,
                                         TextView textLength,
                                         String content,
                                         String oldAtStr,
                                         int width,
                                         List<FunIndexBean> emojiLs,
                                         Map<String, String> atText,
                                         int maxLength,
                                         EditCommentView.EditCommentListener listener) {
        // Emoji insertion below is given null, so after this reset the list only receives ranges
        // of mentions that appendWrappedAt had to split.
        if (emojiLs != null) {
            emojiLs.clear();
        }
        // Collects the keys actually found in the content; the caller's map is replaced with these
        // at the end.
        Map<String, String> oldAtText = new HashMap<>();

        if (!TextUtils.isEmpty(content)) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            int number = 0;
            // "hi<uid=7>yo" splits into ["hi", "7>yo"]; contents[0] is the text before the first
            // marker and is empty when the content starts with one.
            String contents[] = content.split("<uid=");
            if (contents.length > 1) {
                if (!TextUtils.isEmpty(contents[0])) {
                    int tempIndex = sb.length();
                    sb.append(contents[0]);
                    number = number + contents[0].length();

                    // insert emojiLs
                    insertEmojis(context, sb, contents[0], tempIndex, mEditText, null);
                }

                // 0 位置为第一个单位
                for (int i = 1; i < contents.length; i++) {
                    // Puts back the "<uid=" prefix that split removed.
                    String ckeys = "<uid=" + contents[i];
                    String uidKey = ckeys.substring(0, ckeys.indexOf(">") + 1);
                    if (atText.containsKey(uidKey)) {
                        oldAtText.put(uidKey, atText.get(uidKey));
                        int currentSize = sb.length();
                        String mAtText = "@" + atText.get(uidKey) + "  ";
                        // number counts displayed characters, not raw ones: for nickname "Al" a
                        // mention adds 5 ("@Al  ") although the key "<uid=7>" is 7 characters
                        // long.
                        number = number + mAtText.length();
                        Logger.logDebug("QCS", "mAtText->" + mAtText);
                        Logger.logDebug("QCS", "number2->" + number);

                        // 测量使用当前文字多长时会超出界面宽度;兼容AtText断开情况
                        appendWrappedAt(context, sb, uidKey, currentSize, mEditText, width, emojiLs, atText);

                        // 获取截取UID后的文字内容
                        int tempIndex2 = sb.length();
                        // Everything after the key in this piece is ordinary text that may hold
                        // emoji codes.
                        String lastContent = ckeys.substring(ckeys.indexOf(uidKey) + uidKey.length());
                        Logger.logDebug("QCS", "lastContent->" + lastContent);
                        number = number + lastContent.length();
                        Logger.logDebug("QCS", "number3->" + number);
                        sb.append(lastContent);

                        insertEmojis(context, sb, lastContent, tempIndex2, mEditText, null);
                    } else {
                        int currentSize = sb.length();
                        // An unknown key is appended verbatim and counted at its full raw length.
                        sb.append(ckeys);

                        // 没有@消息的断点截取,UID的展示
                        number = number + ckeys.length();

                        Logger.logDebug("QCS", "number4->" + number);
                        insertEmojis(context, sb, ckeys, currentSize, mEditText, null);
                    }
                }
            } else {
                int tempIndex2 = sb.length();
                number = number + contents[0].length();
                Logger.logDebug("QCS", "number5->" + number);
                sb.append(contents[0]);
                insertEmojis(context, sb, contents[0], tempIndex2, mEditText, null);
            }

            if (textLength != null) {
                // The count is stored as the tag as well as shown as "count/max".
                textLength.setTag(number);
                textLength.setText(number + "/" + maxLength);
            }
            Logger.logDebug("QCS", "number6->" + number);


            if (listener != null) {
                listener.onUpdateTextLenght(number, maxLength);
            }

            if (mEditText instanceof EditText) {
                EditText editText = (EditText) mEditText;
                // The cursor is read before setText resets it. When oldAtStr is a known key, the
                // cursor moves forward by the key's length so it lands after the mention just
                // inserted.
                int selectionStart = editText.getSelectionStart();
                if (!TextUtils.isEmpty(oldAtStr)) {
                    if (atText.containsKey(oldAtStr)) {
                        selectionStart = selectionStart + oldAtStr.length();
                    }
                }

                editText.setText(sb);

                // Clamps the cursor to the new text's length so setSelection stays in range.
                if (editText.getText().length() < selectionStart) {
                    editText.setSelection(editText.getText().length());
                } else {
                    editText.setSelection(selectionStart);
                }
            } else {
                mEditText.setText(sb);
            }
        } else {
            if (textLength != null) {
                textLength.setTag(0);
                textLength.setText("0" + "/" + maxLength);
            }
            Logger.logDebug("QCS", "number7->" + 0);
            if (listener != null) {
                listener.onUpdateTextLenght(0, maxLength);
            }
        }
        // Drops keys whose markers no longer appear in the content; for empty content the map ends
        // up empty.
        atText.clear();

        if (!oldAtText.isEmpty()) {
            for (Map.Entry<String, String> entry : oldAtText.entrySet()) {
                atText.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Runs the same steps as the overload above but reports counts to a LiveEditCommentView
     * listener, so a change to either body usually needs mirroring in the other.
     */
    public static void updateCommentText(Context context,
                                         TextView mEditText,
                                         TextView textLength,
                                         String content,
                                         String oldAtStr,
                                         int width,
                                         List<FunIndexBean> emojiLs,
                                         Map<String, String> atText,
                                         int maxLength,
                                         LiveEditCommentView.OnEditCommentViewListener listener) {
        if (emojiLs != null) {
            emojiLs.clear();
        }
        Map<String, String> oldAtText = new HashMap<>();

        if (!TextUtils.isEmpty(content)) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            int number = 0;
            String contents[] = content.split("<uid=");
            if (contents.length > 1) {
                if (!TextUtils.isEmpty(contents[0])) {
                    int tempIndex = sb.length();
                    sb.append(contents[0]);
                    number = number + contents[0].length();

                    // insert emojiLs
                    insertEmojis(context, sb, contents[0], tempIndex, mEditText, null);
                }

                // 0 位置为第一个单位
                for (int i = 1; i < contents.length; i++) {
                    String ckeys = "<uid=" + contents[i];
                    String uidKey = ckeys.substring(0, ckeys.indexOf(">") + 1);
                    if (atText.containsKey(uidKey)) {
                        oldAtText.put(uidKey, atText.get(uidKey));
                        int currentSize = sb.length();
                        String mAtText = "@" + atText.get(uidKey) + "  ";
                        number = number + mAtText.length();
                        Logger.logDebug("QCS", "mAtText->" + mAtText);
                        Logger.logDebug("QCS", "number2->" + number);

                        // 测量使用当前文字多长时会超出界面宽度
                        appendWrappedAt(context, sb, uidKey, currentSize, mEditText, width, emojiLs, atText);

                        // 获取截取UID后的文字内容
                        int tempIndex2 = sb.length();
                        String lastContent = ckeys.substring(ckeys.indexOf(uidKey) + uidKey.length());
                        Logger.logDebug("QCS", "lastContent->" + lastContent);
                        number = number + lastContent.length();
                        Logger.logDebug("QCS", "number3->" + number);
                        sb.append(lastContent);

                        insertEmojis(context, sb, lastContent, tempIndex2, mEditText, null);
                    } else {
                        int currentSize = sb.length();
                        sb.append(ckeys);

                        // 没有@消息的断点截取,UID的展示
                        number = number + ckeys.length();

                        Logger.logDebug("QCS", "number4->" + number);
                        insertEmojis(context, sb, ckeys, currentSize, mEditText, null);
                    }
                }
            } else {
                int tempIndex2 = sb.length();
                number = number + contents[0].length();
                Logger.logDebug("QCS", "number5->" + number);
                sb.append(contents[0]);
                insertEmojis(context, sb, contents[0], tempIndex2, mEditText, null);
            }

            if (textLength != null) {
                textLength.setTag(number);
                textLength.setText(number + "/" + maxLength);
            }
            Logger.logDebug("QCS", "number6->" + number);


            if (listener != null) {
                listener.onUpdateTextLenght(number, maxLength);
            }

            if (mEditText instanceof EditText) {
                EditText editText = (EditText) mEditText;
                int selectionStart = editText.getSelectionStart();
                if (!TextUtils.isEmpty(oldAtStr)) {
                    if (atText.containsKey(oldAtStr)) {
                        selectionStart = selectionStart + oldAtStr.length();
                    }
                }

                editText.setText(sb);

                if (editText.getText().length() < selectionStart) {
                    editText.setSelection(editText.getText().length());
                } else {
                    editText.setSelection(selectionStart);
                }
            } else {
                mEditText.setText(sb);
            }
        } else {
            if (textLength != null) {
                textLength.setTag(0);
                textLength.setText("0" + "/" + maxLength);
            }
            Logger.logDebug("QCS", "number7->" + 0);
            if (listener != null) {
                listener.onUpdateTextLenght(0, maxLength);
            }
        }
        // As above, the caller's map keeps only keys whose markers are still in the content.
        atText.clear();

        if (!oldAtText.isEmpty()) {
            for (Map.Entry<String, String> entry : oldAtText.entrySet()) {
                atText.put(entry.getKey(), entry.getValue());
            }
        }
    }


    /**
     * 格式化AtText
     */
    public static SpannableStringBuilder formatAtText(Context context,
                                                      TextView mTextView,
                                                      String content,
                                                      Map<String, String> atText) {
        // Uses the blue mention colour and clickable mentions.
        return formatAtText(context, mTextView, content, Color.parseColor("#0080FF"), atText, true);
    }

    /**
     * Returns null for empty content without touching the view; otherwise returns the builder
     * whether or not a view is given.
     */
    public static SpannableStringBuilder formatAtText(Context context,
                                                      TextView mTextView,
                                                      String content,
                                                      int fontColor,
                                                      Map<String, String> atText,
                                                      boolean clickable) {
        if (!TextUtils.isEmpty(content)) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            String contents[] = content.split("<uid=");
            if (contents.length > 1) {
                if (!TextUtils.isEmpty(contents[0])) {
                    int tempIndex2 = sb.length();
                    sb.append(contents[0]);
                    // 插入表情
                    insertEmojis(context, sb, contents[0], tempIndex2, mTextView, null);
                }

                // 0 位置为第一个单位
                for (int i = 1; i < contents.length; i++) {
                    String ckeys = "<uid=" + contents[i];
                    String uidKey = ckeys.substring(0, ckeys.indexOf(">") + 1);
                    if (atText.containsKey(uidKey)) {
                        // Passes sb.length() so the mention spans start exactly where the appended
                        // text begins.
                        appendAtSpan(context, sb, fontColor, uidKey, sb.length(), atText, null, clickable);
                        // 获取截取UID后的文字内容
                        int tempIndex2 = sb.length();
                        // indexOf finds the key at position 0 here, since ckeys was built to start
                        // with it.
                        String lastContent = ckeys.substring(ckeys.indexOf(uidKey) + uidKey.length());
                        sb.append(lastContent);

                        // 获取UID后剩余文字
                        insertEmojis(context, sb, lastContent, tempIndex2, mTextView, null);
                    } else {
                        int tempIndex2 = sb.length();
                        sb.append(ckeys);
                        insertEmojis(context, sb, ckeys, tempIndex2, mTextView, null);
                    }
                }
            } else {
                int tempIndex2 = sb.length();
                sb.append(contents[0]);
                insertEmojis(context, sb, contents[0], tempIndex2, mTextView, null);
            }

            if (mTextView != null) {
                // 避免点击过程中会产生背景
                mTextView.setHighlightColor(Color.TRANSPARENT);
                // A transparent highlight hides the press background. LinkMovementMethod lets the
                // clickable spans receive taps.
                mTextView.setMovementMethod(LinkMovementMethod.getInstance());
                mTextView.setText(sb);
            }
            return sb;
        }
        return null;
    }

    /**
     * 返回处理后内容
     *
     * @param context 上下文
     * @param content 待处理内容
     * @param atText  UID-文本
     */
    public static StringBuilder buildAtText(Context context,
                                            String content,
                                            Map<String, String> atText) {
        // Uses the same parsing as formatAtText but yields plain text: emoji codes stay as text,
        // and empty content gives an empty builder rather than null.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(content)) {
            String contents[] = content.split("<uid=");
            if (contents.length > 1) {
                if (!TextUtils.isEmpty(contents[0])) {
                    sb.append(contents[0]);
                }

                // 0 位置为第一个单位
                for (int i = 1; i < contents.length; i++) {
                    Logger.logDebug("QCS", "contents[" + i + "]->" + contents[i]);
                    String ckeys = "<uid=" + contents[i];
                    String uidKey = ckeys.substring(0, ckeys.indexOf(">") + 1);
                    if (atText.containsKey(uidKey)) {
                        // Known keys become "@nickname  " and unknown ones are kept as raw text.
                        sb.append("@" + atText.get(uidKey) + "  ");
                        // 获取UID后剩余文字
                        sb.append(ckeys.substring(ckeys.indexOf(uidKey) + uidKey.length()));
                    } else {
                        sb.append(ckeys);
                    }
                }
            } else {
                sb.append(contents[0]);
            }
        }
        return sb;
    }

    /**
     * Builds the full styled text while recording emoji and mention ranges. If it needs more than
     * maxLines at `width`, the method also builds a collapsed copy ending in ellipsizeEnd and an
     * expanded copy ending in `fulltext`. Tapping either suffix swaps to the other, and the view's
     * selected state marks the collapsed one.
     */
    public static void setEllipsizedText(Context context,
                                         final TextView mTextView,
                                         String content,
                                         int width,
                                         int maxLines,
                                         Map<String, String> atText,
                                         String ellipsizeEnd,
                                         String fulltext,
                                         int highLightColor,
                                         boolean isEllipsized) {
        if (!TextUtils.isEmpty(content)) {
            // Ranges for every emoji and every clickable mention, used to keep the cut point
            // outside them.
            List<FunIndexBean> emojiLs = new ArrayList<>();
            SpannableStringBuilder sb = new SpannableStringBuilder();
            SpannableStringBuilder sb_Ellipized = new SpannableStringBuilder();
            SpannableStringBuilder sb_NEllipized = new SpannableStringBuilder();
            String contents[] = content.split("<uid=");
            if (contents.length > 1) {
                if (!TextUtils.isEmpty(contents[0])) {
                    int tempIndex2 = sb.length();
                    sb.append(contents[0]);
                    // 插入表情
                    insertEmojis(context, sb, contents[0], tempIndex2, mTextView, emojiLs);
                }

                // 0 位置为第一个单位
                for (int i = 1; i < contents.length; i++) {
                    Logger.logDebug("QCS", "contents[" + i + "]->" + contents[i]);
                    String ckeys = "<uid=" + contents[i];
                    String uidKey = ckeys.substring(0, ckeys.indexOf(">") + 1);
                    if (atText.containsKey(uidKey)) {
                        int index = sb.length();
                        appendAtSpan(context, sb, Color.parseColor("#0080FF"), uidKey, index, atText, emojiLs, true);
                        // 获取截取UID后的文字内容
                        int tempIndex2 = sb.length();
                        String lastContent = ckeys.substring(ckeys.indexOf(uidKey) + uidKey.length());
                        sb.append(lastContent);

                        // 获取UID后剩余文字
                        insertEmojis(context, sb, lastContent, tempIndex2, mTextView, emojiLs);
                    } else {
                        int tempIndex2 = sb.length();
                        sb.append(ckeys);
                        insertEmojis(context, sb, ckeys, tempIndex2, mTextView, emojiLs);
                    }
                }
            } else {
                int tempIndex2 = sb.length();
                sb.append(contents[0]);
                insertEmojis(context, sb, contents[0], tempIndex2, mTextView, emojiLs);
            }

            if (mTextView != null) {
                TextPaint paint = mTextView.getPaint();// 获取画笔
                // Measured at the given width rather than the view's own width.
                StaticLayout layout = new StaticLayout(sb, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);// 创建一个 staticlayout 将content装入
                if (layout.getLineCount() > maxLines) {
                    //行数
                    int line = maxLines;
                    // 最大行数内可保留的最后一个字符的index
                    int offset = layout.getLineStart(line) - 1 - ellipsizeEnd.length();
                    //防止截断位置落在表情或@文本内部
                    for (FunIndexBean bean : emojiLs) {
                        int start = bean.start;
                        int end = bean.end;

                        if (start < offset && end > offset) {
                            offset = start;
                        }
                    }

                    sb_Ellipized.clear();
                    //截取展示，加... 展开
                    sb_Ellipized.append(sb.subSequence(0, offset));
                    sb_Ellipized.append(ellipsizeEnd);
                    StyleSpan spanBold = new StyleSpan(Typeface.BOLD);
                    NoUnderlineLinkSpan span = new NoUnderlineLinkSpan() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View widget) {
                            // Tapping the collapsed suffix shows the expanded text only while the
                            // view is selected, then clears selection.
                            super.onClick(widget);
                            if (widget.isSelected()) {
                                //处理点击事件
                                mTextView.setText(sb_NEllipized);
                                mTextView.setSelected(false);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        }
                    };
                    ForegroundColorSpan cSpan = new ForegroundColorSpan(highLightColor);
                    sb_Ellipized.setSpan(spanBold, offset, offset + ellipsizeEnd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb_Ellipized.setSpan(span, offset, offset + ellipsizeEnd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb_Ellipized.setSpan(cSpan, offset, offset + ellipsizeEnd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                sb_NEllipized.clear();
                int mLength = sb.length();
                // The expanded copy is always built, even when the text fits; the suffix is added
                // only when it overflows.
                sb_NEllipized.append(sb.subSequence(0, sb.length()));

                //判断文字大于显示行数
                if (layout.getLineCount() > maxLines) {
                    sb_NEllipized.append(fulltext);
                    StyleSpan spanBold = new StyleSpan(Typeface.BOLD);
                    NoUnderlineLinkSpan span = new NoUnderlineLinkSpan() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View widget) {
                            super.onClick(widget);
                            // Tapping the suffix on the expanded copy switches to the collapsed
                            // copy when the view is not selected.
                            if (!widget.isSelected()) {
                                //处理点击事件
                                mTextView.setText(sb_Ellipized);
                                mTextView.setSelected(true);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        }
                    };
                    ForegroundColorSpan cSpan = new ForegroundColorSpan(highLightColor);
                    sb_NEllipized.setSpan(spanBold, mLength, mLength + fulltext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb_NEllipized.setSpan(span, mLength, mLength + fulltext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb_NEllipized.setSpan(cSpan, mLength, mLength + fulltext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // 避免点击过程中会产生背景
                mTextView.setHighlightColor(Color.TRANSPARENT);
                mTextView.setMovementMethod(LinkMovementMethod.getInstance());
                // With overflow, isEllipsized true starts on the expanded copy and false on the
                // collapsed one; text that fits always shows the expanded copy without a suffix.
                if (layout.getLineCount() > maxLines) {
                    if (isEllipsized) {
                        mTextView.setText(sb_NEllipized);
                        mTextView.setSelected(false);
                    } else {
                        mTextView.setText(sb_Ellipized);
                        mTextView.setSelected(true);
                    }
                } else {
                    mTextView.setText(sb_NEllipized);
                    mTextView.setSelected(false);
                }
            }
        }
    }

    /**
     * Forwards unchanged to the EditCommentView overload of updateCommentText.
     */
    public static void applyContent(Context context, TextView mEditText, TextView textLength, String content, String oldAtStr, int width,
                                    List<FunIndexBean> emojiLs, Map<String, String> atText, int maxLength, EditCommentView.EditCommentListener listener) {
        updateCommentText(context, mEditText, textLength, content, oldAtStr, width, emojiLs, atText, maxLength, listener);
    }

    public static void refreshInput(Context context, TextView mEditText, TextView textLength, String content, String oldAtStr, int width,
                                    List<FunIndexBean> emojiLs, Map<String, String> atText, int maxLength, EditCommentView.EditCommentListener listener) {
        updateCommentText(context, mEditText, textLength, content, oldAtStr, width, emojiLs, atText, maxLength, listener);
    }

    /**
     * Defaults to blue, clickable mentions via formatAtText.
     */
    public static SpannableStringBuilder setAtText(Context context, TextView mTextView, String content, Map<String, String> atText) {
        return formatAtText(context, mTextView, content, atText);
    }

    public static SpannableStringBuilder setAtText(Context context, TextView mTextView, String content, int fontColor, Map<String, String> atText, boolean clickable) {
        return formatAtText(context, mTextView, content, fontColor, atText, clickable);
    }

    /**
     * Plain-text rendering via buildAtText; parseAtText below does the same.
     */
    public static StringBuilder formatContent(Context context, String content, Map<String, String> atText) {
        return buildAtText(context, content, atText);
    }

    public static StringBuilder parseAtText(Context context, String content, Map<String, String> atText) {
        return buildAtText(context, content, atText);
    }

    /**
     * Forwards every argument unchanged to setEllipsizedText.
     */
    public static void setExpandableText(Context context, TextView mTextView, String content, int width, int maxLines, Map<String, String> atText,
                                         String ellipsizeEnd, String fulltext, int highLightColor, boolean isEllipsized) {
        setEllipsizedText(context, mTextView, content, width, maxLines, atText, ellipsizeEnd, fulltext, highLightColor, isEllipsized);
    }
}
