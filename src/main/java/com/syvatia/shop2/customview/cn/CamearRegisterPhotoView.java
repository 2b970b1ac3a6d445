/*
 * Shows one photo slot for registration: an image with a delete icon, inflated into this
 * RelativeLayout by init, which every constructor calls. Both the image and the delete icon are
 * exposed, the icon through a public field and a getter. A click on the icon restores the
 * registration placeholder, clears the image's tag and hides the icon.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvatia.shop2.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CamearRegisterPhotoView extends RelativeLayout implements View.OnClickListener {
    Context context;
    MyImageView imageView;
    public ImageView deleteImageView;

    private void init(Context context){
        this.context=context;
        // The layout is attached with this as its root, so the item's views become direct children
        // of this view.
        LayoutInflater.from(this.context).inflate(R.layout.item_register_upload_picture,this,true);
        imageView= findViewById(R.id.registerUploadImage);
        deleteImageView= findViewById(R.id.registerDeleteBtn);
        deleteImageView.setOnClickListener(this);
    }

    public CamearRegisterPhotoView(Context context) {
        super(context);
        init(context);
    }
    public CamearRegisterPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CamearRegisterPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
        init(context);
    }
    public MyImageView getImageView(){
        return imageView;
    }
    public ImageView getdeleteImageView(){
        return deleteImageView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.registerDeleteBtn:
                imageView.setImageResource(R.mipmap.register_upload);
                imageView.setTag(null);
                // GONE also removes the icon from the layout. Nothing in this class makes it
                // visible again, so a caller showing a new photo must do that through
                // getdeleteImageView.
                deleteImageView.setVisibility(GONE);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
