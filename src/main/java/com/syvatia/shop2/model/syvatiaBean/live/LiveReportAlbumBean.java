/*
 * Holds one album entry as four strings, an id, an originUrl, a serverUrl and a type, and extends
 * MultiItemEntity while implementing Serializable. Besides plain accessors, it overrides toString
 * for readable output.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;

import java.io.Serializable;

/*************************************************************************
 * 说明			直播举报内的展示相册
 *************************************************************************/

public class LiveReportAlbumBean extends MultiItemEntity implements Serializable {
    private String id;
    private String originUrl;
    private String serverUrl;
    private String type;

    public String getId() {
        return id;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Builds text from all four fields, wrapping each in single quotes; a null field prints as the
     * word null inside the quotes, for example id='null', so the output cannot tell null from that
     * literal text.
     */
    @Override
    public String toString() {
        return "LiveReportAlbumBean{" +
                "id='" + id + '\'' +
                ", originUrl='" + originUrl + '\'' +
                ", serverUrl='" + serverUrl + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
