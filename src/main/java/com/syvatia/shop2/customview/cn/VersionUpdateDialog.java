/*
 * Shows a full-screen update prompt with the new version name, a banner image, numbered release
 * notes and close and download buttons. onCreate builds all of this from the Vsion given to the
 * constructor and hides the close button when its status is "1". The download button only notifies
 * the DownloadListener; the public startDownload clears the external and internal download
 * folders, starts DownloadService with the version's details, closes the dialog and, when
 * forceUpdate is false, calls ActivityManager2.finishTop(1). The close button dismisses and then
 * notifies the CloseListener.
 */
package com.syvatia.shop2.customview.cn;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.cn.Vsion;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.cn.downloadUtils.service.DownloadService;
import com.syvatia.shop2.utils.cn.downloadcore.ResourceUtil;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 全屏，这是用于版本更新对话框
 *
 */
public class VersionUpdateDialog extends Dialog
{
    private Context context;
    private Vsion version; //版本信息
    public TextView versionText, contentText, downloadButton;
    public ImageView closeButton;
    public MyImageView imageView; //图片框
    public  DownloadListener updateListener; // 下载接口事件
    public CloseListener closeListener;//关闭接口事件
    /**
     * Set from the constructor and read only by startDownload; the close button's visibility
     * follows version.status instead.
     */
    boolean forceUpdate; //是否强制下载
    public VersionUpdateDialog(Context context, boolean forceUpadate,Vsion version)
    {
        super(context,R.style.MyDialog);
        this.context= context;
        this.forceUpdate = forceUpadate;
        this.version = version;
        setCanceledOnTouchOutside(false);//默认为true，点击外部的时候dialog消失；
        setCancelable(true); //默认为true，点击返回按钮的时候dialog消失；
    }
    public VersionUpdateDialog setDownloadListener(DownloadListener listener)
    {
        this.updateListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_my_dialog_item);
        Window win = this.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.format = PixelFormat.TRANSPARENT;
        Resources resources = this.context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        params.width = dm.widthPixels;
        params.height = dm.heightPixels;
        win.setAttributes(params);
        versionText = (TextView) ButterKnife.findById(this, R.id.rectangle_vsion);
        closeButton = (ImageView) ButterKnife.findById(this, R.id.rectangle_close);
        contentText = (TextView) ButterKnife.findById(this, R.id.rectangle_context);
        downloadButton = (TextView) ButterKnife.findById(this, R.id.rectangle_sub);
        imageView = (MyImageView) ButterKnife.findById(this, R.id.img);
        // Status "1" removes the close button, leaving the back key, kept enabled by
        // setCancelable(true), as the only way out apart from downloading.
        if (version.status.equals("1"))
        {
            closeButton.setVisibility(View.GONE);
        }
        else
        {
            closeButton.setVisibility(View.VISIBLE);
        }
        // 图片宽度为屏幕宽度减去40dp，高度为宽度的三分之一
        int width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 40.0F);
        int height = width/3;
        // RelativeLayout params are used, so the image's parent in new_my_dialog_item is expected
        // to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        imageView.setLayoutParams(layoutParams);
        ImageLoader2.loadImage(R.mipmap.rectangle_subvsion, imageView);
        versionText.setText("V " + version.versionName);
        StringBuilder builder = new StringBuilder();
        // Notes arrive as one comma-separated string; the regex matches a literal comma.
        String[] split = version.content.split("\\,");
        int index = 0;
        for ( String content: split)
        {
            // Example: content a,b builds 1.a\n\n2.b\n\n, and removing the last newline below
            // leaves 1.a\n\n2.b\n, with a blank line between items.
            builder.append( ++index + "." );
            builder.append( content );
            builder.append("\n");
            builder.append(  "\n" );
        }
        builder.deleteCharAt(builder.lastIndexOf("\n"));
        contentText.setText(builder.toString());
        closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view)
            {
                // Dismisses before notifying, so the listener runs with the dialog already closed.
                dismiss();
                if (closeListener!= null)
                {
                    closeListener.onClose();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        downloadButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view)
            {
                // Only notifies; downloading and closing happen only if the listener does them,
                // for example through startDownload.
                if (updateListener!= null)
                {
                    updateListener.onDownload();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
    /**
     * 设置关闭监听器
     * @param closeListener 关闭监听器
     * @return VersionUpdateDialog实例
     */
    public VersionUpdateDialog setCloseListener(CloseListener closeListener)
    {
        this.closeListener = closeListener;
        return this;
    }


    /**
     * 开始下载
     */
    public void startDownload()
    {
        // Both download folders are cleared before the service starts, so earlier downloaded files
        // there are removed.
        ResourceUtil.clearDirectory(ResourceUtil.getExternalDownloadDir());//删除文件
        ResourceUtil.clearDirectory(ResourceUtil.getInternalDownloadDir());//删除临时文件
        // downloadForce is passed as true whatever forceUpdate is; forceUpdate only decides the
        // finishTop call below.
        startDownloadService(true);// 启动下载服务
        dismiss();
        if (!forceUpdate)
        {
            ActivityManager2.finishTop(1);
        }
    }
    /**
     * 启动下载服务
     * @param downloadForce 是否强制下载
     */
    private void startDownloadService(boolean downloadForce)
    {
        Intent intent = new Intent(context, DownloadService.class);
        // DownloadService receives these by key; versionCode carries the version name as a string,
        // and downloadType is a fixed number.
        intent.putExtra("versionCode", "" + version.versionName);
        intent.putExtra("url", version.url);
        intent.putExtra("downloadType", 102);
        intent.putExtra("downloadForce", downloadForce);
        context.startService(intent);
    }
    /**
    * 下载监听器接口
    */
    public interface DownloadListener
    {
        void onDownload();
    }

    /**
     * 关闭监听器接口
     */
    public interface CloseListener
    {
        void onClose();
    }
}
