package com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom.roomutil.commondef;

/**
 * An audience member entering or leaving the room.
 */
public class AudienceInfo {
}
