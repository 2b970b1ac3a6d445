// Plain stand-in for the native scene engine's recorder: it holds the scene and the settings it was made with; nothing is recorded.
package cn.garretix;

public class PlayerRecorder {

    public static class Configuration {
    }

    private final Scene scene;
    private final Configuration configuration;

    public PlayerRecorder(Scene scene, Configuration configuration) {
        this.scene = scene;
        this.configuration = configuration;
    }
}
