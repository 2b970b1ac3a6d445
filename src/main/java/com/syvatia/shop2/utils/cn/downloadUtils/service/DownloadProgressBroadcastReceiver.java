/*
 * Receives the download status broadcasts that DownloadService sends under the action checked
 * here. It copies the extras into fields and passes them to the DownloadCallback given at
 * construction. Each broadcast overwrites the fields, so they hold only the latest status.
 */
package com.syvatia.shop2.utils.cn.downloadUtils.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.cn.downloadcore.DownloadCallback;

public class DownloadProgressBroadcastReceiver extends BroadcastReceiver {
		
		private DownloadCallback listener = null;
		private int             downloadType;
		private int 		  statusType  = 0;
		private int    	      progress    = 0 ;
		private String        url         = null;
		private String		  filePath    = null;
		private String        message     = null;
		private boolean       downloadForce = false;//软件下载是否为强制下载
		
		/**
		 * The listener may be null, in which case broadcasts are still read but passed to no one.
		 */
		public DownloadProgressBroadcastReceiver(DownloadCallback listener){
			this.listener = listener;
		}		

		@Override
		public void onReceive(Context context, Intent intent) {
			Logger.logError("TTTT","DownloadProgressBroadcastReceiver");
			if(intent.getAction().equals("com.com.syvatia.download.receiver")){
				Logger.logError("TTTT","DownloadProgressBroadcastReceiver3333333");
				// Missing extras fall back to download type 102 and status 4, the
				// ready-to-download code in DownloadManager.
				downloadType  = intent.getIntExtra("downloadType",102);
				statusType = intent.getIntExtra("statusType", 4);
				progress = intent.getIntExtra("progress", 0);
				url   = intent.getStringExtra("url");
				filePath = intent.getStringExtra("filePath");
				message = intent.getStringExtra("message");
				downloadForce = intent.getBooleanExtra("downloadForce",false);
				if(listener != null){
					listener.onDownloadStatus(downloadType, statusType, progress, message, url, filePath,downloadForce);
				}
			}
		}
	}
