package com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom.roomutil.commondef;

/**
 * An anchor in the room: its user id and name.
 */
public class AnchorInfo {
    public String userID;
    public String userName;
}
