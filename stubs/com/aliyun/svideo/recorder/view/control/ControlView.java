// Plain stand-in for the short-video recorder/editor SDK's recorder controls (not rebuilt): a record button, the
// recorded time and a complete button, and the record state they show.
package com.aliyun.svideo.recorder.view.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ControlView extends LinearLayout {
    private final TextView recordButton;
    private final TextView timeText;
    private final TextView completeButton;
    private RecordState recordState = RecordState.READY;
    private ControlViewListener listener;

    public ControlView(Context context) {
        this(context, null);
    }

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        recordButton = new TextView(context);
        recordButton.setText("录制");
        timeText = new TextView(context);
        completeButton = new TextView(context);
        completeButton.setText("完成");
        completeButton.setEnabled(false);
        addView(recordButton);
        addView(timeText);
        addView(completeButton);
        recordButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRecordClick();
                }
            }
        });
        completeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCompleteClick();
                }
            }
        });
    }

    public void setControlViewListener(ControlViewListener listener) {
        this.listener = listener;
    }

    public void setCompleteEnable(boolean enable) {
        completeButton.setEnabled(enable);
    }

    public RecordState getRecordState() {
        return recordState;
    }

    /**
     * This only stores the state, and nothing on screen changes; the SDK's control view redraws
     * its buttons from the new state, while here the record button text comes only from
     * setRecording.
     */
    public void setRecordState(RecordState recordState) {
        this.recordState = recordState;
    }

    public void setRecording(boolean recording) {
        recordButton.setText(recording ? "停止" : "录制");
    }

    public void setRecordTime(String time) {
        timeText.setText(time);
    }

    public interface ControlViewListener {
        void onRecordClick();

        void onCompleteClick();
    }
}
