/*
 * Shows the wallet screen: a total, cash and balance amount, a two-column grid of options, and tip
 * dialogs for cash and balance. Amounts and option data first come from the launch intent's extras
 * and are then refreshed from the server by queryStoreHead. Two more requests fill shared state
 * that the click handlers read: the certification and WeChat-bound flags gate withdrawal, and the
 * collagen fields pick a web page or the native detail screen. When that state is not loaded yet,
 * a tap starts the request with a follow-up flag and the action runs in its success callback.
 */
package com.syvatia.shop2.activity.syvatiaUi.user;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.collagen.CollagenDtlActivity;
import com.syvatia.shop2.activity.syvatiaUi.vip.IdentifyActivity;
import com.syvatia.shop2.activity.syvatiaUi.webview.WebViewActivity;
import com.syvatia.shop2.adapter.home.MyWalletOptionAdapter;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.event.MainOpenEvient;
import com.syvatia.shop2.event.UserSettingAction;
import com.syvatia.shop2.model.syvatiaBean.Personal.MyUser;
import com.syvatia.shop2.model.syvatiaBean.collagen.CollagenBean;
import com.syvatia.shop2.model.syvatiaBean.vip.CertificationInfoBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.StatusBarUtils;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.dialog.DialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.wechat.WechatShare;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的钱包
 *
 */

public class MyWalletActivity extends ActivityBase {
    @Bind(R.id.mStatusBarView)
    View mStatusBarView;
    @Bind(R.id.mTvMoney)
    TextView mTvMoney;
    @Bind(R.id.mTvCash)
    TextView mTvCash;
    @Bind(R.id.mTvBalance)
    TextView mTvBalance;
    @Bind(R.id.mLayoutCash)
    View mLayoutCash;
    @Bind(R.id.mLayoutBalance)
    View mLayoutBalance;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Shown by queryStoreHead only when asked, but dismissed after every store-head response.
     */
    private LoadingDialogHelper loadingHelper = new LoadingDialogHelper();

    private SharedPreferences preferences;//个人分享偏好设置

    /**
     * certInfoLoaded is set only by a successful certification response and reset on error; the
     * cash tap uses it to decide between querying first and withdrawing directly.
     */
    private boolean certInfoLoaded = false;
    private boolean certified = false;
    private boolean weixinBound = false;
    /**
     * Set in onStop and cleared in onStart; only the certification callback reads it.
     */
    private boolean stopped = false;

    /**
     * These three are written by queryCollagenInfo and read by openCollagenDetail; an empty
     * cpActivityId or sendCpActivity makes an option tap query again before opening.
     */
    private boolean collagenOnWeb = false;      //是否显示web拼拼卡
    private String cpActivityId = "";           //拼拼卡活动id
    private String sendCpActivity = "0";        //是否带拼拼跳转

    /**
     * Once initViews or updateMoneyInfo has run, both hold a non-empty string, with "0.00"
     * standing for a missing amount.
     */
    private String historyMoney;
    private String settlementMoney;

    private ArrayList<String> balanceShowText;
    private ArrayList<String> shareOrderIndirectParentTextList;

    private BaseDialog descDialog;
    private TextView descContent;
    private ImageView closeDialogView;

    /**
     * Built by updateMoneyInfo as one line per text item and shown in descDialog by the
     * question-mark taps.
     */
    private String cashTipText;
    private String balanceTipText;

    private MyWalletOptionAdapter optionAdapter;
    /**
     * The adapter receives this list object in initViews, and updateMoneyInfo refills it in place,
     * so it must not be replaced by a new list.
     */
    private ArrayList<MyUser.OptionBean> optionBeans = new ArrayList<>();

    /**
     * Created on the first tap by a non-VIP user, then shown again on later taps instead of being
     * rebuilt.
     */
    private Dialog optionDialog;


    /**
     * 点击登录微信，拉起微信
     */
    private void loginWechat() {
        WechatShare.getInstance().login(this);
    }

    /**
     * Posts MainOpenEvient(3) before starting ThemeActivity, then closes this screen.
     */
    private void goToHome() {
        EventBus.getDefault().post(new MainOpenEvient(3));
        startActivity(new Intent(context, ThemeActivity.class));
        finish();
    }

    /**
     * 身份认证
     */
    private void openIdentify() {
        startActivity(new Intent(this, IdentifyActivity.class));
    }

    /**
     * 提现
     */
    private void withdrawCash() {
        if (!certified){
            // Writes "jumptype" = "1" and "jump" = true to the shareData preferences; commit
            // writes synchronously before the dialog opens.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("jumptype","1");
            editor.putBoolean("jump",true);
            editor.commit();
            DialogHelper.showIdentityDialog(this, view -> this.openIdentify());
        } else {
            if (!weixinBound) {
                DialogHelper.showNoTitleNoticeDialog(this, "请绑定需要提现的微信",
                        R.string.cancel,
                        R.string.bind_now, view -> loginWechat());
            } else {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("URL", AppConstants.h5Url + "cashWithdrawal?opType=1");
                startActivity(intent);
            }
        }
    }





    /**
     * 初始化view和数据
     */
    private void initViews() {
        //初始化sp
        preferences = getSharedPreferences("shareData", MODE_PRIVATE);

        // Any extra may be absent; the amounts are defaulted below and the lists are null-checked
        // in updateMoneyInfo.
        Intent intent = getIntent();
        historyMoney = intent.getStringExtra("historyMoney");
        settlementMoney = intent.getStringExtra("settlementMoney");
        balanceShowText = (ArrayList) intent.getSerializableExtra("balanceShowText");
        shareOrderIndirectParentTextList = (ArrayList) intent.getSerializableExtra("shareOrderIndirectParentTextList");
        ArrayList<MyUser.OptionBean> optionList = (ArrayList<MyUser.OptionBean>) intent.getSerializableExtra("optionList");

        // An empty or null amount becomes "0.00" so parseFloat gets a number; text that is not
        // numeric still throws NumberFormatException.
        historyMoney = !TextUtils.isEmpty(historyMoney) ? historyMoney : "0.00";
        settlementMoney = !TextUtils.isEmpty(settlementMoney) ? settlementMoney : "0.00";

        float historyF = Float.parseFloat(historyMoney);
        float settlementF = Float.parseFloat(settlementMoney);

        // The total is the float sum of both amounts, e.g. "12.50" + "7.25" gives 19.75, passed to
        // formatMoney with pattern "0.00".
        mTvMoney.setText(FormatUtils.formatMoney(historyF + settlementF, "0.00"));
        mTvCash.setText(FormatUtils.formatMoney(historyF, "0.00"));
        mTvBalance.setText(FormatUtils.formatMoney(settlementF, "0.00"));

        // The adapter starts on the empty optionBeans list; options appear once updateMoneyInfo
        // fills it from the extras or the server.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        optionAdapter = new MyWalletOptionAdapter(context, optionBeans, new OptionItemClickListener());
        mRecyclerView.setLayoutManager(layoutManager);
        // The column count given to the decoration must match the grid's span count of 2 for the
        // column math to line up.
        int space = ScreenUtils.dp2px(context, 1);
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(space, 2));
        mRecyclerView.setAdapter(optionAdapter);
        optionAdapter.notifyDataSetChanged();

        // The placeholder view is sized to the status bar height because onCreate makes the status
        // bar translucent; the cast requires its parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStatusBarView.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        mStatusBarView.requestLayout();

        // One dialog serves both the cash tip and the balance tip; onClick sets its text before
        // each show.
        View view = View.inflate(this, R.layout.dialog_mywallet_desc, null);
        descContent = (TextView) view.findViewById(R.id.mTvDescContent);
        closeDialogView = (ImageView) view.findViewById(R.id.mIvCloseDialog);
        descDialog = new BaseDialog(this, view);

        // Lets tip text longer than the content view scroll.
        descContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Also builds the tip texts and the option list from the extras, which the text setting
        // above does not do.
        updateMoneyInfo(historyMoney, settlementMoney, balanceShowText, shareOrderIndirectParentTextList, optionList);

        // The server refresh shows the loading dialog; the other two queries only fill state and
        // run no follow-up action.
        queryStoreHead(true);
        queryCertification(false);
        queryCollagenInfo(false);

        closeDialogView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (descDialog != null){
                    descDialog.cancel();
                }
            }
        });

    }

    /**
     * 打开拼拼卡
     */
    private void openCollagenDetail() {
        if (collagenOnWeb) {
            Intent intent = new Intent(context, WebViewActivity.class);
            if ("0".equals(UserPreferences.getVipStatus())) {
                intent.putExtra("buynow", true);
            }
            intent.putExtra("titlebar", true);
            intent.putExtra("URL", AppConstants.h5Url + "activityGoods?opType=3");
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, CollagenDtlActivity.class);
            intent.putExtra("cpActivityId", cpActivityId);
            intent.putExtra("sendCpActivity", sendCpActivity);
            startActivity(intent);
        }
    }

    /**
     * 分享邀请
     */
    private void shareInvitation() {
        // Members also get their own id as invitationUserId, e.g. user 42 gives
        // "...?refUserId=42&invitationUserId=42"; non-members get only refUserId.
        String path = "pages/memberCenter/memberCenter?refUserId=" + UserPreferences.getUserId();
        if (UserPreferences.isMember()) {
            path += "&invitationUserId=" + UserPreferences.getUserId();
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_vip_share);
        DialogHelper.showBitmapShareDialog(this, path,"购亲草VIP特权，自买省钱，分享赚钱", bitmap);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts the same UserSettingAction(3) as the back icon, so both exits notify the same
        // listeners.
        EventBus.getDefault().post(new UserSettingAction(3));
    }

    @OnClick(value = {R.id.mIvBack,
            R.id.mIvCachQuestion,
            R.id.mLayoutCash,
            R.id.mIvBalanceQuestion,
            R.id.mTvMoney,
            R.id.mLayoutLookDetail,
            R.id.mLayoutBalance})
    public void onClick(final View view) {
        // The tapped view is disabled for 200 ms so a double tap cannot start two screens or
        // requests.
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), 200L);
        switch (view.getId()) {
            case R.id.mLayoutCash:
                // Until certification data has loaded, the tap queries with withdrawAfter true,
                // and withdrawCash runs in the success callback.
                if (!certInfoLoaded) {
                    queryCertification(true);
                } else {
                    withdrawCash();
                }
                break;
            case R.id.mTvMoney:
            case R.id.mLayoutLookDetail:
                // checkLogin gates both detail pages; when it returns false, nothing opens here.
                if (UserPreferences.checkLogin(context)) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("URL", AppConstants.h5Url + "walletDetails?opType=1");
                    startActivity(intent);
                }
                break;
            case R.id.mLayoutBalance:
                if (UserPreferences.checkLogin(context)) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("URL", AppConstants.h5Url + "profitDetail?opType=1");
                    startActivity(intent);
                }
                break;
            case R.id.mIvBack:
                finish();
                EventBus.getDefault().post(new UserSettingAction(3));
                break;
            case R.id.mIvCachQuestion:
                // The tip text may still be null if updateMoneyInfo has not run, but initViews
                // always calls it first.
                descContent.setText(cashTipText);
                descDialog.show();
                break;
            case R.id.mIvBalanceQuestion:
                descContent.setText(balanceTipText);
                descDialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView and bind must come before initViews, which reads the bound views.
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatusBar(this);
        setContentView(R.layout.activity_mywallet);
        ButterKnife.bind(this);
        initViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the bound fields are null; queryStoreHead checks mTvMoney so a late
        // response does not touch them.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes amounts and options when the user returns to this screen, e.g. from a
        // withdrawal page, without the loading dialog.
        queryStoreHead(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    /**
     * 查询实名认证和微信绑定状态
     */
    private void queryCertification(final boolean withdrawAfter) {
        HashMap<String, String> params = new HashMap<>();
        params.put("callType", "android");
        ApiRequest.postWithParams("withdraw/getCertificationInfo", params, new ApiBeanCallback<CertificationInfoBean>(CertificationInfoBean.class) {
            @Override
            public void onSuccess(CertificationInfoBean certificationInfoBean, Call call, Response response) {
                // A response that arrives while the activity is stopped is dropped, so
                // withdrawCash cannot open dialogs or pages in the background.
                if (certificationInfoBean != null && !stopped) {
                    certInfoLoaded = true;
                    // Any non-zero status counts as certified or bound; only 0 means no.
                    if (certificationInfoBean.getCertStatus() == 0) {
                        certified = false;
                    } else {
                        certified = true;
                    }
                    if (certificationInfoBean.getWeixinStatus() == 0) {
                        weixinBound = false;
                    } else {
                        weixinBound = true;
                    }
                    if (withdrawAfter) {
                        withdrawCash();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Clearing the flag makes the next cash tap query again instead of using stale
                // flags.
                certInfoLoaded = false;
            }
        },null);
    }

    /**
     * 获取个人中心
     */
    private void queryStoreHead(boolean showDialog) {
        if (showDialog) {
            loadingHelper.show(context);
        }
        ApiRequest.getWithoutParams("user/queryMyStoreHead", new ApiBeanCallback<MyUser>(MyUser.class) {
            @Override
            public void onAfter(MyUser myUser, Exception e) {
                super.onAfter(myUser, e);
                // Runs after every response, even when show was never called for this request.
                loadingHelper.dismiss();
            }

            @Override
            public void onSuccess(MyUser myUser, Call call, Response response) {
                // The mTvMoney check skips the update once the views have been unbound in
                // onDestroy.
                if (myUser != null && mTvMoney != null) {
                    updateMoneyInfo(myUser.historyMoney,
                            myUser.settlementMoney,
                            myUser.balanceShowText,
                            myUser.shareOrderIndirectParentTextList,
                            myUser.optionList);
                }
            }
        }, null);
    }

    /**
     * 查询拼拼卡活动情况
     */
    private void queryCollagenInfo(final boolean openAfter) {
        ApiRequest.getWithoutParams("cpActivity/queryActivityInfo", new ApiBeanCallback<CollagenBean>(CollagenBean.class) {
            @Override
            public void onSuccess(CollagenBean collagenBean, Call call, Response response) {
                if (collagenBean != null) {
                    // Members: if the online count and the purchase count are both at most 1, use
                    // native mode, except that a single purchase whose id differs from the online
                    // id switches to web. Otherwise use web mode.
                    if (UserPreferences.isMember()) {
                        // Example: a member with count 1, one purchase with id A and online id B
                        // sets collagenOnWeb and still stores B as cpActivityId.
                        if (collagenBean.getCpActivityNum() <= 1 && collagenBean.getCpActivityPurchaseList().size() <= 1) {
                            if (collagenBean.getCpActivityNum() == 1) {
                                if (collagenBean.getCpActivityPurchaseList().size() == 1) {
                                    if (!collagenBean.getCpActivityOnlineId().equals(collagenBean.getCpActivityPurchaseList().get(0).getId())) {
                                        collagenOnWeb = true;
                                    }
                                }
                                cpActivityId = collagenBean.getCpActivityOnlineId();
                            } else {
                                if (collagenBean.getCpActivityPurchaseList().size() == 1) {
                                    cpActivityId = collagenBean.getCpActivityPurchaseList().get(0).getId();
                                } else {
                                    sendCpActivity = "1";
                                    cpActivityId = collagenBean.getCpActivityOnlineId();
                                }
                            }
                        } else {
                            collagenOnWeb = true;
                        }
                    } else {
                        // Non-members: one online activity opens it natively, more than one uses
                        // web mode, and none sends the online id with sendCpActivity "1".
                        if (collagenBean.getCpActivityNum() == 1) {
                            cpActivityId = collagenBean.getCpActivityOnlineId();
                        } else if (collagenBean.getCpActivityNum() > 1) {
                            collagenOnWeb = true;
                        } else {
                            sendCpActivity = "1";
                            cpActivityId = collagenBean.getCpActivityOnlineId();
                        }
                    }
                    // openAfter is true only when an option tap found the collagen state empty, so
                    // the card opens once the data has arrived.
                    if (openAfter) {
                        openCollagenDetail();
                    }
                }
            }
        },null);
    }

    /**
     * 更新各项数据
     */
    public void updateMoneyInfo(String history,
                                String settlement,
                                ArrayList<String> balanceShowText,
                                ArrayList<String> shareOrderIndirectParentTexts,
                                ArrayList<MyUser.OptionBean> optionList) {
        // Same "0.00" defaulting as in initViews, so a server response missing either amount shows
        // zero instead of failing.
        history = TextUtils.isEmpty(history) ? "0.00" : history;
        settlement = TextUtils.isEmpty(settlement) ? "0.00" : settlement;
        historyMoney = history;
        settlementMoney = settlement;
        float historyF = Float.parseFloat(historyMoney);
        float settlementF = Float.parseFloat(settlementMoney);
        mTvMoney.setText(FormatUtils.formatMoney(historyF + settlementF, "0.00"));
        mTvCash.setText(FormatUtils.formatMoney(historyF, "0.00"));
        mTvBalance.setText(FormatUtils.formatMoney(settlementF, "0.00"));
        if (balanceShowText != null && !balanceShowText.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            // Each item gets a trailing newline, e.g. ["a", "b"] gives "a\nb\n"; a null or empty
            // list gives "".
            for (String item : balanceShowText) {
                sb.append(item).append("\n");
            }
            cashTipText = sb.toString();
        } else {
            cashTipText = "";
        }
        if (shareOrderIndirectParentTexts != null && !shareOrderIndirectParentTexts.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String item : shareOrderIndirectParentTexts) {
                sb.append(item).append("\n");
            }
            balanceTipText = sb.toString();
        } else {
            balanceTipText = "";
        }
        // A null or empty option list keeps the options already shown instead of clearing the
        // grid.
        if (optionList != null && !optionList.isEmpty()) {
            optionBeans.clear();
            optionBeans.addAll(optionList);
            optionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Option path "1" shares the invitation for VIP users and offers the buy dialog to others;
     * path "2" opens the collagen card after a login check; other paths do nothing.
     */
    private class OptionItemClickListener implements MyWalletOptionAdapter.OnOptionClickListener {

        @Override
        public void onOptionClick(View view, int position, MyUser.OptionBean optionBean) {
            view.setEnabled(false);
            view.postDelayed(() -> view.setEnabled(true), 200L);
            if ("1".equals(optionBean.path)) {
                if (UserPreferences.isVipUser()) {
                    shareInvitation();
                } else {
                    if (optionDialog == null) {
                        optionDialog = DialogHelper.showNoVipBuyDialog(MyWalletActivity.this, new DialogButtonClickListener());
                    } else {
                        optionDialog.show();
                    }
                }
            } else if ("2".equals(optionBean.path)) {
                if (UserPreferences.checkLogin(context)) {
                    // cpActivityId starts as "", so a tap before the first collagen response
                    // arrives queries again and opens from the callback.
                    if (TextUtils.isEmpty(cpActivityId) || TextUtils.isEmpty(sendCpActivity)) {
                        queryCollagenInfo(true);
                    } else {
                        openCollagenDetail();
                    }
                }
            }
        }
    }

    /**
     * Handles the non-VIP dialog: it closes the dialog first, then goes home to buy or shares the
     * invitation, depending on the button id.
     */
    private class DialogButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View view) {
            view.setEnabled(false);
            view.postDelayed(() -> view.setEnabled(true), 200L);
            if (optionDialog != null) {
                optionDialog.cancel();
            }
            switch (view.getId()) {
                case R.id.mTvBuy:
                    goToHome();
                    break;
                case R.id.mTvShare:
                    shareInvitation();
                    break;
            }
        }
    }


    /**
     * Adds spacing between grid cells so outer edges get the full spacing and each inner gap adds
     * up to the same width.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;
        private final int columns;

        public SpacingItemDecoration(int spacing, int columns) {
            this.spacing = spacing;
            this.columns = columns;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % columns;

            // Example with spacing 3 and columns 2: column 0 gets left 3 and right 2*... no, right
            // (0+1)*3/2 = 1, and column 1 gets left 3 - 1*3/2 = 2 and right 2*3/2 = 3, so the
            // middle gap is 1 + 2 = 3.
            outRect.left = spacing - column * spacing / columns;
            outRect.right = (column + 1) * spacing / columns;
            // Only the first row gets top spacing; every row gets bottom spacing, so rows are
            // separated by one spacing.
            if (position < columns) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        }
    }

}
