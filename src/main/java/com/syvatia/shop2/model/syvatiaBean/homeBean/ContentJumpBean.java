/*
 * Holds a jump target as an object string, an int type and two content strings. It can be filled
 * either through its setters or in one step through the three-argument constructor.
 */
package com.syvatia.shop2.model.syvatiaBean.homeBean;

public class ContentJumpBean {

    private String jumpObject;
    private int type;
    private String jumpContent;
    private String jumpThreeContent;

    public String getJumpContent() {
        return jumpContent;
    }

    public String getJumpObject() {
        return jumpObject;
    }

    public String getJumpThreeContent() {
        return jumpThreeContent;
    }

    public int getType() {
        return type;
    }

    public void setJumpContent(String jumpContent) {
        this.jumpContent = jumpContent;
    }

    public void setJumpObject(String jumpObject) {
        this.jumpObject = jumpObject;
    }

    public void setJumpThreeContent(String jumpThreeContent) {
        this.jumpThreeContent = jumpThreeContent;
    }

    public void setType(int type) {
        this.type = type;
    }

  /**
   * Sets only three of the four fields, so jumpThreeContent stays null until setJumpThreeContent
   * is called.
   */
  public ContentJumpBean(String jumpObject, int type, String jumpContent) {
    super();
    this.jumpObject = jumpObject;
    this.type = type;
    this.jumpContent = jumpContent;
  }

  /**
   * Leaves every field at its default (strings null, type 0), for code that builds the bean and
   * then fills it through setters.
   */
  public ContentJumpBean() {
    super();
  }
}
