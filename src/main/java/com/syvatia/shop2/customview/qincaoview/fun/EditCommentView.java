/*
 * An Android comment-input widget that inflates its own layout, builds a paged emoji picker with
 * indicator dots, and swaps between an emoji button and a keyboard button around an emoji panel.
 * Mentions are stored in the text as uid tokens. The token-to-nickname map (atData) and the range
 * list (funIndexes) are shared by every edit path: emoji taps, mention inserts, typing and
 * deletes. Each of these paths passes that shared state to AtTextUtils.applyContent. Length limits
 * are measured on the AtTextUtils.formatContent result, not the raw text. The delete handling
 * widens the selection so that a mention range is deleted whole. Host code receives its events
 * through EditCommentListener and reads the public view and pending-visibility fields.
 */
package com.syvatia.shop2.customview.qincaoview.fun;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.home.fun.EmojiGridAdapter;
import com.syvatia.shop2.adapter.home.fun.EmojiPagerAdapter;
import com.syvatia.shop2.model.syvatiaBean.fun.FunIndexBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunUserBean;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.AtTextUtils;
import com.syvatia.shop2.utils.syvatiaUtils.EmojiIcons;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every constructor calls initView, so the layout, emoji pages and input listeners are always
 * ready once construction returns.
 */
public class EditCommentView extends FrameLayout {
    /**
     * Pages of emoji entries, each holding at most 20, in the iteration order of
     * EmojiIcons.getEmojiMap(). Each inner list backs one ViewPager page.
     */
    private List<List<Map.Entry<String, Integer>>> indexGroups = new ArrayList<>();
    private EmojiPagerAdapter indexAdapter;
    public View rootView, atLayout, faceLayout, keyboardLayout, emojiView, inputLayout;
    public TouchEditText editInput;
    private TextView finishView, numberView;
    public ImageView sendView;
    private ImageView deleteView;
    private Context context;
    /**
     * The face button sets this to emojiView and pendingVisibility to VISIBLE. This class only
     * writes these two fields, so applying the pending visibility is up to whatever reads them.
     */
    public View pendingView = null;
    public int pendingVisibility = View.GONE;
    /**
     * One indicator background view per page, where the array index equals the page position used
     * in onPageSelected.
     */
    private View[] indexViews;
    public ViewPager viewPager;
    private LinearLayout indexLayout;
    private EditCommentListener listener;

    // 输入框的可用宽度
    private int inputWidth = 0;
    // 最大输入长度
    private int maxNumber = 100;
    /**
     * Maps a "<uid=ID>" token to a nickname. insertAtUser fills it, and it is cleared when the
     * text becomes empty. It is passed by reference to AtTextUtils and to onSend.
     */
    private Map<String, String> atData = new HashMap<>();
    /**
     * Ranges with start and end that the delete handling treats as indivisible. It is handed to
     * every applyContent call, and matched ranges are removed once they are selected for deletion.
     */
    private List<FunIndexBean> funIndexes = new ArrayList<>();
    // 上一次处理过的内容
    private String lastContent = "";
    /**
     * Kept as a field so the on-screen delete button can run the same handler as the soft
     * keyboard's delete key.
     */
    private DeleteKeyListener deleteKeyListener;

    public Map<String, String> getAtData() {
        return atData;
    }

    /**
     * Counts the formatted content with atData applied, so a mention counts by its formatted form
     * rather than its raw uid token. Both the emoji and mention insert checks use this length.
     */
    public int getTextLength() {
        return AtTextUtils.formatContent(context, editInput.getText().toString(), atData).length();
    }

    /**
     * Stores the given map itself. Later mention inserts and the clear on empty text therefore
     * change the caller's map.
     */
    public void setAtData(Map<String, String> atData) {
        this.atData = atData;
    }

    /**
     * Installs a fresh ContentWatcher plus editor, touch and delete listeners on the given input.
     * setFilters replaces any filters the input already had with the single length filter. The
     * width replaces the screen-based inputWidth that initView computed.
     */
    public void setEditInput(TouchEditText touchEditText, int width) {
        editInput = touchEditText;
        inputWidth = width;
        if (textWatcher != null) {
            editInput.removeTextChangedListener(textWatcher);
        }
        textWatcher = new ContentWatcher();
        editInput.addTextChangedListener(textWatcher);
        editInput.setOnEditorActionListener(new EditorActionHandler());
        editInput.setOnTouchEventListener(new TouchDownHandler());
        deleteKeyListener = new DeleteKeyListener();
        editInput.setSoftKeyListener(deleteKeyListener);
        editInput.setFilters(new InputFilter[]{new ContentLengthFilter()});
    }

    /**
     * Only later inserts and filter calls see the new limit. Text that is already present is not
     * trimmed.
     */
    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    public void setOnEditCommentViewListener(EditCommentListener listener) {
        this.listener = listener;
    }

    /**
     * The order matters here: every view must be found before the pager, click handlers and the
     * final setEditInput call use it.
     */
    private void initView(Context context) {
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.view_fun_edit_comment, this, true);

        atLayout = rootView.findViewById(R.id.mLayoutAt);
        faceLayout = rootView.findViewById(R.id.mLayoutFace);
        finishView = rootView.findViewById(R.id.mTvFinish);
        numberView = rootView.findViewById(R.id.mTvNumber);

        deleteView = rootView.findViewById(R.id.mIvDelete);
        keyboardLayout = rootView.findViewById(R.id.mLayoutKeyboard);
        inputLayout = rootView.findViewById(R.id.mLayoutInput);
        editInput = rootView.findViewById(R.id.mEditInput);

        emojiView = rootView.findViewById(R.id.mEmojiView);
        viewPager = rootView.findViewById(R.id.mViewPager);
        indexLayout = rootView.findViewById(R.id.mLayoutIndex);
        sendView = rootView.findViewById(R.id.mBtnSend);

        numberView.setTag(0);

        // Screen width minus 90dp, passed to applyContent as the available input width unless
        // setEditInput overrides it.
        inputWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 90.0F);

        // 每页 20 个表情
        int positionIndex = 0;
        // A new page starts whenever positionIndex is a multiple of 20. For example, 45 emojis
        // give pages of 20, 20 and 5 entries.
        List<Map.Entry<String, Integer>> entries = null;
        for (Map.Entry<String, Integer> entry : EmojiIcons.getEmojiMap().entrySet()) {
            if (positionIndex % 20 == 0) {
                entries = new ArrayList<>();
                indexGroups.add(entries);
            }
            if (entries != null) {
                entries.add(entry);
            }
            positionIndex++;
        }

        // 分页指示器
        indexViews = new View[indexGroups.size()];
        // The first dot starts red, matching the ViewPager's initial page 0.
        for (int i = 0; i < indexGroups.size(); i++) {
            View indexView = inflater.inflate(R.layout.view_fun_edit_comment_index, null);
            View bgView = indexView.findViewById(R.id.mIndexView);
            indexViews[i] = bgView;
            if (i == 0) {
                bgView.setBackgroundResource(R.drawable.bg_fun_index_circle_red);
            } else {
                bgView.setBackgroundResource(R.drawable.bg_fun_index_circle_gray);
            }
            indexLayout.addView(indexView);
        }

        // Emoji taps are ignored while the input is not visible. The limit check is strict: with
        // maxNumber 100, a current length of 96 and a 4-character key, 100 is not less than 100,
        // so a toast is shown instead. The key is inserted at the caret or replaces the selection,
        // the whole content goes through applyContent, and the caret is then placed after the key.
        indexAdapter = new EmojiPagerAdapter(context, indexGroups, new EmojiGridAdapter.OnEmojiClickListener() {
            @Override
            public void onClick(int position, String key, Integer value) {
                if (editInput.getVisibility() == VISIBLE) {
                    if (getTextLength() + key.length() < maxNumber) {
                        int startType = editInput.getSelectionStart();
                        int endType = editInput.getSelectionEnd();

                        StringBuilder content = new StringBuilder(editInput.getText().toString());
                        if (startType == endType) {
                            content.insert(startType, key);
                        } else {
                            content.replace(startType, endType, key);
                        }
                        AtTextUtils.applyContent(context, editInput, numberView, content.toString(), null, inputWidth, funIndexes, atData, maxNumber, listener);
                        // The caret is moved only when the text is at least that long, so
                        // setSelection never receives an index past the end.
                        if (editInput.getText().length() >= startType + key.length()) {
                            editInput.setSelection(startType + key.length());
                        }
                    } else {
                        ImageLoaderHelper.showToast("字数不能超过" + maxNumber);
                    }
                }
            }
        });
        viewPager.setAdapter(indexAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the dot whose index equals the selected page is red, and all the others
                // turn gray.
                for (int i = 0; i < indexViews.length; i++) {
                    View view = indexViews[i];
                    if (i == position) {
                        view.setBackgroundResource(R.drawable.bg_fun_index_circle_red);
                    } else {
                        view.setBackgroundResource(R.drawable.bg_fun_index_circle_gray);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The delete button is hidden while the user drags and shown again at idle. The
                // settling state leaves it as it is.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        deleteView.setVisibility(VISIBLE);
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        deleteView.setVisibility(GONE);
                        break;
                }
            }
        });
        indexAdapter.notifyDataSetChanged();

        // Each view gets its own ClickHandler instance, and the handler chooses its action by view
        // id.
        atLayout.setOnClickListener(new ClickHandler());
        faceLayout.setOnClickListener(new ClickHandler());
        keyboardLayout.setOnClickListener(new ClickHandler());
        finishView.setOnClickListener(new ClickHandler());
        deleteView.setOnClickListener(new ClickHandler());
        sendView.setOnClickListener(new ClickHandler());
        // Binds the layout's own input, so the view works without any call from outside.
        setEditInput(editInput, inputWidth);
    }

    public interface EditCommentListener {
        void onClickAtView(Context context, View view);

        void onClickFaceView(Context context, View view);

        void onClickKeyboardView(Context context, View view);

        void onFinish(Context context, View view);

        void onTouchEditView(Context context, EditText editText);

        /**
         * The signature is kept exactly as spelled, because implementations must match it.
         */
        void onUpdateTextLenght(int editLength, int maxNumber);

        /**
         * Receives the raw text, still containing uid tokens, together with the live atData map.
         */
        void onSend(Context context, View view, String content, Map<String, String> extras);
    }

    public EditCommentView(Context context) {
        super(context);
        initView(context);
    }

    public EditCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EditCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public EditCommentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Sets the same button and panel state as the keyboard and finish clicks, but calls no
     * listener.
     */
    public void resetInputState() {
        // 默认隐藏表情
        faceLayout.setVisibility(VISIBLE);
        keyboardLayout.setVisibility(GONE);
        emojiView.setVisibility(GONE);
    }

    /**
     * The limit is checked against "@" + nickname + two spaces. For example, nickname "Ann" gives
     * 6 characters, so with maxNumber 100 and a current length of 94 the toast is shown. A user
     * already in atData is silently skipped, without a toast. The uid token, not the display text,
     * is inserted at the caret, and the token is passed to applyContent. Unlike an emoji insert,
     * this path does not move the caret afterwards.
     */
    public void insertAtUser(FunUserBean funUserBeans) {

        String userIdStr = "<uid=" + funUserBeans.getUserId() + ">";
        String userNameStr = funUserBeans.getNickName();
        String contentStr = "@" + userNameStr + "  ";
        if (getTextLength() + contentStr.length() < maxNumber) {
            if (!atData.containsKey(userIdStr)) {
                // The nickname is registered before applyContent, so formatting can resolve the
                // new token.
                atData.put(userIdStr, userNameStr);
                int startType = editInput.getSelectionStart();
                int endType = editInput.getSelectionEnd();
                StringBuilder content = new StringBuilder(editInput.getText().toString());

                if (startType == endType) {
                    content.insert(startType, userIdStr);
                } else {
                    content.replace(startType, endType, userIdStr);
                }
                AtTextUtils.applyContent(context, editInput, numberView, content.toString(), userIdStr, inputWidth, funIndexes, atData, maxNumber, listener);
            }
        } else {
            ImageLoaderHelper.showToast("字数不能超过" + maxNumber);
        }

    }

    /**
     * 监听软键盘上的删除按钮的类
     */
    private class DeleteKeyListener implements View.OnKeyListener {

        /**
         * Deletes no text itself. It re-applies the content and then sets the selection so that
         * the deletion that follows removes whole mention ranges. It returns true for every key
         * code.
         */
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                // The selection is read before applyContent, which receives the current text and
                // may change the input.
                int startType = editInput.getSelectionStart();
                int endType = editInput.getSelectionEnd();
                // Refreshes the range list from the current text before any range is looked up.
                AtTextUtils.applyContent(context, editInput, numberView, editInput.getText().toString(), null, inputWidth, funIndexes, atData, maxNumber, listener);
                // Caret with no selection: the first range that contains the caret is selected in
                // full and dropped from funIndexes.
                if (startType == endType) {
                    FunIndexBean removeItem = null;
                    for (FunIndexBean item : funIndexes) {
                        if (item.contains(startType)) {
                            removeItem = item;
                            break;
                        }
                    }
                    if (removeItem != null) {
                        editInput.setSelection(removeItem.start, removeItem.end);
                        String contentBefore = editInput.getText().toString();
                        Logger.logDebug("QCS", "删除之前的内容->" + contentBefore);
                        Logger.logDebug("QCS", "将要删除的索引[" + removeItem.start + "," + removeItem.end + "]");
                        Logger.logDebug("QCS", "将要删除的内容->" + contentBefore.substring(removeItem.start, removeItem.end));
                        funIndexes.remove(removeItem);
                    } else {
                        // No mention at the caret, so the caret is put back where it was before
                        // applyContent.
                        editInput.setSelection(startType);
                    }
                } else {
                    // For example, with selection [3,8] and a mention at [6,12], the first branch
                    // applies and the selection becomes [3,12]. With selection [8,15] and a
                    // mention at [5,10], the second branch applies and the selection becomes
                    // [5,15]. When several ranges match, the last match in each direction wins.
                    editInput.setSelection(startType, endType);
                    boolean findData = false;
                    int deleteStart = startType;
                    int deleteEnd = endType;
                    List<FunIndexBean> removeItem = new ArrayList<>();
                    for (FunIndexBean item : funIndexes) {
                        // Item overlaps the selection, starting at or after its start and ending
                        // at or after its end: the delete end moves out to the item's end.
                        if (startType <= item.start && endType <= item.end && endType > item.start) {
                            // 包含删除左边的
                            findData = true;
                            deleteEnd = item.end;
                            removeItem.add(item);
                        } else if (startType >= item.start && endType >= item.end && startType < item.end) {
                            // 包含删除右边的
                            findData = true;
                            // Item overlaps the selection, starting at or before its start and
                            // ending at or before its end: the delete start moves back to the
                            // item's start.
                            deleteStart = item.start;
                            removeItem.add(item);
                        } else if (startType <= item.start && endType >= item.end) {
                            // The range lies wholly inside the selection, so its ends need no
                            // widening and it is only recorded for removal.
                            findData = true;
                            removeItem.add(item);
                        }
                    }
                    // With no overlapping range, the selection restored earlier stays as it is.
                    if (findData) {
                        // 把选区扩展到整个 @ 内容
                        editInput.setSelection(deleteStart, deleteEnd);
                        for (FunIndexBean fun : removeItem) {
                            String contentBefore = editInput.getText().toString();
                            Logger.logDebug("QCS", "删除之前的内容->" + contentBefore);
                            Logger.logDebug("QCS", "将要删除的索引[" + fun.start + "," + fun.end + "]");
                            Logger.logDebug("QCS", "将要删除的内容->" + contentBefore.substring(fun.start, fun.end));
                            funIndexes.remove(fun);
                        }
                    }
                }
            }
            return true;
        }
    }

    /**
     * Null until the first setEditInput call. It is kept so that call can remove the watcher
     * before adding a new one.
     */
    private ContentWatcher textWatcher;

    private class ContentWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            String content = editable.toString();

            String contentStr = "content->" + content;
            String lastContentStr = "lastContent->" + lastContent;
            // Comparing against lastContent means the same text is processed only once, even if
            // the watcher fires again with it.
            if (content != null && !content.equals(lastContent)) {
                lastContent = content;
                AtTextUtils.applyContent(context, editInput, numberView, content, null, inputWidth, funIndexes, atData, maxNumber, listener);
                // Emptying the input forgets every mention, so those users can be inserted again
                // later.
                if (TextUtils.isEmpty(content)) {
                    atData.clear();
                }
            }
        }
    }

    /**
     * Returning false leaves the editor action to the default Android handling.
     */
    private class EditorActionHandler implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            return false;
        }
    }

    /**
     * Each listener callback is skipped while no listener is set. The visibility changes still
     * happen.
     */
    private class ClickHandler implements OnClickListener {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getId() == R.id.mLayoutAt) {
                if (listener != null) {
                    listener.onClickAtView(context, v);
                }
            } else if (v.getId() == R.id.mLayoutFace) {
                // The emoji panel is not shown here. It is only recorded as pending in the public
                // fields.
                faceLayout.setVisibility(View.GONE);
                keyboardLayout.setVisibility(View.VISIBLE);
                pendingView = emojiView;
                pendingVisibility = View.VISIBLE;
                if (listener != null) {
                    listener.onClickFaceView(context, v);
                }
            } else if (v.getId() == R.id.mLayoutKeyboard) {
                // The keyboard and finish clicks reset the same state, but each notifies a
                // different callback.
                faceLayout.setVisibility(View.VISIBLE);
                keyboardLayout.setVisibility(View.GONE);
                emojiView.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onClickKeyboardView(context, v);
                }
            } else if (v.getId() == R.id.mTvFinish) {
                faceLayout.setVisibility(View.VISIBLE);
                keyboardLayout.setVisibility(View.GONE);
                emojiView.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onFinish(context, v);
                }
            } else if (v.getId() == R.id.mIvDelete) {
                if (editInput != null && deleteKeyListener != null) {
                    // onKey runs first so the selection is widened to whole mentions, and the
                    // dispatched DEL event then removes it.
                    deleteKeyListener.onKey(editInput, KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    editInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                }
            } else if (v.getId() == R.id.mBtnSend) {
                if (listener != null) {
                    listener.onSend(context, v, editInput.getText().toString(), atData);
                }
            }
            // Every click is reported to Sensors Data analytics after it has been handled.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Acts only while the emoji panel is visible. A touch with the panel hidden changes nothing
     * and sends no callback.
     */
    private class TouchDownHandler implements TouchEditText.OnTouchEventListener {

        @Override
        public void onTouchDown() {
            if (emojiView.getVisibility() == View.VISIBLE) {
                faceLayout.setVisibility(View.VISIBLE);
                keyboardLayout.setVisibility(View.GONE);
                emojiView.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onTouchEditView(context, editInput);
                }
            }
        }
    }

    private class ContentLengthFilter implements InputFilter {
        /**
         * @param source 就要输入的字符
         * @param start  开始位置
         * @param end    结束位置
         * @param dest   要填充的文本
         * @param dstart 填充文本的开始位置
         * @param dend   填充文本的结束位置
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Lengths are measured on the formatContent() result with atData applied, not on the
            // raw text, so the limit matches getTextLength(). Returning null accepts the input
            // unchanged, "" rejects it, and any other value replaces it.
            String originStr = editInput.getText().toString();

            // The measured text is editInput's current text rather than dest.
            StringBuilder originContent = AtTextUtils.formatContent(context, originStr, atData);
            StringBuilder insertContent = AtTextUtils.formatContent(context, source + "", atData);
            int originLength = originContent.length();
            int afterLength = -1;

            // When dest is empty but the input still holds text, a source longer than that text is
            // accepted with no length check.
            if (TextUtils.isEmpty(dest) && !TextUtils.isEmpty(originStr) && !TextUtils.isEmpty(source)) {
                String originArr = originStr;
                if (source.length() > originArr.length()) {
                    return null;
                }
            }

            // Setting the same text again is not double counted. For example, with "abc" in the
            // input and "abc" as the source, afterLength is 3, not 6.
            if (TextUtils.isEmpty(dest + "") && originStr.equals(source + "")) {
                afterLength = originContent.length();
            } else {
                // The replaced range [dstart, dend) is not subtracted here. It is subtracted only
                // on the trimming path below.
                afterLength = originContent.length() + insertContent.length();
            }


            // Text already over the limit, for instance after setMaxNumber lowered it, rejects
            // every new input.
            if (originLength > maxNumber) {
                return "";
            } else if (afterLength <= maxNumber) {
                return null;
            } else {
                // The formatted length of the replaced range [dstart, dend) is subtracted first.
                // For example, with maxNumber 100, originLength 95, nothing replaced and a 10-char
                // insert, max is 5, so only the first 5 chars of source are kept, and a mention
                // token is never cut apart.
                originLength -= AtTextUtils.formatContent(context, dest.subSequence(dstart, dend).toString(), atData).length();
                // originLength is at most maxNumber at this point, so max is never negative. When
                // max is 0, fitEnd returns start and the input is dropped.
                int max = maxNumber - originLength;

                CharSequence finalStr;
                finalStr = source.subSequence(start, fitEnd(source, start, end, max));
                return finalStr;
            }
        }

        /**
         * Shortens the candidate one character at a time from its full length and stops at the
         * first cut that is both outside a uid token and fits allowed once formatted. If no cut
         * qualifies, it returns start. For example, "hello" with allowed 3 is tried at lengths 5,
         * 4 and 3, and start + 3 is returned.
         */
        private int fitEnd(CharSequence source, int start, int end, int allowed) {
            String s = source.subSequence(start, end).toString();
            int cut = s.length();
            while (cut > 0) {
                int open = s.lastIndexOf("<uid=", cut - 1);
                // A cut counts as inside a token when a "<uid=" begins before it and that token's
                // '>' lies at or after it. For example, in "x<uid=12>", cut 5 is inside. A token
                // with no '>' counts as outside.
                boolean inside = open >= 0 && s.indexOf('>', open) >= cut;
                if (!inside && AtTextUtils.formatContent(context, s.substring(0, cut), atData).length() <= allowed) {
                    break;
                }
                cut--;
            }
            return start + cut;
        }
    }
}
