/*
 * Groups the pieces of one page response: a list and a single item of LivePageEffflashview, a list
 * of LivePageInfo entries, a list of LivePageNavigation entries and two strings. It only stores
 * references; each getter returns the same object that was set, or null if none was.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

import java.util.List;

/*************************************************************************
 * 说明			直播首页
 *************************************************************************/
public class LivePageBean {

    /**
     * Field names begin with get, so the accessors are named getGetEffflashview, getGetheadimg and
     * getGetliveinfo; renaming a field means renaming its accessors to match.
     */
    private List<LivePageEffflashview> getEffflashview;
    private LivePageEffflashview getheadimg;             // 头部广告
    private List<LivePageInfo> getliveinfo;           // 直播列表
    private List<LivePageNavigation> navigation;            // 导航栏
    /**
     * shopTips and shopTipsOnLine are independent strings with no link between them in this class.
     */
    private String shopTips;
    private String shopTipsOnLine;

    public List<LivePageEffflashview> getGetEffflashview() {
        return getEffflashview;
    }

    public LivePageEffflashview getGetheadimg() {
        return getheadimg;
    }

    public List<LivePageInfo> getGetliveinfo() {
        return getliveinfo;
    }

    public List<LivePageNavigation> getNavigation() {
        return navigation;
    }

    public String getShopTips() {
        return shopTips;
    }

    public String getShopTipsOnLine() {
        return shopTipsOnLine;
    }

    public void setGetEffflashview(List<LivePageEffflashview> getEffflashview) {
        this.getEffflashview = getEffflashview;
    }

    public void setGetheadimg(LivePageEffflashview getheadimg) {
        this.getheadimg = getheadimg;
    }

    public void setGetliveinfo(List<LivePageInfo> getliveinfo) {
        this.getliveinfo = getliveinfo;
    }

    public void setNavigation(List<LivePageNavigation> navigation) {
        this.navigation = navigation;
    }

    public void setShopTips(String shopTips) {
        this.shopTips = shopTips;
    }

    public void setShopTipsOnLine(String shopTipsOnLine) {
        this.shopTipsOnLine = shopTipsOnLine;
    }
}
