/*
 * Base for pull-down-only list fragments that work on a user's collected items: onCreate reads the
 * stored user id, and cancelCollect uses it to send an un-collect request for one item through
 * OkHttpUtils.
 */
package com.syvatia.shop2.fragment.cn;

import android.content.Context;
import android.os.Bundle;

import com.lzy.okhttputils.OkHttpUtils;

import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public abstract class BaseCollectionFragment<T> extends BaseListFragment {

    /**
     * Empty string when no id is stored under "userId"; it is then sent as is.
     */
    String userId;
    public static final String CLASS_NAME = BaseCollectionFragment.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is set in BaseListFragment.onAttach, which runs before onCreate, so it is
        // available here.
        userId = context.getSharedPreferences("shareData", Context.MODE_PRIVATE).getString("userId", "");
    }

    /**
     * Sends userId, the type as a decimal string and the item id as GET query parameters.
     */
    protected void cancelCollect(String id, int type) {


        String url = AppConstants.baseUrl + "usercollect/brandAndCompanyNoCollect";


        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("type", "" + type);
        Logger.logError("'ghdfdfdffd", "" + type);
        params.put("contentId", id);

        OkHttpUtils.get(url)
                .params(params)
                .execute(new DialogStringCallback(context) {

                    // Nothing is done with the reply, so the list is not changed here after a
                    // cancel.
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }
                });


    }

    @Override
    protected PullToRefreshBase.Mode getRefreshMode() {
        // Any mode other than BOTH makes BaseListFragment register only a pull-down refresh
        // listener, so there is no load-more.
        return PullToRefreshBase.Mode.PULL_FROM_START;
    }


}
