/*
 * Binds PersonalMyOrder tiles in one of three modes picked by the orderType string: "1", "2" or
 * anything else. In each mode, convert decides whether the order-number text and the cpStates
 * badge are visible, then installs a click listener that routes the tap. Mode "1" routes by the
 * tile's position in the list. Mode "2" routes by serviceType to native screens or H5 pages built
 * on AppConstants.h5Url. Any other mode asks the server through checkLiveAuth whether live
 * features are open, and openLiveService picks the screen only when the reply allows it. Every tap
 * is then reported to SensorsData.
 */
package com.syvatia.shop2.adapter.collection;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.Address_ManageActivity;
import com.syvatia.shop2.activity.cn.MyRefundActivity;
import com.syvatia.shop2.activity.cn.Orders_Management_NewActivity;
import com.syvatia.shop2.activity.cn.User_Set_FeedbackActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveAnchorAuthActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveCreateActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveInfoCardActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveNoticeActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveRoomSettingActivity;
import com.syvatia.shop2.activity.syvatiaUi.user.BrowsingHistoryActivity;
import com.syvatia.shop2.activity.syvatiaUi.user.UserSettingActivity;
import com.syvatia.shop2.activity.syvatiaUi.webview.QCWebViewActivity;
import com.syvatia.shop2.activity.syvatiaUi.webview.WebViewActivity;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.syvatiaBean.Personal.PersonalMyOrder;
import com.syvatia.shop2.model.syvatiaBean.Personal.PersonalServiceType;
import com.syvatia.shop2.model.syvatiaBean.collagen.SignPage;
import com.syvatia.shop2.model.syvatiaBean.live.LiveCheckStartBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PersonalOrderAdapter extends BaseRecyclerAdapter<PersonalMyOrder> {

    /**
     * Read both while binding and inside the click lambda at tap time, so changing it after
     * construction changes routing even for rows already on screen.
     */
    public String orderType;

    public PersonalOrderAdapter(Context context, int layoutId, List<PersonalMyOrder> datas, String type) {
        super(context, layoutId, datas);
        this.orderType = type;


    }


    @Override
    protected void convert(BaseViewHolder holder, PersonalMyOrder personalMyOrder) {
        // paymentStatus is shown as the tile label and paymentPicture as its icon resource,
        // whatever the mode.
        holder.setText(R.id.user_text, personalMyOrder.paymentStatus);// 文本
        // 图片资源
        holder.setImageResource(R.id.noload_iva, personalMyOrder.paymentPicture);
        // 详情文本(订单号and状态)
        if ("1".equals(orderType)) {
            // Order-list mode: the badge is always hidden, and the number is shown only to a
            // logged-in user when orderNumber is non-null, non-empty and not "0"; for example "0"
            // or a logged-out user hides it even though the text was set.
            holder.setVisible(R.id.user_cpStates, false);
            holder.setText(R.id.user_number, personalMyOrder.orderNumber);
            if (UserPreferences.isLoggedIn()) {
                if (personalMyOrder.orderNumber != null && !personalMyOrder.orderNumber.equals("") && !personalMyOrder.orderNumber.equals("0")) {
                    holder.setVisible(R.id.user_number, true);
                } else {
                    holder.setVisible(R.id.user_number, false);
                }
            } else {
                holder.setVisible(R.id.user_number, false);
            }
        } else if ("2".equals(orderType)) {
            // Both views are set explicitly on every bind, so a holder reused for another tile
            // keeps no visibility from before; only SIGN_ACTIVITY turns the badge back on.
            holder.setVisible(R.id.user_number, false);
            holder.setVisible(R.id.user_cpStates, false);
            if (personalMyOrder.serviceType == PersonalServiceType.SIGN_ACTIVITY) {
                holder.setVisible(R.id.user_cpStates, true);
            }
        } else {
            // Any orderType other than "1" or "2", including null, hides both the number and the
            // badge.
            holder.setVisible(R.id.user_number, false);
            holder.setVisible(R.id.user_cpStates, false);
        }
        // 根据点击下标执行不同的跳转
        holder.setOnClickListener(R.id.noloadRelativeLayout, v -> {
            if ("1".equals(orderType)) {
                /**
                 * 我的订单
                 */
                if (UserPreferences.checkLogin(context)) {///拦截器
                    // Position 4 opens the refund list with sign 4; every other position opens
                    // order management with sign equal to position plus one, e.g. position 0 gives
                    // sign 1 and position 3 gives sign 4. The position is read at tap time, not at
                    // bind time.
                    if (holder.getAdapterPosition() == 4) {
                        Intent intent = new Intent(context, MyRefundActivity.class);
                        intent.putExtra("sign", 4);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, Orders_Management_NewActivity.class);
                        intent.putExtra("kind", "Franchisee");
                        intent.putExtra("sign", holder.getAdapterPosition() + 1);
                        context.startActivity(intent);
                    }
                }
            } else if ("2".equals(orderType)) {
                /**
                 * 营销互动
                 */
                if (personalMyOrder.isNeedLogin) {//需要登录
                    // Nothing below runs unless checkLogin returns true; a serviceType not listed
                    // in this chain does nothing after login.
                    if (UserPreferences.checkLogin(context)) {///拦截器
                        if (personalMyOrder.serviceType == PersonalServiceType.SIGN_ACTIVITY) {
                            // The sign page comes from stored preferences: a null page, or a
                            // target other than "1" or "2", makes the tap do nothing.
                            SignPage signPage = UserPreferences.getSignPage();
                            if (signPage != null) {
                                if ("1".equals(signPage.getTarget())) {
                                    // Target "1" carries the stored activity id as cpid, e.g. id
                                    // 12 gives "signInDesk?opType=3&cpid=12" after h5Url.
                                    String url = AppConstants.h5Url + "signInDesk?opType=3&cpid=" + signPage.getCpActivityId();
                                    Intent intent = new Intent(context, WebViewActivity.class);
                                    intent.putExtra("URL", url);
                                    intent.putExtra("titlebar", true);
                                    context.startActivity(intent);
                                } else if ("2".equals(signPage.getTarget())) {
                                    String url = AppConstants.h5Url + "purchaseQualifying?opType=3";
                                    Intent intent = new Intent(context, WebViewActivity.class);
                                    intent.putExtra("URL", url);
                                    intent.putExtra("titlebar", true);
                                    context.startActivity(intent);
                                }
                            }
                        } else if (personalMyOrder.serviceType == PersonalServiceType.INVITE_FRIEND) {
                            /**
                             * 跳转邀请
                             */
                            Intent mIntent = new Intent(context, WebViewActivity.class);
                            // Unlike the sign-activity pages, the invite, sign-make and help pages
                            // are started without a "titlebar" extra.
                            String url = AppConstants.h5Url + "invitationFriend?opType=1";
                            mIntent.putExtra("URL", url);
                            context.startActivity(mIntent);
                        } else if (personalMyOrder.serviceType == PersonalServiceType.SIGN_MAKE_MONEY) {
                            /**
                             * 跳转签到
                             */
                            Intent mIntent = new Intent(context, WebViewActivity.class);
                            String url = AppConstants.h5Url + "signMake?opType=1";
                            mIntent.putExtra("URL", url);
                            context.startActivity(mIntent);
                        } else if (personalMyOrder.serviceType == PersonalServiceType.HELP) {
                            /**
                             * 跳转帮助
                             */
                            Intent mIntent = new Intent(context, WebViewActivity.class);
                            String url = AppConstants.h5Url + "help?opType=1";
                            mIntent.putExtra("URL", url);
                            context.startActivity(mIntent);
                        } else if (personalMyOrder.serviceType == PersonalServiceType.SUGGESTION) {
                            context.startActivity(new Intent(context, User_Set_FeedbackActivity.class));///意见反馈
                        } else if (personalMyOrder.serviceType == PersonalServiceType.ADDRESS) {
                            /**
                             * 地址管理
                             */
                            Address_ManageActivity.start(context, "2");
                        } else if (personalMyOrder.serviceType == PersonalServiceType.BROWSE) {
                            /**
                             * 浏览记录
                             */
                            context.startActivity(new Intent(context, BrowsingHistoryActivity.class));
                        } else if (personalMyOrder.serviceType == PersonalServiceType.SETTING) {
                            /**
                             * 设置
                             */
                            Intent personalSettingIntent = new Intent(context, UserSettingActivity.class);
                            context.startActivity(personalSettingIntent);
                        }
                    }
                } else {
                    // Tiles that don't need login skip checkLogin entirely; among them only
                    // GLORY_CLOUD_PK has a destination.
                    if (personalMyOrder.serviceType == PersonalServiceType.GLORY_CLOUD_PK) {
                        /**
                         * 跨界，PK
                         */
                        Intent intent = new Intent(context, QCWebViewActivity.class);
                        // QCWebViewActivity gets its address under the lowercase key "url", not
                        // the "URL" key used for WebViewActivity.
                        intent.putExtra("url", AppConstants.h5Url + "gloryIndex");
                        context.startActivity(intent);

                    }
                }
            } else {
                /**
                 * 直播服务
                 */
                if (personalMyOrder.isNeedLogin) {
                    // In live mode a tile whose isNeedLogin is false does nothing on tap;
                    // otherwise the server check decides where the tap goes.
                    if (UserPreferences.checkLogin(context)) {///拦截器
                        checkLiveAuth(personalMyOrder);
                    }
                }

            }

            // Runs after every branch, even when checkLogin refuses or nothing matches; since
            // checkLiveAuth only starts a request, tracking happens before the live reply arrives.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
    }

    /**
     * Sends the current uid to liveAuth/checkStartLive with a GET and routes the tapped tile by
     * the reply's type string: "1" and "2" lead onward only for CREATE_LIVE, "3" shows a rules
     * page, "4" opens the tile's live screen, and anything else toasts the server message. Because
     * the reply is handled in the callback, the tile passed in is captured and used once the
     * request returns.
     */
    private void checkLiveAuth(PersonalMyOrder personalMyOrder) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserPreferences.getUid());
        ApiRequest.getWithParams("liveAuth/checkStartLive", params, new DialogApiBeanCallback<LiveCheckStartBean>(context, LiveCheckStartBean.class) {
            @Override
            public void onAfter(LiveCheckStartBean liveCheckStartBean, Exception e) {
                // Only delegates to the parent callback; the override adds no behaviour.
                super.onAfter(liveCheckStartBean, e);
            }

            @Override
            public void onSuccess(LiveCheckStartBean checkStartBean, Call call, Response response) {
                // A null reply leaves the screen unchanged, with no toast.
                if (null != checkStartBean) {
                    // Type "1": the CREATE_LIVE tile opens the recruitAnchor H5 page with no title
                    // bar, and every other live tile shows the "create a room first" toast.
                    if ("1".equals(checkStartBean.getType())) {
                        if (personalMyOrder.serviceType == PersonalServiceType.CREATE_LIVE) {
                            String url = AppConstants.h5Url + "recruitAnchor?opType=1";
                            Intent mIntent = new Intent(context, WebViewActivity.class);
                            mIntent.putExtra("URL", url);
                            mIntent.putExtra("titlebar", false);
                            context.startActivity(mIntent);
                        } else {
                            ToastUtils.show("您还未创建直播间，请先去创建直播!");
                        }
                    } else if ("2".equals(checkStartBean.getType())) {
                        // Type "2": CREATE_LIVE goes to anchor authentication, while other tiles
                        // get the same toast as type "1".
                        if (personalMyOrder.serviceType == PersonalServiceType.CREATE_LIVE) {
                            LiveAnchorAuthActivity.start2(context);
                        } else {
                            ToastUtils.show("您还未创建直播间，请先去创建直播!");
                        }
                    } else if ("3".equals(checkStartBean.getType())) {
                        //跳转H5规则页
                        String url = AppConstants.h5Url + "rulePage?opType=1&type=4";
                        Intent mIntent = new Intent(context, WebViewActivity.class);
                        mIntent.putExtra("URL", url);
                        mIntent.putExtra("titlebar", false);
                        context.startActivity(mIntent);
                    } else if ("4".equals(checkStartBean.getType())) {
                        //打开对应的直播服务页面
                        openLiveService(personalMyOrder);
                    } else {
                        // Unknown types show the server's message, but only when it is non-empty,
                        // so an empty message gives no feedback.
                        String tips = checkStartBean.getMessage();
                        if (!TextUtils.isEmpty(tips)) {
                            ToastUtils.show(tips);
                        }
                    }
                }
            }
        }, null);
    }

    /**
     * Reached only when the live check returned type "4"; it maps CREATE_LIVE, LIVE_PREVIEW,
     * STUDIO_SETTINGS and LIVE_FEED_CARD to their screens, and any other serviceType does nothing.
     */
    private void openLiveService(PersonalMyOrder personalMyOrder) {
        if (personalMyOrder.serviceType == PersonalServiceType.CREATE_LIVE) {
            LiveCreateActivity.start(context);
        } else if (personalMyOrder.serviceType == PersonalServiceType.LIVE_PREVIEW) {
            LiveNoticeActivity.start(context);
        } else if (personalMyOrder.serviceType == PersonalServiceType.STUDIO_SETTINGS) {
            LiveRoomSettingActivity.start(context);
        } else if (personalMyOrder.serviceType == PersonalServiceType.LIVE_FEED_CARD) {
            LiveInfoCardActivity.launch(context);
        }
    }
}
