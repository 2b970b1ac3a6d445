// Working replacement for the NIM IM SDK, in-app only (messages and contacts kept in memory): an event observer.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {

    void onEvent(T t);
}
