/*
 * One help-centre title entry: a help type id, a URL and a title, exposed through getters only.
 */
package com.syvatia.shop2.model.cn;

public class Helper_Center_Title {
    private String helptypeId;
    private String url;
    private String title;

    public String getHelptypeId() {
        return helptypeId;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
