/*
 * Reports free bytes on the data partition and on external storage, and whether external storage
 * is mounted; DownloadService uses these values to choose a download folder.
 */
package com.syvatia.shop2.utils.cn.downloadcore;

import android.os.Environment;
import android.os.StatFs;

import com.syvatia.shop2.utils.common.Logger;

import java.io.File;

public class StorageUtil {
	
	//获取手机内部存储剩余空间 
	public static long getInternalAvailableSize() {  
        File root = Environment.getDataDirectory();  
        StatFs sf = new StatFs(root.getPath());  
        // Free bytes are available blocks times block size, for example 1000 × 4096 = 4,096,000,
        // and the product is computed in long.
        long blockSize = sf.getBlockSize();  
        long availCount = sf.getAvailableBlocks(); 
        return availCount * blockSize; 
	}
	
	//获取手机外部存储剩余空间 
	public static long getExternalAvailableSize() {  
		// Stays 0 when no card is mounted.
		long avaliableSize = 0;
        if (isSdCardMounted()){  
            File rootPath = Environment.getExternalStorageDirectory();  
            StatFs sf = new StatFs(rootPath.getPath());  
            long blockSize = sf.getBlockSize();  
            long availCount = sf.getAvailableBlocks(); 
	        avaliableSize = availCount*blockSize;  
        }else{  
        	Logger.logValue("StorageUtil","没有找到SDCard");
        }  
        return avaliableSize;  
	}    
	
	//判断SDCard是否存在
	public static boolean isSdCardMounted() {  
       return Environment.getExternalStorageState().equals(  
      		 Environment.MEDIA_MOUNTED);  
     }  
}
