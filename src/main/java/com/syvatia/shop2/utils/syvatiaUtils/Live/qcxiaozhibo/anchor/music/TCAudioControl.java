/*
 * Builds a vertical panel with one button that asks the system for any audio content through the
 * hosting activity. The activity must later pass the returned Uri to processActivityResult, which
 * turns it into a path and restarts background music on the live room given to setPusher. Until
 * setPusher is called, the music calls are skipped.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.anchor.music;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom.MLVBLiveRoom;

/**
 * The anchor's background-music panel: picks a music file (result 1 of the hosting activity) and
 * plays it into the live room's stream.
 */
public class TCAudioControl extends LinearLayout {
    private MLVBLiveRoom pusher;

    public TCAudioControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Button chooseButton = new Button(context);
        chooseButton.setText("选择音乐");
        chooseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("audio/*");
                ((Activity) getContext()).startActivityForResult(intent, 1);
            }
        });
        addView(chooseButton);
    }

    public void setPusher(MLVBLiveRoom pusher) {
        this.pusher = pusher;
    }

    public void processActivityResult(Uri uri) {
        // A non-content Uri keeps uri.getPath(). A content Uri is replaced by the MediaStore DATA
        // column of the first row, but keeps uri.getPath() when the query returns no cursor or no
        // row.
        String path = uri.getPath();
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = getContext().getContentResolver().query(uri,
                    new String[]{MediaStore.Audio.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
        }
        if (pusher != null) {
            // Stopping first ends any track already playing before the new path starts.
            pusher.stopBGM();
            pusher.playBGM(path);
        }
    }

    public void stopBGM() {
        if (pusher != null) {
            pusher.stopBGM();
        }
    }

    public void unInit() {
        stopBGM();
    }
}
