// Plain stand-in for the performance-monitoring SDK: not rebuilt, reports nothing.
package com.networkbench.agent.impl;

public class NBSAppAgent {

    public static void setUserCrashMessage(String key, String value) {
    }
}
