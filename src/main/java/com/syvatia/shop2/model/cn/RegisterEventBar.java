/*
 * Holds one labelled item with an int tag and optional Url and Path. Each constructor fills more
 * fields than the one before, leaving the rest null or 0.
 */
package com.syvatia.shop2.model.cn;

public class RegisterEventBar {
    public String KindText;
    public int tag;
    public String Url;
    public String Path;

    public RegisterEventBar(String KindText) {
        this.KindText = KindText;
    }

    /**
     * The type argument is stored in tag.
     */
    public RegisterEventBar(String KindText, int type) {
        this.KindText = KindText;
        this.tag = type;
    }

    public RegisterEventBar(String KindText, int tag, String Url, String Path) {
        this.KindText = KindText;
        this.tag = tag;
        this.Url = Url;
        this.Path = Path;
    }
}
