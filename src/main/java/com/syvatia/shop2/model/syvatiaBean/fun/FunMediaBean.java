/*
 * Carries one item selected for publishing, which may be a picked video, a picked image or media
 * info, plus an int viewType. All fields are public, the references start null and viewType starts
 * at 0.
 */
package com.syvatia.shop2.model.syvatiaBean.fun;

import com.aliyun.svideo.media.MediaInfo;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.model.entity.impl.VideoMedia;

/**
 * 发布选择图片视频的bean
 */
public class FunMediaBean {
    //视频
    public VideoMedia videoMedia;
    //图片
    public ImageMedia imageMedia;
    //视频,
    public MediaInfo mediaInfo;
    public int viewType;
}
