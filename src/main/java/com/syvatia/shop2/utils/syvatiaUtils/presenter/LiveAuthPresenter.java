package com.syvatia.shop2.utils.syvatiaUtils.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveAnchorAuthActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveCreateActivity;
import com.syvatia.shop2.activity.syvatiaUi.webview.WebViewActivity;
import com.syvatia.shop2.model.syvatiaBean.live.LiveCheckStartBean;
import com.syvatia.shop2.model.syvatiaBean.live.LivePageReward;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.LiveRewardView;
import com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.base.Presenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Presenter for live-streaming auth requests. Results go to the LiveRewardView given at
 * construction, or open a screen from the stored context.
 */
public class LiveAuthPresenter implements Presenter {

    private Context context;
    private LiveRewardView view;

    public LiveAuthPresenter(Context context, LiveRewardView callback2) {
        this.context = context;
        this.view = callback2;
    }

    public void requestRegReward() {
        ApiRequest.getWithCallback("liveAuth/regReward"
                , new ApiBeanCallback<LivePageReward>(LivePageReward.class
                ) {
                    @Override
                    public void onSuccess(LivePageReward bean, Call call, Response response) {
                        // A null bean leaves the view untouched, so no reward is shown.
                        if (bean != null) {
                            view.showReward(bean);
                        }
                    }
                }
                , null);
    }

    /**
     * The request is tagged "noLoginRedPacket" so cancelRegRedPacket can cancel it by the
     * same tag. Keep the two strings identical.
     */
    public void requestRegRedPacket() {
        ApiRequest.getWithCallback("liveAuth/regRedPacket"
                , new ApiStringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        // A null or empty body shows no message.
                        if (!TextUtils.isEmpty(response)) {
                            view.showRewardMessage(response);
                        }
                    }
                }
                , "noLoginRedPacket");
    }

    public void cancelRegRedPacket() {
        // Cancels by the tag that requestRegRedPacket attaches to its request.
        ApiRequest.cancel("noLoginRedPacket");
    }

    /**
     * Sends the current user id, then routes on the returned type. "1" and "3" open two different
     * h5 pages in WebViewActivity with a title bar, "2" starts LiveAnchorAuthActivity and "4"
     * starts LiveCreateActivity. Any other type, including null, falls through to the message
     * branch.
     */
    public void checkLiveStart() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserPreferences.getUserId());
        ApiRequest.getWithParams("liveAuth/checkStartLive", params
                , new DialogApiBeanCallback<LiveCheckStartBean>(context, LiveCheckStartBean.class) {
                    @Override
                    public void onAfter(LiveCheckStartBean bean, Exception e) {
                        super.onAfter(bean, e);
                    }

                    @Override
                    public void onSuccess(LiveCheckStartBean bean, Call call, Response response) {
                        if (bean != null) {
                            String type = bean.getType();
                            // The literal is the receiver, so a null type matches no branch and
                            // does not throw.
                            if ("1".equals(type)) {
                                String liveUrl = AppConstants.h5Url + "recruitAnchor?opType=3";
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("URL", liveUrl);
                                intent.putExtra("titlebar", true);
                                context.startActivity(intent);
                            } else if ("2".equals(type)) {
                                LiveAnchorAuthActivity.start2(context);
                            } else if ("3".equals(type)) {
                                String liveUrl = AppConstants.h5Url + "rulePage?opType=3&type=4";
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("URL", liveUrl);
                                intent.putExtra("titlebar", true);
                                context.startActivity(intent);
                            } else if ("4".equals(type)) {
                                LiveCreateActivity.start(context);
                            } else {
                                String message = bean.getMessage();
                                // A null or empty message does nothing.
                                if (!TextUtils.isEmpty(message)) {
                                    ImageLoaderHelper.showToast(message);
                                }
                            }
                        }
                    }
                }
                , null);
    }

    /**
     * Local state changes only after the server reports success. The reward is set to watch status
     * 1 before hideReward is called, so the view receives the updated status.
     */
    public void markRewardWatched(LivePageReward reward) {
        ApiRequest.getWithCallback("liveAuth/regRewardWatched"
                , new ApiStringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        reward.setWatchStatus(1);
                        view.hideReward(reward);
                    }
                }
                , null);
    }
}
