// Working replacement for the customer-service chat SDK, in-app only (accounts and messages kept in memory): the answer to a request.
package com.hyphenate.helpdesk.callback;

public interface Callback {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
