/*
 * Drives the address screens: each method sends one request through ApiRequest with a dialog-style
 * callback built from the stored Context, then routes the result to the view. The single view is
 * held as ErrorView. Each callback checks or casts it to the narrower view interface that method
 * reports to, so the methods a screen may call depend on which of those interfaces its view
 * implements. Calls are asynchronous and independent, and nothing here orders them.
 */
package com.syvatia.shop2.utils.syvatiaUtils.presenter;

import android.content.Context;

import com.syvatia.shop2.model.syvatiaBean.Personal.AddressManageBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.net.callback.DialogApiStringCallback;
import com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.base.Presenter;
import com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.error.ErrorView;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.AddressClearView;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.AddressEmptyView;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.AddressListView;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.AddressManageView;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.AddressRefreshView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AddressPresenter implements Presenter {

    Context context;
    /**
     * Declared as ErrorView but used only through instanceof checks and casts to the address view
     * interfaces.
     */
    ErrorView view;

    public AddressPresenter(Context context, ErrorView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 加载地址
     */
    public void loadAddresses() {
        //获得地址列表
        ApiRequest.getWithoutParams("address/list", new DialogApiListCallback<AddressManageBean>(context, AddressManageBean.class) {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The two checks are independent, so a view implementing both AddressListView and
                // AddressRefreshView gets the error twice, once per interface, and a view
                // implementing neither gets nothing.
                if (view instanceof AddressListView) {
                    ((AddressListView) view).showError(e.getMessage());
                }
                if (view instanceof AddressRefreshView) {
                    ((AddressRefreshView) view).showError(e.getMessage());
                }
            }

            @Override
            public void onSuccess(List<AddressManageBean> addressManageBeens, Call call, Response response) {
                // Same dispatch as onError: the loaded list reaches each matching interface the
                // view implements.
                if (view instanceof AddressListView) {
                    ((AddressListView) view).showAddressList(addressManageBeens);
                }
                if (view instanceof AddressRefreshView) {
                    ((AddressRefreshView) view).showAddressList(addressManageBeens);
                }
            }
        }, null);
    }

    public void updateAddress(Map<String, String> params) {
        // The caller's params map is passed through as given, and the view must implement
        // AddressEmptyView, since both callbacks cast to it without a check and would throw
        // ClassCastException otherwise.
        ApiRequest.deleteWithParams("address/update", params, new DialogApiStringCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ((AddressEmptyView) view).showEmpty();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ((AddressEmptyView) view).showError(e.getMessage());
            }
        }, null);
    }

    /**
     * Sends only the id, and on success hideLoading runs for whichever of AddressListView and
     * AddressManageView the view implements. There is no onError override here, so failures go
     * only to the callback's inherited handling.
     */
    public void setDefaultAddress(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        ApiRequest.postWithParams("address/setDefaultSign", params, new DialogApiStringCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (view instanceof AddressListView) {
                    ((AddressListView) view).hideLoading();
                }
                if (view instanceof AddressManageView) {
                    ((AddressManageView) view).hideLoading();
                }
            }
        }, null);
    }

    /**
     * Posts the id to address/delete, and on success showLoading is called once for each of the
     * three interfaces the view implements, using the same independent checks as loadAddresses.
     */
    public void deleteAddress(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        ApiRequest.postWithParams("address/delete", params, new DialogApiStringCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (view instanceof AddressListView) {
                    ((AddressListView) view).showLoading();
                }
                if (view instanceof AddressManageView) {
                    ((AddressManageView) view).showLoading();
                }
                if (view instanceof AddressEmptyView) {
                    ((AddressEmptyView) view).showLoading();
                }
            }
        }, null);
    }

    /**
     * Fetches one address by id, and the view must implement AddressManageView because the success
     * callback casts without checking.
     */
    public void loadAddress(String addressId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", addressId);
        ApiRequest.getWithParams("address/getById", params, new DialogApiBeanCallback<AddressManageBean>(context, AddressManageBean.class) {

            @Override
            public void onSuccess(AddressManageBean addressManageBean, Call call, Response response) {
                ((AddressManageView) view).showAddress(addressManageBean);
            }
        }, null);
    }


    /**
     * Unlike the other requests, the params go through postJsonParams, and the view must implement
     * AddressClearView, which receives either the error message or clearAll on success.
     */
    public void addAddress(Map<String, String> params) {
        ApiRequest.postJsonParams("address/add", params, new DialogApiStringCallback(context) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ((AddressClearView) view).showError(e.getMessage());
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                //创建成功回调
                ((AddressClearView) view).clearAll();
            }

        }, null);
    }

}
