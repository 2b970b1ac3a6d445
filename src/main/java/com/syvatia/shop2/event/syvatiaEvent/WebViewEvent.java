/*
 * Carries a web URL and a refresh flag; setters let both be changed after construction.
 */
package com.syvatia.shop2.event.syvatiaEvent;

public class WebViewEvent {
    private String webUrl;
    /**
     * Public and also exposed through isRefresh and setRefresh, so it can be read or written
     * either way.
     */
    public boolean isRefresh;

    public WebViewEvent(boolean isRefresh,String url) {
        this.isRefresh = isRefresh;
        this.webUrl = url;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
