/*
 * Abstract BaseAdapter base whose subclasses all share one static set of selected item keys across
 * every instance.
 */
package com.syvatia.shop2.adapter.cn;

import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public abstract class SelectedSetAdapter  extends BaseAdapter{
    //keep the selected items
    public static Set<String> selectedItems = new HashSet<String>();

    static {
        new HashMap<>();
    }

}
