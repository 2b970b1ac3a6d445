/*
 * Holds a tab's tag, a Class object and an argument Bundle in final fields, each set once by the
 * constructor.
 */
package com.syvatia.shop2.adapter.cn;

import android.os.Bundle;

public final class TabSpec {
    public final String tag;
    public final Class<?> clazz;
    public final Bundle args;

    public TabSpec(String tag,String name,Class<?> clazz, Bundle args) {
        this.tag = tag;
        this.clazz = clazz;
        this.args = args;
    }



}
