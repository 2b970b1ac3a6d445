/*
 * Requests a fresh long-lived token from the auto-login endpoint using the stored long token and
 * uid, then saves the new token and its expiry to shared preferences. A preference flag and a
 * process-local boolean keep overlapping calls from sending duplicate requests. A static counter
 * allows at most three requests per process, and an error retries at once by calling autoLogin
 * again.
 */
package com.syvatia.shop2.utils.common;

import android.content.SharedPreferences;

import com.syvatia.shop2.model.cn.User;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TokenRefresher {
    /**
     * Counts every request sent in this process, successful or not, and is never reset.
     */
    private static int retryCount;

    /** True once this process has sent an auto-login request. */
    private static boolean requestSentInProcess;

    public static void autoLogin() {
        Logger.logError("tag", "init");

        int isLoading = ImageLoaderApplication.getSharedPreferences().getInt("isLoadingToken",0);
        Logger.logError("tag", "isLoading---" + isLoading);
        // 20191111 表示请求正在进行，避免重复请求
        if (isLoading!=20191111 || !requestSentInProcess){
            // After three requests in a process, further calls do nothing, even if the earlier
            // requests succeeded.
            if(retryCount!=3){
                retryCount++;
                String longToken = UserPreferences.getLongToken();
                String longUid = UserPreferences.getLongUid();
                Map<String, String> map = new HashMap<>();
                map.put("apiToken", longToken);
                map.put("uid", longUid);
                SharedPreferences.Editor edit = ImageLoaderApplication.getSharedPreferences().edit();
                // The marker is written before the request goes out, so a concurrent call in this
                // process sees it and skips.
                edit.putInt("isLoadingToken",20191111);
                edit.apply();
                requestSentInProcess = true;
                Logger.logError("tag", "loadingToken");
                ApiRequest.getWithParams("login/autoLogin", map, new ApiBeanCallback<User>(User.class) {
                    @Override
                    public void onSuccess(User user, Call call, Response response) {
                        SharedPreferences.Editor edit = ImageLoaderApplication.getSharedPreferences().edit();
                        edit.putString("longToken", user.apiToken);
                        edit.putString("longExpire", user.expire);
                        // Resetting the flag to 0 lets later calls pass the guard, even though
                        // requestSentInProcess stays true.
                        edit.putInt("isLoadingToken",0);
                        edit.apply();
                        Logger.logError("tag", "onSuccess");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        SharedPreferences.Editor edit = ImageLoaderApplication.getSharedPreferences().edit();
                        // A flag of 1 lets the retry below pass the guard. Retries stop once the
                        // counter reaches three.
                        edit.putInt("isLoadingToken",1);
                        edit.apply();
                        Logger.logError("tag", "onError");
                        TokenRefresher.autoLogin();
                    }
                }, null);
            }

        }
    }
}
