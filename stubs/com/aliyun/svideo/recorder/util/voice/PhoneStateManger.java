// Plain stand-in for the short-video recorder/editor SDK's helpers (not rebuilt): tells the recorder when a phone call starts or ends.
package com.aliyun.svideo.recorder.util.voice;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PhoneStateManger {
    private final TelephonyManager telephonyManager;
    private OnPhoneStateChangeListener listener;
    private final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            if (listener == null) {
                return;
            }
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                listener.stateIdel();
            } else if (state == TelephonyManager.CALL_STATE_RINGING) {
                listener.stateRinging();
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                listener.stateOff();
            }
        }
    };

    public PhoneStateManger(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public void setOnPhoneStateChangeListener(OnPhoneStateChangeListener listener) {
        this.listener = listener;
    }

    public void registPhoneStateListener() {
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public void unRegistPhoneStateListener() {
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    public interface OnPhoneStateChangeListener {

        void stateIdel();

        void stateRinging();

        void stateOff();
    }
}
