/*
 * Gathers the content, media paths, sizes, content digests, mentions and goods list for one post
 * being published or edited, all as public fields. timestamp is read from the clock when the bean
 * is created, so it records creation time unless reassigned.
 */
package com.syvatia.shop2.model.syvatiaBean.fun;

import com.syvatia.shop2.video.bean.PostListBean;
import com.syvatia.shop2.video.bean.VideoGoodsBean;

import java.util.ArrayList;
import java.util.Map;

public class FunPublishBean {
    //发布或者编辑的时间
    public long timestamp = System.currentTimeMillis();
    public String imgUrl;
    //图片发布时内容的md5
    public String imgContentMd5;
    //视频发布时内容的md5
    public String videoContentMd5;
    public String content;
    public String videoUrl;
    /**
     * Duration, size, width and height are all 0 until assigned.
     */
    public long videoDuration;
    public long videoSize;
    public int videoWidth;
    public int videoHeight;
    /**
     * mOutputPath starts as an empty string while mThumbnailPath and the URLs start null, so an
     * unset output path and an unset thumbnail need different checks.
     */
    public String mOutputPath = "";
    public String mThumbnailPath;
    public PostListBean mPostBean;

    public Map<String, String> mAtData;
    public ArrayList<VideoGoodsBean> list;
}
