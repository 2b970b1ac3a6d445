/*
 * Shows one refund's detail in an embedded web view fragment, with a bar of up to four action
 * buttons below it. The buttons' labels and meaning come from a server list requested with the
 * refund id and the user's role. Each button stores its server record as its view tag. A click
 * dispatches on that record's code: it opens another screen, shows an info dialog, or asks for
 * confirmation and then posts a refund action. Successful actions post a ReFundEvent on EventBus.
 * This activity also receives that event and reloads both the page and the button list.
 * Registration happens at the end of onCreate and is undone in onDestroy.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.adapter.cn.RefundAfterSaleSupplierAdapterNew;
import com.syvatia.shop2.customview.cn.DeliverGoodsDialog;
import com.syvatia.shop2.event.ReFundEvent;
import com.syvatia.shop2.fragment.cn.MyWebViewFragment;
import com.syvatia.shop2.model.cn.ExpressInfoList;
import com.syvatia.shop2.model.cn.RefundButtonList;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MyRefundDetailActivity extends ActivityBase {
    @Bind(R.id.fragment_layout)
    FrameLayout fragmentLayout;
    /**
     * On first launch this is created in onCreate; after re-creation it is looked up from the
     * fragment manager. onEvent and onKeyDown call it directly.
     */
    MyWebViewFragment webViewFragment;
    String refundId;
    @Bind(R.id.btn1)
    Button btn1;
    @Bind(R.id.btn2)
    Button btn2;
    @Bind(R.id.btn3)
    Button btn3;
    @Bind(R.id.btn4)
    Button btn4;
    /**
     * Fixed order maps server list index to button: item 0 goes to btn1, item 3 to btn4. It is
     * filled after ButterKnife.bind, so its entries are the bound views.
     */
    Button[] actionButtons;
    @Bind(R.id.btnLayout)
    LinearLayout btnLayout;
    String orderId;
    /**
     * Set to 1 when the app reports a supplier session, otherwise 0. It is sent to the server so
     * the button list matches the user's role.
     */
    int userType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail_my);
        ButterKnife.bind(this);
        initTitleBar("退款详情");
        setRightTextButton("留言", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyRefundRemarkActivity.start(context, refundId);
            }
        });
        // The 留言 listener above reads refundId only when clicked, so assigning the field after
        // creating the listener still reaches it.
        refundId = getIntent().getStringExtra("refundId");
        orderId = getIntent().getStringExtra("orderId");
        String longToken = ImageLoaderApplication.getSharedPreferences().getString("longToken", "");
        String userId = ImageLoaderApplication.getSharedPreferences().getString("userId", "");
        String channelId = ImageLoaderApplication.getSharedPreferences().getString("channelId", "");
        // Session values read from shared preferences go into the page URL as query parameters. A
        // value that was never stored is sent as an empty string.
        String url = ServerConfig.baseUrl + "v_3_2/refund/detail?refundId=" + refundId + "&apiToken=" + longToken + "&uid=" + userId + "&channelid=" + channelId;
        // After re-creation the fragment manager has already restored the old fragment into
        // fragment_layout. Adding a new one then would stack a second copy, so the existing one is
        // fetched instead.
        if (savedInstanceState == null) {
            webViewFragment = new MyWebViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            webViewFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout, webViewFragment).commit();
        } else {
            webViewFragment = (MyWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        }

        actionButtons = new Button[]{btn1, btn2, btn3, btn4};
        // The bar stays hidden until the server's button list arrives. INVISIBLE keeps its space
        // in the layout, so the page does not jump when it appears.
        btnLayout.setVisibility(View.INVISIBLE);

        userType = (ImageLoaderApplication.isSupplier() == true ? 1 : 0);
        loadRefundButtons(refundId, userType);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this for every ReFundEvent posted, whatever the event's number. This includes
     * the ones this class posts after a successful action. Both the page and the buttons are
     * refreshed so they show the refund's new state.
     */
    public void onEvent(ReFundEvent event) {
        webViewFragment.reloadPage();
        loadRefundButtons(refundId, userType);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment gets the key first, for example to go back in its own page. Only when it
        // does not consume the key does the activity's default handling run.
        if (webViewFragment.handleBackKey(keyCode, event)) return true;
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both ids travel as extras. refundId drives every request here. orderId is used only by the
     * modify refund screen and the ship goods request.
     */
    public static void start(Context context, String refundId, String orderId) {
        Intent intent = new Intent(context, MyRefundDetailActivity.class);
        intent.putExtra("refundId", refundId);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * GET request with refundId and userType, sent as the text "0" or "1". A null result shows a
     * busy toast and leaves the current buttons as they are.
     */
    private void loadRefundButtons(final String refundId, final int userType) {
        String url = ServerConfig.baseUrl + "v_3_2/refund/refundButtonList";
        Map<String, String> params = new HashMap<>();
        params.put("refundId", refundId);
        params.put("userType", userType + "");
        GetRequest request = OkHttpUtils.get(url);
        request.params(params);
        request.execute(new DialogApiBeanCallback<RefundButtonList>(context, RefundButtonList.class) {
            @Override
            public void onSuccess(RefundButtonList bean, Call call, Response response) {
                if (bean == null) {
                    ToastUtils.show("系统繁忙,请稍后再试");
                    return;
                }
                showRefundButtons(bean.buttonList);
            }
        });
    }

    /**
     * Example: a list of two puts item 0 on btn1 in the outline style and item 1 on btn2 in the
     * filled style, because it is last; btn3 and btn4 become GONE. Items past the fourth are
     * ignored. A null or empty list hides the whole bar and leaves each button as it was.
     */
    private void showRefundButtons(List<RefundButtonList.RefundButton> buttons) {
        if (buttons == null || buttons.isEmpty()) {
            btnLayout.setVisibility(View.INVISIBLE);
            return;
        }
        btnLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < actionButtons.length; i++) {
            if (i < buttons.size()) {
                RefundButtonList.RefundButton button = buttons.get(i);
                actionButtons[i].setText(button.buttonName);
                // The tag is the only link between a button and its record; handleButtonClick
                // reads code, flag and name from it.
                actionButtons[i].setTag(button);
                actionButtons[i].setVisibility(View.VISIBLE);
                if (i == (buttons.size() - 1)) {// 只有1个或最后1个
                    actionButtons[i].setBackgroundResource(R.drawable.round_fe_san_si_liu_lin);
                    actionButtons[i].setTextColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    actionButtons[i].setBackgroundResource(R.drawable.round_border_d_liu);
                    actionButtons[i].setTextColor(ContextCompat.getColor(context, R.color.text_black2));
                }
            } else {
                // GONE lets the visible buttons take the freed space. It also hides buttons left
                // over from an earlier, longer list; their old tags stay set.
                actionButtons[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every case calls the same handler, because the button's tag, not its id, decides the action.
     */
    @OnClick({R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                handleButtonClick(view);
                break;
            case R.id.btn2:
                handleButtonClick(view);
                break;
            case R.id.btn3:
                handleButtonClick(view);
                break;
            case R.id.btn4:
                handleButtonClick(view);
                break;
        }
    }

    /**
     * A button with no tag yet, before any list has loaded, does nothing. Codes not listed below
     * also do nothing. Several codes show only an info dialog when the flag is "N", and act
     * otherwise.
     */
    private void handleButtonClick(View view) {
        Object object = view.getTag();
        if (object == null)
            return;
        RefundButtonList.RefundButton refundButton = (RefundButtonList.RefundButton) object;
        String buttonCode = refundButton.buttonCode;
        final String buttonFlag = refundButton.buttonFlag;
        final String buttonName = refundButton.buttonName;
        switch (buttonCode) {
            case "001":// 修改退款
                MyRefundApplyActivity.startModifyRefund(context, "修改退款",refundId,orderId);
                break;
            case "002":// 撤销退款
                // Cancelling needs confirmation first. The request runs only from the dialog's
                // positive button, and success posts a ReFundEvent so this screen refreshes.
                showConfirmDialog("撤销退款", "确定撤销退款申请？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // 撤销退款申请：
                        PostRequest request = OkHttpUtils.post(ServerConfig.baseUrl + "v_3_2/refund/cancel");
                        request.params("refundId", refundId);
                        request.execute(new DialogApiBeanCallback<String>(context, String.class) {

                            @Override
                            public void onSuccess(String bean, Call call, Response response) {
                                ToastUtils.show("撤销退款成功");
                                EventBus.getDefault().post(new ReFundEvent(120, null));
                            }

                        });

                    }
                });
                break;
            case "003":// 填写留言
                MyRefundRemarkActivity.start(context, refundId);
                break;
            case "004":// 查看货款去向
                MyRefundMoneyGoActivity.start(context, refundId);
                break;
            case "005":
                MyRefundServiceActivity.launch(context, refundId);
                break;
            case "006":
                MyRefundDeliverGoodsActivity.launch(context, refundId);
                break;
            case "007":// 同意退款
                // Agreeing is confirmed, posted with refundId, and on success a ReFundEvent is
                // posted.
                showConfirmDialog("同意退款", "同意退款后，该订单将关闭，货款将退还给终端商，确认同意退款？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        String url = ServerConfig.baseUrl + "v_3_2/refund/agree";
                        Map<String, String> params = new HashMap<>();
                        params.put("refundId", refundId);
                        PostRequest request = OkHttpUtils.post(url);
                        request.params(params);
                        request.execute(new DialogApiBeanCallback<String>(context, String.class) {
                            @Override
                            public void onSuccess(String bean, Call call, Response response) {
                                ToastUtils.show("提交成功");
                                EventBus.getDefault().post(new ReFundEvent(2, null));
                            }
                        });
                    }
                });
                break;
            case "008":// 填写快递信息
                showExpressDialog();
                break;
            case "009":// 拒绝退款
                MyRefundRejectActivity.start(context, refundId);
                break;
            // For this code only the "N" flag does anything, showing a waiting notice; any other
            // flag makes the click a no-op.
            case "010":
                if (buttonFlag.equals("N"))
                    showMessageDialog(buttonName, "请耐心等待终端商退货，如果收到商品有问题，可以要求示例商城客服介入。");
                break;
            // "N" shows a waiting notice; any other flag opens the same service screen as code
            // 005.
            case "011":
                if (buttonFlag.equals("N"))
                    showMessageDialog(buttonName, "买家刚退货，请耐心等待。如有问题，您可在买家退货24小时后拒绝退款。");
                else
                    MyRefundServiceActivity.launch(context, refundId);
                break;
            case "012":// 确认收货
                // Confirm receipt follows the same confirm, post, then event pattern as agree.
                showConfirmDialog("确认收货", "确认收货后，该退款订单完成，货款将退还给终端商，确认收货？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        String url = ServerConfig.baseUrl + "v_3_2/refund/confirmReceipt";
                        Map<String, String> params = new HashMap<>();
                        params.put("refundId", refundId);
                        PostRequest request = OkHttpUtils.post(url);
                        request.params(params);
                        request.execute(new DialogApiBeanCallback<String>(context, String.class) {
                            @Override
                            public void onSuccess(String bean, Call call, Response response) {
                                ToastUtils.show("确认收货成功");
                                EventBus.getDefault().post(new ReFundEvent(3, null));
                            }
                        });
                    }
                });
                break;
            // With "N" only a notice is shown; otherwise the same text is shown as a confirmation
            // before the extend request is sent.
            case "013":// 延长收货
                if (buttonFlag.equals("N"))
                    showMessageDialog(buttonName, "距离结束时间前3天才可以延长收货");
                else
                    showConfirmDialog(buttonName, "距离结束时间前3天才可以延长收货", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            String url = ServerConfig.baseUrl + "v_3_2/refund/extendReceiptTime";
                            Map<String, String> params = new HashMap<>();
                            params.put("refundId", refundId);
                            PostRequest request = OkHttpUtils.post(url);
                            request.params(params);
                            request.execute(new DialogApiBeanCallback<String>(context, String.class) {
                                @Override
                                public void onSuccess(String bean, Call call, Response response) {
                                    ToastUtils.show("延长收货时间成功");
                                    EventBus.getDefault().post(new ReFundEvent(3, null));
                                }
                            });
                        }
                    });
                break;

            // With "N" only a notice is shown; otherwise a confirmation opens the replenish
            // delivery screen, and no request is sent here.
            case "014":// 补发物流
                if (buttonFlag.equals("N"))
                    showMessageDialog(buttonName, "终端商发货24小时后再确认收货");
                else
                    showConfirmDialog(buttonName, "确定已收到货?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            MyReplenishDeliveryActivity.launch(context, refundId);
                        }
                    });
                break;

        }
    }

    /**
     * 构造系统提示框
     *
     * @param onClickListener
     */
    private void showConfirmDialog(String title, String message, DialogInterface.OnClickListener onClickListener) {
        // Not cancelable, so back or outside taps cannot close it. Only the two buttons can. The
        // given positive listener must dismiss it itself, and each caller's listener does so
        // first.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("确定", onClickListener);

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface anotherDialog, int which) {
                anotherDialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 构造系统提示框
     *
     * @param title   title
     * @param message message
     */
    private void showMessageDialog(String title, String message) {
        // Same non-cancelable dialog, but with a single acknowledge button and no action.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface anotherDialog, int which) {
                anotherDialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Static, so it is shared by all instances of this activity. It starts out holding the
     * adapter's list as of class initialization. Assigning it later changes only this class's
     * reference.
     */
    static ArrayList<ExpressInfoList.ExpressInfo> cachedExpressInfos = RefundAfterSaleSupplierAdapterNew.cachedExpressInfos;// 缓存快递列表

    /**
     * 加载快递公司列表后弹出发货框
     */
    private void showExpressDialog() {
        // A non-empty cache skips the network. Otherwise the company list is fetched, cached, and
        // then the dialog is shown, so the dialog always receives the list with its prompt entry.
        if (cachedExpressInfos != null && !cachedExpressInfos.isEmpty()) {
            showDeliverGoodsDialog(cachedExpressInfos, orderId);
        } else {
            PostRequest request = OkHttpUtils.post(ServerConfig.baseUrl + "v_3_2/express/expressInfos");
            request.execute(new DialogApiBeanCallback<ExpressInfoList>(context, ExpressInfoList.class) {
                @Override
                public void onSuccess(ExpressInfoList bean, Call call, Response response) {
                    if (bean == null || bean.expressInfos.isEmpty()) {
                        ToastUtils.show("系统繁忙,请稍后再试");
                        return;
                    }

                    // A prompt entry with an empty expressId is placed at index 0 ahead of the
                    // server's companies. Five companies from the server thus give six entries.
                    ArrayList<ExpressInfoList.ExpressInfo> infos = new ArrayList<>();
                    ExpressInfoList.ExpressInfo express = new ExpressInfoList.ExpressInfo();
                    express.expressId = "";
                    express.expressCompany = "请选择快递公司";
                    infos.add(express);
                    infos.addAll(bean.expressInfos);
                    cachedExpressInfos = infos;
                    showDeliverGoodsDialog(cachedExpressInfos, orderId);
                }
            });
        }
    }

    private void showDeliverGoodsDialog(ArrayList<ExpressInfoList.ExpressInfo> infos, final String orderId) {
        DeliverGoodsDialog dialog = DeliverGoodsDialog.newInstance(infos, "发货后，该订单将关闭，买家可以再次申请退款，确认发货？");
        // The listener runs after the user confirms in the dialog. It sends orderId, the chosen
        // company's expressId, and the typed number as deliveryId; success posts a ReFundEvent.
        dialog.setOnDeliverListener(new DeliverGoodsDialog.OnDeliverListener() {
            @Override
            public void onDeliver(ExpressInfoList.ExpressInfo express, int expressCode, String expressNo) {
                String url = ServerConfig.baseUrl + "v_3_2/refund/sendGoods";
                Map<String, String> params = new HashMap<>();
                params.put("orderId", orderId);
                params.put("expressId", express.expressId);
                params.put("deliveryId", expressNo);
                PostRequest request = OkHttpUtils.post(url);
                request.params(params);
                request.execute(new DialogApiBeanCallback<String>(context, String.class) {
                    @Override
                    public void onSuccess(String bean, Call call, Response response) {
                        ToastUtils.show("发货成功");
                        EventBus.getDefault().post(new ReFundEvent(4, null));
                    }
                });
            }
        });
        // Shown through the fragment manager with an empty tag.
        dialog.show(getSupportFragmentManager(), "");
    }

}
