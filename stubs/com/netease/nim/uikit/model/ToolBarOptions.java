// Working replacement for the NIM UI kit, in-app only: what a screen's tool bar shows.
package com.netease.nim.uikit.model;

public class ToolBarOptions {
    public String titleString;
    public int navigateId;
}
