// Working replacement for the live-room IM SDK, in-app only: receives new messages.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {

    boolean onNewMessages(List<TIMMessage> msgs);
}
