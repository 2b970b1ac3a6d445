/*
 * Screen where a presenter manages the words that shield comments: it shows the current words
 * through an adapter in a wrapping layout, adds a typed word and removes one when the adapter
 * reports a delete, all through GET requests to liveinfomanager endpoints. onCreate inflates the
 * layout, binds the views and calls initViews, which reads the word limit from the launch intent,
 * wires the listeners, attaches the adapter to the shared wordList and then starts loadWords.
 * Adding a word asks the server and, on success, reloads the whole list; removing a word drops it
 * from wordList locally without a reload. After each change the footer text is rebuilt from the
 * size of wordList and the limit.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.anchor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.live.adapter.LiveShieldWordAdapter;
import com.syvatia.shop2.customview.qincaoview.WrapwordLayout;
import com.syvatia.shop2.model.syvatiaBean.live.LiveShieldWordBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.KeyboardUtils;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 屏蔽词管理
 *
 */

public class LiveShieldWordManagerActivity extends ActivityBase {
    // 最大数量
    private static int maxWordCount = 10;
    // 屏蔽词数量
    private int wordCount;
    @Bind(R.id.mBackView)
    FrameLayout mBackView;          // 返回按钮布局
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;              // 标题文字
    @Bind(R.id.mWrapwordLayout)
    WrapwordLayout mWrapwordLayout; // 流式布局 屏蔽词
    @Bind(R.id.mEditInput)
    EditText mEditInput;            // 输入屏蔽词文字
    @Bind(R.id.mBtnAdd)
    Button mBtnAdd;                 // 添加按钮
    @Bind(R.id.mTvDesc)
    TextView mTvDesc;               // 底部文字
    // 加载
    private LoadingDialogHelper progressHelper;
    // 数据源
    private List<LiveShieldWordBean> wordList = new ArrayList<>();
    // 适配器
    private LiveShieldWordAdapter adapter;

    /**
     * Static launcher; number and maxNum travel as int extras that initViews reads back, with
     * maxNum falling back to 10 when the caller did not set it.
     */
    public static void start(Context context,int number,int maxNum) {
        Intent intent = new Intent(context, LiveShieldWordManagerActivity.class);
        intent.putExtra("number", number);
        intent.putExtra("maxNum", maxNum);
        context.startActivity(intent);
    }

    public void initViews() {
        progressHelper = new LoadingDialogHelper();
        getIntent().getIntExtra("number", 0);
        // The limit goes into a static field, so every instance of this screen shares it and the
        // latest launch's value wins; a launch without extras, as from LiveTestActivity, sets it
        // to 10.
        int i = getIntent().getIntExtra("maxNum", 10);
        maxWordCount = i;
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mTvTitle.setText("屏蔽词管理");
        //监听输入框变化，改变添加按钮状态
        mEditInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only changes how the button looks. Taps on an empty input are still handled and
                // are rejected by canAddWord.
                if (s.length() > 0) {
                    mBtnAdd.setActivated(true);
                } else {
                    mBtnAdd.setActivated(false);
                }
            }
        });
        mBtnAdd.setOnClickListener(new AddClickListener());
        // 适配器
        adapter = new LiveShieldWordAdapter(context, wordList, new ShieldWordRemoveListener());
        // The adapter holds this same wordList instance, so clear, addAll or remove on wordList
        // followed by notifyDataSetChanged is how the layout refreshes; assigning a new list
        // object would disconnect it. Until loadWords answers, the footer shows 0 over the limit.
        mWrapwordLayout.setAdapter(adapter);
        // 更新数据
        adapter.notifyDataSetChanged();
        // 更新描述
        updateDescription();
        // 查询屏蔽词
        loadWords();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**************************************绑定ButterKnife**************************************/
        setContentView(R.layout.activity_live_shield_word_manager);
        // Binding must follow setContentView so the ids can be found, and precede initViews, which
        // dereferences every bound field.
        ButterKnife.bind(this);
        /**************************************设置界面*********************************************/
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields while requests may still be in flight, which is why some
        // callbacks check mTvDesc for null.
        ButterKnife.unbind(this);
    }

    /**
     * Disables the tapped view for 300 ms so a quick double tap cannot send the same word twice;
     * canAddWord validates before any request, and the text is sent exactly as typed, without
     * trimming.
     */
    private class AddClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            v.setEnabled(false);
            v.postDelayed(() -> v.setEnabled(true), 300);
            // Only mBtnAdd is handled; any other id skips straight to the tracking call.
            switch (v.getId()) {
                case R.id.mBtnAdd:
                    if (!canAddWord()) {
                        break;
                    }
                    //添加屏蔽词
                    addShieldWord(mEditInput.getText().toString());
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Receives delete taps from the adapter; the position argument is ignored and removal goes by
     * the bean alone.
     */
    private class ShieldWordRemoveListener implements LiveShieldWordAdapter.OnShieldWordDeleteListener {
        @Override
        public void onDeleteClick(View v, int position, LiveShieldWordBean bean) {
            removeShieldWord(bean);
        }
    }

    /**
     * 校验是否可以添加屏蔽词
     */
    private boolean canAddWord() {
        // The limit is checked before emptiness, so with 10 of 10 words the limit toast appears
        // even for empty input. The count comes from the local list, so it is only as current as
        // the last load.
        if (wordList.size() >= maxWordCount) {
            ImageLoaderHelper.showToast("关键词超过" + maxWordCount + "个，请删除后重新添加");
            return false;
        }
        // TextUtils.isEmpty looks only at length, so input made of spaces passes this check.
        if (TextUtils.isEmpty(mEditInput.getText().toString())) {
            ImageLoaderHelper.showToast("请输入屏蔽词");
            return false;
        }
        return true;
    }

    /**
     * 查询屏蔽词
     */
    private void loadWords() {
        // Asks only for page 1 with 20 entries, and onSuccess replaces wordList with whatever
        // comes back, so the list mirrors just that first page.
        Map<String, String> commonMap = new HashMap<String, String>();
        commonMap.put("pageCount", "1");
        commonMap.put("pageSize", "20");
        commonMap.put("presenterUserId", UserPreferences.getUserId());
        // 加载信息
        ApiRequest.getWithParams("liveinfomanager/queryLiveSensitiveWord", commonMap, new ApiListCallback<LiveShieldWordBean>(LiveShieldWordBean.class) {
            // Dismisses the loading dialog and rebuilds the footer; the null check skips the
            // footer once unbind has cleared the views.
            @Override
            public void onAfter(List<LiveShieldWordBean> response, Exception e) {
                super.onAfter(response, e);
                // 隐藏
                progressHelper.dismiss();
                // 更新描述
                if (mTvDesc != null) {
                    updateDescription();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(List<LiveShieldWordBean> data, Call call, Response response) {
                // wordList is cleared before the null check, so a null response leaves the list
                // empty and wordCount unchanged.
                try {
                    // 消除所有数据
                    wordList.clear();
                    if (data != null) {
                        // 数量
                        wordCount = data.size();
                        // 添加所有数据
                        wordList.addAll(data);
                    }
                    // 更新数据
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // 错误信息
                    String msg = "异常->" + e.getMessage();
                }
            }
        }, "");
    }

    /**
     * 底部文字
     */
    private void updateDescription() {
        // The numerator is the current size of wordList: 3 words with a limit of 10 give
        // "包含关键词的评论将被屏蔽，你设置3/10个屏蔽词".
        String descStr = "包含关键词的评论将被屏蔽，你设置" + wordList.size() + "/" + maxWordCount + "个屏蔽词";
        mTvDesc.setText(descStr);
    }

    /**
     * 添加屏蔽词
     */
    private void addShieldWord(String word) {
        // Sends the word with the presenter's user id. On success the input is cleared, the
        // keyboard hidden and the list reloaded from the server rather than appended locally, so
        // the new entry arrives with the id later used for removal.
        Map<String, String> commonMap = new HashMap<String, String>();
        commonMap.put("content", word);
        commonMap.put("presenterUserId", UserPreferences.getUserId());
        // 加载信息
        ApiRequest.getWithParams("liveinfomanager/addLiveSensitiveWord", commonMap, new ApiStringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                // 清空输入框
                mEditInput.setText("");
                // 隐藏键盘
                KeyboardUtils.hideKeyboard(mEditInput);
                // 重新刷新
                loadWords();
            }
        }, null);
    }

    /**
     * 删除屏蔽词
     */
    private void removeShieldWord(final LiveShieldWordBean bean) {
        // The server request identifies the word by its id only. On success List.remove(Object)
        // matches by equals and leaves the list unchanged when nothing matches, then the layout
        // and footer refresh without a reload.
        Map<String, String> commonMap = new HashMap<String, String>();
        commonMap.put("liveSensitiveWordId", bean.getId());
        // 加载信息
        ApiRequest.getWithParams("liveinfomanager/removeLiveSensitiveWord", commonMap, new ApiStringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                wordList.remove(bean);
                // 更新数据
                adapter.notifyDataSetChanged();
                // 更新描述
                if (mTvDesc != null) {
                    updateDescription();
                }
            }
        }, null);
    }
}
