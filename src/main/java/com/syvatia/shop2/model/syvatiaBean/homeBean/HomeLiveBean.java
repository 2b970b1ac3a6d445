/*
 * Holds one live-stream entry as a mutable bean of eleven strings and one int status, filled and
 * read through paired accessors with no validation. Counts are stored twice, once as a raw string
 * and once as a display string, and the class keeps no link between the two forms.
 */
package com.syvatia.shop2.model.syvatiaBean.homeBean;

public class HomeLiveBean {
  private String headImgUrl;
  private String id;
  private String imgUrl;
  /**
   * likeNum and likeNumText are separate strings set by separate setters. Changing likeNum does
   * not update likeNumText, so the two can disagree; for example, likeNum "1500" may sit beside
   * any likeNumText the caller supplied.
   */
  private String likeNum;
  private String likeNumText;
  private String nickName;
  /**
   * preStartTime is kept as text and never parsed here, so no ordering or format is checked.
   */
  private String preStartTime;
  /**
   * status is the only int field and reads 0 until setStatus is called.
   */
  private int status;
  private String title;
  private String userId;
  /**
   * viewCount and viewCountText behave like the like-count pair: both are plain strings that are
   * stored independently and never derived from each other.
   */
  private String viewCount;
  private String viewCountText;

  public String getHeadImgUrl() {
    return headImgUrl;
  }

  public String getId() {
    return id;
  }

  public String getImgUrl() {
    return imgUrl;
  }

  public String getLikeNum() {
    return likeNum;
  }

  public String getLikeNumText() {
    return likeNumText;
  }

  public String getNickName() {
    return nickName;
  }

  public String getPreStartTime() {
    return preStartTime;
  }

  public int getStatus() {
    return status;
  }

  public String getTitle() {
    return title;
  }

  public String getUserId() {
    return userId;
  }

  public String getViewCount() {
    return viewCount;
  }

  public String getViewCountText() {
    return viewCountText;
  }

  public void setHeadImgUrl(String headImgUrl) {
    this.headImgUrl = headImgUrl;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public void setLikeNum(String likeNum) {
    this.likeNum = likeNum;
  }

  public void setLikeNumText(String likeNumText) {
    this.likeNumText = likeNumText;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public void setPreStartTime(String preStartTime) {
    this.preStartTime = preStartTime;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setViewCount(String viewCount) {
    this.viewCount = viewCount;
  }

  public void setViewCountText(String viewCountText) {
    this.viewCountText = viewCountText;
  }
}
