/*
 * Static, read-only accessors over the application's shared preferences. Each getter reads one key
 * and falls back to a default. checkLogin adds a side effect to the login-state check: it
 * navigates a guest to log in. Most methods further down are one-line aliases of about a dozen
 * base methods, so changing a base getter changes every alias that forwards to it.
 */
package com.syvatia.shop2.utils.syvatiaUtils;

import android.content.Context;
import android.text.TextUtils;

import com.syvatia.shop2.model.syvatiaBean.collagen.SignPage;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;

public class UserPreferences {

    /*
   判断用户是否已经登录,未登录时交给 LoginJumpHelper 处理
   true为已经登录,反之false
   */
    public static boolean checkLogin(Context mContext){
        // When not logged in, LoginJumpHelper starts navigation with argument 1 before false is
        // returned, so callers get both the side effect and the result.
        if(UserPreferences.isLoggedIn()){
            return true;
        }else{
            LoginJumpHelper loginJumpHelper=new LoginJumpHelper();
            loginJumpHelper.navigateWithLoginCheck(mContext,1);
            return false;
        }
    }
    public static String  getCpStatus(){
        // String keys default to an empty string when absent.
        return ImageLoaderApplication.getSharedPreferences().getString("cpStatus","");
    }
    public static String getUserDes() {
        return ImageLoaderApplication.getSharedPreferences().getString("user_des","");
    }
    public static String getUserHeadBgm() {
        return ImageLoaderApplication.getSharedPreferences().getString("user_head_bgm","");
    }
    public static String getHeadImgUrl() {
        return ImageLoaderApplication.getSharedPreferences().getString("headImgUrl","");
    }
    public static String getIsVip() {
        return ImageLoaderApplication.getSharedPreferences().getString("is_vip","");
    }
    public static String getOpenId() {
        return ImageLoaderApplication.getSharedPreferences().getString("openId","");
    }
    public static int getParentUserSn() {
        // Returns the stored parentUserSn, or 0 when the key is absent.
        if(ImageLoaderApplication.getSharedPreferences().getInt("parentUserSn",0)==0){
            return 0;
        }else{
            return ImageLoaderApplication.getSharedPreferences().getInt("parentUserSn",0);
        }
    }
    public static SignPage getSignPage() {
        String target=ImageLoaderApplication.getSharedPreferences().getString("target","");
        String cpActivityId=ImageLoaderApplication.getSharedPreferences().getString("cpActivityId","");
        // A SignPage is built only when target is non-empty. cpActivityId can still be an empty
        // string.
        if(!TextUtils.isEmpty(target)){
            SignPage signPage=new SignPage();
            signPage.setTarget(target);
            signPage.setCpActivityId(cpActivityId);
            return signPage;
        }else{
            return null;
        }
    }
    public static String getLongToken() {
        return ImageLoaderApplication.getSharedPreferences().getString("longToken","");
    }

    /**
     * 返回当前登录用户的帐号（userId）
     */
    public static String getUserId() {
        // The default is "-1", not empty, so "no user" shows up as "-1".
        return ImageLoaderApplication.getSharedPreferences().getString("userId","-1");
    }

    public static String getUserName() {
        return ImageLoaderApplication.getSharedPreferences().getString("userName","");
    }

    /**
     * 返回当前登录用户的帐号
     */
    public static String getUserAccount() {
        return ImageLoaderApplication.getSharedPreferences().getString("userAccount","");
    }

    public static String getUsersn() {
        return ImageLoaderApplication.getSharedPreferences().getString("usersn","");
    }
    public static boolean isVip() {
        // VIP means the stored is_vip value is neither empty nor "none". Any other string counts
        // as VIP.
        return !TextUtils.isEmpty(getIsVip()) && !getIsVip().equals("none");
    }
    public static boolean isLoggedIn() {
        // Login state comes only from the boolean key userLoading, which defaults to false.
        if( ImageLoaderApplication.getSharedPreferences().getBoolean("userLoading",false)){
            return true;
        }else{
            return false;
        }
    }

    public static String getCountry() {
        return ImageLoaderApplication.getSharedPreferences().getString("country","");
    }

    /**
     * These aliases all return isLoggedIn. The chat, invitation and invited checks are therefore
     * the same as the login state, and the Context argument is ignored.
     */
    public static boolean isLogin() { return isLoggedIn(); }
    public static boolean isLoggedIn(Context context) { return isLoggedIn(); }
    public static boolean isChatEnabled() { return isLoggedIn(); }
    public static boolean isInvitationEnabled() { return isLoggedIn(); }
    public static boolean isInvited() { return isLoggedIn(); }
    /**
     * Both run checkLogin, so they also navigate to log in when the user is signed out.
     */
    public static boolean ensureLogin(Context context) { return checkLogin(context); }
    public static boolean startLogin(Context context) { return checkLogin(context); }
    /**
     * Each of these returns isVip, so membership, distributor, commission, profit and referrer
     * checks all follow the is_vip value.
     */
    public static boolean isMember() { return isVip(); }
    public static boolean isVipUser() { return isVip(); }
    public static boolean isFullMode() { return isVip(); }
    public static boolean isDistributor() { return isVip(); }
    public static boolean canEarnCommission() { return isVip(); }
    public static boolean isShowProfit() { return isVip(); }
    public static boolean isCommissionVisible() { return isVip(); }
    public static boolean isShowCommission() { return isVip(); }
    public static boolean canShowCommission() { return isVip(); }
    public static boolean isRefUserEnabled() { return isVip(); }
    public static boolean hasReferrer() { return isVip(); }
    /**
     * These return the raw is_vip string instead of a boolean.
     */
    public static String getGrade() { return getIsVip(); }
    public static String getVipStatus() { return getIsVip(); }
    public static String getUserStatus() { return getIsVip(); }
    public static String getBuyStatus() { return getIsVip(); }
    /**
     * Field aliases: nickname reads userName, the avatar getters read headImgUrl, the background
     * reads user_head_bgm, the description reads user_des, and phone reads userAccount.
     */
    public static String getNickName() { return getUserName(); }
    public static String getNickname() { return getUserName(); }
    public static String getAvatar() { return getHeadImgUrl(); }
    public static String getAvatarUrl() { return getHeadImgUrl(); }
    public static String getUserIcon() { return getHeadImgUrl(); }
    public static String getHeadImg() { return getHeadImgUrl(); }
    public static String getBgImgUrl() { return getUserHeadBgm(); }
    public static String getDescription() { return getUserDes(); }
    public static String getLoginPhone() { return getUserAccount(); }
    public static String getPhone() { return getUserAccount(); }
    /**
     * The serial number and invite code both read usersn, and the uid getters read userId with its
     * "-1" default.
     */
    public static String getUserSn() { return getUsersn(); }
    public static String getSncode() { return getUsersn(); }
    public static String getSnCode() { return getUsersn(); }
    public static String getInviteCode() { return getUsersn(); }
    public static String getUid() { return getUserId(); }
    public static String getLongUid() { return getUserId(); }
    public static String getCountryCode() { return getCountry(); }
    /**
     * Both WeChat ID getters read openId.
     */
    public static String getWxId() { return getOpenId(); }
    public static String getWechatId() { return getOpenId(); }
    public static String getUserType() {
        return ImageLoaderApplication.getSharedPreferences().getString("userType","");
    }
    /** Signed in, as checkLogin: the live tab's follow page and its start button take a guest to the log-in (anchor auth comes from the server's check). */
    public static boolean isAuthorized(Context context) {
        // Like checkLogin, this navigates to log in as a side effect when the user is signed out.
        return checkLogin(context);
    }
}
