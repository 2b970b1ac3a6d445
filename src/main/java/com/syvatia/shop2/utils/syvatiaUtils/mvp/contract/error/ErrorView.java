/*
 * View contract for showing an error message string.
 */
package com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.error;

public interface ErrorView {

    void showError(String msg);

}
