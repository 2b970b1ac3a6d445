// Plain stand-in for the goods-page video player (not rebuilt): the media source and volume of the one player.
package com.syvatia.qcvideoplayer;

public class VideoMediaManager {
    private static final VideoMediaManager INSTANCE = new VideoMediaManager();
    public final MediaInterface mediaInterface = new MediaInterface();

    public static VideoMediaManager getInstance() {
        return INSTANCE;
    }

    public static class MediaInterface {
        public Object dataSource;
        float leftVolume = 1f;
        float rightVolume = 1f;

        public void setVolume(float leftVolume, float rightVolume) {
            this.leftVolume = leftVolume;
            this.rightVolume = rightVolume;
        }
    }
}
