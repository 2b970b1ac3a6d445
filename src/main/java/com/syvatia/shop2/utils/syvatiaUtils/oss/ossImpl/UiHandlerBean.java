/*
 * Serializable message describing an upload's state: the object key, progress sizes, final URL or
 * error text. messageType holds one of the ONPROGRESS, ONSUCCESS or ONERROR constants, and
 * KEYMESSAGE is a string key defined alongside them.
 */
package com.syvatia.shop2.utils.syvatiaUtils.oss.ossImpl;

import java.io.Serializable;

/**
 * 通用的消息传递bean
 */
public class UiHandlerBean implements Serializable {
    public static final int ONPROGRESS = 1;
    public static final int ONSUCCESS = 2;
    public static final int ONERROR = 3;
    public static final String KEYMESSAGE = "keyMessage";
    // 返回图片名(OSS objectKey)
    public String tag;
    // 消息类型，比如 是进行中，还是成功，还是失败
    public int messageType;
    // 当前进度
    public long currentSize;
    // 总进度
    public long totalSize;
    // 上传返回完整地址
    public String resultUrl;
    // 错误信息
    public String errorMessage;
    public String contentMD5;
}
