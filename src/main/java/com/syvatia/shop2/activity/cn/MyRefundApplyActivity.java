/*
 * Screen for filing a new refund or return request on an order, or for editing an existing one.
 * onCreate reads refundType (1 new, 2 modify) and starts a chain of asynchronous requests:
 * loadOrderDetail fills orderDetail, sets refundMode for new requests and loads the refund
 * reasons, or, in modify mode, calls loadRefundDetail, which sets refundMode from the stored
 * request, prefills the form and then loads the reasons. After that, user actions update shared
 * state: refundReasonId from the reason dialog, refundProductsJson and the amounts from the goods
 * picker through calculateRefundFee, and image URLs kept as view tags by onUploadResult. The
 * submit branch of onClick checks that state, builds parameters for the current refundMode, calls
 * apply or modify, reports an analytics event and closes the screen.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.BaseBottomDialog;
import com.syvatia.shop2.customview.cn.CamearPhotoView;
import com.syvatia.shop2.customview.cn.ListDialog;
import com.syvatia.shop2.event.ReFundEvent;
import com.syvatia.shop2.model.cn.ModifyRefundDetail;
import com.syvatia.shop2.model.cn.OrdersManagmentLDetailsNew;
import com.syvatia.shop2.model.cn.ReFundSpecDetail;
import com.syvatia.shop2.model.cn.RefundApply;
import com.syvatia.shop2.model.cn.RefundFeeModel;
import com.syvatia.shop2.model.cn.RefundGoods;
import com.syvatia.shop2.model.cn.RefundReasonsList;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ReturnEvents;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on inherited showPhotoChooser, showImage, getImageUrls and the onUploadResult callback
 * for its three photo slots.
 */
public class MyRefundApplyActivity extends CameraPhotoActivityBase {


    @Bind(R.id.refundTv)
    TextView refundTv;
    @Bind(R.id.reasonTv)
    TextView reasonTv;
    @Bind(R.id.goodLabel)
    TextView goodLabel;
    @Bind(R.id.goodTv)
    TextView goodTv;
    @Bind(R.id.moneyTv)
    TextView moneyTv;
    /**
     * The refunded freight is kept as text; readers strip '¥' and trim, so a prefilled '¥ 5.00' is
     * sent as '5.00'.
     */
    @Bind(R.id.freightPriceTv)
    EditText freightPriceTv;
    @Bind(R.id.backfreightPriceTv)
    EditText backfreightPriceTv;
    @Bind(R.id.remarkTv)
    EditText remarkTv;
    @Bind(R.id.uploadImage1)
    CamearPhotoView uploadImage1;
    @Bind(R.id.uploadImage2)
    CamearPhotoView uploadImage2;
    @Bind(R.id.uploadImage3)
    CamearPhotoView uploadImage3;
    @Bind(R.id.sumbitBtn)
    Button sumbitBtn;
    @Bind(R.id.freightLayout)
    ViewGroup freightLayout;
    @Bind(R.id.select_goods_layout)
    ViewGroup selectGoodsLayout;
    @Bind(R.id.backfreightPriceLabel)
    TextView backfreightPriceLabel;
    @Bind(R.id.moneyLabel)
    TextView moneyLabel;
    @Bind(R.id.taxLable)
    TextView taxLable;
    /**
     * Shows duties; submit sends its stripped text as duties only when the order's
     * crossBorderStatus is not "0".
     */
    @Bind(R.id.taxEt)
    TextView taxEt;
    @Bind(R.id.backfreightNoteTv)
    TextView backfreightNoteTv;

    /**
     * The three upload slots in index order, built in onCreate after binding; loadRefundDetail
     * indexes it by stored image position.
     */
    List<CamearPhotoView> photoViews;


    String orderId;
    List<RefundReasonsList.RefundReasons> refundReasons;
    String refundReasonId;
    /**
     * JSON array of the selected products, with orderProdId and refundQuantity per entry when
     * loadRefundDetail builds it; the goods picker's result replaces it whole. Null, empty or an
     * empty array counts as no selection, and submit rejects that in modes 1 and 3.
     */
    String refundProductsJson;
    /**
     * Read from the intent only for new requests: 1 means return and refund, any other value
     * refund only. currentRefundStatus copies it and picks the branch in loadOrderDetail; in
     * modify mode both stay 0.
     */
    int refundStatus;
    int currentRefundStatus;


    /**
     * 1 仅退款（已发货）
     * 2 仅退款（未发货）
     * 3 退货退款
     */
    int refundMode;

    /**
     * 1 is a new application, which sends orderId to refund/apply; 2 modifies one, which sends
     * refundId to refund/modify. Defaults to 1 if the extra is missing.
     */
    int refundType;
    /**
     * Set only in modify mode, from the intent.
     */
    String refundId;

    ModifyRefundDetail refundDetail;
    /**
     * orderDetail is set by loadOrderDetail and read by loadRefundReasons, loadRefundDetail,
     * submit and reportRefundApply, so all of them depend on that response having arrived.
     */
    OrdersManagmentLDetailsNew orderDetail;

    /**
     * Collects the three slots' image views in slot order and lets the inherited getImageUrls turn
     * them into one parameter value; each view's tag holds the remote URL set by loadRefundDetail
     * or onUploadResult.
     */
    private String getUploadedImageUrls() {
        ImageView[] Image = new ImageView[]{uploadImage1.getImageView(), uploadImage2.getImageView(), uploadImage3.getImageView()};
        // These two debug logs mean getImageUrls runs twice per call, once for the log and once
        // for the return value.
        Logger.logError("dsadsdsadd1", uploadImage1.getImageView().getTag());
        Logger.logError("dsadsdsadd0", getImageUrls(Image));
        return getImageUrls(Image);
    }

    /**
     * Modify flow only: fetches the stored request and rebuilds the form from it. shippingStatus
     * and applyService choose refundMode: "1"/"2" gives 1 (refund only, shipped), "0"/"2" gives 2,
     * "1"/"1" gives 3. It reads orderDetail, so it is started only from loadOrderDetail's success
     * callback.
     */
    private void loadRefundDetail(String refundId) {
        String url = ServerConfig.baseUrl + "v_3_2/refund/modifyRefundDetail";
        Map<String, String> params = new HashMap<>();
        params.put("refundId", refundId);
        BaseRequest requestBuilder2 = OkHttpUtils.get(url);
        requestBuilder2.params(params);
        ((BaseRequest) requestBuilder2).execute(new DialogApiBeanCallback<ModifyRefundDetail>(context, ModifyRefundDetail.class) {
            @Override
            public void onSuccess(ModifyRefundDetail modifyRefundDetail, Call call, Response response) {
                // A null result stops here with a toast and leaves refundDetail null and the form
                // empty.
                if (modifyRefundDetail == null) {
                    ImageLoaderHelper.showToast("系统繁忙,请稍后再试");
                    return;
                }
                refundDetail = modifyRefundDetail;
                // equals is called on both response strings, so shippingStatus and applyService
                // must be present.
                if (refundDetail.shippingStatus.equals("1") && refundDetail.applyService.equals("2")) {
                    //仅退款 已发货
                    refundMode = 1;
                    // The order's total freight, parsed by parseDoubleSafe, is shown in the hint
                    // as the upper bound for the refunded freight.
                    double freightPrice = NumberUtils.parseDoubleSafe(orderDetail.freight);
                    freightPriceTv.setHint("不能大于总运费 ¥" + NumberUtils.formatPrice(freightPrice));
                    selectGoodsLayout.setVisibility(View.VISIBLE);
                    freightLayout.setVisibility(View.VISIBLE);
                    // Submit sends refundDeliveryFee as 0 in this mode, so the return-freight
                    // label, input and note are hidden.
                    backfreightPriceLabel.setVisibility(View.GONE);
                    backfreightPriceTv.setVisibility(View.GONE);
                    backfreightNoteTv.setVisibility(View.GONE);
                    refundTv.setText("仅退款");

                } else if (refundDetail.shippingStatus.equals("0") && refundDetail.applyService.equals("2")) {
                    //仅退款 未发货
                    refundMode = 2;
                    selectGoodsLayout.setVisibility(View.GONE);
                    freightLayout.setVisibility(View.GONE);
                    refundTv.setText("仅退款");
                } else if (refundDetail.shippingStatus.equals("1") && refundDetail.applyService.equals("1")) {
                    //退货退款 已发货
                    refundMode = 3;
                    selectGoodsLayout.setVisibility(View.VISIBLE);
                    freightLayout.setVisibility(View.VISIBLE);
                    refundTv.setText("退货退款");
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MyRefundApplyActivity.this.context);
                    builder.setMessage("服务端异常,请稍后再试 (errorCode : shippingStatus=0 ,applyService=1)");
                    builder.setCancelable(false);
                    builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    });
                    builder.show();

                }
                // Started only after refundMode is set above, because the reasons callback filters
                // by refundMode and its applyService parameter comes from refundTv's text set in
                // the branches above.
                loadRefundReasons();
                // Prefilling the stored reason id lets submit pass its reason check without the
                // user opening the dialog again.
                refundReasonId = refundDetail.refundReasonId;
                reasonTv.setText(refundDetail.refundReasonDesc);
                // productSize + "" makes the count a string for %s; a productSize of 2 puts "2" in
                // the brackets.
                goodLabel.setText(String.format("退款商品（%s）", refundDetail.productSize + ""));
                // Each product name is followed by three spaces, so the text ends with a trailing
                // gap.
                if (refundDetail.refundProds != null) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (RefundGoods goods : refundDetail.refundProds) {
                        stringBuffer.append(goods.productName);
                        stringBuffer.append("   ");
                    }
                    goodTv.setText(stringBuffer.toString());
                }
                // With earnestRefundFlag "1" the order's earnestMoneyTotal is shown instead of the
                // stored refundFee; loadOrderDetail already replaced a null flag with "", so this
                // equals call never sees null.
                if (orderDetail.earnestRefundFlag.equals("1")) {
                    moneyTv.setText("¥" + NumberUtils.formatPrice(orderDetail.earnestMoneyTotal));
                } else {
                    moneyTv.setText("¥ " + NumberUtils.formatPrice(refundDetail.refundFee));
                }
                // The prefilled texts carry '¥ '; submit strips the symbol and trims, so '¥ 12.00'
                // goes back out as '12.00'.
                freightPriceTv.setText("¥ " + NumberUtils.formatPrice(refundDetail.deliveryFee));
                backfreightPriceTv.setText("¥ " + NumberUtils.formatPrice(refundDetail.refundDeliveryFee));
                remarkTv.setText(refundDetail.msgDesc);
                taxEt.setText("¥ " + NumberUtils.formatPrice(refundDetail.duties));
                // Rebuilds refundProductsJson with one entry per spec line, so a modify submit
                // resends the stored selection unless the goods picker replaces it. A product with
                // two specs of quantity 1 and 3 gives two entries; any exception here leaves the
                // previous value.
                try {
                    JSONArray jsonArray = new JSONArray();
                    for (RefundGoods refundGoods : refundDetail.refundProds) {
                        for (ReFundSpecDetail detail : refundGoods.specDetail) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("orderProdId", detail.orderProdId);
                            jsonObject.put("refundQuantity", detail.productNumber);
                            jsonArray.put(jsonObject);
                        }
                    }
                    refundProductsJson = jsonArray.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Image i goes to upload slot i. Its URL is stored as the tag, so
                // getUploadedImageUrls sends it again on submit.
                int index = 0;
                for (; index < refundDetail.refundImgs.size(); index++) {
                    String url = refundDetail.refundImgs.get(index).imgUrl;
                    ImageLoader2.loadImage(refundDetail.refundImgs.get(index).imgUrl, photoViews.get(index).getImageView());
                    photoViews.get(index).getImageView().setTag(url);
                }
            }
        });

    }

    /**
     * Sends the application analytics event after a successful submit. Amounts come back from the
     * on-screen texts with '¥' stripped, and order totals from orderDetail, each parsed with
     * parseDoubleSafe. A new request reports the id the server returned; in modify mode the
     * existing refundId replaces the argument.
     */
    private void reportRefundApply(String targetRefundId) {
        // 退货原因
        String reason = this.reasonTv.getText().toString().trim();
        String targetOrderId = orderId;
        // 订单实付金额
        double weiDianProductTotalPrice = NumberUtils.parseDoubleSafe(orderDetail.payAmount);
        // 订单运费
        double weiDianMallFreight = NumberUtils.parseDoubleSafe(orderDetail.freight);
        //商品总价
        double productTotalPrice = NumberUtils.parseDoubleSafe(orderDetail.productTotalPrice);
        // 退款的金额
        double refundFee = NumberUtils.parseDoubleSafe(moneyTv.getText().toString().replaceAll("¥", "").trim());
        // 退款的运费
        double freight = NumberUtils.parseDoubleSafe(freightPriceTv.getText().toString().replaceAll("¥", "").trim());

        targetRefundId = refundType == 1 ? targetRefundId : refundId;

        List<String> refundProductIds = new ArrayList<>();
        String service;
        // Mode 2 reports no product ids and the refund service label. Modes 1 and 3, and an unset
        // mode 0, report the return label with ids read from each entry's productId key. A JSON
        // error stops collecting ids, but the event is still sent with the ids gathered so far.
        if (refundMode == 2) {
            //仅退款(未发货)
            refundProductIds.clear();
            service = "申请退款";
        } else {
            if (TextUtils.isEmpty(refundProductsJson)) {
                refundProductIds.clear();
            } else {
                try {
                    JSONArray refundProds = new JSONArray(refundProductsJson);
                    for (int i = 0; i < refundProds.length(); i++) {
                        String productId = refundProds.getJSONObject(i).getString("productId");
                        refundProductIds.add(productId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            service = "申请退货";
        }
        ReturnEvents.getInstance().trackApplyReturn(service, reason, targetRefundId, targetOrderId, weiDianProductTotalPrice, weiDianMallFreight, refundProductIds, productTotalPrice, refundFee, freight);
    }

    /**
     * Asks for the reasons that fit the order status and service type, then keeps only those for
     * the current refundMode: entries whose own refundType is "1" for mode 3, and "2" for every
     * other mode. refundReasons stays null until this response arrives.
     */
    public void loadRefundReasons() {
        String url = ServerConfig.baseUrl + "v_3_2/refund/refundReasons";
        Map<String, String> params = new HashMap<>();
        params.put("orderStatus", orderDetail.orderStatus + "");
        // applyService follows refundTv's label: "1" for the return-and-refund text, "2" for
        // anything else.
        params.put("applyService", refundTv.getText().equals("退货退款") ? "1" : "2");
        BaseRequest requestBuilder = OkHttpUtils.get(url);
        requestBuilder.params(params);
        ((BaseRequest) requestBuilder).execute(new DialogApiBeanCallback<RefundReasonsList>(context, RefundReasonsList.class) {
            @Override
            public void onSuccess(RefundReasonsList refundReasonsList, Call call, Response response) {
                // A new list is made for each response, so loading again replaces the list rather
                // than adding to it.
                refundReasons = new ArrayList<>();
                for (RefundReasonsList.RefundReasons refundReasons1 : refundReasonsList.refundReasons) {
                    if (refundMode == 3) {
                        if (refundReasons1.refundType.equals("1")) {
                            refundReasons.add(refundReasons1);
                        }
                    } else {
                        if (refundReasons1.refundType.equals("2")) {
                            refundReasons.add(refundReasons1);
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts for the order's details, with channelId and userId taken from shared preferences (""
     * when absent). On success it stores orderDetail, shows the tax row only for orders with
     * imported goods and, for new requests, sets refundMode and the starting amount from
     * currentRefundStatus and orderStatus. In modify mode currentRefundStatus is 0, so neither
     * branch runs and loadRefundDetail sets the mode.
     */
    protected void loadOrderDetail(String orderId) {
        SharedPreferences preferences = ImageLoaderApplication.getSharedPreferences();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("channelId", preferences.getString("channelId", ""));
        params.put("uid", preferences.getString("userId", ""));
        params.put("ifOld", "0");
        BaseRequest requestBuilder = OkHttpUtils.post(AppConstants.baseUrl + "order/v41/getOrderDetail");
        requestBuilder.params(params);
        ((PostRequest) requestBuilder).execute(new DialogApiBeanCallback<OrdersManagmentLDetailsNew>(context, OrdersManagmentLDetailsNew.class) {
            @Override
            public void onSuccess(OrdersManagmentLDetailsNew ordersManagmentLDetailsNew, Call call, Response response) {
                orderDetail = ordersManagmentLDetailsNew;
                // Normalised to "" so that later equals("1") checks on it never meet null.
                if (orderDetail.earnestRefundFlag == null) {
                    orderDetail.earnestRefundFlag = "";
                }
                if (orderDetail.haveImportGoods.equals("1")) {
                    taxLable.setVisibility(View.VISIBLE);
                    taxEt.setVisibility(View.VISIBLE);
                    taxEt.setText("¥0.00");
                } else {
                    taxLable.setVisibility(View.GONE);
                    taxEt.setVisibility(View.GONE);
                }
                if (currentRefundStatus == 1) {
                    //退货退款
                    refundMode = 3;
                    double freightPrice = NumberUtils.parseDoubleSafe(orderDetail.freight);
                    freightPriceTv.setHint("不能大于总运费 ¥" + NumberUtils.formatPrice(freightPrice));
                    freightLayout.setVisibility(View.VISIBLE);
                    // Return and refund starts at ¥0; picking goods runs calculateRefundFee, which
                    // fills in the amount.
                    moneyTv.setText("¥0");
                }
                //仅退款
                else if (currentRefundStatus == 2) {
                    double payPrice = NumberUtils.parseDoubleSafe(orderDetail.payAmount);
                    double tax = 0;
                    if (orderDetail.haveImportGoods.equals("1")) {
                        tax = NumberUtils.parseDoubleSafe(orderDetail.totalDuties);
                    }
                    // Order statuses 1 and 12 are handled as not yet shipped.
                    if (orderDetail.orderStatus == 1 || orderDetail.orderStatus == 12) {
                        //仅退款 未发货
                        refundMode = 2;
                        freightLayout.setVisibility(View.GONE);
                        selectGoodsLayout.setVisibility(View.GONE);
                        // The whole payment minus duties is refunded: payAmount 105.00 with
                        // totalDuties 5.00 gives 100.00 before formatting.
                        moneyTv.setText("¥" + NumberUtils.formatPrice(payPrice - tax));
                        // totalDuties is shown as received, without formatPrice, even when the tax
                        // row is hidden.
                        taxEt.setText("¥" + orderDetail.totalDuties);
                    } else {
                        //仅退款 已发货
                        refundMode = 1;
                        freightLayout.setVisibility(View.VISIBLE);
                        selectGoodsLayout.setVisibility(View.VISIBLE);
                        backfreightPriceLabel.setVisibility(View.GONE);
                        backfreightPriceTv.setVisibility(View.GONE);
                        backfreightNoteTv.setVisibility(View.GONE);
                        double freightPrice = NumberUtils.parseDoubleSafe(orderDetail.freight);
                        freightPriceTv.setHint("不能大于总运费 ¥" + NumberUtils.formatPrice(freightPrice));
                        // Shipped refund-only also starts at ¥0 until goods are picked.
                        moneyTv.setText("¥0");
                    }
                    if (orderDetail.orderStatus == 1 || orderDetail.orderStatus == 12) {
                        moneyLabel.setText("退款金额(含运费)");
                    }
                    // With earnestRefundFlag "1" the amount becomes earnestSum minus the same tax,
                    // overriding either branch above; earnestSum 50 with tax 0 shows 50.
                    if (orderDetail.earnestRefundFlag.equals("1")) {
                        double money = NumberUtils.parseDoubleSafe(orderDetail.earnestSum) - tax;
                        moneyTv.setText("¥" + NumberUtils.formatPrice(money));
                    }
                }
                // Reason filtering reads refundMode when the response arrives, so refundMode must
                // already be set by the branches above. In the modify flow refundMode is set
                // later, by loadRefundDetail, which then loads the reasons.
                if (refundType != 2) {
                    loadRefundReasons();
                }
                if (refundType == 2) {
                    loadRefundDetail(refundId);
                }
            }
        });
    }

    /**
     * Handles the goods picker, request code 10 from the goodTv tap. It stores the returned
     * refundProds JSON, asks the server to recompute the amount and duties, and labels the count
     * with the sum of refundQuantity: entries of 1 and 2 show 3. Any result other than RESULT_OK
     * keeps the previous selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                refundProductsJson = data.getStringExtra("refundProds");
                String goodName = data.getStringExtra("goodName");
                // The recalculation is asynchronous, so moneyTv and taxEt change only after this
                // method has returned.
                calculateRefundFee(orderId,refundProductsJson);
                try {
                    JSONArray refundProds = new JSONArray(refundProductsJson);
                    int total = 0;
                    for (int i = 0; i < refundProds.length(); i++) {
                        total += refundProds.getJSONObject(i).getInt("refundQuantity");
                    }
                    goodLabel.setText(String.format("退款商品（%d）", total));
                    goodTv.setText(goodName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * One handler for the reason field, the goods field, the submit button and the three photo
     * slots, chosen by view id. Every path records the click with SensorsDataAutoTrackHelper; the
     * early returns inside submit skip the call at the end, so they make it themselves.
     */
    @OnClick({R.id.reasonTv, R.id.goodTv, R.id.sumbitBtn, R.id.uploadImage1, R.id.uploadImage2, R.id.uploadImage3})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reasonTv:
                // The tap does nothing until loadRefundReasons has answered.
                if (refundReasons == null) {
                    break;
                }
                List<String> reasons = new ArrayList<>();
                for (RefundReasonsList.RefundReasons refundReasons1 : refundReasons) {
                    reasons.add(refundReasons1.refundReasonDesc);
                }
                ListDialog dialogView = new ListDialog(ScreenUtils.dp2px(context, 250.0F), context);
                dialogView.updateItems(reasons);
                dialogView.setListener(new BaseBottomDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int which, String content) {
                        // which indexes refundReasons directly, since the dialog items were added
                        // in the same order.
                        refundReasonId = refundReasons.get(which).refundReasonId;
                        reasonTv.setText(content);
                    }
                });
                dialogView.show();
                break;
            case R.id.goodTv://选择退款商品
                Intent intent = new Intent(context, MyRefundSelectGoodsActivity.class);
                intent.putExtra("orderId", orderId);
                // Passes the current selection to the picker, which returns its result under the
                // same extra name.
                if (refundProductsJson != null)
                    intent.putExtra("refundProds", refundProductsJson);
                // Request code 10 is the one onActivityResult checks.
                startActivityForResult(intent, 10);
                break;
            case R.id.sumbitBtn: {
                // The amount comes from the displayed text, so loadOrderDetail, loadRefundDetail
                // or calculateRefundFee must already have put a positive value there; '¥0' stops
                // here.
                double moneyWillApply = NumberUtils.parseDoubleSafe(moneyTv.getText().toString().replaceAll("¥", "").trim());
                if (moneyWillApply <= 0) {
                    ImageLoaderHelper.showToast("退款金额不能为0,请稍后再试");
                    break;
                }
                Map<String, String> params = new HashMap<>();
                params.put("msgDesc", remarkTv.getText().toString());
                params.put("refundImgs", getUploadedImageUrls());
                params.put("refundFee", moneyTv.getText().toString().replaceAll("¥", "").trim());
                // crossBorderStatus is always sent, and duties are added only when it differs from
                // "0".
                params.put("crossBorderStatus", orderDetail.crossBorderStatus);
                if (!orderDetail.crossBorderStatus.equals("0")) {
                    params.put("duties", taxEt.getText().toString().replaceAll("¥", "").trim());
                }
                // A new request is keyed by orderId, a modification by refundId.
                if (refundType == 1) {
                    params.put("orderId", orderId);
                } else {
                    params.put("refundId", refundId);
                }
                //退款原因
                if (TextUtils.isEmpty(refundReasonId)) {
                    ImageLoaderHelper.showToast("请选择退款原因");
                    break;
                }
                params.put("refundReasonId", refundReasonId);

                //退款商品
                switch (refundMode) {
                    // Modes 1 and 3 need a selection: a null or empty string, or an empty JSON
                    // array, stops with a toast.
                    case 1:
                        //仅退款 已发货
                        if (TextUtils.isEmpty(this.refundProductsJson)) {
                            ImageLoaderHelper.showToast("请选择退货商品");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        try {
                            JSONArray jsonArray = new JSONArray(this.refundProductsJson);
                            if (jsonArray.length() == 0) {
                                ImageLoaderHelper.showToast("请选择退货商品");
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        params.put("refundProds", refundProductsJson);
                        params.put("deliveryFee", freightPriceTv.getText().toString().replaceAll("¥", "").trim());
                        params.put("refundDeliveryFee", "0");// 仅退款，退回的运费为0
                        params.put("applyService", "2");
                        break;
                    // Return and refund also sends the user-entered return freight and
                    // applyService "1".
                    case 3:
                        //退货
                        if (TextUtils.isEmpty(this.refundProductsJson)) {
                            ImageLoaderHelper.showToast("请选择退货商品");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        try {
                            JSONArray jsonArray = new JSONArray(this.refundProductsJson);
                            if (jsonArray.length() == 0) {
                                ImageLoaderHelper.showToast("请选择退货商品");
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        params.put("refundProds", refundProductsJson);
                        params.put("deliveryFee", freightPriceTv.getText().toString().replaceAll("¥", "").trim());
                        params.put("refundDeliveryFee", backfreightPriceTv.getText().toString().replaceAll("¥", "").trim());
                        params.put("applyService", "1");
                        break;
                    // Mode 2 sends an empty refundProds without checking the selection. An unset
                    // mode 0 matches no case, so none of these four parameters is added.
                    case 2:
                        //仅退款 未发货
                        params.put("refundProds", "");
                        params.put("deliveryFee", freightPriceTv.getText().toString().replaceAll("¥", "").trim());
                        params.put("refundDeliveryFee", "0");// 仅退款，退回的运费为0
                        params.put("applyService", "2");
                        break;
                }
                String url;
                // Both endpoints get the same parameters apart from the id key chosen above.
                if (refundType == 1) {
                    //新申请
                    url = ServerConfig.baseUrl + "v_3_2/refund/apply";
                } else {
                    //修改已有申请
                    url = ServerConfig.baseUrl + "v_3_2/refund/modify";
                }
                // Sent as GET with every field as a query parameter, like the other refund calls
                // here.
                BaseRequest requestBuilder = OkHttpUtils.get(url);
                requestBuilder.params(params);
                ((BaseRequest) requestBuilder).execute(new DialogApiBeanCallback<RefundApply>(context, RefundApply.class) {
                    @Override
                    public void onSuccess(final RefundApply result, Call call, Response response) {
                        String tips = refundType == 1 ? "申请成功,待回复" : "修改成功,待回复";
                        // A null result shows a failure toast and keeps the screen open, so the
                        // user can submit again.
                        if (result == null) {
                            ImageLoaderHelper.showToast("申请失败");
                            return;
                        }
                        // Analytics are reported before the dialog, with the id returned by the
                        // server.
                        reportRefundApply(result.refundId);
                        AlertDialog.Builder builder = new AlertDialog.Builder(MyRefundApplyActivity.this.context);
                        builder.setMessage(tips);
                        builder.setCancelable(false);
                        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The lines after finish() still run in this callback: a new
                                // request opens its detail screen, and a ReFundEvent with code 101
                                // is posted on the default EventBus.
                                finish();
                                if (refundType == 1 && result != null)
                                    MyRefundDetailActivity.start(MyRefundApplyActivity.this.context, result.refundId, orderId);
                                EventBus.getDefault().post(new ReFundEvent(101, null));
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });
                        builder.show();

                    }
                });
            }
            break;
            case R.id.uploadImage1:
            case R.id.uploadImage2:
            case R.id.uploadImage3:
                showPhotoChooser(v.getId());
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Views are bound first, because photoViews and the label writes below need the fields. Reads
     * refundType (default 1), orderId and either refundStatus (default 1) or refundId, then starts
     * loadOrderDetail, which drives the rest of the loading chain.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myrund_apply);
        ButterKnife.bind(this);
        photoViews = Arrays.asList(uploadImage1, uploadImage2, uploadImage3);
        String title = getIntent().getStringExtra("title");
        refundType = getIntent().getIntExtra("refundType", 1);
        orderId = getIntent().getStringExtra("orderId");
        if (refundType == 1) {
            refundStatus = getIntent().getIntExtra("refundStatus", 1);
            currentRefundStatus = refundStatus;
            // For new requests the label is set here already, because loadRefundReasons reads it
            // to choose applyService.
            if (currentRefundStatus == 1) {
                refundTv.setText("退货退款");
            } else {
                refundTv.setText("仅退款");
            }
        } else {
            refundId = getIntent().getStringExtra("refundId");
        }
        loadOrderDetail(orderId);
        initTitleBar(title);
    }


    /**
     * 从订单退换货
     *
     * @param context
     * @param orderId
     */
    public static void startRefundWithStatus(Context context, String title, String orderId, int status) {
        // status is stored as refundStatus: 1 opens the return-and-refund form, any other value
        // the refund-only form.
        Intent intent = new Intent(context, MyRefundApplyActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("orderId", orderId);
        intent.putExtra("refundType", 1);
        intent.putExtra("refundStatus", status);
        context.startActivity(intent);
    }

    /**
     * 查看并且修改退换货
     *
     * @param context
     * @param refundId
     */
    public static void startModifyRefund(Context context, String title, String refundId, String orderId) {
        // Modify mode needs both ids: orderId for the order detail, which loads first, and
        // refundId for the stored request, which loads after it.
        Intent intent = new Intent(context, MyRefundApplyActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("refundType", 2);
        intent.putExtra("refundId", refundId);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * 计算退款金额和关税.
     */
    public void calculateRefundFee(String orderId, String refundProds) {
        // Runs after each goods selection. On success it overwrites moneyTv and taxEt with the
        // server's refundFee and refundDuties, replacing any amount set when the order loaded; a
        // null result keeps the old amounts.
        String url = ServerConfig.baseUrl + "v_3_2/refund/calculateRefundFee";
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("refundProds", refundProds);
        BaseRequest requestBuilder = OkHttpUtils.get(url);
        requestBuilder.params(params);
        ((BaseRequest) requestBuilder).execute(new DialogApiBeanCallback<RefundFeeModel>(context, RefundFeeModel.class) {
            @Override
            public void onSuccess(final RefundFeeModel result, Call call, Response response) {
                if (result == null) {
                    return;
                }
                moneyTv.setText("¥ " + NumberUtils.formatPrice(result.refundFee));
                taxEt.setText("¥ " + NumberUtils.formatPrice(result.refundDuties));
            }
        });

    }

    /**
     * Runs after an upload from a photo slot: passes message to showImage for the slot's image
     * view and stores imageUrl as the tag that getUploadedImageUrls reads at submit.
     */
    @Override
    protected void onUploadResult(int requestCode, boolean success, String message, String imageUrl) {
        Logger.logError("sadsdadsadsadsasda", imageUrl);
        // requestCode is used as the view id of the tapped slot, matching showPhotoChooser(v.getId())
        // in onClick.
        CamearPhotoView camearPhotoView = (CamearPhotoView) findViewById(requestCode);
        showImage(camearPhotoView.getImageView(), message);
        camearPhotoView.getImageView().setTag(imageUrl);
    }
}
