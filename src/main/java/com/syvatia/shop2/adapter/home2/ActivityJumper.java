/*
 * Sends the user to a product screen, picking the target and the Intent extras from a numeric
 * supplyType. Each public open method first calls interceptCollagen, which alone handles
 * supplyType 8 by opening CollagenDtlActivity and stopping there. Every other type continues to
 * ProductActivity. For those, buildProductIntent or buildLiveProductIntent copies activityId under
 * a type-specific extra key, and some callers then add more extras or flags. One shared instance
 * comes from getInstance, and the class keeps no state between calls.
 */
package com.syvatia.shop2.adapter.home2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvatia.shop2.activity.cn.ProductActivity;
import com.syvatia.shop2.activity.syvatiaUi.collagen.CollagenDtlActivity;

public class ActivityJumper {
    /**
     * activityId is stored only when it is non-empty and supplyType is 3, 4, 5, 7 or 11, each with
     * its own key. For example, type 4 with id "a1" puts "a1" under "SecondsId". Any other type,
     * such as 1, or an empty id leaves only Good_Id on the Intent.
     */
    private Intent buildProductIntent(Context context , int supplyType , String goodId , String activityId) {
        Intent intent = new Intent(context, ProductActivity.class);
        if (!TextUtils.isEmpty(activityId)){
            switch (supplyType) {
                case 3:
                    intent.putExtra("groupBuyId", activityId);
                    break;
                case 4:
                    intent.putExtra("SecondsId", activityId);
                    break;
                case 5:
                    intent.putExtra("ActivitysId", activityId);
                    break;
                case 7:
                    intent.putExtra("giftPackageId", activityId);
                    break;
                case 11:
                    intent.putExtra("spotActivityAppID", activityId);
                    break;
            }
        }
        // Good_Id is put for every supplyType, even when goodId is null.
        intent.putExtra("Good_Id", goodId);
        return intent;
    }

    /**
     * A true result means "not handled, caller should go on". Type 8 always returns false, and it
     * starts CollagenDtlActivity with cpActivityId only when activityId is non-empty. So type 8
     * with an empty id opens nothing at all.
     */
    public boolean interceptCollagen(Context context,int supplyType,String activityId){
        if(supplyType==8){
            if(!TextUtils.isEmpty(activityId)){
                Intent intent = new Intent(context, CollagenDtlActivity.class);
                intent.putExtra("cpActivityId",activityId);
                context.startActivity(intent);
            }
            return false;
        }
        return true;
    }

    /**
     * The holder class is loaded on the first call, so the instance is built lazily, and the JVM's
     * class-initialization guarantee makes it thread-safe.
     */
    public static ActivityJumper getInstance(){
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder{
        private static final ActivityJumper INSTANCE = new  ActivityJumper();
    }


    /**
     * For type 8 this never reaches ProductActivity, even if goodId is set.
     */
    public void openProduct(Context context ,  int supplyType , String goodId , String activityId){
        if(interceptCollagen(context,supplyType,activityId)){
            context.startActivity(buildProductIntent(context,supplyType,goodId,activityId));
        }
    }

    /**
     * Uses the same supplyType-to-key table as buildProductIntent, so a change to one should be
     * mirrored in the other. It also adds the live extras, and the show_spec parameter is stored
     * under the key "showSpec".
     */
    private Intent buildLiveProductIntent(Context context , int supplyType , String goodId , String activityId,String live_info_id ,String live_puall_url ,String live_get_user_id,String show_spec) {
        Intent intent = new Intent(context, ProductActivity.class);
        if (!TextUtils.isEmpty(activityId)) {
            switch (supplyType) {
                case 3:
                    intent.putExtra("groupBuyId", activityId);
                    break;
                case 4:
                    intent.putExtra("SecondsId", activityId);
                    break;
                case 5:
                    intent.putExtra("ActivitysId", activityId);
                    break;
                case 7:
                    intent.putExtra("giftPackageId", activityId);
                    break;
                case 11:
                    intent.putExtra("spotActivityAppID", activityId);
                    break;
            }
        }
        intent.putExtra("live_info_id", live_info_id);
        intent.putExtra("live_puall_url", live_puall_url);
        intent.putExtra("Good_Id", goodId);
        intent.putExtra("Good_Id", goodId);
        intent.putExtra("showSpec",show_spec);
        intent.putExtra("live_get_user_id", live_get_user_id);
        return intent;
    }

    /**
     * Follows the same gate as openProduct: type 8 goes to the collagen screen or nowhere.
     */
    public void openLiveProduct(Context context ,  int supplyType , String goodId , String activityId,String live_info_id ,String live_puall_url,String live_get_user_id,String showSpec){
        if(interceptCollagen(context,supplyType,activityId)){
            context.startActivity(buildLiveProductIntent(context,supplyType,goodId,activityId,live_info_id,live_puall_url,live_get_user_id,showSpec));
        }
    }

    public void openProductWithShare(Context context ,  int supplyType , String goodId , String activityId,String superiorShareUserId,String showSpec){
        if(interceptCollagen(context,supplyType,activityId)){
            Intent intent = buildProductIntent(context,supplyType,goodId,activityId);
            // showSpec is put even when null, while the share user id below is added only if
            // non-empty.
            intent.putExtra("showSpec",showSpec);
            if (!TextUtils.isEmpty(superiorShareUserId))
                intent.putExtra("SuperiorShareUserId", superiorShareUserId);
            context.startActivity(intent);
        }
    }

    /**
     * For callers whose Context is not an Activity. Android requires FLAG_ACTIVITY_NEW_TASK to
     * start an activity from such a context.
     */
    public void openProductNewTask(Context context ,  int supplyType , String goodId , String activityId){
        if(interceptCollagen(context,supplyType,activityId)){
            Intent intent = buildProductIntent(context,supplyType,goodId,activityId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
