// Plain stand-in for the device-identifier (OAID) SDK: not rebuilt; its result callback.
package com.bun.supplier;

public interface IIdentifierListener {

    void OnSupport(boolean isSupported, IdSupplier idSupplier);
}
