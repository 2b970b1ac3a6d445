/*
 * Process-wide helper that logs the current user into the IM layer of the MLVB live room.
 * initLiveMangerUtil must run first to store the application context, because the live room is
 * created lazily from that context on first use. getImConfiguration fetches the IM init settings
 * from the server for a logged-in user and passes them to MLVBLiveRoom.login. LoginOut logs out
 * through the same room, and isLoginIm checks login state with the IM SDK.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live;

import android.content.Context;
import android.text.TextUtils;

import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.model.syvatiaBean.live.ImConfigInfoModel;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom.IMLVBLiveRoomListener;
import com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom.MLVBLiveRoom;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.tencent.imsdk.TIMManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class LiveMangerUtil {
    public String TAG = "LiveMangerUtil";
    protected static LiveMangerUtil mInstance;
    Context mContext;
    MLVBLiveRoom liveRoom;

    /**
     * Created on the first call from mContext, which is still null at that point if
     * initLiveMangerUtil has not run.
     */
    private MLVBLiveRoom getLiveRoom() {
        if (liveRoom == null) {
            liveRoom = MLVBLiveRoom.sharedInstance(mContext);
        }
        return liveRoom;
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public synchronized static LiveMangerUtil getInstance() {

        if (mInstance == null) {
            mInstance = new LiveMangerUtil();
        }
        return mInstance;
    }

    /**
     * Returns without calling mlvbCb when the app user is not logged in. The callback is also
     * never called on a request error or a null response.
     */
    public void getImConfiguration(IMLVBLiveRoomListener.LoginCallback mlvbCb) {
        if (!UserPreferences.isLogin()) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", UserPreferences.getUserId());

        ApiRequest.postWithoutParams("liveTy/getAppLiveInitInfo"
                , new ApiBeanCallback<ImConfigInfoModel>(ImConfigInfoModel.class) {

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onSuccess(ImConfigInfoModel responseBean, Call call, Response response) {
                        if (responseBean != null) {
                            String toString = responseBean.toString();
                            if (responseBean != null) {
                                LoginIm(responseBean,mlvbCb);
                            }
                        }
                    }
                }
                , null
        );

    }
    public void LoginIm(ImConfigInfoModel imBean, IMLVBLiveRoomListener.LoginCallback mlvbCb){
        getLiveRoom().login(imBean,mlvbCb);
    }
    public void LoginOut(){
        getLiveRoom().logout();
    }


    public void initLiveMangerUtil(Context context) {

        // Keeps only the application context, so the singleton does not hold a reference to an
        // activity.
        this.mContext = context.getApplicationContext();
    }



    public interface Callback {
        void onSuccess(JSONObject data);

        void onFailure(int code, String msg);
    }


    /**
     * 根据是否 IMSDK登录判断
     */
    public boolean isLoginIm() {

        // Counts as logged in when the IM SDK reports a non-empty login user; a null or empty user
        // means not logged in.
        return !TextUtils.isEmpty(TIMManager.getInstance().getLoginUser());
    }


}
