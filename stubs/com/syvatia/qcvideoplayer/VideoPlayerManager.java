// Plain stand-in for the goods-page video player (not rebuilt): which player view plays now.
package com.syvatia.qcvideoplayer;

public class VideoPlayerManager {
    private static JZVideoPlayer currentPlayer;

    public static JZVideoPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    static void setCurrentPlayer(JZVideoPlayer player) {
        currentPlayer = player;
    }
}
