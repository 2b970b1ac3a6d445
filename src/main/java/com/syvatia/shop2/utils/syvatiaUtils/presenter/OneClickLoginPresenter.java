package com.syvatia.shop2.utils.syvatiaUtils.presenter;

import android.content.Context;

import com.syvatia.shop2.model.cn.Login;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.LoginJumpHelper;
import com.syvatia.shop2.utils.syvatiaUtils.account.InviterChecker;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.LoginView;
import com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.base.Presenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Exchanges a one-click login access token for a Login, with "type" fixed at "1". The token is
 * kept so it can be reused for inviter binding.
 */
public class OneClickLoginPresenter implements Presenter {

    private LoginView view;
    private String token;
    public Context context;

    public OneClickLoginPresenter(Context context, String token, LoginView view) {
        this.token = token;
        this.view = view;
        this.context = context;
    }

    public void oneClickLogin() {
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", token);
        params.put("type", "1");

        ApiRequest.postWithParams("user/oneClickLogin", params
                , new ApiBeanCallback<Login>(Login.class) {
                    @Override
                    public void onSuccess(Login login, Call call, Response response) {
                        if (view != null) {
                            view.showLogin(login); //处理登录回调
                        }
                        Logger.logError("sdsdasda","sdadssaddsa");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // With no view set, errors are ignored entirely, including the register
                        // branch.
                        if (view != null) {
                            String code = getCode();
                            // This code sets LoginJumpHelper.jumpFlag to "1" and starts the
                            // inviter check with the same token, skipping the base handler. The
                            // else covers only the super call, so showError runs in both cases.
                            if ("USER_REGISTER_AFTER_USE".equals(code)) {
                                LoginJumpHelper.jumpFlag = "1";
                                new InviterChecker().checkInviterAndBind(context, 1, token, "", "", "", "1");
                            } else
                                super.onError(call, response, e);
                            view.showError(e.getMessage());
                        }
                    }
                }
                , null);
    }

}
