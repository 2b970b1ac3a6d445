/*
 * Activity that loads a payment web page whose query string comes from a SerializableMap passed in
 * the launching Intent's extras under "map". onCreate builds and loads the URL itself, and
 * getPageUrl returns null.
 */
package com.syvatia.shop2.activity.cn.webhtml;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.syvatia.shop2.activity.cn.base.BaseWebActivity;
import com.syvatia.shop2.model.cn.SerializableMap;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;

import java.util.Iterator;
import java.util.TreeMap;

public class Web_WX_PayActivity extends BaseWebActivity {
    @Override
    protected String getPageUrl() {
        return null;
    }
    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bun=getIntent().getExtras();
        SerializableMap map= (SerializableMap) bun.get("map");
        // TreeMap walks keys in ascending order, so {b="x y", a="1"} yields "a=1&b=x%20y&". Only
        // the values pass through Uri.encode, not the keys.
        TreeMap<String, String> treeMap = map.getMap();
        Iterator<String> it = treeMap.keySet().iterator();
        String params="";
        while (it.hasNext()) {
            String key = it.next();
            params+=key+"="+Uri.encode(treeMap.get(key))+"&";
        }
        // Cuts the trailing '&'. The map must hold at least one entry, because an empty params
        // string makes substring(0, -1) throw.
        String par=params.substring(0,params.length()-1);
        String url= AppConstants.baseUrl+"bankpay/wxpayh5?"+par;
        Logger.logError("ADSdsdasdasa",url);
        webView.loadUrl(url);
    }
    @JavascriptInterface
    public void bindingCardSuccess(){
        Logger.logError("TTTT","999990");
    }
}
