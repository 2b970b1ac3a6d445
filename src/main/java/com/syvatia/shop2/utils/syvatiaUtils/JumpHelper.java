/*
 * Turns a numeric jump type and up to three string payloads into navigation: it opens a native
 * screen or a web page, posts a MainOpenEvient to switch the main screen, or queries the server
 * first and picks a page from the reply. The three public entry points handle ad clicks, content
 * clicks and message clicks. Each stores the caller's context in the singleton's weak contextRef
 * and then calls dispatchJump with flag 0, 1 or 2. Message clicks arrive as a type string plus
 * JSON, so handleMessageJump runs them through parseJumpBean, uses the application context, and
 * relies on flag 2 to add FLAG_ACTIVITY_NEW_TASK to most launches. Many types are gated on
 * UserPreferences login and VIP checks. The two server-backed types copy contextRef before their
 * request, so a later jump cannot change which context their callback uses.
 */
package com.syvatia.shop2.utils.syvatiaUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvatia.shop2.activity.cn.CartActivity;
import com.syvatia.shop2.activity.cn.GetCouponsActivity;
import com.syvatia.shop2.activity.cn.Home_webActivity;
import com.syvatia.shop2.activity.cn.MyCouponActivity;
import com.syvatia.shop2.activity.cn.MyRefundDetailActivity;
import com.syvatia.shop2.activity.cn.OrdersDetailsActivity;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.collagen.CollagenDtlActivity;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunHomePageActivity;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunNoteCreateActivity;
import com.syvatia.shop2.video.activity.VideoDetailActivity;
import com.syvatia.shop2.activity.syvatiaUi.goods.SupplyChainListActivity;
import com.syvatia.shop2.activity.syvatiaUi.homePage.AssmbleListActivity;
import com.syvatia.shop2.activity.syvatiaUi.homePage.SearchBannerKeyWordActivity;
import com.syvatia.shop2.activity.syvatiaUi.homePage.SellingPointActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.audience.AudienceActivity;
import com.syvatia.shop2.activity.syvatiaUi.user.RechargeCenterActivity;
import com.syvatia.shop2.activity.syvatiaUi.vip.ArticleDetailActivity;
import com.syvatia.shop2.activity.syvatiaUi.vip.CommercialCollegeActivity;
import com.syvatia.shop2.activity.syvatiaUi.vip.GiftProductsActivity;
import com.syvatia.shop2.activity.syvatiaUi.webview.QCWebViewActivity;
import com.syvatia.shop2.activity.syvatiaUi.webview.WebViewActivity;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.ApiObjectCallback;
import com.syvatia.shop2.event.MainOpenEvient;
import com.syvatia.shop2.model.syvatiaBean.collagen.CollagenBean;
import com.syvatia.shop2.model.syvatiaBean.collagen.SignPage;
import com.syvatia.shop2.model.syvatiaBean.homeBean.AdvertistingBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ContentJumpBean;
import com.syvatia.shop2.model.syvatiaBean.message.MessageJumpTypeBean;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.common.WeChatShare;
import com.syvatia.shop2.utils.syvatiaUtils.permission.PermissionHelper;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;
import com.syvatia.shop2.widget.dialog.VipPromptDialog;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: Type跳转帮助类
 */

public class JumpHelper {
    /**
     * Returns the one shared instance. Because of the holder class, it is created the first time
     * this is called, and JVM class initialisation makes that creation happen once even if several
     * threads call at the same time.
     */
    public static JumpHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder is not initialised until getInstance first reads INSTANCE, which gives lazy
     * creation without explicit locking.
     */
    private static class SingletonHolder {
        private static final JumpHelper INSTANCE = new JumpHelper();
    }

    /**
     * Shared by every jump, because the helper is a singleton. Each entry point replaces it before
     * dispatching, so a second jump overwrites the first. dispatchJump and openTheme read it, and
     * the weak reference lets a finished activity be collected, in which case dispatchJump returns
     * without doing anything.
     */
    private WeakReference<Context> contextRef;

    /**
     * 广告跳转
     */
    public void jumpFromAdvertising(Context context, AdvertistingBean advertistingBean) {
        // The context must be an Activity, because after dispatch it is cast to Activity and
        // finished; any other context type would throw ClassCastException at that cast.
        contextRef = new WeakReference<>(context);

        // Copies the ad into the common jump bean. The ad url goes into jump content, not jump
        // object, so a search ad (type 2), for example, passes its url as the BannerImg extra.
        ContentJumpBean contentJumpBean = new ContentJumpBean();
        contentJumpBean.setType(advertistingBean.getType());
        contentJumpBean.setJumpObject(advertistingBean.getJumpObject());
        contentJumpBean.setJumpContent(advertistingBean.getUrl());

        // ThemeActivity is started before the target page, so the page dispatchJump launches is
        // requested after it from the same ad activity.
        ThemeActivity.start(contextRef.get());
        // For a product ad (type 7), this clears the tracking module source before the product
        // page opens.
        if (advertistingBean.getType() == 7) {
            ProductEvents.getInstance().setModuleSource("");
        }

        // Flag 0 makes coupon, college and article jumps open silently or not at all, without a
        // login prompt. For the main-tab types it also defers the event by 500 ms. The ad activity
        // is finished right after this call returns, so those delayed posts run after it has been
        // finished.
        dispatchJump(0, contentJumpBean);
        ((Activity) contextRef.get()).finish();
    }

    /**
     * 点击详细内容跳转
     */
    public void jumpWithContent(Context context, ContentJumpBean contentJumpBean) {
        // Flag 1 launches targets from the caller's context without FLAG_ACTIVITY_NEW_TASK. Type
        // 45 casts this context to Activity, so callers that can reach that type need to pass an
        // Activity.
        contextRef = new WeakReference<>(context);
        dispatchJump(1, contentJumpBean);
    }

    /**
     * 点击消息跳转
     */
    public void handleMessageJump(String jumpType, String webjson) {
        // No activity is available for a message click, so the application context is used.
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, which is
        // why flag 2 adds that flag in dispatchJump.
        contextRef = new WeakReference<>(ImageLoaderApplication.getAppContext());

        // ThemeActivity is launched only if ActivityManager2 does not already list it, so a
        // message tapped while the app is open does not stack a second copy.
        if (!ActivityManager2.containsActivity(ThemeActivity.class)) {
            Intent intent = new Intent();
            intent.setClass(contextRef.get(), ThemeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            contextRef.get().startActivity(intent);
        }

        // This is the same tracking reset the ad path does for products, but compared as a string
        // because the message type has not been parsed yet.
        if ("7".equals(jumpType)) {
            ProductEvents.getInstance().setModuleSource("");
        }

        // The type and JSON are parsed first; the resulting bean is then dispatched with flag 2.
        dispatchJump(2, parseJumpBean(jumpType, webjson));
    }

    /**
     * 将对应的type解析成跳转bean
     *
     * @param type 根据不同的type
     * @param json 解析不同的jsonObject
     * @return 跳转bean
     */
    public ContentJumpBean parseJumpBean(String type, String json) {
        // Fields are only ever filled from the JSON keys that fit the type, so most types leave
        // jump content and third content null.
        ContentJumpBean jumpBean = new ContentJumpBean();
        // A null or empty type becomes -1, which matches no case in dispatchJump, so nothing
        // opens. A non-numeric type makes Integer.parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(type)) {
            jumpBean.setType(-1);
        } else {
            jumpBean.setType(Integer.parseInt(type));
        }

        // Without JSON, only the type is kept and the jump object is set to an empty string.
        if (!TextUtils.isEmpty(json) && type != null) {
            Gson gson = new Gson();
            // Gson throws JsonSyntaxException on malformed JSON, and the exception leaves this
            // method.
            MessageJumpTypeBean typeBean = gson.fromJson(json, MessageJumpTypeBean.class);
            // This switch matches the raw type string, while the bean holds the parsed int. So
            // "07" gives type 7 but falls to default. dispatchJump then opens a product with an
            // empty id.
            switch (type) {
                case "16"://点击视频跳转
                    jumpBean.setJumpObject(typeBean.getInfoId());
                    break;
                case "44"://粉丝界面
                case "21"://用户主页
                    // The viewed user's id is preferred. For example, {"userId":"u1"} with no
                    // beViewUserId gives jump object "u1".
                    if (typeBean.getBeViewUserId() == null) {
                        jumpBean.setJumpObject(typeBean.getUserId());
                    } else {
                        jumpBean.setJumpObject(typeBean.getBeViewUserId());
                    }
                    break;
                case "22"://点击退货的消息
                case "31"://点击退款的消息
                    // dispatchJump cases 22 and 31 read the jump object as refundId and the jump
                    // content as orderId.
                    jumpBean.setJumpObject(typeBean.getRefundId());
                    jumpBean.setJumpContent(typeBean.getOrderId());
                    break;
                case "24"://查看订单
                    // Only "24" is mapped here, so a message of type "25" reaches the order case
                    // with an empty order id.
                    jumpBean.setJumpObject(typeBean.getOrderId());
                    break;
                case "3"://点击活动跳转
                    // The activity type id becomes the activityTypeId extra of the selling point
                    // page.
                    jumpBean.setJumpObject(typeBean.getActivityTypeId());
                    break;
                case "2"://点击搜索
                    // Only the search text is filled. The jump content stays null and is turned
                    // into an empty BannerImg in dispatchJump.
                    jumpBean.setJumpObject(typeBean.getSearchcontent());
                    break;
                case "38"://跳历史获奖
                    jumpBean.setJumpObject(typeBean.getGoodsId());
                    // Type 38 uses two fields. Types 37 and 40 below also add the config id as the
                    // third field, which dispatchJump appends as configId.
                    jumpBean.setJumpContent(typeBean.getGoodsObjectId());
                    break;
                case "37"://跳横版排行榜
                case "40"://跳pk商品页
                    jumpBean.setJumpObject(typeBean.getGoodsId());
                    jumpBean.setJumpContent(typeBean.getGoodsObjectId());
                    jumpBean.setJumpThreeContent(typeBean.getConfigId());
                    break;
                case "41"://跳pk详情页
                    // This id is appended to the pk page url as honourPkId.
                    jumpBean.setJumpObject(typeBean.getHonourPkId());
                    break;
                case "33"://跳直播视频页面
                    // The live id and the user id become the second and third arguments of
                    // AudienceActivity.start or startNewTask.
                    jumpBean.setJumpObject(typeBean.getLiveInfoId());
                    jumpBean.setJumpThreeContent(typeBean.getUserId());
                    break;
                case "7"://商品跳转
                    // The goods id is passed to ActivityJumper as the product to open.
                    jumpBean.setJumpObject(typeBean.getGoodsId());
                    break;
                // Types without a case here get an empty jump object even when json has fields.
                default:
                    jumpBean.setJumpObject("");
                    break;
            }
        } else {
            // This covers a missing JSON string or a null type, so dispatchJump never sees a null
            // jump object from this path.
            jumpBean.setJumpObject("");
        }

        return jumpBean;
    }

    /**
     * 分配跳转
     *
     * @param flag        0: 广告跳转（跳转后关闭当前页）, 1: 正常跳转, 2: 消息跳转，需要时先开启ThemeActivity，并以新任务启动其它Activity
     * @param jumpBean    跳转的bean
     */
    private void dispatchJump(int flag, ContentJumpBean jumpBean) {
        // If the context was collected, the jump is dropped. The cases below call contextRef.get()
        // again on each use rather than keeping it in a local.
        if (contextRef.get() == null) return;

        Intent intent;
        // Any type without a case here, including -1 from parseJumpBean, falls out of the switch
        // and opens nothing.
        switch (jumpBean.getType()) {
            case 7:
                //商品跳转
                if (flag == 2) {
                    // The message path uses the new-task variant, because its context is the
                    // application context.
                    ActivityJumper.getInstance().openProductNewTask(contextRef.get(), 1, jumpBean.getJumpObject(), null);
                } else {
                    ActivityJumper.getInstance().openProduct(contextRef.get(), 1, jumpBean.getJumpObject(), null);
                }
                break;
            case 1:
                //跳网页
                if (!TextUtils.isEmpty(jumpBean.getJumpObject())) {
                    StringBuilder link = new StringBuilder();
                    link.append(jumpBean.getJumpObject());
                    if (jumpBean.getJumpObject().substring(jumpBean.getJumpObject().lastIndexOf("/") + 1).contains("?")) {
                        link.append("&opType=3");
                    } else {
                        link.append("?opType=3");
                    }
                    intent = new Intent(contextRef.get(), WebViewActivity.class);
                    intent.putExtra("URL", link.toString());
                    intent.putExtra("titlebar", true);
                    if (flag == 2) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    contextRef.get().startActivity(intent);
                }
                break;
            case 6:
                //H5跳转H5
                if (!TextUtils.isEmpty(jumpBean.getJumpObject())) {
                    intent = new Intent(contextRef.get(), Home_webActivity.class);
                    // The raw jump object is passed as the html extra, together with sign "1".
                    intent.putExtra("html", jumpBean.getJumpObject());
                    intent.putExtra("sign", "1");
                    if (flag == 2) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    contextRef.get().startActivity(intent);
                }
                break;
            case 2:
                //点击搜索
                if (jumpBean.getJumpContent() == null) {
                    jumpBean.setJumpContent("");
                }
                intent = new Intent(contextRef.get(), SearchBannerKeyWordActivity.class);
                intent.putExtra("searchContent", jumpBean.getJumpObject());
                intent.putExtra("BannerImg", jumpBean.getJumpContent());
                if (flag == 2) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                contextRef.get().startActivity(intent);
                break;
            case 3:
                //跳转活动
                intent = new Intent(contextRef.get(), SellingPointActivity.class);
                intent.putExtra("activityTypeId", jumpBean.getJumpObject());
                if (flag == 2) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                contextRef.get().startActivity(intent);
                break;
            case 5:
                //点击优惠券
                if (flag == 0) {
                    if (UserPreferences.isLoggedIn()) {
                        // This passes the same ticketType "1" and ticketSource "1" that the intent
                        // below puts in by hand.
                        GetCouponsActivity.launchCoupons(contextRef.get(), "1", "1",null, null);
                    }
                } else {
                    if (!UserPreferences.checkLogin(contextRef.get())) return;

                    intent = new Intent(contextRef.get(), GetCouponsActivity.class);
                    intent.putExtra("ticketType", "1");
                    intent.putExtra("ticketSource", "1");
                    if (flag == 2) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    contextRef.get().startActivity(intent);
                }
                break;
            case 11:
                //发布视频，仅限vip
                if (UserPreferences.checkLogin(contextRef.get())) {
                    if (UserPreferences.isVip()) {
                        intent = new Intent(contextRef.get(), FunNoteCreateActivity.class);
                        if (flag == 2) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        contextRef.get().startActivity(intent);
                    } else if (flag == 2) {
                        ToastUtils.showMessage("成为平台尊贵VIP才可以发视频赚钱哦！");
                    } else {
                        new VipPromptDialog(contextRef.get()).showUpgrade();
                    }
                }
                break;
            case 12:
                //拼团列表
                intent = new Intent(contextRef.get(), AssmbleListActivity.class);
                if (flag == 2) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                contextRef.get().startActivity(intent);
                break;
            case 16:
                //跳去视频详情页
                intent = new Intent(contextRef.get(), VideoDetailActivity.class);
                intent.putExtra("status", 3);
                intent.putExtra("infoId", jumpBean.getJumpObject());
                if (flag == 2) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                contextRef.get().startActivity(intent);
                break;
            case 17:
                //跳去商学院
                intent = new Intent(contextRef.get(), CommercialCollegeActivity.class);
                // Flag 0 opens the college only for a logged-in VIP and is silent otherwise. Flags
                // 1 and 2 check login first, then either open the page or toast the non-VIP user.
                if (flag == 0) {
                    if (UserPreferences.isLoggedIn() && UserPreferences.isVip()) {
                        contextRef.get().startActivity(intent);
                    }
                } else {
                    if (!UserPreferences.checkLogin(contextRef.get())) return;

                    if (UserPreferences.isVip()) {
                        if (flag == 2) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        contextRef.get().startActivity(intent);
                    } else {
                        ToastUtils.showToast("您不是vip用户，请升级vip!");
                    }
                }
                break;
            case 18:
                //跳去文章详情页
                if (flag == 0) {
                    if (UserPreferences.isLoggedIn() && UserPreferences.isVip()) {
                        intent = new Intent(contextRef.get(), ArticleDetailActivity.class);
                        intent.putExtra("classifyid", jumpBean.getJumpObject());
                        contextRef.get().startActivity(intent);
                    }
                } else {
                    if (!UserPreferences.checkLogin(contextRef.get())) return;

                    if (UserPreferences.isVip()) {
                        intent = new Intent(contextRef.get(), ArticleDetailActivity.class);
                        intent.putExtra("classifyid", jumpBean.getJumpObject());
                        if (flag == 2) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        contextRef.get().startActivity(intent);
                    } else {
                        ToastUtils.showToast("您不是vip用户，请升级vip!");

                    }
                }
                break;
            case 20:
                //跳去边玩边赚
                if (UserPreferences.checkLogin(contextRef.get())) {
                    intent = new Intent(contextRef.get(), WebViewActivity.class);
                    intent.putExtra("URL", AppConstants.h5Url + "whilePlaying?opType=1");
                    if (flag == 2) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    contextRef.get().startActivity(intent);
                }
                break;
            case 21:
                //去用户主页
                intent = new Intent(contextRef.get(), FunHomePageActivity.class);
                intent.putExtra("beViewUserId", jumpBean.getJumpObject());
                if (flag == 2) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                contextRef.get().startActivity(intent);
                break;
            // Refund and return messages share one detail page, keyed by the refund id and the
            // order id.
            case 22:
            case 31:
                //去售后详情
                if (!UserPreferences.checkLogin(contextRef.get())) return;

                intent = new Intent(contextRef.get(), MyRefundDetailActivity.class);
                intent.putExtra("refundId", jumpBean.getJumpObject());
                intent.putExtra("orderId", jumpBean.getJumpContent());
                if (flag == 2) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                contextRef.get().startActivity(intent);
                break;
            // Types 24 and 25 open the same order detail page, with sign "item".
            case 24:
            case 25:
                //跳去查看订单
                if (!UserPreferences.checkLogin(contextRef.get())) return;

                intent = new Intent(contextRef.get(), OrdersDetailsActivity.class);
                intent.putExtra("orderId", jumpBean.getJumpObject());
                intent.putExtra("sign", "item");
                if (flag == 2) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                contextRef.get().startActivity(intent);
                break;
            case 26:
                //购物车
                if (!UserPreferences.checkLogin(contextRef.get())) return;
                intent = new Intent(contextRef.get(), CartActivity.class);
                if (flag == 2) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                contextRef.get().startActivity(intent);
                break;
            case 27:
                //我的优惠券
                if (!UserPreferences.checkLogin(contextRef.get())) return;

                intent = new Intent(contextRef.get(), MyCouponActivity.class);
                // Passes position 2 under MyCouponActivity.EXTRA_POSITION.
                intent.putExtra(MyCouponActivity.EXTRA_POSITION, 2);
                if (flag == 2) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                contextRef.get().startActivity(intent);
                break;
            case 29:
                //跳到主界面
                if (flag == 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new MainOpenEvient(3));
                        }
                    }, 500);
                } else if (flag == 1 || flag == 2) {
                    openTheme(flag, contextRef.get());
                    EventBus.getDefault().post(new MainOpenEvient(3));
                }
                break;
            case 30:
                //钱包
                if (!UserPreferences.checkLogin(contextRef.get())) return;

                // jumptype "2" and jump true are stored with commit, which writes synchronously,
                // so they are saved before the wallet page starts. Type 28 stores jumptype "1"
                // instead.
                SharedPreferences.Editor editor = ImageLoaderApplication.getSharedPreferences().edit();
                editor.putString("jumptype", "2");
                editor.putBoolean("jump", true);
                editor.commit();
                intent = new Intent(contextRef.get(), WebViewActivity.class);
                intent.putExtra("URL", AppConstants.h5Url + "wallet?opType=1");
                if (flag == 2) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                contextRef.get().startActivity(intent);
                break;
            case 28:
                if (!UserPreferences.checkLogin(contextRef.get())) return;
                // The editor variable declared in case 30 is in scope for the whole switch block,
                // so it is reused here and assigned afresh.
                editor = ImageLoaderApplication.getSharedPreferences().edit();
                editor.putString("jumptype", "1");
                editor.putBoolean("jump", true);
                editor.commit();
                intent = new Intent(contextRef.get(), WebViewActivity.class);
                intent.putExtra("URL", AppConstants.h5Url + "cashWithdrawal?opType=1");
                if (flag == 2) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                contextRef.get().startActivity(intent);
                break;
            case 14:
                //跳去礼包商品，不满足条件时跳到主界面
                if (UserPreferences.isLoggedIn() && UserPreferences.isVip()) {
                    intent = new Intent(contextRef.get(), GiftProductsActivity.class);
                    if (flag == 2) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    contextRef.get().startActivity(intent);
                } else {
                    if (flag == 0) {
                        new Handler().postDelayed(() -> EventBus.getDefault().post(new MainOpenEvient(3)), 500);
                    } else if (flag == 1 || flag == 2) {
                        openTheme(flag, contextRef.get());
                        EventBus.getDefault().post(new MainOpenEvient(3));
                    }
                }
                break;
            case 15:
                //跳到主界面
                if (flag == 0) {
                    // This works like type 29, but the event asks for main tab 2.
                    new Handler().postDelayed(() -> EventBus.getDefault().post(new MainOpenEvient(2)), 500);
                } else if (flag == 1 || flag == 2) {
                    openTheme(flag, contextRef.get());
                    EventBus.getDefault().post(new MainOpenEvient(2));
                }
                break;
            case 8:
                //充值
                if (UserPreferences.checkLogin(contextRef.get())) {
                    intent = new Intent();
                    intent.setClass(contextRef.get(), RechargeCenterActivity.class);
                    if (flag == 2) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    contextRef.get().startActivity(intent);
                }
                break;
            case 9:
                //查询拼团活动
                Map<String, String> params = new HashMap<>();
                params.put("callType", "android");
                int finalFlag = flag;
                // The flag and the current context reference are copied into locals for the
                // callback. Another jump may replace contextRef while the request is in flight.
                WeakReference<Context> finalContextRef = contextRef;
                // This callback runs after the request returns and reads the context this jump
                // stored only then. It does nothing when the response is null or that context was
                // collected.
                ApiRequest.getWithParams("cpActivity/queryActivityInfo", params, new ApiBeanCallback<CollagenBean>(CollagenBean.class) {

                    @Override
                    public void onSuccess(CollagenBean response, Call call, Response response2) {
                        Context jumpContext = finalContextRef.get();
                        if (response != null && jumpContext != null) {
                            String cpActivityOnlineId = "";
                            String jumpstatus = "1";
                            boolean isjump = false;
                            // Logged in: more than one activity, or more than one purchase, opens
                            // the activityGoods page. For one activity and one purchase, if the
                            // online id "B" differs from the purchase id "A", the web page opens.
                            // If they match, the detail page opens with cpActivityId "B" and
                            // sendCpActivity "0".
                            if (UserPreferences.isLoggedIn()) {
                                if (response.getCpActivityNum() > 1 ||
                                        (null != response.getCpActivityPurchaseList() && response.getCpActivityPurchaseList().size() > 1)) {
                                    isjump = true;
                                    jumpstatus = "0";
                                } else if (response.getCpActivityNum() == 1) {
                                    if (null != response.getCpActivityPurchaseList() && response.getCpActivityPurchaseList().size() == 1) {
                                        if (null != response.getCpActivityOnlineId()
                                                && !response.getCpActivityOnlineId().equals(response.getCpActivityPurchaseList().get(0).getId()))
                                            isjump = true;
                                    }
                                    cpActivityOnlineId = response.getCpActivityOnlineId();
                                    jumpstatus = "0";
                                } else {
                                    // Zero activities but exactly one purchase uses that
                                    // purchase's id with status "0". Otherwise the online id is
                                    // used with status "1".
                                    if (null != response.getCpActivityPurchaseList() && response.getCpActivityPurchaseList().size() == 1) {
                                        cpActivityOnlineId = response.getCpActivityPurchaseList().get(0).getId();
                                        jumpstatus = "0";
                                    } else {
                                        cpActivityOnlineId = response.getCpActivityOnlineId();
                                    }
                                }
                            } else {
                                // Logged out: one activity gives the online id with status "0",
                                // and more than one opens the web page. Anything else gives the
                                // online id with status "1".
                                if (response.getCpActivityNum() == 1) {
                                    cpActivityOnlineId = response.getCpActivityOnlineId();
                                    jumpstatus = "0";
                                } else if (response.getCpActivityNum() > 1) {
                                    isjump = true;
                                    jumpstatus = "0";
                                } else {
                                    cpActivityOnlineId = response.getCpActivityOnlineId();
                                }
                            }


                            if (isjump) {
                                Intent jumpIntent = new Intent(jumpContext, WebViewActivity.class);
                                // The buynow extra is added only when the stored user status is
                                // "0".
                                if ("0".equals(UserPreferences.getUserStatus())) {
                                    jumpIntent.putExtra("buynow", true);
                                }
                                jumpIntent.putExtra("titlebar", true);
                                if (finalFlag == 2) {
                                    jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                jumpIntent.putExtra("URL", AppConstants.h5Url + "activityGoods?opType=3");
                                jumpContext.startActivity(jumpIntent);
                            } else {
                                // The detail page receives the id and status chosen above.
                                // jumpstatus stays "1" only in the branches that never set it to
                                // "0".
                                Intent jumpIntent = new Intent(jumpContext, CollagenDtlActivity.class);
                                jumpIntent.putExtra("cpActivityId", cpActivityOnlineId);
                                jumpIntent.putExtra("sendCpActivity", jumpstatus);
                                if (finalFlag == 2) {
                                    jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                jumpContext.startActivity(jumpIntent);
                            }
                        }
                    }
                }, null);
                break;
            case 10:
                //查看用户的签到状态
                Map<String, String> map = new HashMap<>();
                if (UserPreferences.isLoggedIn()) {
                    // A logged-in user sends the stored userId, which defaults to an empty string.
                    // A logged-out user sends "-1".
                    map.put("uid", ImageLoaderApplication.getSharedPreferences().getString("userId", ""));
                } else {
                    map.put("uid", "-1");
                }
                WeakReference<Context> signContextRef = contextRef;
                ApiRequest.getWithParams("cp/user/sign/checkUserSignPage", map, new ApiObjectCallback<SignPage>(SignPage.class) {

                    @Override
                    public void onAfter(SignPage response, Exception e) {
                        super.onAfter(response, e);
                    }

                    @Override
                    public void onSuccess(SignPage response, Call call, Response response2) {
                        // The context is read from the copy taken before the request, not from
                        // contextRef, which a later jump may have replaced.
                        Context jumpContext = signContextRef.get();
                        if (null == response || jumpContext == null) return;
                        // Only targets "1", "2" and "3" open a page. Any other target, a null
                        // response or a collected context does nothing.
                        if ("1".equals(response.getTarget())) {
                            // The activity id is sent twice, as the cpid query parameter and as
                            // the cpDetaliActivityId extra.
                            String url = AppConstants.h5Url + "signInDesk?opType=3&cpid=" + response.getCpActivityId();
                            Intent jumpIntent = new Intent(jumpContext, WebViewActivity.class);
                            jumpIntent.putExtra("URL", url);
                            jumpIntent.putExtra("cpDetaliActivityId", response.getCpActivityId());
                            jumpIntent.putExtra("titlebar", true);
                            if (flag == 2) {
                                jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            jumpContext.startActivity(jumpIntent);
                        } else if ("2".equals(response.getTarget())) {
                            // Target "2" opens a fixed page and uses nothing from the response.
                            String url = AppConstants.h5Url + "purchaseQualifying?opType=3";
                            Intent jumpIntent = new Intent(jumpContext, WebViewActivity.class);
                            jumpIntent.putExtra("URL", url);
                            jumpIntent.putExtra("titlebar", true);
                            if (flag == 2) {
                                jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            jumpContext.startActivity(jumpIntent);
                        } else if ("3".equals(response.getTarget())) {
                            //参与拼团
                            Intent jumpIntent = new Intent(jumpContext, CollagenDtlActivity.class);
                            // The detail page gets sendCpActivity "10" here, while type 9 sends
                            // "0" or "1".
                            jumpIntent.putExtra("cpActivityId", response.getCpActivityId());
                            jumpIntent.putExtra("sendCpActivity", "10");
                            if (flag == 2) {
                                jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            jumpContext.startActivity(jumpIntent);
                        }
                    }
                }, null);
                break;
            case 13:
                //查询签到配置
                if (UserPreferences.checkLogin(contextRef.get())) {
                    intent = new Intent(contextRef.get(), WebViewActivity.class);
                    intent.putExtra("URL", AppConstants.h5Url + "signMake?opType=1");
                    if (flag == 2) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    contextRef.get().startActivity(intent);
                }
                break;
            case 44:
                //跳转到对方主页,并且显示粉丝界面
                intent = new Intent(contextRef.get(), FunHomePageActivity.class);
                intent.putExtra("beViewUserId", jumpBean.getJumpObject());
                // Same page as type 21, with the extra postion set to 2.
                intent.putExtra("postion", 2);
                if (flag == 2) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                contextRef.get().startActivity(intent);
                break;
            case 45:
                //检查客服权限
                if (flag == 0 || flag == 1) {
                    PermissionHelper.checkCustomerServicePermission((Activity) contextRef.get(), null);
                }
                break;
            case 32:
                // The context is passed as given for every flag, with no new-task handling here.
                WeChatShare.getInstance().openLiveMiniProgram(contextRef.get());
                break;
            case 33:
                //进入直播视频详情页
                if (UserPreferences.checkLogin(contextRef.get())) {
                    if (jumpBean.getJumpThreeContent() == null) {
                        jumpBean.setJumpThreeContent("");
                    }
                    // Flag 2 uses startNewTask for the application context. A missing third field
                    // is passed as an empty string.
                    switch (flag) {
                        case 0:
                        case 1:
                            AudienceActivity.start(contextRef.get(), 0, jumpBean.getJumpObject(), jumpBean.getJumpThreeContent(), "");
                            break;
                        case 2:
                            AudienceActivity.startNewTask(contextRef.get(), 0, jumpBean.getJumpObject(), jumpBean.getJumpThreeContent(), "");
                            break;
                    }
                }
                break;
            case 34:
                //进入邀请好友
                if (UserPreferences.checkLogin(contextRef.get())) {
                    intent = new Intent(contextRef.get(), WebViewActivity.class);
                    intent.putExtra("URL", AppConstants.h5Url + "invitationFriend?opType=1");
                    if (flag == 2) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    contextRef.get().startActivity(intent);
                }
                break;
            case 42:
                //跳到主界面
                if (flag == 0) {
                    // Same deferral as type 29, but the event asks for main tab 4.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new MainOpenEvient(4));
                        }
                    }, 500);
                } else if (flag == 1 || flag == 2) {
                    openTheme(flag, contextRef.get());
                    EventBus.getDefault().post(new MainOpenEvient(4));
                }
                break;
            // QCWebViewActivity reads its address under the lowercase key "url", while
            // WebViewActivity uses "URL".
            case 41://跳去pk详情页
                if (UserPreferences.checkLogin(contextRef.get())) {
                    intent = new Intent(contextRef.get(), QCWebViewActivity.class);
                    String url = AppConstants.h5Url + "pking?source=2&honourPkId=" + jumpBean.getJumpObject();
                    if (flag == 2) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.putExtra("url", url);
                    contextRef.get().startActivity(intent);
                }
                break;
            case 35:
                //跳去荣耀榜
                intent = new Intent(contextRef.get(), QCWebViewActivity.class);
                // The ranking pages use source=2 and fixed paths.
                intent.putExtra("url", AppConstants.h5Url + "gloryIndex?source=2");
                if (flag == 2) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                contextRef.get().startActivity(intent);
                break;
            case 36:
                //跳去全部排行榜
                intent = new Intent(contextRef.get(), QCWebViewActivity.class);
                intent.putExtra("url", AppConstants.h5Url + "allLists?source=2");
                if (flag == 2) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                contextRef.get().startActivity(intent);
                break;
            case 37:
                //跳去横版排行榜
                intent = new Intent(contextRef.get(), QCWebViewActivity.class);
                // url is declared here and reused by cases 38 and 40, because it is scoped to the
                // whole switch block. Objects "g1", "o2" and "c3" give
                // ".../rankingList?source=2&goodsId=g1&goodsObjectId=o2&configId=c3", and a null
                // field is concatenated as the text null.
                String url = AppConstants.h5Url + "rankingList?source=2&goodsId=" + jumpBean.getJumpObject() + "&goodsObjectId=" + jumpBean.getJumpContent() + "&configId=" + jumpBean.getJumpThreeContent();
                if (flag == 2) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.putExtra("url", url);
                contextRef.get().startActivity(intent);
                break;
            case 38:
                //跳去历史获奖
                intent = new Intent(contextRef.get(), QCWebViewActivity.class);
                // Same layout as type 37 without configId, and with topType=0 first.
                url = AppConstants.h5Url + "gloryHistory?topType=0&source=2&goodsId=" + jumpBean.getJumpObject() + "&goodsObjectId=" + jumpBean.getJumpContent();
                if (flag == 2) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.putExtra("url", url);
                contextRef.get().startActivity(intent);
                break;
            case 39:
                //跳转到钱包记录
                if (UserPreferences.checkLogin(contextRef.get())) {
                    intent = new Intent(contextRef.get(), QCWebViewActivity.class);
                    // The wallet record page is gated on login and has no query string.
                    intent.putExtra("url", AppConstants.h5Url + "walletDetails");
                    if (flag == 2) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    contextRef.get().startActivity(intent);
                }
                break;
            case 40:
                //跳去pk商品页
                url = AppConstants.h5Url + "pkGoods?source=2&goodsId=" + jumpBean.getJumpObject() + "&goodsObjectId=" + jumpBean.getJumpContent() + "&configId=" + jumpBean.getJumpThreeContent();
                intent = new Intent(contextRef.get(), QCWebViewActivity.class);
                if (flag == 2) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.putExtra("url", url);
                contextRef.get().startActivity(intent);
                break;
            case 46:
                //跳转到供应链直播专场界面
                SupplyChainListActivity.start(contextRef.get());
                break;
        }
    }

    /**
     * Used by the main-tab cases before they post MainOpenEvient. ThemeActivity is started only
     * when it is not already on top, and flag 2 adds FLAG_ACTIVITY_NEW_TASK for the application
     * context.
     */
    private void openTheme(int flag, Context context) {
        if (!ActivityManager2.isTopActivity(ThemeActivity.class)) {
            Intent intent = new Intent(context, ThemeActivity.class);
            if (flag == 2) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
