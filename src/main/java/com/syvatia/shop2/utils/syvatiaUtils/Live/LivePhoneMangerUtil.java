/*
 * Forwards telephony call-state changes to a single callback as small integer codes. A caller
 * registered through TelephonyManager can then react to ringing and active calls without using the
 * platform constants.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class LivePhoneMangerUtil extends PhoneStateListener {

    private Context context;
    private telephonyBack telephonyBack;

    public LivePhoneMangerUtil(Context context, telephonyBack telephonyBack) {
        this.context = context;
        this.telephonyBack = telephonyBack;
    }

    /**
     * The codes sent are 0 for ringing, 1 for off hook (a call answered or dialing) and 2 for
     * idle. Any other state is ignored, and nothing is sent while no callback was given.
     */
    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        switch (state) {

            case TelephonyManager.CALL_STATE_IDLE://空闲状态
                if (telephonyBack != null) {
                    telephonyBack.onTelephonyBack(2);
                }
                break;

            case TelephonyManager.CALL_STATE_RINGING://响铃

                if (telephonyBack != null) {
                    telephonyBack.onTelephonyBack(0);
                }
                break;

            case TelephonyManager.CALL_STATE_OFFHOOK://接听
                if (telephonyBack != null) {
                    telephonyBack.onTelephonyBack(1);
                }
                break;


        }


    }

    public interface telephonyBack {
        void onTelephonyBack(int status);
    }

}
