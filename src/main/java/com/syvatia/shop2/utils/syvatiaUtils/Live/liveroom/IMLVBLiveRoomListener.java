package com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom;

public interface IMLVBLiveRoomListener {
}
