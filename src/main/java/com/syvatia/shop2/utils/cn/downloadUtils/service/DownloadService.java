/*
 * Downloads an update APK requested by a start command. Type 102 with a URL makes
 * startDownloadFile either report an existing APK or launch DownloadTask, which streams to a temp
 * file and renames it when done. Every step goes out through broadcastStatus with a status code
 * from 4 to 8, which DownloadProgressBroadcastReceiver turns into callbacks. The volatile
 * stopRequested flag links later start commands on the main thread with the background loop, so a
 * command carrying downloadStop halts a running transfer.
 */
package com.syvatia.shop2.utils.cn.downloadUtils.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.text.TextUtils;

import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.cn.downloadcore.ResourceUtil;
import com.syvatia.shop2.utils.cn.downloadcore.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class DownloadService extends Service {

	private Intent statusIntent = null;
	private boolean downloadForce = false;
	/**
	 * Written by onStartCommand and read by the download loop on another thread, hence volatile;
	 * any command without downloadStop sets it back to false.
	 */
	private volatile boolean stopRequested = false;
	private int downloadType = 0;

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.logError("TTTT","DownloadService111");
		if (intent != null) {
			stopRequested = intent.getBooleanExtra("downloadStop", false);
			if (!stopRequested) {
				String downloadUrl = intent.getStringExtra("url");
				downloadForce = intent.getBooleanExtra("downloadForce",false);
				// 回调用
				downloadType = intent.getIntExtra("downloadType",101);
				// Type 101 is accepted but starts nothing; only 102 leads to a download.
				if(downloadType == 101){					
					// 此类型不做处理
				}else if(downloadType == 102){
					if(!stopRequested){
						String versionCode=  intent.getStringExtra("versionCode");
						if (!TextUtils.isEmpty(downloadUrl)) {
							startDownloadFile(downloadUrl,versionCode);
						}else{
							broadcastStatus(8, 0, "下载地址异常", downloadUrl, null);
						}
					}
				}
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

    /**
     * Stops the service through the application context; it leaves stopRequested untouched, so
     * halting a transfer goes through a command with downloadStop instead.
     */
    public static void stopDownloadService(){
		Intent mIntent = new Intent(ImageLoaderApplication.getAppContext(),DownloadService.class);
		ImageLoaderApplication.getAppContext().stopService(mIntent);
    }

	/**
	 * 开始下载
	 */
	protected void startDownloadFile(String downloadUrl,String versionCode) {
		// For a URL ending in /Shop.apk and versionCode 12 the name is syvatiashop.apk_V12.apk; a
		// null versionCode gives _Vnull.
		String fileName = "syvatia"+downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1).toLowerCase(Locale.CHINA)+"_V"+versionCode+".apk";
		Logger.logError("opopop", fileName);
		File externalFile = new File(ResourceUtil.getExternalDownloadDir() + fileName);
		File internalFile = new File(ResourceUtil.getInternalDownloadDir() + fileName);
		// 已下载过则直接告知完成
		if (externalFile.exists()) {
			// External storage is checked first, so if both copies exist the external path is
			// reported.
			broadcastStatus(6, 100, "下载完成", downloadUrl, externalFile.getAbsolutePath());
		} else if (internalFile.exists()) {
			broadcastStatus(6, 100, "下载完成", downloadUrl, internalFile.getAbsolutePath());
		} else {
			new DownloadTask(downloadUrl, fileName).execute();
		}
	}
	
	/**
	 * 下载任务
	 *
	 */
	private class DownloadTask extends AsyncTask<Void, Integer, Void> {

		String url = null;
		String fileName = null;
		String targetPath = null;
		String tempPath = null;
		String tempFileName = null;

		public DownloadTask(String url, String fileName) {
			this.url = url;
			this.fileName = fileName;
			this.tempFileName = this.fileName + ".temp";
		}

		@Override
		protected Void doInBackground(Void... params) {
			// 目标文件存在，则告知已经完成下载
			// 临时文件存在，则删除
			try {
				if (url == null) {
					return null;
				}
				
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(15000); // 链接超时时间
				int resCode = conn.getResponseCode();
				if (resCode != 200) {
					broadcastStatus(8, 0, "网络异常, 下载失败", url, targetPath);
					conn.disconnect();
					return null;
				}

				// contentSize is -1 when the server sends no length. External storage is used only
				// when it is mounted and has more free bytes than the length; for example, a 20 MB
				// file with 15 MB free there falls back to internal storage and its free size.
				long availableSize = 0;
				long contentSize = conn.getContentLength();
				InputStream inStream = conn.getInputStream();
				// 获取下载路径和空间是否可以存得下
				if (StorageUtil.isSdCardMounted()) {
					availableSize =StorageUtil.getExternalAvailableSize();
					if (availableSize > contentSize) {
						this.tempPath =ResourceUtil.getExternalDownloadDir() + this.tempFileName;
						this.targetPath = ResourceUtil.getExternalDownloadDir()+ this.fileName;
					} else {
						availableSize = StorageUtil.getInternalAvailableSize();
						this.tempPath = ResourceUtil.getInternalDownloadDir() + this.tempFileName;
						this.targetPath = ResourceUtil.getInternalDownloadDir() + this.fileName;
					}
				} else {
					availableSize = StorageUtil.getInternalAvailableSize();
					this.tempPath = ResourceUtil.getInternalDownloadDir() + this.tempFileName;
					this.targetPath = ResourceUtil.getInternalDownloadDir() + this.fileName;
				}

				Logger.logError("TTTT",tempPath);
			
				File targetFile = new File(this.targetPath);
				// Rechecked for the folder just chosen, so a finished file is reported instead of
				// being downloaded again.
				if (targetFile.exists()) {
					broadcastStatus(6, 100, "下载完成", url, targetFile.getAbsolutePath());
					inStream.close();
					conn.disconnect();
					return null;
				}
				
				File tempFile = new File(this.tempPath);
				// A leftover temp file from an earlier or cancelled run is removed, so writing
				// always starts from byte zero.
				if (tempFile.exists()) {
					tempFile.delete();
				}

				// A shortage of space reuses status 7, the cancelled code, with progress 0.
				if (availableSize <= contentSize) {
					broadcastStatus(7, 0,"存储空间不够, 无法下载", url, null);
					inStream.close();
					conn.disconnect();
					return null;
				}

				FileOutputStream os = null;
				try {
					Logger.logError("TTTT",tempFile.getAbsolutePath()+"---");
					broadcastStatus(4, 0, "开始下载",url, tempFile.getAbsolutePath());

					long totalRead = 0;
					int n = 0;
					os = new FileOutputStream(this.tempPath);
					// Reads up to 1 MiB per call, and each chunk triggers one progress broadcast.
					byte[] buffer = new byte[1024 * 1024];
					while ((n = inStream.read(buffer)) > 0) {
						// 下载中,先存到临时文件里
						os.write(buffer, 0, n);
						totalRead = totalRead + n;
						// The percent is 100 × bytes read ÷ length, truncated, so 3 MB of 10 MB
						// gives 30; an unknown length reports 0 throughout.
						publishProgress(contentSize > 0 ? (int) (100.0 * totalRead /contentSize) : 0);
						broadcastStatus(5, contentSize > 0 ? (int)(100.0 * totalRead /contentSize) : 0, null, url, null);
						// Checked after the chunk is written, so a stop takes effect at a chunk
						// boundary.
						if(stopRequested){
							break;
						}
					}

					// 重命名为目标文件
					if (!stopRequested) {
						// Renaming inside the temp file's folder turns name.temp into the name
						// targetFile points to; if the rename fails, no completion is broadcast.
						boolean rename = ResourceUtil.renameFile(this.tempPath,this.fileName);
						if (rename) {
							broadcastStatus(6, 100, "下载完成", url, targetFile.getAbsolutePath());
						}
					} else {
						// A cancelled run reports the partial percent and leaves the temp file for
						// the next run to delete.
						broadcastStatus(7, contentSize > 0 ? (int)(100.0 * totalRead /contentSize) : 0, "取消下载", url, tempFile.getAbsolutePath());
					}
					os.close();
					inStream.close();
				} catch (Exception e) {
					Logger.logError("TTTT",e.getMessage());
					broadcastStatus(8, 0, e.getMessage(), url, null);
					e.printStackTrace();
				} finally {
					if (os != null) {
						try {
							os.close();
						} catch (Exception ignored) {
						}
					}
					try {
						inStream.close();
					} catch (Exception ignored) {
					}
					conn.disconnect();
				}
			} catch (Exception e) {
				// Covers connection and stream setup; targetPath is still null if the failure came
				// before the folder was chosen.
				Logger.logError("TTTT",e.getMessage());
				broadcastStatus(8, 0, "网络异常, 下载失败", url, targetPath);
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
	}
	
	
	private void broadcastStatus(int state, int progress, String message, String url, String filePath) {	
		Logger.logError("TTTT","DownloadService111");
		// One Intent is reused; each call overwrites all seven extras before sending, from both
		// the main and the background thread.
		if(statusIntent == null){
			statusIntent = new Intent("com.com.syvatia.download.receiver");
		}
		statusIntent.putExtra("downloadType", downloadType);
		statusIntent.putExtra("statusType", state);
		statusIntent.putExtra("progress", progress);
		statusIntent.putExtra("message", message);
		statusIntent.putExtra("url", url);
		statusIntent.putExtra("filePath", filePath);
		statusIntent.putExtra("downloadForce", downloadForce);
		ImageLoaderApplication.getAppContext().sendBroadcast(statusIntent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
