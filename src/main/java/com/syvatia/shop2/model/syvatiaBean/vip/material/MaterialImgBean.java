/*
 * One image entry with a url, ifPsd and selected, each with a getter and a setter.
 */
package com.syvatia.shop2.model.syvatiaBean.vip.material;

public class MaterialImgBean {
    /**
     * Starts false on creation.
     */
    private boolean selected;
    private int ifPsd;
    private String url;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIfPsd() {
        return ifPsd;
    }

    public void setIfPsd(int ifPsd) {
        this.ifPsd = ifPsd;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
