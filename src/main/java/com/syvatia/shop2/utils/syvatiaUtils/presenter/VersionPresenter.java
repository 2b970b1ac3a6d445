/*
 * Asks the server for the latest version info and decides whether the VersionView shows it or
 * shows the update dialog, with forceUpdate narrowing which statuses are shown.
 */
package com.syvatia.shop2.utils.syvatiaUtils.presenter;

import android.content.Context;

import com.syvatia.shop2.model.cn.Vsion;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.base.Presenter;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.VersionView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class VersionPresenter implements Presenter {

    private VersionView view;
    private boolean forceUpdate;

    public VersionPresenter(Context context, VersionView view, boolean forceUpdate) {
        this.view = view;
        this.forceUpdate = forceUpdate;
    }


    public void checkVersion() {
        Map<String, String> params = new HashMap<>();
        params.put("systemType", "1");
        ApiRequest.getWithParams("version/getVersion", params, new ApiBeanCallback<Vsion>(Vsion.class) {

            @Override
            public void onSuccess(Vsion vsion, Call call, Response response) {
                // A null result ends the callback without notifying the view.
                if (vsion == null) {
                    return ;
                }
                try {
                    // The version string must parse as an integer. A parse failure, or a null
                    // status below, throws inside the try and is only printed, so the view gets
                    // nothing.
                    int version = Integer.parseInt(vsion.getVersion());

                    // For example, version 52 with forceUpdate set is shown only for status 1 or
                    // 2, and without forceUpdate it is always shown. Version 51 or lower leads to
                    // showUpdateDialog.
                    if (51 < version) {
                        if (forceUpdate) {
                            //强制更新
                            if (vsion.status.equals("1") || vsion.status.equals("2")) {
                                view.showVersion(vsion);
                            }
                        } else {

                            view.showVersion(vsion);
                        }
                    } else {
                        view.showUpdateDialog();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                view.showError(e.getMessage());
            }
        }, null);
    }

}
