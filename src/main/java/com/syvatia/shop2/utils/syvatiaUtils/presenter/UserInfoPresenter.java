package com.syvatia.shop2.utils.syvatiaUtils.presenter;

import android.content.Context;

import com.syvatia.shop2.model.syvatiaBean.fun.FunUserInfoBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.DialogApiStringCallback;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.FunUserView;
import com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.base.Presenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Updates the forum user profile. A setter chooses what to send, then submitUserInfo posts it
 * together with the current user id.
 */
public class UserInfoPresenter implements Presenter {
    Context context;
    FunUserView view;
    /**
     * Starts at 0, so submitting without a setter sends "userIcon" with value still null.
     */
    int updateType;
    String value;
    FunUserInfoBean userInfo;

    public UserInfoPresenter(Context context, FunUserView callback) {
        this.context = context;
        this.view = callback;
    }

    /**
     * 设置头像
     */
    public UserInfoPresenter setTextValue(String str) {
        // Only types 0 and 5 have setters here. Types 1 to 4 are reached only by assigning
        // updateType directly.
        updateType = 0;
        value = str;
        return this;
    }

    /**
     * 修改用户信息
     */
    public UserInfoPresenter setUserInfo(FunUserInfoBean userInfoBean) {
        updateType = 5;
        userInfo = userInfoBean;
        return this;
    }

    public void submitUserInfo() {
        Map<String, String> params = new HashMap<>();
        switch (updateType) {
            case 0: //头像
                params.put("userIcon", value);
                break;
            case 1: //昵称
                params.put("nickName", value);
                break;
            case 2: //个性签名
                params.put("userDesc", value);
                break;
            case 3: //性别
                params.put("sex", value);
                break;
            case 4: //背景图
                params.put("bgImgUrl", value);
                break;
            case 5: //全部信息
                params.put("userIcon", userInfo.getUserIcon());
                params.put("nickName", userInfo.getNickName());
                // sex is sent in string form by concatenation. For example, 1 becomes "1".
                params.put("sex", userInfo.getSex() + "");
                params.put("userDesc", userInfo.getDescription());
                params.put("bgImgUrl", userInfo.getBgImgUrl());
                break;
        }
        // Added after the switch, so every update type carries the user id.
        params.put("userId", UserPreferences.getUserId());

        ApiRequest.postWithParams("bbsuser/updateBbsUserInfo", params
                , new DialogApiStringCallback(context) {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        // updateType and value are read when the response arrives. Calling a
                        // setter while a request is pending changes which view method runs and
                        // what it shows.
                        if (updateType == 5) {
                            view.showUserInfo(userInfo);
                        } else {
                            view.showFunMessage(value);
                        }
                    }
                }
                , null);
    }

}
