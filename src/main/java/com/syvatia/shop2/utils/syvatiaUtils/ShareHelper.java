/*
 * Builds page paths with query strings for sharing either a product or a new-user promotion, then
 * hands them to DialogHelper to show the share dialog. The query depends on the bean's supply type
 * and on the login and invitation state in UserPreferences. A single instance is created lazily
 * through a holder class.
 */
package com.syvatia.shop2.utils.syvatiaUtils;

import android.app.Activity;
import android.text.TextUtils;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.syvatiaBean.ShareMerchandiseBean;
import com.syvatia.shop2.utils.syvatiaUtils.dialog.DialogHelper;

import java.lang.ref.WeakReference;

public class ShareHelper {

    /**
     * The JVM initialises SingletonHolder on the first call, so the instance is created once
     * without explicit locking.
     */
    public static ShareHelper getInstance() {
        return ShareHelper.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {

        private static final ShareHelper INSTANCE = new ShareHelper();

    }

    public void shareGoodsDetail(Activity mActivity, ShareMerchandiseBean data) {
        WeakReference<Activity> weakReference = new WeakReference(mActivity);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("/pages/goods/goods_detail/goods_detail");

        // Example: goodsId 88, supply type 4, objectId "0", logged-in user 7 and invitations off
        // give /pages/goods/goods_detail/goods_detail?goodsId=88&seckillId=&refUserId=7.
        stringBuilder.append("?goodsId=" + data.getShare_goodsId());

        // Only types 3, 4, 5, 7 and 11 add an id parameter; any other type adds nothing after
        // goodsId here.
        switch (data.getShare_supplyType()) {
            case 3://拼团
                stringBuilder.append("&groupBuyId=" + sanitizeId(data.getShare_objectId()));
                break;
            case 4://秒杀
                stringBuilder.append("&seckillId=" + sanitizeId(data.getShare_objectId()));
                break;
            case 5://活动
                stringBuilder.append("&actId=" + sanitizeId(data.getShare_objectId()));
                break;
            case 7://礼包
                stringBuilder.append("&giftPackageId=" + sanitizeId(data.getShare_objectId()));
                break;
            case 11:
                stringBuilder.append("&spotActivityId=" + sanitizeId(data.getShare_objectId()));
                break;
        }

        if (UserPreferences.isLoggedIn()) {
            stringBuilder.append("&refUserId=" + UserPreferences.getUserId());
        }
        // This is checked independently of login, so refUserId and invitationUserId can both carry
        // the same user id.
        if (UserPreferences.isInvitationEnabled()) {
            stringBuilder.append("&invitationUserId=" + UserPreferences.getUserId());
        }

        // The dialog receives the raw objectId, not the sanitised value used in the path.
        DialogHelper.showSharePriceDialog(weakReference.get(), stringBuilder.toString(), data.getShare_goodsId(),
                data.getShare_supplyType(), data.getShare_objectId(), data.getShare_title(), data.getShare_imgUrl(),
                data.getShare_commissionPrice(), data.getShare_price(), data.getShare_suggestionPrice());
    }

    /**
     * Maps null, empty and "0" to an empty string, so the parameter appears with no value instead
     * of a placeholder id.
     */
    private String sanitizeId(String objectId) {
        return !TextUtils.isEmpty(objectId) && !"0".equals(objectId) ? objectId : "";
    }

    public void shareNewUser(Activity mActivity, ShareMerchandiseBean data) {
        WeakReference<Activity> weakReference = new WeakReference(mActivity);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("/pages/newUser/newUser");

        // Each branch picks its own query and share image. Only the default branch sanitises
        // objectId, and no branch adds invitationUserId.
        switch (data.getShare_supplyType()) {
            case 3://拼团分享
                // Supply type 3 is sent as type=2, with the object id passed as current.
                stringBuilder.append("?type=" + "2"
                        + "&current=" + data.getShare_objectId());
                if (UserPreferences.isLoggedIn()) {
                    stringBuilder.append("&refUserId=" + UserPreferences.getUserId());
                }
                DialogHelper.showShareListBitmapDialog(weakReference.get(), stringBuilder.toString(),
                        data.getShare_title(), R.drawable.assmble_list_share_icon);
                break;
            case 4://秒杀分享
                stringBuilder.append("?type=" + "seckill"
                        + "&activityTypeId=" + data.getShare_objectId()
                        + "&startTime=" + data.getShare_seckillStartTime());
                if (UserPreferences.isLoggedIn()) {
                    stringBuilder.append("&refUserId=" + UserPreferences.getUserId());
                }
                DialogHelper.showShareListBitmapDialog(weakReference.get(), stringBuilder.toString(),
                        data.getShare_title(), R.drawable.seckill_list_share_icon);
                break;
            default:
                stringBuilder.append("?type=" + "4"
                        + "&activityTypeId=" + sanitizeId(data.getShare_objectId()));
                if (UserPreferences.isLoggedIn()) {
                    stringBuilder.append("&refUserId=" + UserPreferences.getUserId());
                }
                DialogHelper.showShareListBitmapDialog(weakReference.get(), stringBuilder.toString(),
                        data.getShare_title(), R.drawable.active_list_share_icon);
                break;
        }
    }

}
