/*
 * Screen for creating or editing a live info card with a title, subtitle, content and a chosen
 * background style. onCreate binds the views. initViews then reads an optional card from the
 * intent, wires the watchers and buttons, prefills the fields and requests the background list.
 * Each change to the three fields is copied into every background bean so the grid previews the
 * text live, and the counters show the current lengths. Saving validates input, records the
 * checked background's id, and posts either an add or an update request depending on whether the
 * card carries an id.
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
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okhttputils.request.BaseRequest;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.live.adapter.LiveThemeAdapter;
import com.syvatia.shop2.customview.qincaoview.FullGridView;
import com.syvatia.shop2.model.syvatiaBean.live.LiveCardBgBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveRoomInfo;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.KeyboardUtils;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.Live.NumberConvertUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LiveThemeCreateActivity extends ActivityBase {

    @Bind(R.id.mGridView) FullGridView mGridView;
    @Bind(R.id.back_btn) ImageButton backBtn;
    @Bind(R.id.title) TextView mTvtitle;
    @Bind(R.id.edit_title) EditText mEditTitle;
    @Bind(R.id.edit_second_title) EditText mEditSecondTitle;
    @Bind(R.id.tv_title_limit) TextView mTvTitleLimit;
    @Bind(R.id.tv_sub_title_limit) TextView mTvSubTitleLimit;
    @Bind(R.id.tv_content_limit) TextView mTvContentLimit;
    @Bind(R.id.edit_content) EditText mEditContent;
    @Bind(R.id.tv_theme) TextView mTvTheme;
    @Bind(R.id.mBtnSave) Button mBtnSave;

    /**
     * The adapter holds this same list. Loading clears and refills it in place, so
     * notifyDataSetChanged is enough to refresh the grid.
     */
    private List<LiveCardBgBean> cardBgList = new ArrayList<>();
    private LiveThemeAdapter cardBgAdapter;

    /**
     * Set only by validateInput and read by saveCard, so saveCard must follow a successful
     * validation.
     */
    private String backgroundId; //选中背景
    /**
     * Null when opened through start(Context). When set, it switches the screen to edit mode: the
     * fields are prefilled, the matching background is preselected, and the update endpoint is
     * used if the card has an id.
     */
    private LiveRoomInfo.ActivityCardBean cardInfo;
    private LoadingDialogHelper loadingHelper;

    public void initViews() {
        cardInfo = (LiveRoomInfo.ActivityCardBean) getIntent().getSerializableExtra("infoCard");
        loadingHelper = new LoadingDialogHelper();

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(LiveThemeCreateActivity.this);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mTvtitle.setText("创建信息卡");

        // The list is still empty here. It fills in later, when the background request returns.
        cardBgAdapter = new LiveThemeAdapter(context, cardBgList, new CardBgClickListener());
        mGridView.setAdapter(cardBgAdapter);
        cardBgAdapter.notifyDataSetChanged();

        // Each field gets two watchers, a length counter here and a preview copier below, and both
        // fire on every change.
        mEditTitle.addTextChangedListener(new LimitTextWatcher(mTvTitleLimit));
        mEditSecondTitle.addTextChangedListener(new LimitTextWatcher(mTvSubTitleLimit));
        mEditContent.addTextChangedListener(new LimitTextWatcher(mTvContentLimit));

        //主标题实时变化到样式列表上
        mEditTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Until the background list arrives there is nothing to preview, so the change is
                // skipped. The loaded beans are then seeded from cardInfo or the sample strings,
                // not from the current field text.
                if (cardBgList == null || cardBgList.isEmpty()) {
                    return;
                }
                // Every bean gets the same text, so each grid cell previews the card with its own
                // background.
                for (LiveCardBgBean bean : cardBgList) {
                    bean.setTitle(editable.toString());
                }
                cardBgAdapter.notifyDataSetChanged();
            }
        });
        //副标题实时变化到样式列表上
        mEditSecondTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (cardBgList == null || cardBgList.isEmpty()) {
                    return;
                }
                for (LiveCardBgBean bean : cardBgList) {
                    bean.setSecondTitle(editable.toString());
                }
                cardBgAdapter.notifyDataSetChanged();
            }
        });
        //内容实时变化到样式列表上
        mEditContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (cardBgList == null || cardBgList.isEmpty()) {
                    return;
                }
                for (LiveCardBgBean bean : cardBgList) {
                    bean.setContent(editable.toString());
                }
                cardBgAdapter.notifyDataSetChanged();
            }
        });

        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // saveCard runs only after validation passes, because it sends the backgroundId
                // chosen there.
                if (validateInput()) {
                    saveCard();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The watchers are already attached, so these setText calls update the counters. The
        // preview copiers return early because cardBgList is still empty at this point.
        if (cardInfo != null) {
            mEditTitle.setText(cardInfo.getTitle());
            mEditSecondTitle.setText(cardInfo.getSubTitle());
            mEditContent.setText(cardInfo.getContent());
        }

        loadCardBgList();
    }

    /**
     * Checks the fields in order and stops at the first failure with a single toast. Text made
     * only of spaces is not empty and passes. An empty background list and a list with nothing
     * checked both show the same message.
     */
    private boolean validateInput() {
        // 信息卡主标题
        String title = mEditTitle.getText().toString();
        //信息卡副标题
        String subTitle = mEditSecondTitle.getText().toString();
        //信息卡内容
        String content = mEditContent.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ImageLoaderHelper.showToast("请输入标题");
            return false;
        }
        if (TextUtils.isEmpty(subTitle)) {
            ImageLoaderHelper.showToast("请输入副标");
            return false;
        }
        if (TextUtils.isEmpty(content)) {
            ImageLoaderHelper.showToast("请输入内容");
            return false;
        }
        if (cardBgList == null || cardBgList.isEmpty()) {
            ImageLoaderHelper.showToast("请选择主题背景");
            return false;
        }
        //查询背景样式的选中的id
        backgroundId = null;
        // Takes the first checked bean in list order.
        for (LiveCardBgBean bean : cardBgList) {
            if (bean.isChecked()) {
                backgroundId = bean.getId();
                break;
            }
        }
        if (TextUtils.isEmpty(backgroundId)) {
            ImageLoaderHelper.showToast("请选择主题背景");
            return false;
        }
        return true;
    }

    //主题背景样式选中
    private class CardBgClickListener implements LiveThemeAdapter.OnThemeCheckListener {

        /**
         * 背景样式的点击事件
         * @param bean 被选中背景
         */
        @Override
        public void onThemeCheck(View view, int position, LiveCardBgBean bean) {
            // Tapping the already checked bean returns early, so a selection cannot be cleared by
            // tapping it again.
            if (bean.isChecked()) {
                return;
            }
            // The identity test (==) matches only the tapped instance, so the bean passed in must
            // be the one held in cardBgList. All other beans are unchecked, and mTvTheme shows the
            // chosen bean's label.
            for (LiveCardBgBean b : cardBgList) {
                if (b == bean) {
                    b.setChecked(true);
                    mTvTheme.setText(b.getThemeBgStr());
                } else {
                    b.setChecked(false);
                }
            }
            cardBgAdapter.notifyDataSetChanged();
        }
    }

    //加载信息卡主题背景样式列表
    private void loadCardBgList() {
        // Fetches the background styles. Each returned bean is decorated with preview text and a
        // label, then copied into cardBgList.
        ApiRequest.getWithoutParams("liveAuth/cardBgList", new ApiListCallback<LiveCardBgBean>(LiveCardBgBean.class){

            @Override
            public void onBefore(BaseRequest builder) {
                super.onBefore(builder);
            }

            @Override
            public void onSuccess(List<LiveCardBgBean> list, Call call, Response response) {
                // The list is cleared before the null check, so a null or empty reply leaves the
                // grid empty, and validation then asks for a background.
                cardBgList.clear();
                if (list != null && !list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        // The label uses the 1-based position. For example, the third item (i = 2)
                        // gets numberToChinese(3) appended.
                        String themeStr = "主题背景" + NumberConvertUtils.numberToChinese(i + 1);
                        //信息卡为空的情况下，设置默认值
                        String title;
                        String secondTitle;
                        String content;
                        // In edit mode, the preview starts from the stored card's text. Otherwise
                        // it uses fixed sample strings, and every bean gets the same values.
                        if (cardInfo != null){
                            title = cardInfo.getTitle();
                            secondTitle = cardInfo.getSubTitle();
                            content = cardInfo.getContent();
                        } else {
                            title = "示例官方直播";
                            secondTitle = "直播好物分享";
                            content = "整点抽奖";
                        }
                        LiveCardBgBean bean = list.get(i);
                        bean.setTitle(title);
                        bean.setSecondTitle(secondTitle);
                        bean.setContent(content);
                        bean.setThemeBgStr(themeStr);
                        //编辑信息卡时,设置为已选中
                        if (cardInfo != null && cardInfo.getBackgroudStaticId().equals(bean.getId())) {
                            mTvTheme.setText(themeStr);
                            bean.setChecked(true);
                        }
                        cardBgList.add(bean);
                    }
                }
                // New cards default to the first background, so saving works without a tap. In
                // edit mode, nothing is checked if no id matched, and the user must pick one
                // before saving.
                if (cardInfo == null && cardBgList != null && !cardBgList.isEmpty()) {
                    cardBgList.get(0).setChecked(true);
                    mTvTheme.setText(cardBgList.get(0).getThemeBgStr());
                }
                cardBgAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAfter(List<LiveCardBgBean> dto, Exception e) {
                super.onAfter(dto, e);
            }

        }, null);
    }

    //信息卡保存
    private void saveCard() {

        // The dialog is dismissed in this request's onAfter callback.
        loadingHelper.show(context);

        // 信息卡主标题
        String title = mEditTitle.getText().toString();
        //信息卡副标题
        String subTitle = mEditSecondTitle.getText().toString();
        //信息卡内容
        String content = mEditContent.getText().toString();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("title", title);
        paramsMap.put("subTitle", subTitle);
        paramsMap.put("content", content);
        // This is the id recorded by the validateInput call that gated this save.
        paramsMap.put("backgroudStaticId", backgroundId);
        paramsMap.put("uid", UserPreferences.getUserId());

        // A card with an id selects the update endpoint and sends that id. A card without one is
        // added as new, even when the screen was opened with it.
        String url = "liveAuth/cardAdd";
        if (cardInfo != null && !TextUtils.isEmpty(cardInfo.getId())) {
            url = "liveAuth/cardUpdate";
            paramsMap.put("id", cardInfo.getId());
        }

        ApiRequest.postWithParams(url, paramsMap, new ApiStringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // On success, the keyboard is hidden before the screen closes.
                ImageLoaderHelper.showToast("直播信息卡保存成功");
                KeyboardUtils.hideKeyboard(LiveThemeCreateActivity.this);
                finish();
            }

            @Override
            public void onAfter(String dto, Exception e) {
                super.onAfter(dto, e);
                loadingHelper.dismiss();
            }
        }, null);
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity, and the keyboard is hidden after that.
        super.onBackPressed();
        KeyboardUtils.hideKeyboard(LiveThemeCreateActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binder finds the views in it.
        setContentView(R.layout.activity_live_theme_create);
        // Views must be bound before initViews, which uses every bound field.
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls every view field, so nothing may touch them after this point.
        ButterKnife.unbind(this);
    }

    /**
     * Shows the current length over a fixed 6. It only displays the count and does not cap input,
     * so typing 8 characters shows (8/6).
     */
    private class LimitTextWatcher implements TextWatcher {

        TextView counterView;
        public LimitTextWatcher(TextView counterView) {
            this.counterView = counterView;
        }
        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            counterView.setText("(" + editable.length() + "/6)");
        }
    }

    /**
     * Opens in create mode. There is no infoCard extra, so cardInfo is null and new-card defaults
     * apply.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LiveThemeCreateActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens in edit mode. The bean travels as a Serializable extra and is read back with
     * getSerializableExtra.
     */
    public static void start(Context context, LiveRoomInfo.ActivityCardBean cardBean) {
        Intent intent = new Intent(context, LiveThemeCreateActivity.class);
        // The key must match the one read in initViews.
        intent.putExtra("infoCard", cardBean);
        context.startActivity(intent);
    }
}
