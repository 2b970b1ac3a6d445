/*
 * Has no constructor, so code starts at 0 and imgeUrl at null until they are assigned.
 */
package com.syvatia.shop2.event.live;

public class LiveReportImageEvent {
    public static int UPDATE_ICON_SUCCESS = 1;
    public String imgeUrl;
    public int code;
}
