package com.syvatia.shop2.utils.imagecompress;

//压缩事件回掉

public interface CompressListener {
    /**
     * Fired when the album button is tapped, override to handle in your own code
     */
    public abstract void openAlbum();

    /**
     * Fired when a compression returns successfully, override to handle in your own code
     */
    public abstract void onSuccess(String originFilePath);


    /**
     * Fired when the compression is finished, override to handle in your own code
     */
    public abstract void onFinish();
}
