/*
 * Holds one lazily created shared helper, guarded by double-checked locking, whose appendUid adds
 * a uid query parameter to a URL. Only the text after the last slash is inspected, so whether a
 * query is there decides between ?uid= and &uid=.
 */
package com.syvatia.shop2.activity.syvatiaUi.webview;

import android.text.TextUtils;

public class UidUrlHelper {

    private static volatile UidUrlHelper instance;

    public static UidUrlHelper getInstance() {
        if (instance == null) {
            synchronized (UidUrlHelper.class) {
                if (instance == null) {
                    instance = new UidUrlHelper();
                }
            }
        }
        return instance;
    }

    private UidUrlHelper() {
    }

    /**
     * Appends the uid query parameter unless the last path segment already carries one.
     */
    public String appendUid(String url, String uid) {
        if (TextUtils.isEmpty(url))
            return "";

        // Example: for a/b?x=1 the tail is b?x=1, which has ? but no uid, so &uid= is added; for
        // a/b the tail has no ?, so ?uid= is added.
        String temp = url.substring(url.lastIndexOf("/") + 1);
        StringBuilder builder = new StringBuilder();
        if (temp.contains("?")){
            if (temp.contains("&uid=") || temp.contains("?uid=")){
                builder.append(url);
            } else {
                builder.append(url);
                builder.append("&uid=").append(uid);
            }
        } else {
            builder.append(url);
            builder.append("?uid=").append(uid);
        }
        return builder.toString();
    }
}
