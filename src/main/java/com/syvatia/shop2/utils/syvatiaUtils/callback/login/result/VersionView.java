/*
 * Callback that receives a Vsion result, a request to show the update dialog, or an error.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback.login.result;

import com.syvatia.shop2.model.cn.Vsion;

public interface VersionView {
    void showVersion(Vsion version);
    void showUpdateDialog();
    void showError(String error);
}
