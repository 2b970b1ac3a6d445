// Plain stand-in for the WeChat open SDK (not rebuilt): the app data a WeChat message carries.
package com.tencent.mm.opensdk.modelmsg;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
