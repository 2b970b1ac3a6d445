/*
 * Shows one uploadable photo slot, made of an image and a delete button, inflated from its own
 * layout into this RelativeLayout. Every constructor runs init, which attaches the layout and
 * keeps the two child views. getImageView hands the image to callers, and the delete button puts
 * back the placeholder picture and clears the image's tag.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.syvatia.shop2.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CamearPhotoView extends RelativeLayout implements View.OnClickListener {
    Context context;
    ImageButton deleteButton;
    MyImageView imageView;

    private void init(Context context){
        this.context=context;
        // Passing this as the root with attach set to true adds the inflated children directly to
        // this layout.
        LayoutInflater.from(this.context).inflate(R.layout.view_camera_photo,this,true);
        imageView= findViewById(R.id.uploadImage);
        deleteButton= findViewById(R.id.deleteBtn);
        deleteButton.setOnClickListener(this);
    }

    public CamearPhotoView(Context context) {
        super(context);
        init(context);
    }
    public CamearPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CamearPhotoView(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs,defStyle);
        init(context);
    }
    public MyImageView getImageView(){
        return imageView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.deleteBtn:
                imageView.setImageResource(R.mipmap.upload_pic_img);
                // The tag is cleared together with the picture, so the view keeps no data from the
                // removed photo.
                imageView.setTag(null);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
