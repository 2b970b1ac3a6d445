// Plain stand-in for the device-identifier (OAID) SDK: not rebuilt; nothing to load.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
