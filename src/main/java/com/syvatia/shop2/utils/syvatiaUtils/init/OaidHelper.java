/*
 * Asks the MdidSdk for the device's OAID and hands it to a callback the caller supplies.
 * requestOaid starts the SDK with this object as its listener. The SDK later calls OnSupport,
 * which reads the OAID from the supplier and forwards it to the callback held since construction.
 */
package com.syvatia.shop2.utils.syvatiaUtils.init;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

/**
 * 通过 MdidSdk 获取设备匿名标识 OAID
 *
 */
public class OaidHelper implements IIdentifierListener {
    /**
     * May be null; OnSupport then still reads the OAID but delivers it nowhere.
     */
    private OaidCallback callback;

    /**
     * @param callback 结果异步回调
     */
    public OaidHelper(OaidCallback callback) {
        this.callback = callback;
    }

    /**
     * 初始化 MdidSdk，结果通过 OnSupport 回调
     * @return 初始化返回码
     */
    private int initSdk(Context context) {
        // Passes this object as the listener, which is why the OAID arrives through OnSupport
        // rather than through the return code.
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupported, IdSupplier idSupplier) {
        // Without a supplier there is no OAID to read, so the callback is not called at all in
        // this case, not even with null.
        if (idSupplier == null) {
            return;
        }

        String oaid = idSupplier.getOAID();
        if (null != callback) {
            callback.onOaidReceived(oaid);
        }
    }

    public void requestOaid(Context context) {
        long startTimes = System.currentTimeMillis();
        int result = initSdk(context);
        long endTimes = System.currentTimeMillis();
        String msg = "return value: " + String.valueOf(result);
    }

    public interface OaidCallback {
        /**
         * 回调
         *
         * @param oaid 设备标识
         */
        void onOaidReceived(String oaid);
    }
}
