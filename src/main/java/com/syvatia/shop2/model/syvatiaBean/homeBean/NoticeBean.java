/*
 * Holds a notice as two strings, a head image URL and a title, both null until set. It offers an
 * explicit no-arg constructor for fill-then-set use.
 */
package com.syvatia.shop2.model.syvatiaBean.homeBean;

public class NoticeBean {
  private String headImgUrl;
  private String title;

  /**
   * Leaves both fields null. Its only work is the implicit Object construction.
   */
  public NoticeBean() {
    super();
  }

  public String getHeadImgUrl() {
    return headImgUrl;
  }

  public String getTitle() {
    return title;
  }

  public void setHeadImgUrl(String headImgUrl) {
    this.headImgUrl = headImgUrl;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
