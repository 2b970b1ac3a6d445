// Plain stand-in for the native scene engine's Java entry point: the rotation Scene reports goes nowhere, as there is no native engine.
package cn.garretix;

public class Engine {

    public static void setRotation(int orient) {
    }
}
