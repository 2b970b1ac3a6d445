/*
 * Receives the WeChat SDK callback after an authorization request and, when it succeeds, posts the
 * returned auth code to the server either to bind WeChat to the current account or to log in.
 * onCreate hands the launching intent to the IWXAPI, which calls back onReq or onResp. onResp
 * sends ERR_OK to requestWxLogin and finishes the activity on every other outcome. Both the
 * endpoint and the follow-up after the response depend on two static flags,
 * LoginJumpHelper.jumpFlag and LoginAndRegisteredActivity.thirdPartyLoginFlag, which must be set
 * before WeChat is opened.
 */
package com.syvatia.shop2.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.login.LoginAndRegisteredActivity;
import com.syvatia.shop2.activity.syvatiaUi.webview.WebViewActivity;
import com.syvatia.shop2.event.HttpEvent;
import com.syvatia.shop2.event.UserSettingAction;
import com.syvatia.shop2.event.syvatiaEvent.LoginEvent;
import com.syvatia.shop2.model.cn.Login;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.polarization.DeviceIdProvider;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LiveMangerUtil;
import com.syvatia.shop2.utils.syvatiaUtils.LoginJumpHelper;
import com.syvatia.shop2.utils.syvatiaUtils.OneClickLoginManager;
import com.syvatia.shop2.utils.syvatiaUtils.account.DeviceCollector;
import com.syvatia.shop2.utils.syvatiaUtils.account.SessionSaver;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 微信登录回调页面
 */
public class WXEntryActivity extends ActivityBase implements IWXAPIEventHandler {
    /**
     * Created in onCreate; handleIntent uses it to route the incoming WeChat intent to this
     * activity's onReq or onResp.
     */
    private IWXAPI wxApi;
    private Context context= this;
    /**
     * Holds the endpoint last chosen by requestWxLogin, so it reflects only the most recent
     * request.
     */
    public   String  requestPath;
    /**
     * Sends the auth code with type "2". Only when both flags are null is the bind endpoint used;
     * any non-null flag selects user/wxLogin. For example, jumpFlag null and thirdPartyLoginFlag
     * "1" gives user/wxLogin.
     */
    private void requestWxLogin(final String code) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", code);
        params.put("type", "2");
        Logger.logError("dsadsas11111","33333333333333333");
        if (LoginJumpHelper.jumpFlag == null  ) {
            //绑定微信
            if (LoginAndRegisteredActivity.thirdPartyLoginFlag== null){
                  requestPath= "user/bindwx";
                Logger.logError("dsadsas11111","1111111111111111111111111110");
            }else{
                //快捷登录
                requestPath = "user/wxLogin";
                Logger.logError("dsadsas11111","11111111111111111111111111112");
            }
            Logger.logError("dsadsas11111","1111111111111111111111111111");
        } else {
            //快捷登录
            requestPath = "user/wxLogin";
            Logger.logError("dsadsas11111","00000000000000000000000000");
        }
        // The callback parses the reply into Login. Both onSuccess and onError end with finish(),
        // so this screen closes once the server answers.
        ApiRequest.postWithParams(requestPath, params, new DialogApiBeanCallback<Login>(activity, Login.class) {
            @Override
            public void onSuccess(Login login, Call call, Response response) {
                    //快捷登录后保存数据
                    SessionSaver.saveLoginSession(WXEntryActivity.this.activity, login);
                    // The session is saved before this branch, so every path stores the returned
                    // Login. The same flag pair as in the request decides what follows. Binding
                    // only asks user settings to refresh with UserSettingAction(3). A login
                    // started from the login page closes that page, and a one-click login notifies
                    // OneClickLoginManager. Both login paths store the phone, fetch IM
                    // configuration, report the device id and post LoginEvent(true).
                    if (LoginJumpHelper.jumpFlag == null){
                        //绑定微信时只刷新用户设置，否则正常登录
                        if (LoginAndRegisteredActivity.thirdPartyLoginFlag == null) {
                            EventBus.getDefault().post(new UserSettingAction(3));
                        }else {
                            // Depends on LoginAndRegisteredActivity.currentInstance being set
                            // whenever thirdPartyLoginFlag is non-null.
                            LoginAndRegisteredActivity.currentInstance.finish();
                          DeviceIdProvider.setLoginPhone( login.loginPhone);
                          LiveMangerUtil.getInstance().getImConfiguration(null);//登录后获取IM配置
                            DeviceCollector.reportDeviceId();
                            //  保存数据后上报设备码
                            DeviceCollector.reportDeviceId();
                            EventBus.getDefault().post(new LoginEvent(true));
                        }
                        } else{
                        EventBus.getDefault().post(new LoginEvent(true));
                        OneClickLoginManager.getInstance().onLoginSuccess();
                        LiveMangerUtil.getInstance().getImConfiguration(null);//登录后获取IM配置
                          DeviceIdProvider.setLoginPhone( login.loginPhone);
                            // 保存数据后上报设备码
                        DeviceCollector.reportDeviceId();
}

                //按保存的跳转类型打开页面
                if(ImageLoaderApplication.getSharedPreferences().getBoolean("jump",false)){
                    // A stored jumptype of "1" opens the cashWithdrawal page and "2" opens the
                    // wallet page, both under AppConstants.h5Url with opType=1. Any other value
                    // opens nothing. The "jump" preference is not cleared here.
                    if("1".equals(ImageLoaderApplication.getSharedPreferences().getString("jumptype",""))){
                        Intent intent=new Intent(WXEntryActivity.this, WebViewActivity.class);
                        intent.putExtra("URL", AppConstants.h5Url+"cashWithdrawal?opType=1");
                        startActivity(intent);
                    }else if("2".equals(ImageLoaderApplication.getSharedPreferences().getString("jumptype",""))){
                        Intent intent=new Intent(WXEntryActivity.this, WebViewActivity.class);
                        intent.putExtra("URL", AppConstants.h5Url+"wallet?opType=1");
                        startActivity(intent);
                    }

                }finish();
            }
            @Override
            public void onError(Call call, Response response, Exception e) {

                //未绑定手机号时打开登录注册页
                if (getCode().equals(HttpEvent.NOT_BIND_PHONE)) {
                    if (LoginJumpHelper.jumpFlag == null  ) {
                        if (LoginAndRegisteredActivity.thirdPartyLoginFlag != null && (!LoginAndRegisteredActivity.thirdPartyLoginFlag.equals("") || LoginAndRegisteredActivity.thirdPartyLoginFlag.equals("1"))) {
                            LoginAndRegisteredActivity.start(context, 3, 2, code);
                        }
                    } else {
                        LoginAndRegisteredActivity.start(context, 3, 2, code);
                        Logger.logError("dsadsas11111","00000000000000000000000000");
                    }

                } else {
                    super.onError(call, response, e);
                }
                finish();
            }
        }, null);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Passes the launching intent to the SDK, which decodes it and calls onReq or onResp on
        // this handler.
        wxApi.handleIntent(getIntent(), this);
		this.getSharedPreferences("shareData", MODE_PRIVATE);

	}
    @Override
    public void onReq(BaseReq baseReq) {
        // Only a show-message request from WeChat is handled. Its media object is cast to
        // WXAppExtendObject before ThemeActivity opens. Any other request type leaves this
        // activity open.
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            String url=((WXAppExtendObject)((ShowMessageFromWX.Req ) baseReq).message.mediaObject).extInfo;
            Intent intent=new Intent(context, ThemeActivity.class);
            context.startActivity(intent);
            finish();
        }
    }
    @Override
    public void onResp(BaseResp resp) {
        // Denied authorization shows a toast, and cancel, send failure and unknown codes just
        // close. Only ERR_OK goes on to the server request.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ImageLoaderHelper.showToast("授权拒绝");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                try {
                    // The cast fails for any response that is not an auth response; the catch then
                    // closes the activity.
                    SendAuth.Resp response = (SendAuth.Resp) resp;
                    String code = response.code;
                    requestWxLogin(code);
                    Logger.logError("fantasychongwxlogin", "" + code.toString());
                } catch (Exception e) {
                    finish();
                }
                break;
            default:
                finish();
                break;
        }
    }

}
