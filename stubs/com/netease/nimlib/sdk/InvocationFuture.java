// Working replacement for the NIM IM SDK, in-app only (messages and contacts kept in memory): a request whose answer arrives later.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {

    void setCallback(RequestCallback<T> callback);
}
