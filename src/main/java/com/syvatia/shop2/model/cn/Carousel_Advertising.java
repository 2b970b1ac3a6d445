/*
 * Holds three strings, an image value, a link value and a bytype, each behind a getter/setter
 * pair; the class is Serializable so it can be passed whole. toString lists flashviewImg and
 * flashviewLink before bytype, which differs from the declaration order.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;

public class Carousel_Advertising implements Serializable {
    String bytype;
    String flashviewImg;
    String flashviewLink;

    public String getBytype() {
        return bytype;
    }

    public String getFlashviewImg() {
        return flashviewImg;
    }

    public String getFlashviewLink() {
        return flashviewLink;
    }

    public void setBytype(String bytype) {
        this.bytype = bytype;
    }

    public void setFlashviewImg(String flashviewImg) {
        this.flashviewImg = flashviewImg;
    }

    public void setFlashviewLink(String flashviewLink) {
        this.flashviewLink = flashviewLink;
    }

    @Override
    public String toString() {
        return "Carousel_Advertising{" +
                "flashviewImg='" + flashviewImg + '\'' +
                ", flashviewLink='" + flashviewLink + '\'' +
                ", bytype='" + bytype + '\'' +
                '}';
    }
}
