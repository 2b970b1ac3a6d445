package com.syvatia.shop2.utils.syvatiaUtils.presenter;

import android.content.Context;

import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.ListPageView;
import com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.base.Presenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Follows or unfollows a user on behalf of the logged-in user. The view is optional and attached
 * through setListener; without it the requests still run and their results are dropped.
 */
public class UserStarPresenter implements Presenter {

    private ListPageView view;

    /**
     * context is not kept.
     */
    public UserStarPresenter(Context context) {
    }

    /**
     * On success the list position goes to setCount, while starUser reports through selectPosition
     * instead.
     */
    public void unstarUser(String userId, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("byUserId", userId);
        params.put("userId", UserPreferences.getUserId()); //我的ID
        ApiRequest.getWithParams("bbsstar/unStarUser", params
                , new ApiStringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        // The view is read when the response arrives, so a listener set after the
                        // call still receives the result.
                        if (view != null) {
                            view.setCount(position);
                        }
                    }
                }
                , null);
    }

    public UserStarPresenter setListener(ListPageView callback) {
        this.view = callback;
        return this;
    }

    public void starUser(String userId, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("byUserId", userId);
        params.put("userId", UserPreferences.getUserId()); //我的ID

        ApiRequest.getWithParams("bbsstar/starUser", params
                , new ApiStringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        if (view != null) {
                            view.selectPosition(position);
                        }
                    }
                }
                , null);
    }
}
