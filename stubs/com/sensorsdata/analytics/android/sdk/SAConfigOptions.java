// Plain stand-in for the analytics SDK's start options: not rebuilt, keeps nothing.
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    public SAConfigOptions(String serverUrl) {
    }

    public SAConfigOptions setAutoTrackEventType(int autoTrackEventType) {
        return this;
    }

    public SAConfigOptions enableLog(boolean enableLog) {
        return this;
    }

    public SAConfigOptions enableTrackAppCrash() {
        return this;
    }

    public SAConfigOptions enableVisualizedAutoTrack(boolean enableVisualizedAutoTrack) {
        return this;
    }
}
