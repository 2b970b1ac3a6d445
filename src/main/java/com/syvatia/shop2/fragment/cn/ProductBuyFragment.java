/*
 * Runs the bottom purchase bar of a product page: it reads the product and timing data from its
 * arguments, decides which buttons are shown, enabled and labelled for the product's supplyType,
 * VIP status, live id, share id and stock, and turns taps into SKU selection and order creation.
 * onCreateView reads the arguments, binds views and may start a CountdownTimer, whose callback
 * greys out the buy control near the end; onViewCreated then sets the button states. A tap passes
 * onClick's identity and region checks and opens showSkuDialog or showGroupSkuDialog, which fetch
 * SKU attributes through loadGoodsAttr when none are held and then reopen. A chosen SKU goes
 * through submitPurchase, sometimes checkPurchase, then addPurchase, which opens the order screen
 * or reports a cart addition; purchaseMode and buyType, set by the tap, are read later in those
 * callbacks.
 */
package com.syvatia.shop2.fragment.cn;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.google.gson.Gson;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.BusinessHomeActivity;
import com.syvatia.shop2.activity.cn.CartActivity;
import com.syvatia.shop2.activity.cn.My_orderActivity;
import com.syvatia.shop2.activity.syvatiaUi.vip.BindInviterActivity;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.net.callback.RawStringCallback;
import com.syvatia.shop2.customview.qincaoview.sku.ProductSkuDialog;
import com.syvatia.shop2.model.cn.CommodityProductDetails;
import com.syvatia.shop2.model.cn.Information_Date_Top;
import com.syvatia.shop2.model.cn.MyOrderPurchaseProudct;
import com.syvatia.shop2.model.cn.SpecificationState;
import com.syvatia.shop2.model.syvatiaBean.ShareMerchandiseBean;
import com.syvatia.shop2.model.syvatiaBean.goods.AttrBean;
import com.syvatia.shop2.model.syvatiaBean.goods.AttrSKUBean;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.CalendarReminder;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.CountdownTimer;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.DateUtils3;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.permission.PermissionHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;
import com.syvatia.shop2.utils.syvatiaUtils.ShareHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductBuyFragment extends BaseFragment {
    @Bind(R.id.buyUpgradeBuyNow)
    Button buyUpgradeBuyNow;
    long countdownToEnd;
    /**
     * Set in onCreateView as start minus referenceTime, so a positive value means the window has
     * not opened; the supplyType "3" branch of onViewCreated overwrites it as serverTime minus
     * start, where a negative value means not started.
     */
    long countdownToStart;
    /**
     * Parsed from groupBuyApp.systemDate for type 3 in onCreateView and again in onViewCreated;
     * it holds 0 until then.
     */
    long serverTime;
    /**
     * A non-empty value hides the cart button and some buy buttons in onViewCreated, and it is
     * copied into every order or inviter screen this fragment opens.
     */
    public String liveInfoId;
    public String livePullUrl;
    public String liveGetUserId;
    @Bind(R.id.storeBtn)
    Button storeBtn;
    /**
     * Read from the arguments in onCreateView and used by nearly every method; this fragment also
     * writes its canBuy and collect fields.
     */
    CommodityProductDetails productDetails;
    /**
     * The "time" argument in milliseconds, 0 when absent; it is the reference for all countdowns
     * except the group buy and for the presell deposit window.
     */
    long currentTime = 0;
    /**
     * Shown before a collect request, and dismissed when that request finishes or when addPurchase
     * succeeds.
     */
    LoadingDialogHelper loadingDialog = new LoadingDialogHelper();
    @Bind(R.id.line1)
    ImageView line1;
    @Bind(R.id.collectBtn)
    Button collectBtn;
    @Bind(R.id.line2)
    ImageView line2;
    @Bind(R.id.cartBtn)
    TextView cartBtn;
    @Bind(R.id.buyBtn)
    Button buyBtn;
    private String goodsId;
    @Bind(R.id.payLayout)
    LinearLayout payLayout;
    @Bind(R.id.payOutLayout)
    LinearLayout payOutLayout;
    @Bind(R.id.serviceBtn)
    Button serviceBtn;
    private String goodsDeliverId;
    /**
     * addPurchase reads this only for goods outside supplyType 2, 3, 4 and 5: "2" opens the order
     * screen, any other value shows the added-to-cart toast.
     */
    public String buyType = "1";// 1 加入购物车    2 立即购买
    /**
     * 0 sends freshly loaded attributes to the group dialog, 1 drops groupBuyId from the attribute
     * request and sends orderPresell "1", and 2 leaves both to supplyType.
     */
    int purchaseMode = 2;//购买方式    0一键开团     1 单独购买     2立即购买
    @Bind(R.id.buyUpgrade)
    TextView buyUpgrade;
    @Bind(R.id.buyUpgradeLyout)
    LinearLayout buyUpgradeLyout;
    /**
     * Built on first use and reused; its attribute data is set only when it is created, so later
     * changes to attrBean do not reach an existing dialog.
     */
    private ProductSkuDialog skuDialog;
    /**
     * May arrive in the "goods_attr" argument; if it is null, the first tap fetches it through
     * loadGoodsAttr before any dialog opens.
     */
    private AttrBean attrBean;
    private String groupId;
    /**
     * A separate dialog and attribute set for opening a group, so group prices fetched with
     * groupBuyId never mix with the single or normal ones held in attrBean.
     */
    private ProductSkuDialog groupSkuDialog;
    private AttrBean groupAttrBean;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private CountdownCallback countdownListener;
    private CountdownTimer countdownTimer;
    /**
     * The instant the countdown deltas are measured from: serverTime for supplyType "3",
     * currentTime otherwise.
     */
    long referenceTime;
    String activityId;
    String groupBuyId;
    /**
     * activityId, groupBuyId and seckillId come from the arguments and default to "";
     * loadGoodsAttr sends the first one that is neither empty nor "0".
     */
    String seckillId;
    private String giftPackageId;
    /**
     * Taken from the last SKU chosen in either dialog and passed to BindInviterActivity.
     */
    private String skuStockPriceId;
    /**
     * A non-empty value hides the fragment's own buy-now controls for normal goods in
     * onViewCreated, and it is forwarded to the order and inviter screens.
     */
    private String superiorShareUserId;

    /**
     * Views for the presell deposit state, filled in by the supplyType "2" branch of
     * onViewCreated.
     */
    @Bind(R.id.peyEarnestLabel)
    TextView peyEarnestLabel;
    @Bind(R.id.peyEarnestEndTimeLabel)
    TextView peyEarnestEndTimeLabel;
    @Bind(R.id.peyEarnestEndTimeView)
    CountdownView peyEarnestEndTimeView;
    @Bind(R.id.presellBuyLayout)
    LinearLayout presellBuyLayout;
    @Bind(R.id.peyEarnestEndTimeLayout)
    ViewGroup peyEarnestEndTimeLayout;
    @Bind(R.id.buyNowLayout)
    LinearLayout buyNowLayout;
    @Bind(R.id.buyNowButton)
    Button buyNowButton;
    @Bind(R.id.buyNowNowLabel)
    TextView buyNowNowLabel;
    @Bind(R.id.buyUpgradeAllLinearLayout)
    LinearLayout buyUpgradeAllLinearLayout;
    @Bind(R.id.buyUpgradeImageView)
    ImageView buyUpgradeImageView;
    @Bind(R.id.spellSinglePurchaseLayout)
    LinearLayout spellSinglePurchaseLayout;
    @Bind(R.id.spellGroupLayout)
    LinearLayout spellGroupLayout;
    @Bind(R.id.spellGroupRemindLayout)
    LinearLayout spellGroupRemindLayout;
    @Bind(R.id.spellGroupRemindLabel)
    ImageView spellGroupRemindLabel;
    @Bind(R.id.spellGroupRemindGroup)
    TextView spellGroupRemindGroup;
    @Bind(R.id.spellGroupLabel)
    TextView spellGroupLabel;
    @Bind(R.id.spellSinglePurchaseLabel)
    TextView spellSinglePurchaseLabel;
    @Bind(R.id.spellOpenGroup)
    TextView spellOpenGroup;
    @Bind(R.id.storeline1)
    ImageView storeline1;
    @Bind(R.id.spellBuyNowLayout)
    LinearLayout spellBuyNowLayout;
    @Bind(R.id.spellShareLayout)
    LinearLayout spellShareLayout;
    @Bind(R.id.spellBuyNowLabel)
    TextView spellBuyNowLabel;
    @Bind(R.id.spellShareLabel)
    TextView spellShareLabel;
    @Bind(R.id.spellBuyNowGroup)
    TextView spellBuyNowGroup;

    /**
     * Single handler for every clickable view the binder wires up, picked by view id. Most cases
     * first check the ifBuyLimit and ifRegion flags, where "1" blocks the action with a toast, and
     * then userLimitFlag, where "1" makes the tap do nothing silently. Buy cases set buyType and
     * purchaseMode before opening a SKU dialog. productDetails must already be set, which
     * onCreateView does.
     */
    @OnClick({R.id.serviceBtn, R.id.collectBtn, R.id.cartBtn, R.id.buyBtn, R.id.storeBtn,
            R.id.buyUpgradeBuyNow, R.id.presellBuyLayout, R.id.buyNowLayout, R.id.buyNowButton, R.id.buyUpgradeAllLinearLayout,
            R.id.spellSinglePurchaseLayout, R.id.spellGroupLayout, R.id.spellGroupRemindLayout, R.id.spellShareLayout, R.id.spellBuyNowLayout})
    @SensorsDataInstrumented
    public void onClick(View view) {

        // Cases with no matching id fall through to the tracking call below.
        switch (view.getId()) {
            case R.id.serviceBtn: //客服
                // Customer service opens only when neither flag is "1". When both are "1", the
                // ifBuyLimit branch comes first, so the identity message is shown instead of the
                // region one.
                if (!"1".equals(productDetails.ifBuyLimit) && !"1".equals(productDetails.ifRegion)) {
                    PermissionHelper.checkCustomerServicePermission((Activity) context, productDetails);
                } else if ("1".equals(productDetails.ifBuyLimit)) {
                    ToastUtils.show("当前身份不能使用此功能");
                } else {
                    ToastUtils.show("您所在的区域不能购买此商品");
                }
                break;
            case R.id.cartBtn:  //购物车
                // Same gate as customer service; when it passes, the cart screen opens.
                if (!"1".equals(productDetails.ifBuyLimit) && !"1".equals(productDetails.ifRegion)) {
                    CartActivity.start(context);
                } else if ("1".equals(productDetails.ifBuyLimit)) {
                    ToastUtils.show("当前身份不能使用此功能");
                } else {
                    ToastUtils.show("您所在的区域不能购买此商品");
                }
                break;
            case R.id.storeBtn: //店铺
                // When checkLogin returns false nothing else happens here; the login handling is
                // left to UserPreferences.
                if (UserPreferences.checkLogin(getActivity())) {
                    if (!"1".equals(productDetails.ifBuyLimit) && !"1".equals(productDetails.ifRegion)) {
                        Intent storeBtnIntent = new Intent(context, BusinessHomeActivity.class);
                        Bundle bundle = new Bundle();
                        // The store screen gets the seller's companyUserId under the key
                        // "companyId".
                        bundle.putString("companyId", productDetails.companyUserId);
                        storeBtnIntent.putExtras(bundle);
                        startActivity(storeBtnIntent);
                    } else if ("1".equals(productDetails.ifBuyLimit)) {
                        ToastUtils.show("当前身份不能使用此功能");
                    } else {
                        ToastUtils.show("您所在的区域不能购买此商品");
                    }
                }
                break;
            case R.id.buyBtn: //购买
                // 商品限购判断
                if (!"1".equals(productDetails.ifBuyLimit) && !"1".equals(productDetails.ifRegion)) {
                    // An empty or non-"1" userLimitFlag lets the purchase go on; with "1",
                    // onViewCreated has already disabled buyBtn, so this branch is rarely reached.
                    if (TextUtils.isEmpty(productDetails.userLimitFlag) || !"1".equals(productDetails.userLimitFlag)) {
                        // The button's label decides the mode: the add-to-cart text gives buyType
                        // "1", any other label gives "2". Changing that label text in
                        // onViewCreated therefore changes what a purchase does.
                        if ("加入购物车".equals(buyBtn.getText())) {
                            buyType = "1";
                            ProductEvents.getInstance().setTriggerElement("加入购物车");
                        } else {
                            buyType = "2";
                            ProductEvents.getInstance().setTriggerElement("立即购买按钮");
                        }
                        // Resets any earlier group or single choice, so attributes and the order
                        // type follow supplyType alone.
                        purchaseMode = 2;
                        showSkuDialog();
                    }
                } else if ("1".equals(productDetails.ifBuyLimit)) {
                    ToastUtils.show("当前身份不能购买此商品");
                } else {
                    ToastUtils.show("您所在的区域不能购买此商品");
                }
                break;
            case R.id.collectBtn: //收藏
                if (UserPreferences.checkLogin(getActivity())) {
                    if (!"1".equals(productDetails.ifBuyLimit) && !"1".equals(productDetails.ifRegion)) {
                        // The dialog is shown before the request and dismissed in toggleCollect's
                        // onAfter. The new state is the opposite of the current one: collect "1"
                        // sends enabled false, which uncollects.
                        loadingDialog.show(context);
                        toggleCollect(!productDetails.collect.equals("1"));
                    } else if ("1".equals(productDetails.ifBuyLimit)) {
                        ToastUtils.show("当前身份不能使用此功能");
                    } else {
                        ToastUtils.show("您所在的区域不能购买此商品");
                    }
                }
                break;
            // No identity, region or limit check here, and buyType and purchaseMode keep their
            // last values; in the limited VIP gift layout this button is disabled, so it cannot
            // fire there.
            case R.id.buyUpgradeBuyNow: //立即购买
                ProductEvents.getInstance().setTriggerElement("立即购买按钮");
                showSkuDialog();
                break;
            case R.id.buyUpgradeAllLinearLayout: //购买升级
                // A VIP on a supplyType "7" gift package shares it instead of buying it, with the
                // gift package id as the shared object and orderNumAndPrice.minPrice as the price.
                if (productDetails.supplyType.equals("7") && UserPreferences.isVip()) {
                    ProductEvents.getInstance().trackShareClick(productDetails.id);
                    ShareMerchandiseBean shareMerchandiseBean = new ShareMerchandiseBean();
                    shareMerchandiseBean.setShare_supplyType(7);
                    shareMerchandiseBean.setShare_objectId(productDetails.giftPackageId);
                    shareMerchandiseBean.setShare_title(productDetails.goodsName);
                    shareMerchandiseBean.setShare_imgUrl(productDetails.goodsImg);
                    shareMerchandiseBean.setShare_commissionPrice(productDetails.commissionPrice);
                    shareMerchandiseBean.setShare_goodsId(productDetails.id);
                    shareMerchandiseBean.setShare_price(productDetails.orderNumAndPrice.minPrice);
                    shareMerchandiseBean.setShare_suggestionPrice(productDetails.suggestedPrice);
                    ShareHelper.getInstance().shareGoodsDetail((Activity) context, shareMerchandiseBean);
                } else if ("1".equals(productDetails.ifBuyLimit)) {
                    if ("1".equals(productDetails.ifBuyLimit)) {
                        ToastUtils.show("当前身份不能购买此商品");
                    } else {
                        ToastUtils.show("您所在的区域不能购买此商品");
                    }
                } else if ("1".equals(productDetails.ifRegion)) {
                    if ("1".equals(productDetails.ifBuyLimit)) {
                        ToastUtils.show("当前身份不能购买此商品");
                    } else {
                        ToastUtils.show("您所在的区域不能购买此商品");
                    }
                } else {
                    // Otherwise, for a non-VIP or a non-gift item, the button buys at once with
                    // buyType "2" and normal mode.
                    if (TextUtils.isEmpty(productDetails.userLimitFlag) || !"1".equals(productDetails.userLimitFlag)) {
                        Logger.logError("adssadsa", groupBuyId);
                        buyType = "2";
                        purchaseMode = 2;
                        showSkuDialog();
                    }

                }
                break;
            case R.id.presellBuyLayout:  //预售购买
                // The region flag is checked before the identity flag, but the message still
                // prefers the identity text when both are "1". This case leaves buyType and
                // purchaseMode as they were.
                if ("1".equals(productDetails.ifRegion)) {
                    if ("1".equals(productDetails.ifBuyLimit)) {
                        ToastUtils.show("当前身份不能购买此商品");
                    } else {
                        ToastUtils.show("您所在的区域不能购买此商品");
                    }
                } else if ("1".equals(productDetails.ifBuyLimit)) {
                    if ("1".equals(productDetails.ifBuyLimit)) {
                        ToastUtils.show("当前身份不能购买此商品");
                    } else {
                        ToastUtils.show("您所在的区域不能购买此商品");
                    }
                } else {
                    if (TextUtils.isEmpty(productDetails.userLimitFlag) || !"1".equals(productDetails.userLimitFlag)) {
                        showSkuDialog();
                    }
                }
                break;
            case R.id.buyNowLayout:
            case R.id.buyNowButton:  //立即购买
                // Either flag set to "1" blocks the purchase; the toast names the identity flag
                // when it is set, and the region flag otherwise.
                if ("1".equals(productDetails.ifBuyLimit) || "1".equals(productDetails.ifRegion)) {
                    if ("1".equals(productDetails.ifBuyLimit)) {
                        ToastUtils.show("当前身份不能购买此商品");
                    } else {
                        ToastUtils.show("您所在的区域不能购买此商品");
                    }
                } else {
                    if (TextUtils.isEmpty(productDetails.userLimitFlag) || !"1".equals(productDetails.userLimitFlag)) {
                        ProductEvents.getInstance().setTriggerElement("立即购买按钮");
                        // buyType and purchaseMode are set after the dialog is asked to open; they
                        // are read only in network and dialog callbacks that run after this
                        // handler returns, so they are in place by then.
                        showSkuDialog();
                        buyType = "2";
                        purchaseMode = 2;
                    }
                }
                break;
            case R.id.spellBuyNowLayout:
                // 商品限购判断
                if ("1".equals(productDetails.ifRegion)) {
                    if ("1".equals(productDetails.ifBuyLimit)) {
                        ToastUtils.show("当前身份不能购买此商品");
                    } else {
                        ToastUtils.show("您所在的区域不能购买此商品");
                    }

                } else if ("1".equals(productDetails.ifBuyLimit)) {
                    if ("1".equals(productDetails.ifBuyLimit)) {
                        ToastUtils.show("当前身份不能购买此商品");
                    } else {
                        ToastUtils.show("您所在的区域不能购买此商品");
                    }

                } else {
                    if (TextUtils.isEmpty(productDetails.userLimitFlag) || !"1".equals(productDetails.userLimitFlag)) {
                        // Like buyBtn, the label text sets buyType; onViewCreated sets this label
                        // to the buy-now text in the seckill and activity branches.
                        if ("加入购物车".equals(spellBuyNowGroup.getText())) {
                            buyType = "1";
                            ProductEvents.getInstance().setTriggerElement("加入购物车");
                        } else {
                            buyType = "2";
                            ProductEvents.getInstance().setTriggerElement("立即购买按钮");
                        }
                        purchaseMode = 2;
                        showSkuDialog();
                    }
                }
                break;
            case R.id.spellGroupLayout:  //开团购买
                // 商品限购判断
                if (!"1".equals(productDetails.ifBuyLimit) && !"1".equals(productDetails.ifRegion)) {
                    if (TextUtils.isEmpty(productDetails.userLimitFlag) || !"1".equals(productDetails.userLimitFlag)) {
                        Logger.logError("adssadsa", groupBuyId);
                        ProductEvents.getInstance().setTriggerElement("一键开团按钮");
                        // Mode 0 makes loadGoodsAttr send groupBuyId and route the loaded
                        // attributes to the group dialog.
                        purchaseMode = 0;
                        buyType = "2";
                        showGroupSkuDialog();
                    }
                } else if ("1".equals(productDetails.ifBuyLimit)) {
                    ToastUtils.show("当前身份不能购买此商品");
                } else {
                    ToastUtils.show("您所在的区域不能购买此商品");
                }
                break;
            case R.id.spellGroupRemindLayout: //开团提醒
                if (UserPreferences.checkLogin(getActivity())) {

                    if (!"1".equals(productDetails.ifBuyLimit) && !"1".equals(productDetails.ifRegion)) {
                        // Toggles the calendar reminder for the group start time: it adds one when
                        // canRemind allows, and removes the existing one otherwise.
                        if (CalendarReminder.canRemind(context, productDetails.goodsName, productDetails.groupBuyApp.startTime)) {
                            CalendarReminder.addReminder(context, productDetails.goodsName, productDetails.groupBuyApp.startTime);
                        } else {
                            CalendarReminder.cancelReminder(context, productDetails.goodsName, productDetails.groupBuyApp.startTime);
                        }
                        // After 300 ms the reminder state is read again to colour and label the
                        // button; the null check covers a view destroyed in the meantime, since
                        // unbind nulls these fields.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (spellGroupRemindLayout == null || spellGroupRemindGroup == null) {
                                    return;
                                }
                                if (CalendarReminder.canRemind(context, productDetails.goodsName, productDetails.groupBuyApp.startTime)) {
                                    spellGroupRemindLayout.setBackgroundColor(context.getResources().getColor(R.color.color_9274FF));
                                    spellGroupRemindGroup.setText("设置提醒");
                                } else {
                                    spellGroupRemindLayout.setBackgroundColor(context.getResources().getColor(R.color.gray4));
                                    spellGroupRemindGroup.setText("已设提醒");
                                }
                            }
                        }, 300);
                    } else {
                        ToastUtils.show("当前身份不能设置提醒");
                    }
                }
                break;
            case R.id.spellShareLayout:  //分享链接
                // Disabling the view for 200 ms blocks a second share from a quick repeated tap;
                // postDelayed runs on the view's own thread.
                view.setEnabled(false);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setEnabled(true);
                    }
                }, 200);
                SharedPreferences pref = getActivity().getSharedPreferences("shareData", getActivity().MODE_PRIVATE);
                // Stays "" for supplyTypes that have no case below, so the share goes out with an
                // empty object id.
                String loginTypeAppJump = "";
                String userid = pref.getString("userId", "");
                String productId_forwardIcon = productDetails.goodsId;
                String shareNameIcon = productDetails.goodsName;
                String shareImgUrl = productDetails.goodsImg;
                String sharePrice = productDetails.commissionPrice;

                // No share at all when supplyType is empty; any non-numeric value makes parseInt
                // throw.
                if (!TextUtils.isEmpty(productDetails.supplyType)) {
                    // The shared object id follows the type: 3 uses the groupBuyId argument, 4 the
                    // product's seckillId, 5 its actId, 7 its giftPackageId, and 11 its
                    // spotActivityApp id when that object is present.
                    int i = Integer.parseInt(productDetails.supplyType);
                    if (i == 3) {
                        loginTypeAppJump = groupBuyId;
                    } else if (i == 4) {
                        loginTypeAppJump = productDetails.seckillId;
                    } else if (i == 5) {
                        loginTypeAppJump = productDetails.actId;
                    } else if (i == 7) {
                        loginTypeAppJump = productDetails.giftPackageId;
                    } else if (i == 11) {
                        if (productDetails.spotActivityApp != null) {
                            loginTypeAppJump = productDetails.spotActivityApp.id;
                        }
                    }
                    ProductEvents.getInstance().trackShareClick(productId_forwardIcon);
                    ShareMerchandiseBean shareMerchandiseBean = new ShareMerchandiseBean();
                    shareMerchandiseBean.setShare_supplyType(i);
                    shareMerchandiseBean.setShare_objectId(loginTypeAppJump);
                    shareMerchandiseBean.setShare_title(shareNameIcon);
                    shareMerchandiseBean.setShare_imgUrl(shareImgUrl);
                    shareMerchandiseBean.setShare_commissionPrice(sharePrice);
                    shareMerchandiseBean.setShare_goodsId(productId_forwardIcon);
                    shareMerchandiseBean.setShare_price(productDetails.orderNumAndPrice.minPrice);
                    shareMerchandiseBean.setShare_suggestionPrice(productDetails.suggestedPrice);
                    ShareHelper.getInstance().shareGoodsDetail(getActivity(), shareMerchandiseBean);
                }
                break;
            case R.id.spellSinglePurchaseLayout:  //单独购买
                // 商品限购判断
                if (!"1".equals(productDetails.ifBuyLimit) && !"1".equals(productDetails.ifRegion)) {
                    if (TextUtils.isEmpty(productDetails.userLimitFlag) || !"1".equals(productDetails.userLimitFlag)) {
                        ProductEvents.getInstance().setTriggerElement("单独购买按钮");
                        // Mode 1 buys without the group: loadGoodsAttr omits groupBuyId,
                        // orderPresell becomes "1", and addPurchase keeps kind "Now" for
                        // supplyType "3".
                        purchaseMode = 1;
                        buyType = "2";
                        showSkuDialog();
                    }
                } else if ("1".equals(productDetails.ifBuyLimit)) {
                    ToastUtils.show("当前身份不能购买此商品");
                } else {
                    ToastUtils.show("您所在的区域不能购买此商品");
                }
                break;
        }
        // Runs for every id, including taps that were blocked or ignored above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Loads all state from the arguments, inflates and binds the layout, and starts at most one
     * countdown for the product's time window. The product argument must be present, because the
     * timing code reads its supplyType.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The product is stored under the simple name of its class.
        productDetails = (CommodityProductDetails) getArguments().getSerializable(CommodityProductDetails.class.getSimpleName());
        currentTime = getArguments().getLong("time");
        attrBean = (AttrBean) getArguments().getSerializable("goods_attr");
        // Missing string arguments become "" rather than null, which the TextUtils.isEmpty checks
        // elsewhere rely on.
        activityId = getArguments().getString("ActivitysId", "");
        groupBuyId = getArguments().getString("groupBuyId", "");
        seckillId = getArguments().getString("SecondsId", "");
        giftPackageId = getArguments().getString("giftPackageId", "");
        goodsId = getArguments().getString("Good_Id", "");
        goodsDeliverId = getArguments().getString("goods_deliverId", "");
        superiorShareUserId = getArguments().getString("SuperiorShareUserId", "");
        //直播id
        liveInfoId = getArguments().getString("live_info_id", "");
        livePullUrl = getArguments().getString("live_puall_url", "");
        liveGetUserId = getArguments().getString("live_get_user_id", "");

        Logger.logError("dssdsdadsaads", liveInfoId + "----------------" + livePullUrl + "==============" + liveGetUserId);
        View view = inflater.inflate(R.layout.layout_product_buy, container, false);
        // Binding comes before the timer is created, because the countdown callback writes to
        // bound views.
        ButterKnife.bind(this, view);

        countdownListener = new CountdownCallback();
        try {
            // Chooses the time source and window by supplyType. For example, with currentTime
            // 10:00:00, start 10:30:00 and end 12:00:00, countdownToStart is 1,800,000 and
            // countdownToEnd is 7,200,000.
            if (productDetails.supplyType.equals("11")) {
                referenceTime = currentTime;
                countdownToEnd = dateFormat.parse(productDetails.spotActivityApp.endTime).getTime() - referenceTime;
                countdownToStart = dateFormat.parse(productDetails.spotActivityApp.startTime).getTime() - referenceTime;
            } else if (productDetails.supplyType.equals("3")) {
                // If systemDate cannot be parsed, serverTime keeps its earlier value, which is 0
                // the first time, and the deltas below become the raw start and end times in
                // milliseconds.
                try {
                    serverTime = DateUtils3.parseDate(productDetails.groupBuyApp.systemDate).getTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                referenceTime = serverTime;
                countdownToEnd = dateFormat.parse(productDetails.groupBuyApp.endTime).getTime() - referenceTime;
                countdownToStart = dateFormat.parse(productDetails.groupBuyApp.startTime).getTime() - referenceTime;
            } else {
                referenceTime = currentTime;
                countdownToEnd = dateFormat.parse(productDetails.seckillEndTime).getTime() - referenceTime;
                countdownToStart = dateFormat.parse(productDetails.seckillStartTime).getTime() - referenceTime;
            }

            // Started window: count to the end, or start no timer once the end has passed.
            // Otherwise, including a start exactly at the reference time, count to the start; in
            // the example above the timer runs for 1,800,000 ms.
            if (countdownToStart < 0) {
                if (countdownToEnd > 0) {
                    final long millisInFuture = countdownToEnd;
                    // Any earlier timer is stopped before it is replaced, so two timers never
                    // drive the same listener when the view is created again.
                    if (countdownTimer != null) {
                        countdownTimer.stop();
                    }
                    countdownTimer = new CountdownTimer(millisInFuture, countdownListener);
                    countdownTimer.start();
                }
            } else {
                final long millisInFuture = countdownToStart;
                if (countdownTimer != null) {
                    countdownTimer.stop();
                }
                countdownTimer = new CountdownTimer(millisInFuture, countdownListener);
                countdownTimer.start();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Stops the timer before unbinding, so its callback cannot write to views whose fields unbind
     * has just nulled.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Sets which buttons are visible, their labels, colours and enabled state, from goodStatus,
     * userLimitFlag, supplyType, stock, VIP status and the live and share ids. One try block wraps
     * everything, so an exception part way through is only logged and leaves the remaining views
     * as the layout or earlier steps left them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            updateCollectIcon(productDetails.collect.equals("1"));
            // Any goodStatus other than "6" shows only payOutLayout and marks the product as not
            // buyable.
            if (!productDetails.goodStatus.equals("6")) {
                payOutLayout.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.GONE);
                buyUpgradeLyout.setVisibility(View.GONE);
                productDetails.canBuy = false;
            } else {
                payOutLayout.setVisibility(View.GONE);
                buyUpgradeLyout.setVisibility(View.GONE);

                // A userLimitFlag of "1" replaces all buy controls with the limit text in
                // userLimitAttr; a null flag throws into the outer catch.
                if (productDetails.userLimitFlag.equals("1")) {
                    //商品限购
                    if (productDetails.supplyType.equals("7")) {
                        payOutLayout.setVisibility(View.GONE);
                        payLayout.setVisibility(View.GONE);
                        buyUpgradeLyout.setVisibility(View.VISIBLE);
                        buyUpgradeAllLinearLayout.setVisibility(View.VISIBLE);
                        buyUpgradeImageView.setVisibility(View.GONE);
                        if (UserPreferences.isVip()) {
                            buyUpgradeBuyNow.setVisibility(View.VISIBLE);
                            buyUpgradeBuyNow.setText(productDetails.userLimitAttr);
                            buyUpgradeBuyNow.setTextColor(getResources().getColor(R.color.white));
                            buyUpgradeBuyNow.setBackgroundColor(getResources().getColor(R.color.line2));
                            buyUpgradeBuyNow.setEnabled(false);
                            buyUpgrade.setText("分享好友");
                            buyUpgradeAllLinearLayout.setBackgroundColor(getResources().getColor(R.color.color_002C33));
                            buyUpgrade.setBackgroundColor(getResources().getColor(R.color.color_002C33));
                        } else {
                            buyUpgrade.setText(productDetails.userLimitAttr);
                            buyUpgradeBuyNow.setVisibility(View.GONE);
                            buyUpgradeAllLinearLayout.setBackgroundColor(getResources().getColor(R.color.line2));
                            buyUpgrade.setTextColor(getResources().getColor(R.color.white));
                        }

                    } else {
                        //限购
                        serviceBtn.setVisibility(View.VISIBLE);
                        cartBtn.setVisibility(View.GONE);
                        spellSinglePurchaseLayout.setVisibility(View.GONE);  //单独购买
                        spellGroupLayout.setVisibility(View.GONE); //开团购买
                        spellGroupRemindLayout.setVisibility(View.GONE); //开团提醒
                        spellGroupRemindLabel.setVisibility(View.GONE); //开团提醒
                        spellShareLayout.setVisibility(View.GONE);//开团分享
                        buyBtn.setVisibility(View.VISIBLE);
                        buyBtn.setBackgroundColor(getResources().getColor(R.color.line2));
                        buyBtn.setText(productDetails.userLimitAttr);
                        buyBtn.setEnabled(false);
                        buyUpgradeLyout.setVisibility(View.GONE);
                    }
                } else {
                    // Fills the saving and earning labels from commissionPrice; for example "12.5"
                    // gives "（省¥12.5）" and "（赚¥12.5）".
                    spellBuyNowLabel.setText("（省¥" + productDetails.commissionPrice + "）");
                    spellShareLabel.setText("（赚¥" + productDetails.commissionPrice + "）");
                    buyNowNowLabel.setText("（省¥" + productDetails.commissionPrice + "）");//立即购买

                    // Gift packages without a limit show only the upgrade bar: sharing for a VIP,
                    // buying the upgrade for a non-VIP.
                    if (productDetails.supplyType.equals("7")) {
                        payOutLayout.setVisibility(View.GONE);
                        payLayout.setVisibility(View.GONE);
                        buyUpgradeLyout.setVisibility(View.VISIBLE);
                        if (UserPreferences.isVip()) {//是 VIP
                            buyUpgrade.setText("分享好友");
                            buyUpgradeAllLinearLayout.setBackgroundColor(getResources().getColor(R.color.color_002C33));
                            buyUpgrade.setBackgroundColor(getResources().getColor(R.color.color_002C33));
                            buyUpgradeBuyNow.setVisibility(View.VISIBLE);
                            buyUpgradeImageView.setVisibility(View.VISIBLE);

                        } else {
                            buyUpgrade.setText("购买升级VIP");
                            buyUpgrade.setBackgroundColor(getResources().getColor(R.color.color_D0021B));
                            buyUpgradeBuyNow.setVisibility(View.GONE);
                            buyUpgradeImageView.setVisibility(View.GONE);
                        }
                    } else if (productDetails.supplyType.equals("4") || productDetails.supplyType.equals("5") || productDetails.supplyType.equals("11")) {
                        spellSinglePurchaseLayout.setVisibility(View.GONE);  //单独购买
                        spellGroupLayout.setVisibility(View.GONE); //开团购买
                        spellGroupRemindLayout.setVisibility(View.GONE); //开团提醒
                        // A stock of exactly "0" disables buyBtn with a sold-out text that differs
                        // for seckill type "4". The cart button is first hidden and then shown
                        // again only when there is no live id.
                        if (productDetails.availableStockNum.equals("0")) {
                            buyBtn.setBackgroundColor(getResources().getColor(R.color.line2));
                            if (productDetails.supplyType.equals("4")) {
                                buyBtn.setText("已秒完");
                            } else {
                                buyBtn.setText("已售完");
                            }
                            buyBtn.setEnabled(false);
                            productDetails.canBuy = false;
                            cartBtn.setVisibility(View.GONE);
                            if (TextUtils.isEmpty(liveInfoId)) {
                                cartBtn.setVisibility(View.VISIBLE);
                            } else {
                                cartBtn.setVisibility(View.GONE);
                            }
                        } else {
                            // Type "11" with stock gets no time check: a VIP sees the buy-now and
                            // share layouts, a non-VIP sees buyNowButton beside a white buyBtn,
                            // and a live id hides the cart and the secondary buy control.
                            if (productDetails.supplyType.equals("11")) {
                                if (UserPreferences.isVip()) {//是 VIP
                                    presellBuyLayout.setVisibility(View.GONE);
                                    buyBtn.setVisibility(View.GONE);
                                    spellSinglePurchaseLayout.setVisibility(View.GONE);
                                    spellGroupLayout.setVisibility(View.GONE);
                                    spellGroupRemindLayout.setVisibility(View.GONE);
                                    spellBuyNowLayout.setVisibility(View.VISIBLE);
                                    spellShareLayout.setVisibility(View.VISIBLE);
                                    buyNowLayout.setVisibility(View.VISIBLE);
                                    spellShareLayout.setBackgroundResource(R.color.color_1A1A1A);
                                    if (TextUtils.isEmpty(liveInfoId)) {
                                        spellBuyNowLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        spellBuyNowLayout.setVisibility(View.GONE);
                                    }
                                    Logger.logError("1111111111111111", UserPreferences.isVip());
                                } else {
                                    presellBuyLayout.setVisibility(View.GONE);
                                    spellSinglePurchaseLayout.setVisibility(View.GONE);
                                    spellGroupLayout.setVisibility(View.GONE);
                                    spellGroupRemindLayout.setVisibility(View.GONE);
                                    buyNowButton.setVisibility(View.VISIBLE);
                                    if (TextUtils.isEmpty(liveInfoId)) {
                                        buyBtn.setVisibility(View.VISIBLE);
                                    } else {
                                        buyBtn.setVisibility(View.GONE);
                                    }
                                    buyBtn.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
                                    buyBtn.setTextColor(getResources().getColor(R.color.color_1A1A1A));
                                }
                                if (TextUtils.isEmpty(liveInfoId)) {
                                    cartBtn.setVisibility(View.VISIBLE);
                                } else {
                                    cartBtn.setVisibility(View.GONE);
                                }
                            } else {
                                // This local format hides the field. The countdowns are recomputed
                                // from currentTime for types "4" and "5", overwriting the values
                                // set in onCreateView.
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                referenceTime = currentTime;
                                countdownToEnd = dateFormat.parse(productDetails.seckillEndTime).getTime() - referenceTime;
                                countdownToStart = dateFormat.parse(productDetails.seckillStartTime).getTime() - referenceTime;
                                // Open window: started and not ended. For example, toStart -60,000
                                // and toEnd 3,600,000 is open. A toStart of exactly 0, or any
                                // ended window, falls to the final ended branch.
                                if (countdownToStart < 0 && countdownToEnd > 0) {
                                    // During an open seckill a VIP gets the buy-now and share
                                    // pair, a non-VIP gets a plain buy-now buyBtn, and the cart is
                                    // hidden in both cases.
                                    if (productDetails.supplyType.equals("4")) {
                                        if (UserPreferences.isVip()) {
                                            spellBuyNowLayout.setVisibility(View.VISIBLE);
                                            spellShareLayout.setVisibility(View.VISIBLE);
                                            buyBtn.setVisibility(View.GONE);
                                            line2.setVisibility(View.VISIBLE);
                                            spellBuyNowGroup.setText("立即购买");
                                        } else {
                                            line2.setVisibility(View.GONE);
                                            buyBtn.setText("立即购买");//立即购买
                                            buyBtn.setTextColor(getResources().getColor(R.color.white));
                                        }
                                        cartBtn.setVisibility(View.GONE);
                                    } else {
                                        if (UserPreferences.isVip()) {
                                            presellBuyLayout.setVisibility(View.GONE);
                                            buyBtn.setVisibility(View.GONE);

                                            line2.setVisibility(View.VISIBLE);
                                            spellSinglePurchaseLayout.setVisibility(View.GONE);  //单独购买
                                            spellGroupLayout.setVisibility(View.GONE); //开团购买
                                            spellGroupRemindLayout.setVisibility(View.GONE); //开团提醒
                                            spellBuyNowLayout.setVisibility(View.VISIBLE);
                                            spellBuyNowGroup.setText("立即购买");
                                            spellShareLayout.setVisibility(View.VISIBLE);
                                            Logger.logError("1111111111111111", UserPreferences.isVip());
                                        } else {
                                            presellBuyLayout.setVisibility(View.GONE);
                                            buyBtn.setVisibility(View.VISIBLE);
                                            line2.setVisibility(View.GONE);
                                            buyBtn.setText("立即购买");//立即购买

                                            spellSinglePurchaseLayout.setVisibility(View.GONE);  //单独购买
                                            spellGroupLayout.setVisibility(View.GONE); //开团购买
                                            spellGroupRemindLayout.setVisibility(View.GONE); //开团提醒
                                        }
                                        cartBtn.setVisibility(View.GONE);
                                    }
                                } else if (countdownToStart > 0) {
                                    line2.setVisibility(View.GONE);
                                    if (productDetails.supplyType.equals("4")) {
                                        buyBtn.setText("秒杀即将开始");
                                    } else {
                                        buyBtn.setText("活动即将开始");
                                    }
                                    buyBtn.setBackgroundColor(getResources().getColor(R.color.line2));
                                    buyBtn.setEnabled(false);
                                    cartBtn.setVisibility(View.GONE);
                                } else {
                                    line2.setVisibility(View.GONE);
                                    buyBtn.setText("活动已结束");
                                    buyBtn.setBackgroundColor(getResources().getColor(R.color.line2));
                                    buyBtn.setEnabled(false);
                                    productDetails.canBuy = false;
                                    cartBtn.setVisibility(View.GONE);
                                }
                                Logger.logError("sdsdsdsd", liveInfoId);
                                // This runs after all three states, so the cart button's final
                                // visibility depends only on whether a live id is present.
                                if (TextUtils.isEmpty(liveInfoId)) {
                                    cartBtn.setVisibility(View.VISIBLE);
                                } else {
                                    cartBtn.setVisibility(View.GONE);
                                }
                            }
                        }
                        // Presell controls are hidden on every path for types "4", "5" and "11".
                        presellBuyLayout.setVisibility(View.GONE);
                    } else if (productDetails.supplyType.equals("2")) {
                        buyBtn.setVisibility(View.GONE);
                        cartBtn.setVisibility(View.GONE);
                        spellSinglePurchaseLayout.setVisibility(View.GONE);  //单独购买
                        spellGroupLayout.setVisibility(View.GONE); //开团购买
                        spellGroupRemindLayout.setVisibility(View.GONE); //开团提醒
                        if (productDetails.presellPayType.equals("1")) {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            long peyEarnestEndDateCountdownToEnd = 0;
                            long peyEarnestEndDateCountdownToStart = 0;
                            try {
                                // Both deltas are measured from currentTime; a parse failure
                                // leaves them at 0, and the parse on the next line then throws
                                // into the outer catch.
                                peyEarnestEndDateCountdownToEnd = dateFormat.parse(productDetails.preEndDate).getTime() - currentTime;
                                peyEarnestEndDateCountdownToStart = dateFormat.parse(productDetails.preStartDate).getTime() - currentTime;
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // The deposit window is strictly between its start and end; for
                            // example, currentTime 12:00 with a start at 10:00 and an end at 18:00
                            // is inside it.
                            if (currentTime > dateFormat.parse(productDetails.preStartDate).getTime() && currentTime < dateFormat.parse(productDetails.preEndDate).getTime()) {
                                // More than 86 400 000 ms (one day) left: the remaining time goes
                                // straight to the view. One day or less: a DynamicConfig
                                // is applied to the view first.
                                if (peyEarnestEndDateCountdownToEnd > 1000 * 60 * 60 * 24) {
                                    peyEarnestEndTimeView.start(peyEarnestEndDateCountdownToEnd);
                                } else {
                                    DynamicConfig.Builder configBuilder = new DynamicConfig.Builder();
                                    configBuilder.setShowDay(false);
                                    peyEarnestEndTimeView.dynamicShow(configBuilder.build());
                                    peyEarnestEndTimeView.start(peyEarnestEndDateCountdownToEnd);
                                }
                            } else {
                                // Before the start, the deposit bar is disabled and counts down to
                                // the opening time. A currentTime equal to the start or at or
                                // after the end counts as closed and hides the timer.
                                if (currentTime < dateFormat.parse(productDetails.preStartDate).getTime()) {//未开始
                                    presellBuyLayout.setEnabled(false);
                                    productDetails.canBuy = false;
                                    if (peyEarnestEndDateCountdownToStart > 0) {
                                        peyEarnestEndTimeView.start(peyEarnestEndDateCountdownToStart);
                                        peyEarnestEndTimeLabel.setText("付定金开始时间");
                                        peyEarnestLabel.setText("未开始");
                                        presellBuyLayout.setBackgroundColor(getResources().getColor(R.color.gray_gys));
                                    } else {
                                        peyEarnestEndTimeView.start(peyEarnestEndDateCountdownToEnd);
                                        peyEarnestEndTimeLabel.setText("付定金截止时间");
                                        peyEarnestLabel.setText("立即支付定金");
                                        presellBuyLayout.setBackgroundColor(getResources().getColor(R.color.qc_the_theme_background));
                                    }
                                } else {
                                    peyEarnestLabel.setText("预售已截止");
                                    peyEarnestEndTimeLayout.setVisibility(View.GONE);
                                    presellBuyLayout.setEnabled(false);
                                    productDetails.canBuy = false;
                                }
                            }

                            Logger.logError("Dsadsasdda", productDetails.preStartDate + "sdfdfdfdfdfdfdfdfdf" + currentTime);
                        } else {
                            // Other presell pay types show a pay-now label with no countdown.
                            peyEarnestEndTimeLayout.setVisibility(View.GONE);
                            peyEarnestLabel.setText("马上支付");
                        }

                    } else if (productDetails.supplyType.equals("3")) {
                        presellBuyLayout.setVisibility(View.GONE);

                        spellSinglePurchaseLayout.setVisibility(View.GONE);  //单独购买
                        spellGroupLayout.setVisibility(View.GONE); //开团购买
                        buyBtn.setVisibility(View.GONE);
                        storeline1.setVisibility(View.GONE);

                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                        try {
                            serverTime = DateUtils3.parseDate(productDetails.groupBuyApp.systemDate).getTime();
                            countdownToEnd = dateFormat.parse(productDetails.groupBuyApp.endTime).getTime() - serverTime;
                            // Here a negative value means the group has not started. For example,
                            // server time 09:00 with a start at 10:00 gives -3,600,000.
                            countdownToStart = serverTime - dateFormat.parse(productDetails.groupBuyApp.startTime).getTime();
                            // Not started: only a disabled buyBtn with a not-started text is
                            // shown.
                            if (countdownToStart < 0) { // 即将开始
                                serviceBtn.setVisibility(View.VISIBLE);
                                cartBtn.setVisibility(View.GONE);
                                spellSinglePurchaseLayout.setVisibility(View.GONE);
                                spellGroupLayout.setVisibility(View.GONE);
                                spellGroupRemindLayout.setVisibility(View.GONE); //开团提醒
                                spellGroupRemindLabel.setVisibility(View.GONE);
                                spellShareLayout.setVisibility(View.GONE);
                                buyBtn.setVisibility(View.VISIBLE);
                                buyBtn.setBackgroundColor(getResources().getColor(R.color.line2));
                                buyBtn.setText("该活动未开始");
                                buyBtn.setEnabled(false);
                            } else if (productDetails.groupBuyApp.groupAvailableStock.equals("0")) { //拼完
                                serviceBtn.setVisibility(View.VISIBLE);
                                cartBtn.setVisibility(View.GONE);
                                spellSinglePurchaseLayout.setVisibility(View.GONE);
                                spellGroupLayout.setVisibility(View.GONE);
                                spellGroupRemindLayout.setVisibility(View.VISIBLE);
                                spellGroupRemindLayout.setBackgroundColor(context.getResources().getColor(R.color.gray4));
                                spellGroupRemindLabel.setVisibility(View.GONE);
                                spellGroupRemindGroup.setTextColor(context.getResources().getColor(R.color.color_grey_999999));
                                spellGroupRemindGroup.setText("已拼完");
                                spellGroupRemindLayout.setEnabled(false);
                            } else {
                                serviceBtn.setVisibility(View.VISIBLE);
                                cartBtn.setVisibility(View.GONE);
                                spellSinglePurchaseLayout.setVisibility(View.VISIBLE);
                                spellGroupLayout.setVisibility(View.VISIBLE);
                                spellGroupRemindLayout.setVisibility(View.GONE);
                                if (UserPreferences.isVip()) { //是VIP
                                    spellGroupLabel.setText("（省¥" + productDetails.commissionPrice + "）");
                                } else {
                                    spellGroupLabel.setText("¥" + productDetails.groupBuyApp.price);
                                }
                                spellSinglePurchaseLabel.setText("¥" + productDetails.groupBuyApp.productPrice);
                                // Once the end is reached, the open-group button is greyed,
                                // disabled and relabelled, and sharing is hidden.
                                if (countdownToEnd <= 0) {//拼团已结束
                                    spellGroupLayout.setBackgroundColor(context.getResources().getColor(R.color.gray4));
                                    spellGroupLayout.setEnabled(false);
                                    spellShareLayout.setVisibility(View.GONE);
                                    spellGroupLabel.setVisibility(View.GONE);
                                    spellOpenGroup.setText("拼团已结束");
                                } else {
                                    spellGroupLayout.setBackgroundColor(Color.parseColor("#F83111"));
                                    spellGroupLayout.setEnabled(true);
                                    spellGroupLabel.setVisibility(View.VISIBLE);
                                    spellOpenGroup.setText("一键开团");
                                    if (UserPreferences.isVip()) { //是VIP
                                        spellShareLayout.setVisibility(View.VISIBLE);
                                        spellShareLayout.setBackgroundColor(getResources().getColor(R.color.color_1A1A1A));
                                    } else {
                                        spellShareLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (!productDetails.availableStockNum.equals("0")) {//立即购买
                        if (UserPreferences.isVip()) {
                            presellBuyLayout.setVisibility(View.GONE);
                            buyBtn.setVisibility(View.GONE);

                            spellSinglePurchaseLayout.setVisibility(View.GONE);  //单独购买
                            spellGroupLayout.setVisibility(View.GONE); //开团购买
                            spellGroupRemindLayout.setVisibility(View.GONE); //开团提醒
                            spellShareLayout.setVisibility(View.VISIBLE);
                            buyNowLayout.setVisibility(View.VISIBLE);

                            // A VIP with no share id gets the buy-now layout and cart unless a
                            // live id is present; with a share id, buy-now is hidden but the cart
                            // keeps its layout default.
                            if (TextUtils.isEmpty(superiorShareUserId)) {
                                if (TextUtils.isEmpty(liveInfoId)) {
                                    spellBuyNowLayout.setVisibility(View.VISIBLE);
                                    cartBtn.setVisibility(View.VISIBLE);
                                } else {
                                    spellBuyNowLayout.setVisibility(View.GONE);
                                    cartBtn.setVisibility(View.GONE);
                                }
                            } else {
                                spellBuyNowLayout.setVisibility(View.GONE);
                            }
                            spellShareLayout.setBackgroundResource(R.color.color_1A1A1A);
                            Logger.logError("Dssdsdasdasad", UserPreferences.isVip());
                        } else {
                            presellBuyLayout.setVisibility(View.GONE);
                            spellBuyNowLayout.setVisibility(View.GONE);

                            spellSinglePurchaseLayout.setVisibility(View.GONE);  //单独购买
                            spellGroupLayout.setVisibility(View.GONE); //开团购买
                            spellGroupRemindLayout.setVisibility(View.GONE); //开团提醒
                            buyNowButton.setVisibility(View.VISIBLE);

                            // A non-VIP with no share id sees a white buyBtn and the cart, both
                            // hidden again by a live id; with a share id, only buyNowButton stays.
                            if (TextUtils.isEmpty(superiorShareUserId)) {
                                buyBtn.setVisibility(View.VISIBLE);
                                buyBtn.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
                                buyBtn.setTextColor(getResources().getColor(R.color.color_1A1A1A));

                                if (TextUtils.isEmpty(liveInfoId)) {
                                    cartBtn.setVisibility(View.VISIBLE);
                                    buyBtn.setVisibility(View.VISIBLE);
                                } else {
                                    cartBtn.setVisibility(View.GONE);
                                    buyBtn.setVisibility(View.GONE);
                                }
                            } else {
                                buyBtn.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        presellBuyLayout.setVisibility(View.GONE);
                        buyBtn.setVisibility(View.VISIBLE);
                        buyBtn.setVisibility(View.VISIBLE);
                        buyBtn.setText("已售完");
                        buyBtn.setBackgroundColor(getResources().getColor(R.color.line2));
                        buyBtn.setEnabled(false);
                        spellSinglePurchaseLayout.setVisibility(View.GONE);  //单独购买
                        spellGroupLayout.setVisibility(View.GONE); //开团购买
                        spellGroupRemindLayout.setVisibility(View.GONE); //开团提醒
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载 Sku属性
     */
    private void loadGoodsAttr() {
        // Requests the SKU attributes for goodsId and reopens the matching dialog. At most one
        // activity id is sent, in priority order: activityId, giftPackageId, groupBuyId, then
        // seckillId, skipping empty and "0". For example, activityId "0", giftPackageId "" and
        // groupBuyId "88" sends groupBuyId, unless purchaseMode is 1, in which case no activity id
        // is sent at all.
        Map<String, String> optMap = new HashMap<>();
        optMap.put("callType", "android");
        optMap.put("goodsId", goodsId);
        if (!TextUtils.isEmpty(activityId) && !"0".equals(activityId)) {
            optMap.put("actid", activityId);
        } else if (!TextUtils.isEmpty(giftPackageId) && !"0".equals(giftPackageId)) {
            optMap.put("giftPackageId", giftPackageId);
        } else if (!TextUtils.isEmpty(groupBuyId) && !"0".equals(groupBuyId)) {
            if (purchaseMode != 1) {
                optMap.put("groupBuyId", groupBuyId);
            }
        } else if (!TextUtils.isEmpty(seckillId) && !"0".equals(seckillId)) {
            optMap.put("seckillId", seckillId);
        }
        // The result is dropped if the fragment is no longer added and visible. Mode 0 stores it
        // for the group dialog; modes 1 and 2 share attrBean. Each dialog method is called again
        // with its bean now set, so it opens instead of reloading.
        ApiRequest.postWithParams("goods/v42/getGoodFormat", optMap, new DialogApiBeanCallback<AttrBean>(context, AttrBean.class) {
            @Override
            public void onSuccess(AttrBean attrBean, Call call, Response response) {
                if (!isAdded() || !isVisible()) {
                    return;
                }
                if (attrBean == null) {
                    ToastUtils.show(R.string.resource_lost);
                    return;
                }
                if (purchaseMode == 0) {
                    groupAttrBean = attrBean;
                    showGroupSkuDialog();
                } else {
                    ProductBuyFragment.this.attrBean = attrBean;
                    showSkuDialog();
                }
            }
        }, null);


    }

    /**
     * Needs attrBean: when it is null this only starts loadGoodsAttr, whose success calls back
     * here. The dialog is built once and reused for every later tap.
     */
    private void showSkuDialog() {
        if (attrBean == null) {
            loadGoodsAttr();
            return;
        }
        if (skuDialog == null) {
            skuDialog = new ProductSkuDialog(getActivity());
            skuDialog.setCancelable(true);
            skuDialog.setCanceledOnTouchOutside(true);
            skuDialog.setAttrData(attrBean, new ProductSkuDialog.SkuSelectListener() {
                @Override
                public void onSkuSelected(AttrSKUBean attr, int number, String text) {
                    // A guest is stopped at checkLogin before anything is sent. The selection
                    // becomes a one-element JSON array string holding productId, skuStockPriceId
                    // and productNumber, for example productNumber "2" for number 2.
                    Log.e("STEFAN", attr.toString());
                    if (!UserPreferences.checkLogin(context)) {
                        return;
                    }
                    skuStockPriceId = attr.getSkuStockPriceId();
                    JSONObject joInner = new JSONObject();
                    try {
                        joInner.put("productId", goodsId);
                        joInner.put("skuStockPriceId", skuStockPriceId);
                        joInner.put("productNumber", String.valueOf(number));
                        submitPurchase("[" + joInner.toString() + "]");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The dialog's text is tracked even when building the JSON failed and nothing
                    // was submitted.
                    trackPurchase(text);
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onNumberChanged(String number) {

                }
            });
        }
        skuDialog.show();
    }


    /**
     * Same flow as showSkuDialog, but using groupAttrBean, which only a mode 0 load fills; its
     * purchase uses whatever purchaseMode holds when the SKU is picked.
     */
    private void showGroupSkuDialog() {
        if (groupAttrBean == null) {
            loadGoodsAttr();
            return;
        }
        if (groupSkuDialog == null) {
            groupSkuDialog = new ProductSkuDialog(getActivity());
            groupSkuDialog.setCancelable(true);
            groupSkuDialog.setCanceledOnTouchOutside(true);

            groupSkuDialog.setAttrData(groupAttrBean, new ProductSkuDialog.SkuSelectListener() {
                @Override
                public void onSkuSelected(AttrSKUBean attr, int number, String text) {
                    Log.e("STEFAN", attr.toString());
                    if (!UserPreferences.checkLogin(context)) {
                        return;
                    }
                    skuStockPriceId = attr.getSkuStockPriceId();
                    JSONObject joInner = new JSONObject();
                    try {
                        joInner.put("productId", goodsId);
                        joInner.put("skuStockPriceId", skuStockPriceId);
                        joInner.put("productNumber", String.valueOf(number));
                        submitPurchase("[" + joInner.toString() + "]");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    trackPurchase(text);
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onNumberChanged(String number) {

                }
            });
        }
        groupSkuDialog.show();
    }

    /**
     * Sets the filled or empty collect icon as the button's top drawable, sized to its intrinsic
     * bounds.
     */
    public void updateCollectIcon(boolean enabled) {
        Drawable icon;
        if (enabled) {
            icon = getResources().getDrawable(R.mipmap.custom_collect_full);
        } else {
            icon = getResources().getDrawable(R.mipmap.custom_collect_nor);
        }
        collectBtn.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
    }


    /**
     * @param enabled true 收藏, false 取消收藏
     */
    public void toggleCollect(final boolean enabled) {
        // Collects or uncollects the product for the user stored in the application preferences,
        // using object type "1". Local state changes only in the callbacks, after the server
        // replies.
        SharedPreferences userPreference = ImageLoaderApplication.getSharedPreferences();
        Map<String, String> optMap = new HashMap<>();
        optMap.put("objectId", productDetails.goodsId);
        optMap.put("type", "1");
        optMap.put("userId", userPreference.getString("userId", ""));

        // The endpoint is picked by enabled, and both endpoints take the same parameters.
        ApiRequest.postWithParams(enabled ? "bbscollectnew/collectInfo" : "bbscollectnew/unCollectInfo",
                optMap, new RawStringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure, collect is set back to its value before the tap (a failed
                        // collect leaves "0"), and the icon, which has not changed, stays as it
                        // was.
                        super.onError(call, response, e);
                        ToastUtils.showMessage("请求失败");
                        if (enabled) {
                            productDetails.collect = "0";
                        } else {
                            productDetails.collect = "1";
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        // Runs after success and after failure, so the loading dialog shown in
                        // onClick is always dismissed.
                        super.onAfter(s, e);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (enabled) {
                            ToastUtils.showMessage("收藏成功！");
                            productDetails.collect = "1";
                        } else {
                            ToastUtils.showMessage("取消收藏！");
                            productDetails.collect = "0";
                        }
                        // The icon changes only here, once the server has confirmed.
                        updateCollectIcon(enabled);
                    }
                }, "");
    }

    /**
     * Asks the server whether the order meets the minimum quantity before creating it.
     * orderPresell is "4" for supplyType "5", "1" for "11" or single purchase, and otherwise the
     * supplyType itself; for example, type "4" in mode 2 sends "4".
     */
    private void checkPurchase(final String productList) {
        Map<String, String> optMap = new HashMap<>();
        String url = AppConstants.baseUrl + "purchase/addPurchaseCheck";
        optMap.put("userId", UserPreferences.getUserId());
        optMap.put("supplierId", productDetails.companyUserId);
        optMap.put("productlist", productList);
        if ("5".equals(productDetails.supplyType)) {
            optMap.put("orderPresell", "4");
        } else if ("11".equals(productDetails.supplyType)) {
            optMap.put("orderPresell", "1");
        } else {
            if (purchaseMode == 1) {
                optMap.put("orderPresell", "1");
            } else {
                optMap.put("orderPresell", productDetails.supplyType);
            }
        }
        Logger.logError("dsasadasdsa", optMap);
        // Posted straight to baseUrl plus the path through OkHttpUtils, unlike the collect calls,
        // which go through ApiRequest with a relative path.
        com.lzy.okhttputils.request.BaseRequest postRequest = com.lzy.okhttputils.OkHttpUtils.post(url);
        postRequest.params(optMap);
        ((com.lzy.okhttputils.request.PostRequest) postRequest).execute(new DialogStringCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                Information_Date_Top informationDateTop = gson.fromJson(s, Information_Date_Top.class);
                // A SUCCESS return code goes on to addPurchase with the same product list; any
                // other code shows the minimum-quantity toast.
                if (informationDateTop.getReturn_code().equals("SUCCESS")) {
                    addPurchase(productList);
                } else {
                    ToastUtils.show("亲未达到起购量!");
                }
            }
        });
    }

    /**
     * Routes a chosen SKU by supplyType. An empty type does nothing; "2", "4" and "5" pass through
     * checkPurchase; "3" and unlisted types go straight to addPurchase; "7" opens the gift order
     * screen for a VIP with attributes loaded, and the inviter binding screen otherwise.
     */
    private void submitPurchase(final String productList) {
        Logger.logError("sdsadsa", productList);
        if (TextUtils.isEmpty(productDetails.supplyType)) {
            return;
        }
        if ("2".equals(productDetails.supplyType)) {
            checkPurchase(productList);
        } else if ("4".equals(productDetails.supplyType) || "5".equals(productDetails.supplyType)) {
            checkPurchase(productList);
        } else if ("3".equals(productDetails.supplyType)) {
            addPurchase(productList);
        } else if ("7".equals(productDetails.supplyType)) {
            if (attrBean != null && UserPreferences.isVip()) {
                Intent joinOrganizationIntent = new Intent();
                joinOrganizationIntent.setClass(context, My_orderActivity.class);
                joinOrganizationIntent.putExtra("kind", "GiftPurchase");
                joinOrganizationIntent.putExtra("orders_json", productList);
                joinOrganizationIntent.putExtra("giftPackageId", productDetails.giftPackageId);
                joinOrganizationIntent.putExtra("goods_deliverId", goodsDeliverId);
                joinOrganizationIntent.putExtra("SuperiorShareUserId", superiorShareUserId);
                joinOrganizationIntent.putExtra("live_info_id", liveInfoId);//直播id
                joinOrganizationIntent.putExtra("live_get_user_id", liveGetUserId);//直播好友id
                Logger.logError("dssaddssdadsa", liveInfoId);
                startActivity(joinOrganizationIntent);
            } else {
                Intent bindInviterIntent = new Intent(getActivity(), BindInviterActivity.class);//绑定邀请人
                // The inviter screen gets the giftPackageId argument, while the VIP path above
                // sends the product's own giftPackageId.
                bindInviterIntent.putExtra("giftPackageId", giftPackageId);
                bindInviterIntent.putExtra("skuStockPriceId", skuStockPriceId);
                bindInviterIntent.putExtra("SuperiorShareUserId", superiorShareUserId);
                bindInviterIntent.putExtra("live_info_id", liveInfoId);//直播id
                bindInviterIntent.putExtra("live_get_user_id", liveGetUserId);//直播好友id
                startActivity(bindInviterIntent);
            }
        } else {
            addPurchase(productList);
        }
    }


    /**
     * Creates the purchase on the server and opens the order screen with it, using the same
     * orderPresell rule as checkPurchase. For type "3" a groupId is also sent when one is set.
     */
    private void addPurchase(final String productList) {
        if (TextUtils.isEmpty(productDetails.supplyType)) {
            return;
        }
        Map<String, String> backMap = new HashMap<>();
        String backUrl = AppConstants.baseUrl + "purchase/v3/addPurchase";
        backMap.put("userId", UserPreferences.getUserId());
        backMap.put("supplierId", productDetails.companyUserId);
        backMap.put("productlist", productList);
        if ("5".equals(productDetails.supplyType)) {
            backMap.put("orderPresell", "4");
        } else if ("11".equals(productDetails.supplyType)) {
            backMap.put("orderPresell", "1");
        } else {
            if (purchaseMode == 1) {
                backMap.put("orderPresell", "1");
            } else {
                backMap.put("orderPresell", productDetails.supplyType);
            }
        }
        if ("3".equals(productDetails.supplyType)) {
            if (!TextUtils.isEmpty(groupId)) {
                backMap.put("groupId", groupId);
            }
        }
        Logger.logError("dsasadasdsa", backMap);
        com.lzy.okhttputils.request.BaseRequest postRequest = com.lzy.okhttputils.OkHttpUtils.post(backUrl);
        postRequest.params(backMap);
        ((com.lzy.okhttputils.request.PostRequest) postRequest).execute(new DialogApiListCallback<SpecificationState>(context, SpecificationState.class) {
            @Override
            public void onSuccess(List<SpecificationState> specificationStates, Call call, Response response) {
                loadingDialog.dismiss();
                // Only the first returned state is used, so the response is expected to hold at
                // least one element.
                SpecificationState specificationState = specificationStates.get(0);

                // Wraps the new purchase id and one item per returned purchaseProductId into a
                // one-element list, marked to use a ticket with no ticket id and no remark; its
                // JSON becomes orders_json.
                List<MyOrderPurchaseProudct> purchaseProudcts = new ArrayList<>();
                MyOrderPurchaseProudct myOrderPurchaseProudct = new MyOrderPurchaseProudct();

                purchaseProudcts.add(myOrderPurchaseProudct);
                myOrderPurchaseProudct.purchaseid = specificationState.purchaseId;
                myOrderPurchaseProudct.userTicketId = "";
                myOrderPurchaseProudct.useTicket = "Y";
                myOrderPurchaseProudct.remark = "";

                myOrderPurchaseProudct.purchaseProudct = new ArrayList<>();
                if ("3".equals(productDetails.supplyType)) {
                    myOrderPurchaseProudct.groupId = groupId;
                }

                for (SpecificationState.PurchaseProductsBean product : specificationState.purchaseProducts) {
                    MyOrderPurchaseProudct.PurchaseProudctItem item = new MyOrderPurchaseProudct.PurchaseProudctItem();
                    item.purchaseProductid = product.purchaseProductId;
                    myOrderPurchaseProudct.purchaseProudct.add(item);
                }

                Gson gson = new Gson();
                String json = gson.toJson(purchaseProudcts);

                // The order screen's kind follows the type: "2" gives "Prl", "4" and "5" give
                // "buy_Now", and "3" gives "wholeSale", or "Now" in single mode.
                if ("2".equals(productDetails.supplyType)) { //预售
                    Intent joinOrganizationIntent = new Intent();
                    joinOrganizationIntent.setClass(context, My_orderActivity.class);
                    joinOrganizationIntent.putExtra("orders_json", json);
                    joinOrganizationIntent.putExtra("kind", "Prl");
                    joinOrganizationIntent.putExtra("goods_deliverId", goodsDeliverId);
                    joinOrganizationIntent.putExtra("SuperiorShareUserId", superiorShareUserId);
                    joinOrganizationIntent.putExtra("live_info_id", liveInfoId);//直播id
                    joinOrganizationIntent.putExtra("live_get_user_id", liveGetUserId);//直播好友id
                    startActivity(joinOrganizationIntent);
                } else {
                    if ("5".equals(productDetails.supplyType) || "4".equals(productDetails.supplyType) || "3".equals(productDetails.supplyType)) {
                        String kind = "Now";
                        if ("4".equals(productDetails.supplyType) || "5".equals(productDetails.supplyType)) {
                            kind = "buy_Now";
                        } else {  //拼团走这里
                            if (purchaseMode != 1) { //单独购买时保持 "Now"
                                kind = "wholeSale";//拼团
                            }
                        }

                        Intent joinOrganizationIntent = new Intent();
                        joinOrganizationIntent.setClass(context, My_orderActivity.class);
                        joinOrganizationIntent.putExtra("orders_json", json);
                        joinOrganizationIntent.putExtra("kind", kind);
                        joinOrganizationIntent.putExtra("goods_deliverId", goodsDeliverId);
                        joinOrganizationIntent.putExtra("SuperiorShareUserId", superiorShareUserId);
                        joinOrganizationIntent.putExtra("live_info_id", liveInfoId);//直播id
                        joinOrganizationIntent.putExtra("live_get_user_id", liveGetUserId);//直播好友id
                        startActivity(joinOrganizationIntent);
                    } else {//普通购买

                        // Other types open the order screen only when buyType is "2"; buyType "1"
                        // means the server call added the item to the cart, so only a toast is
                        // shown.
                        Logger.logError("saddssasdsasad", buyType);
                        if (buyType.equals("2")) {
                            Intent joinOrganizationIntent = new Intent();
                            joinOrganizationIntent.setClass(context, My_orderActivity.class);
                            joinOrganizationIntent.putExtra("orders_json", json);
                            joinOrganizationIntent.putExtra("kind", "Now");
                            joinOrganizationIntent.putExtra("goods_deliverId", goodsDeliverId);
                            joinOrganizationIntent.putExtra("SuperiorShareUserId", superiorShareUserId);
                            joinOrganizationIntent.putExtra("live_info_id", liveInfoId);//直播id
                            joinOrganizationIntent.putExtra("live_get_user_id", liveGetUserId);//直播好友id
                            startActivity(joinOrganizationIntent);
                        } else {
                            ToastUtils.show("已加入购物车");
                        }
                    }
                }
            }
        });
    }


    /**
     * Tracks the add-to-cart event with the dialog text passed as orderId. For type "7" this uses
     * the same VIP-and-attributes condition as submitPurchase, so only purchases that reach the
     * order screen are counted.
     */
    private void trackPurchase(String orderId) {
        if ("7".equals(productDetails.supplyType)) {
            if (attrBean != null && UserPreferences.isVip()) {
                ProductEvents.getInstance().trackAddToCart(goodsId, productDetails.supplyType, orderId);
            }
        } else {
            ProductEvents.getInstance().trackAddToCart(goodsId, productDetails.supplyType, orderId);
        }
    }

    /**
     * Listener for the countdown started in onCreateView; it changes views only near the end, and
     * stops the timer when it finishes.
     */
    private class CountdownCallback implements CountdownTimer.CountdownListener {
        @Override
        public void onTick(long millisUntilFinished) {
            long totalMillis = millisUntilFinished;
            long totalHour = (long) Math.floor((float) totalMillis / (1000 * 60 * 60));
            float hour = totalMillis - totalHour * (1000 * 60 * 60);
            long totalMinute = (long) Math.floor(hour / (1000 * 60));
            float minute = hour - totalMinute * (1000 * 60);
            float second = Math.round(minute / 1000);
            // With 1000 ms or less left, the open-group button is greyed and disabled for type
            // "3", and buyBtn for every other type.
            if (millisUntilFinished <= 1000) {
                if (productDetails.supplyType.equals("3")) {
                    spellGroupLayout.setBackgroundColor(getResources().getColor(R.color.line2));
                    spellGroupLayout.setEnabled(false);
                } else {
                    buyBtn.setBackgroundColor(getResources().getColor(R.color.line2));
                    buyBtn.setEnabled(false);
                }
            }
        }

        @Override
        public void onFinish() {
            // Stops the timer through the shared field, which holds the timer that drives this
            // listener.
            if (countdownTimer != null) {
                countdownTimer.stop();
            }
        }
    }
}
