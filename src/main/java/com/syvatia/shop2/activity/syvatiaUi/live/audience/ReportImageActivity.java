/*
 * Shows one picture in a large view and can hand its path back as a chosen report image. onCreate
 * inflates the clip layout, hides the crop rectangle, and also hides the clip area whenever a type
 * extra is present. It then loads the picture from either a content uri or a file path. The save
 * branch of onClick posts the resolved path on the EventBus, where ReportDetailActivity.onEvent
 * adds it as a picture, and then closes the screen.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.audience;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.customview.cn.ClipImageView;
import com.syvatia.shop2.customview.cn.RectangleView;
import com.syvatia.shop2.event.UserSettingAction;
import com.syvatia.shop2.event.live.LiveReportImageEvent;
import com.syvatia.shop2.utils.common.UriUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

public class ReportImageActivity extends ActivityBase implements View.OnClickListener {
    private String sourceType = "";
    private String imagePath;
    private ImageButton backButton;
    private TextView titleView;
    private RectangleView clipRectView;
    private ClipImageView clipImageView;
    private RelativeLayout clipLayout;

    /**
     * PhotoPath is a file path and must not be null. start carries no uri: a caller with one
     * builds its own intent, with PhotoPath "uri" and the uri in the "UriString" extra.
     */
    public static void start(Context context, String PhotoPath, String type) {
        Intent intent = new Intent(context, ReportImageActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("PhotoPath", PhotoPath);
        context.startActivity(intent);
    }

    /**
     * Keeps the back button and title view in fields, because onCreate needs them right after this
     * call to set the title text and the click listener. The other views are only looked up into
     * locals.
     */
    private void initView() {
        this.backButton = (ImageButton) findViewById(R.id.back_btn);
        this.titleView = (TextView) findViewById(R.id.title);
        ImageButton rightButton = (ImageButton) findViewById(R.id.btn_right);
        Button rightTxButton = (Button) findViewById(R.id.btn_tx_right);
        RelativeLayout clipContainer = (RelativeLayout) findViewById(R.id.clipe_rl);
        Button saveButton = (Button) findViewById(R.id.btn_save);
    }

    /**
     * 点击事件
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_save:
                // Without an image view there is nothing to save, so the click is only tracked.
                if (clipImageView == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                try {
                    // Two events go out with the same path: a UserSettingAction and the
                    // LiveReportImageEvent that ReportDetailActivity listens for. Because finish
                    // is inside the try, an exception while posting is printed and the screen
                    // stays open.
                    UserSettingAction event = new UserSettingAction(6);
                    event.imagePaht = imagePath;
                    EventBus.getDefault().post(event);
                    LiveReportImageEvent iconEvent = new LiveReportImageEvent();
                    iconEvent.code = LiveReportImageEvent.UPDATE_ICON_SUCCESS;
                    iconEvent.imgeUrl = imagePath;
                    EventBus.getDefault().post(iconEvent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipimage);
        this.clipImageView = (ClipImageView) findViewById(R.id.imageView);
        this.clipRectView = (RectangleView) findViewById(R.id.clipview);
        this.clipRectView.setVisibility(View.GONE);
        this.clipLayout = (RelativeLayout) findViewById(R.id.clipe_rl);
        initView();
        titleView.setText("查看大图");
        backButton.setOnClickListener(this);
        sourceType = getIntent().getStringExtra("type");
        // start always passes a type, such as '1' from the detail screen, so screens opened
        // through it never show the clip area. Only an intent without this extra keeps the clip
        // area visible.
        if (sourceType != null) {
            clipLayout.setVisibility(View.GONE);
        }

        String photoPath = getIntent().getStringExtra("PhotoPath");
        Bitmap bitmap;
        // 'uri' is a marker value for PhotoPath. In that case the picture comes from the UriString
        // extra and its file path is resolved through UriUtil; otherwise PhotoPath is itself the
        // file path.
        if (photoPath.equals("uri")) {
            String uri = getIntent().getStringExtra("UriString");
            clipImageView.setImageURI(Uri.parse(uri));
            imagePath = UriUtil.getPath(context, Uri.parse(uri));
        } else {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // A sample size of 4 decodes a quarter of the width and height, or one sixteenth of
            // the pixels, so 4000x3000 becomes 1000x750. imagePath still keeps the original file
            // path.
            opt.inSampleSize = 4;
            bitmap = BitmapFactory.decodeFile(photoPath, opt);
            clipImageView.setImageBitmap(bitmap);
            imagePath = photoPath;
        }
        initView();
    }
}
