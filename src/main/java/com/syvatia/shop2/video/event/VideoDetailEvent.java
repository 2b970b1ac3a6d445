package com.syvatia.shop2.video.event;

/**
 * Asks the video detail screen to reload its list (code 0) or load the next page (code 1).
 */
public class VideoDetailEvent {

    private final int code;

    public VideoDetailEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
