// Working replacement for the NIM IM SDK, in-app only (messages and contacts kept in memory): the answer to a request.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {

    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
