// Plain stand-in for the device-identifier (OAID) SDK: not rebuilt; the supplier of the ids.
package com.bun.supplier;

public interface IdSupplier {

    String getOAID();
}
