// Plain stand-in for the short-video player view (not rebuilt): what to play.
package com.tencent.player;

public class SuperPlayerModel {
    public String url;
}
