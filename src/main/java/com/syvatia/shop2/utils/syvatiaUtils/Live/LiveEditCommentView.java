/*
 * Builds a comment-entry panel: it inflates a layout with an edit field, an emoji pager with one
 * indicator dot per page, and buttons for mention, emoji, keyboard, finish, delete and send.
 * Typing, emoji taps, mention inserts and the delete key all pass the raw text to
 * AtTextUtils.refreshInput, together with the shared mention map mAtData, the span list
 * mIndexList, the counter view and maxNumber. Text may hold "<uid=ID>" tokens, so length is
 * measured on the AtTextUtils.buildAtText form rather than on the raw string. Each constructor
 * runs initUI before anything else, because every other method uses the views it looks up. Button
 * taps and touches are reported through OnEditCommentViewListener.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.home.fun.EmojiGridAdapter;
import com.syvatia.shop2.adapter.home.fun.EmojiPagerAdapter;
import com.syvatia.shop2.customview.qincaoview.fun.TouchEditText;
import com.syvatia.shop2.model.syvatiaBean.fun.FunIndexBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunUserBean;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.syvatiaUtils.AtTextUtils;
import com.syvatia.shop2.utils.syvatiaUtils.EmojiIcons;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiveEditCommentView extends FrameLayout {
    private OnEditCommentViewListener mListener;
    private Context context;
    /**
     * view
     */
    public View contentView;
    public View mLayoutAt;
    public View mLayoutFace;
    private TextView mTvFinish;
    private TextView mTvNumber;
    private ImageView mIvDelete;
    private RelativeLayout rlLiveNotic;
    private TextView tvLiveNoticDelet;
    public View mLayoutKeyboard;
    public View mLayoutInput;
    public TouchEditText mEditInput;
    public View mEmojiView;
    public ViewPager mViewPager;
    private LinearLayout mLayoutIndex;
    public ImageView mBtnSend;
    /**
     * The emoji-button click sets this pair to the emoji panel and GONE; nothing in this class
     * reads them back.
     */
    public View mCacheView = null;
    public int mCacheVisible = View.GONE;
    /**
     * Width passed to every refreshInput call: screen width minus 90dp. For example, a 1080px-wide
     * screen at density 3 gives 1080 - 270 = 810.
     */
    private int mMesureWidth = 0;
    private EmojiPagerAdapter adapter;
    private SoftKeyListener onSoftKeyListener;
    /**
     * Limit on the built (displayed) length, not the raw length. setMaxNumber replaces it.
     */
    private int maxNumber = 100;
    /**
     * Maps each "<uid=ID>" token to the nickname. setAtData can swap in a caller's map, so put and
     * clear calls then change that caller's map too.
     */
    private Map<String, String> mAtData = new HashMap<>();
    /**
     * Mention spans with start and end offsets. The list goes to every refreshInput call and is
     * read by the delete handler, which removes a span once its text has been selected for
     * deletion.
     */
    private List<FunIndexBean> mIndexList = new ArrayList<>();
    /**
     * Last text handled by afterTextChanged. A callback carrying the same text skips the refresh.
     */
    private String lastContent = "";
    private OnTextWatcher onTextWatcher;
    /**
     * Emoji pages of at most 20 entries each, in the iteration order of EmojiIcons.getEmojiMap.
     */
    private List<List<Map.Entry<String, Integer>>> list = new ArrayList<>();
    /**
     * One indicator view per emoji page. The index matches the pager position.
     */
    private View[] mIndexViews;
    public LiveEditCommentView(Context context) {
        super(context);
        initUI(context);
    }

    public LiveEditCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public LiveEditCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    public LiveEditCommentView(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initUI(context);
    }

    /**
     * Views are looked up first because the emoji paging, the dots, the adapter callbacks and
     * setEditInput all depend on them.
     */
    private void initUI(final Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.view_live_edit_comment, this, true);
        mLayoutAt = contentView.findViewById(R.id.mLayoutAt);
        mLayoutFace = contentView.findViewById(R.id.mLayoutFace);
        mTvFinish = contentView.findViewById(R.id.mTvFinish);
        mTvNumber = contentView.findViewById(R.id.mTvNumber);
        mIvDelete = contentView.findViewById(R.id.mIvDelete);
        rlLiveNotic = contentView.findViewById(R.id.rlLiveNotic);
        tvLiveNoticDelet = contentView.findViewById(R.id.tvLiveNoticDelet);
        mLayoutKeyboard = contentView.findViewById(R.id.mLayoutKeyboard);
        mLayoutInput = contentView.findViewById(R.id.mLayoutInput);
        mEditInput = contentView.findViewById(R.id.mEditInput);
        mEmojiView = contentView.findViewById(R.id.mEmojiView);
        mViewPager = contentView.findViewById(R.id.mViewPager);
        mLayoutIndex = contentView.findViewById(R.id.mLayoutIndex);
        mBtnSend = contentView.findViewById(R.id.mBtnSend);
        // The counter's tag starts at 0. It is set here and not read in this class.
        mTvNumber.setTag(0);
        mMesureWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 90.0F);
        Set<Map.Entry<String, Integer>> entrySet = EmojiIcons.getEmojiMap().entrySet();
        Iterator<Map.Entry<String, Integer>> iterator = entrySet.iterator();
        int i = 0;
        List<Map.Entry<String, Integer>> entries = null;
        // 每页20个表情
        while (iterator.hasNext()) {
            // A new page opens every 20 entries. For example, 45 emojis give pages of 20, 20 and
            // 5, so list.size() is 3 and three dots are made.
            if (i % 20 == 0) {
                entries = new ArrayList<>();
                list.add(entries);
            }
            if (entries != null) {
                Map.Entry<String, Integer> entry = iterator.next();
                entries.add(entry);
            }
            i++;
        }
        // Dot 0 starts red to match the pager's first page.
        mIndexViews = new View[list.size()];
        for (int j = 0; j < list.size(); j++) {
            View indexView = inflater.inflate(R.layout.view_fun_edit_comment_index, null);
            View mIndexView = indexView.findViewById(R.id.mIndexView);
            mIndexViews[j] = mIndexView;
            if (j == 0) {
                mIndexView.setBackgroundResource(R.drawable.bg_fun_index_circle_red);
            } else {
                mIndexView.setBackgroundResource(R.drawable.bg_fun_index_circle_gray);
            }
            mLayoutIndex.addView(indexView);
        }
        // Taps on an emoji cell arrive here with the emoji's key string. The key is spliced into
        // the raw text at the caret.
        adapter = new EmojiPagerAdapter(context, list, new EmojiGridAdapter.OnEmojiClickListener() {
            @Override
            public void onClick(int pagerPosition, String key, Integer facedrawableId) {
                //当看见输入框的时候才进行解析、否则不解析
                if (mEditInput.getVisibility() == View.VISIBLE) {
                    // The check is strict. With maxNumber 100 and a built length of 98, a
                    // 2-character key is refused because 100 is not less than 100.
                    int length = getTextLength();
                    if (length + key.length() < maxNumber) {//未超过字数限制
                        int start = mEditInput.getSelectionStart();
                        int end = mEditInput.getSelectionEnd();
                        // The raw text is edited: the key goes in at the caret, or replaces the
                        // selected range.
                        StringBuilder builderIndex = new StringBuilder(mEditInput.getText().toString());
                        if (start == end) {
                            builderIndex.insert(start, key);
                        } else {
                            builderIndex.replace(start, end, key);
                        }
                        AtTextUtils.refreshInput(context, mEditInput, mTvNumber, builderIndex.toString(), null, mMesureWidth, mIndexList, mAtData, maxNumber, mListener);
                        // The caret goes just after the inserted key. The guard keeps setSelection
                        // inside the rebuilt text, since an offset past its length would throw.
                        int nowSelectStart = start + key.length();
                        if (mEditInput.getText().length() >= nowSelectStart) {
                            mEditInput.setSelection(nowSelectStart);
                        }
                    } else {
                        ToastUtils.showToast("字数不能超过" + maxNumber);
                    }
                }
            }
        });
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one dot is red, the one at the selected page.
                for (int i = 0; i < mIndexViews.length; i++) {
                    View mIndexView = mIndexViews[i];
                    if (i == position) {
                        mIndexView.setBackgroundResource(R.drawable.bg_fun_index_circle_red);
                    } else {
                        mIndexView.setBackgroundResource(R.drawable.bg_fun_index_circle_gray);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The delete button hides while a page is dragged and returns when scrolling stops.
                // Settling leaves it unchanged.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mIvDelete.setVisibility(View.VISIBLE);
                } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mIvDelete.setVisibility(View.GONE);
                }
            }
        });
        adapter.notifyDataSetChanged();
        // Each button gets its own instance, and onClick dispatches on the view id.
        mLayoutAt.setOnClickListener(new OnClickListener());
        mLayoutFace.setOnClickListener(new OnClickListener());
        mLayoutKeyboard.setOnClickListener(new OnClickListener());
        mTvFinish.setOnClickListener(new OnClickListener());
        mIvDelete.setOnClickListener(new OnClickListener());
        mBtnSend.setOnClickListener(new OnClickListener());
        tvLiveNoticDelet.setOnClickListener(new OnClickListener());
        // Connects the watcher, key, touch and filter handlers to the inflated field, using the
        // width computed above.
        setEditInput(mEditInput, mMesureWidth);
    }

    public Map<String, String> getAtData() {
        return mAtData;
    }

    /**
     * Hides the emoji and keyboard toggles and the emoji panel, leaving the text as it is.
     */
    public void restoreUI() {
        mLayoutFace.setVisibility(View.GONE);
        mLayoutKeyboard.setVisibility(View.GONE);
        mEmojiView.setVisibility(View.GONE);
    }

    public void setOnEditCommentViewListener(OnEditCommentViewListener listener) {
        this.mListener = listener;
    }

    /**
     * Resets the counter to "0/max" whatever the field holds, until the next refreshInput updates
     * it.
     */
    public void setMaxNumber(int maxNumber) {
        mTvNumber.setText("0" + "/" + maxNumber);
        this.maxNumber = maxNumber;
    }

    public void setAtData(Map<String, String> atData) {
        this.mAtData = atData;
    }

    public void insertAtContent(FunUserBean bean) {
        String uid = "<uid=" + bean.getUserId() + ">";
        String userName = bean.getNickName();
        userName = "@" + userName + "  ";
        int length = getTextLength();
        if (length + userName.length() < maxNumber) {
            //没有被包含过
            if (false == mAtData.containsKey(uid)) {
                mAtData.put(uid, bean.getNickName());
                int start = mEditInput.getSelectionStart();
                int end = mEditInput.getSelectionEnd();
                StringBuilder builderIndex = new StringBuilder(mEditInput.getText().toString());
                if (start == end) {
                    builderIndex.insert(start, uid);
                } else {
                    builderIndex.replace(start, end, uid);
                }
                // The new uid is passed so refreshInput can treat this token as the one just
                // added.
                AtTextUtils.refreshInput(context, mEditInput, mTvNumber, builderIndex.toString(), uid, mMesureWidth, mIndexList, mAtData, maxNumber, mListener);
            }
        } else {
            ToastUtils.showToast("字数不能超过" + maxNumber);
        }
    }

    /**
     * Connects all handlers to the given field and stores the width used by later refreshes. The
     * previous watcher reference is removed before a new one is added, so calling this again on
     * the same field leaves one watcher.
     */
    public void setEditInput(TouchEditText EditInput, int mMesureWidth) {
        this.mEditInput = EditInput;
        this.mMesureWidth = mMesureWidth;
        if (onTextWatcher != null) {//如果已经有监听了，把原先的给去掉
            this.mEditInput.removeTextChangedListener(onTextWatcher);
        }
        onTextWatcher = new OnTextWatcher();
        this.mEditInput.addTextChangedListener(onTextWatcher);
        this.mEditInput.setOnEditorActionListener(new OnEditorActionListener());
        this.mEditInput.setOnTouchEventListener(new OnTouchEventListener());
        onSoftKeyListener = new SoftKeyListener();
        this.mEditInput.setSoftKeyListener(onSoftKeyListener);
        // setFilters replaces the field's whole filter array, so this length filter is the only
        // one left.
        this.mEditInput.setFilters(new InputFilter[]{new OnEditTextInputFilter()});
    }

    private class OnClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getId() == R.id.mLayoutAt) {
                if (mListener != null) {
                    mListener.onClickAtView(context, v);
                }
            } else if (v.getId() == R.id.tvLiveNoticDelet) {
                if (mListener != null) {
                    mListener.onDeletNotic();
                }
                if (mListener != null) {
                    mListener.onFinish(context, v);
                }
            } else if (v.getId() == R.id.mLayoutFace) {
                // The emoji panel itself is not shown here; the listener is expected to handle
                // that after the toggles are hidden.
                mLayoutFace.setVisibility(View.GONE);
                mLayoutKeyboard.setVisibility(View.GONE);
                mCacheView = mEmojiView;
                mCacheVisible = View.GONE;

                if (mListener != null) {
                    mListener.onClickFaceView(context, v);
                }
            } else if (v.getId() == R.id.mLayoutKeyboard) {
                mLayoutFace.setVisibility(View.GONE);
                mLayoutKeyboard.setVisibility(View.GONE);
                mEmojiView.setVisibility(View.GONE);
                if (mListener != null) {
                    mListener.onClickKeyboardView(context, v);
                }
            } else if (v.getId() == R.id.mTvFinish) {
                mLayoutFace.setVisibility(View.GONE);
                mLayoutKeyboard.setVisibility(View.GONE);
                mEmojiView.setVisibility(View.GONE);
                if (mListener != null) {
                    mListener.onFinish(context, v);
                }
            } else if (v.getId() == R.id.mIvDelete) {
                // Runs the mention-aware delete logic first so that a mention span becomes the
                // selection, then sends a real DEL so the field removes that selection or the
                // character before the caret.
                if (mEditInput != null && onSoftKeyListener != null) {
                    //对EditText的删除按钮进行消息分发
                    onSoftKeyListener.onKey(mEditInput, KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    mEditInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                }
            } else if (v.getId() == R.id.mBtnSend) {
                // Sends the raw text with its tokens plus the mention map, then reports onFinish.
                if (mListener != null) {
                    mListener.onSend(context, v, mEditInput.getText().toString(), mAtData);
                }
                if (mListener != null) {
                    mListener.onFinish(context, v);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    private class OnTouchEventListener implements TouchEditText.OnTouchEventListener {
        @Override
        public void onTouchDown() {
            // A touch on the field only matters while the emoji panel is open. It closes the panel
            // and tells the listener.
            if (mEmojiView.getVisibility() == View.VISIBLE) {
                mLayoutFace.setVisibility(View.GONE);
                mLayoutKeyboard.setVisibility(View.GONE);
                mEmojiView.setVisibility(View.GONE);
                if (mListener != null) {
                    mListener.onTouchEditView(context, mEditInput);
                }
            }
        }
    }

    private class OnEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returning false leaves every editor action to the default handling.
            return false;
        }
    }

    private class OnTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = s.toString();
            // An Editable's toString never gives null, so in practice only the unchanged-text
            // check returns early.
            if (content == null || content.equals(lastContent)) {
                return;
            }
            lastContent = content;
            AtTextUtils.refreshInput(context, mEditInput, mTvNumber, content, null, mMesureWidth, mIndexList, mAtData, maxNumber, mListener);
            // The map is cleared after the refresh, so refreshInput still sees the old mentions on
            // the call that empties the field.
            if (TextUtils.isEmpty(content)) {
                mAtData.clear();
            }
        }
    }

    private class SoftKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only DEL is acted on, but true is returned for every key code this listener
            // receives.
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                int start = mEditInput.getSelectionStart();
                int end = mEditInput.getSelectionEnd();
                // The text is refreshed first so that mIndexList matches the current text before
                // spans are compared with the selection.
                AtTextUtils.refreshInput(context, mEditInput, mTvNumber, mEditInput.getText().toString(), null, mMesureWidth, mIndexList, mAtData, maxNumber, mListener);
                // With a collapsed caret, the first span whose contains(start) is true is selected
                // whole, so the following delete removes the full mention. Otherwise the caret
                // stays and true is returned.
                if (start == end) {
                    FunIndexBean targetIndex = null;
                    //判断是否在@index中，即是否是@对象，如果是的话，就把@后面的字符串全删除了
                    boolean isAtData = false;
                    for (FunIndexBean index : mIndexList) {
                        isAtData = index.contains(start);
                        if (isAtData) {
                            targetIndex = index;
                            break;
                        }
                    }
                    if (isAtData) {//需要在EditText中选中即将要删除的字符串
                        // The selected range is read before the span is removed from the list; the
                        // log lines use the same offsets.
                        mEditInput.setSelection(targetIndex.start, targetIndex.end);
                        String content = mEditInput.getText().toString();
                        Logger.logDebug("QCS", "删除之前的内容->" + content);
                        Logger.logDebug("QCS", "将要删除的索引[" + targetIndex.start + "," + targetIndex.end + "]");
                        Logger.logDebug("QCS", "将要删除的内容->" + content.substring(targetIndex.start, targetIndex.end));

                        mIndexList.remove(targetIndex);
                    } else {//@未选中中选中不用额外处理
                        mEditInput.setSelection(start);
                        return true;
                    }
                } else {
                    // With a range selected, the range is widened to cover any mention it partly
                    // overlaps, and those spans are dropped from mIndexList.
                    boolean isSelectAt = false;
                    mEditInput.setSelection(start, end);
                    List<FunIndexBean> tempList = new ArrayList<>();
                    int selectStart = start;
                    int selectEnd = end;
                    for (FunIndexBean index : mIndexList) {
                        //如果选中的文字，在@的bookmark的左边
                        if (start <= index.start && end <= index.end && end > index.start) {
                            tempList.add(index);
                            selectEnd = index.end;
                            isSelectAt = true;
                        } else if (start >= index.start && end >= index.end && start < index.end) {//如果选中的文字，在@的bookmark的右边
                            tempList.add(index);
                            selectStart = index.start;
                            isSelectAt = true;
                        } else if (start <= index.start && end > index.end) {//如果选中的文字包含了整个@的文字
                            tempList.add(index);
                            isSelectAt = true;
                        }
                    }
                    if (isSelectAt) {
                        mEditInput.setSelection(selectStart, selectEnd);
                        for (FunIndexBean index : tempList) {
                            String content = mEditInput.getText().toString();
                            Logger.logDebug("QCS", "删除之前的内容->" + content);
                            Logger.logDebug("QCS", "将要删除的索引[" + index.start + "," + index.end + "]");
                            Logger.logDebug("QCS", "将要删除的内容->" + content.substring(index.start, index.end));
                            mIndexList.remove(index);
                        }
                    }
                }
            }
            return true;
        }
    }

    /**
     * Length filter: returning null accepts the input, "" rejects it, and a subsequence keeps only
     * a prefix. All lengths are built lengths from buildAtText.
     */
    private class OnEditTextInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            String show = mEditInput.getText().toString();
            StringBuilder showBuilder = AtTextUtils.buildAtText(context, show, mAtData);
            StringBuilder sourceBuilder = AtTextUtils.buildAtText(context, source + "", mAtData);
            int showLength = showBuilder.length();
            // When dest is empty, the field text is not, and the incoming text is longer than the
            // field text, the input is accepted without measuring.
            if (TextUtils.isEmpty(dest) && !TextUtils.isEmpty(show) && !TextUtils.isEmpty(source) && source.length() > show.length()) {
                return null;
            } else {
                int result = 0;
                // When incoming text equals the field's text and dest is empty, the text is
                // counted once rather than twice.
                if (TextUtils.isEmpty(dest + "") && show.equals(source + "")) {
                    result = showBuilder.length();
                } else {
                    result = showLength + sourceBuilder.length();
                }
                // If the current text is already over the limit, any input is rejected.
                if (showLength > maxNumber) {
                    return "";
                }
                if (result <= maxNumber) {
                    return null;
                }
                // Projected length is the current length, minus the replaced range, plus the
                // incoming length. For example, with max 100, current 95, nothing replaced and 10
                // incoming, the projection is 105, so only 10 - 5 = 5 characters are kept.
                int valuateLength = showLength - (dend - dstart) + sourceBuilder.length();
                if (valuateLength > maxNumber) {//如果超出了，截掉超出的部分
                    return source.subSequence(start, sourceBuilder.length() + start - (valuateLength - maxNumber));
                } else {
                    return source.subSequence(start, sourceBuilder.length() + start);
                }
            }
        }
    }

    /**
     * Shows or hides the notice row that holds the notice-delete button.
     */
    public void showNotice(boolean isShowNotice) {
        if (isShowNotice) {
            rlLiveNotic.setVisibility(VISIBLE);
        } else {
            rlLiveNotic.setVisibility(GONE);
        }

    }

    /**
     * Callbacks for this panel. The listener is also passed into every refreshInput call, besides
     * the calls made here.
     */
    public interface OnEditCommentViewListener extends com.syvatia.shop2.customview.qincaoview.fun.EditCommentView.EditCommentListener {
        void onUpdateTextLenght(int textLenght, int maxNumber);

        void onTouchEditView(Context context, EditText EditInput);

        void onDeletNotic();

        void onClickAtView(Context context, View view);

        void onClickFaceView(Context context, View view);

        void onClickKeyboardView(Context context, View view);

        void onFinish(Context context, View view);

        void onSend(Context context, View view, String text, Map<String, String> atData);
    }

    /**
     * Built length of the raw text with mAtData. The emoji and mention length checks compare this
     * value against maxNumber.
     */
    public int getTextLength(){
        return AtTextUtils.buildAtText(context, mEditInput.getText().toString(), mAtData).length();
    }
}
