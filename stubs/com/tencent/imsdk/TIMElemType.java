// Working replacement for the live-room IM SDK, in-app only: the kinds of message element.
package com.tencent.imsdk;

public enum TIMElemType {
    Custom, GroupSystem
}
