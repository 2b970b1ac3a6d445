/*
 * Describes one menu entry by a name, an icon given both as an int and as a URL string, and an int
 * id. The two icon fields are independent, so setting one leaves the other unchanged; which one a
 * reader uses is up to that reader.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

public class AuchorMenuBean {
    private String name;
    private int icon;
    private String iconUrl;
    private int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }
}
