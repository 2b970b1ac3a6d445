// Working replacement for the NIM IM SDK, in-app only (messages and contacts kept in memory): the friend list.
package com.netease.nimlib.sdk.friend;

import java.util.List;

public interface FriendService {

    boolean isMyFriend(String account);

    List<String> getFriendAccounts();

    void addFriend(String account);
}
