/*
 * Runs when the confirm button of the clear-cache dialog is tapped. It deletes the cache, external
 * download and share directories, rebuilds the cache directories and stores the current time under
 * "firstTime". It then sends message 1 to the handler held by UserSetAdapter.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;

import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.utils.common.CacheUtils;
import com.syvatia.shop2.utils.common.FileUtils;
import com.syvatia.shop2.utils.cn.downloadcore.ResourceUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class ClearCacheClickListener extends AddressPickerDialog.DismissClickListener {
    final UserSetAdapter adapter;

    ClearCacheClickListener(UserSetAdapter adapter, AddressPickerDialog addressPickerDialog)
    {
        // DismissClickListener is an inner class of AddressPickerDialog, so its constructor needs
        // the dialog as the enclosing instance.
        addressPickerDialog.super();
        this.adapter = adapter;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {


        // Runs the base dismiss listener's click handling before any files are deleted.
        super.onClick(view);
        FileUtils.deleteFile(ResourceUtil.getCacheDirPath());
        FileUtils.deleteFile(ResourceUtil.getExternalDownloadDir());
        FileUtils.deleteFile(new File(Environment.getExternalStorageDirectory(), "com.syvatia.shop2/share").getAbsolutePath());

        // Recreates the cache directories right after the delete, so later cache writes find them
        // in place.
        CacheUtils.initCacheDirs(adapter.context);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String           date       = dateFormat.format(new Date());
        SharedPreferences shareData = adapter.context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString("firstTime", date);
        // commit writes synchronously, so the timestamp is stored before the handler is notified.
        editor.commit();

        // what=1 goes to the handler passed into the adapter's constructor.
        adapter.handler.sendEmptyMessage(1);

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
