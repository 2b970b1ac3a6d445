// Working replacement for the live-room IM SDK, in-app only: one element of a message.
package com.tencent.imsdk;

public abstract class TIMElem {

    public abstract TIMElemType getType();
}
