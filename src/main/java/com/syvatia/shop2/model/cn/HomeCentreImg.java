/*
 * Four public string fields for one image entry, filled directly with no constructor or accessors.
 */
package com.syvatia.shop2.model.cn;

/**
 * icon
 */

public class HomeCentreImg {

    public String channelId;
    public String indexImage;
    public String imageId;
    public String imagePath;
}
