package com.syvatia.shop2.utils.cn.downloadcore;

public interface DownloadCallback {
	/**
	 * 下载回调函数
	 * @param downloadType 当前下载类型为 下载链接地址/执行下载    
	 * @param statusType 状态类型
	 * @param progress  如果是下载过程中 下载进度的百分比（0-100%）
	 * @param message 具体信息
	 * @param url 下载的文件链接地址
	 * @param filePath 下载文件缓存地址
	 * @param downloadForce 是否为强制下载
	 */
	void onDownloadStatus(int downloadType,int statusType, int progress, String message, String url, String filePath,boolean downloadForce);
}
