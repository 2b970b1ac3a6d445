/*
 * Shows an image with a cancel button. The listener constructor inflates the layout into this
 * frame, keeps the image view, and routes cancel clicks to CancelListener.onCancel. setImagePath
 * sizes that image view and loads the image into it.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.syvatia.shop2.R;
import com.syvatia.shop2.utils.common.SafeClickListener;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

public class RecognitionView extends FrameLayout{
    CancelListener listener;
    MyImageView imageView;

    public RecognitionView(Context context, CancelListener listener) {
        super(context);
        this.listener = listener;
        init(context);
    }

    /**
     * This constructor and the next one skip init, so no layout is inflated and imageView stays
     * unset; setImagePath needs the listener constructor.
     */
    public RecognitionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecognitionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(Context context){
        View view = inflate(context, R.layout.view_image_recognition,this);

        ImageButton cancel = view.findViewById(R.id.cancel_image_btn);
        imageView = view.findViewById(R.id.recognition_image);
        cancel.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // With a null listener, the click does nothing.
                if(listener!=null)
                    listener.onCancel();
            }
        });
    }

    public void setImagePath(String imagePath){
        // Width is the screen width and height fills the parent; the image itself is handed to
        // ImageLoader2 with the path.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(),
                RelativeLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        ImageLoader2.loadImage(imagePath, imageView);
    }

    public interface CancelListener{
        void onCancel();
    }
}
