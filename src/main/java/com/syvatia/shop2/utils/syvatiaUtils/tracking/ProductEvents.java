/*
 * Records product analytics (detail views, add-to-cart, share clicks and share methods) through
 * SensorsDataHelper. Two static fields carry context between calls. moduleSource is set by
 * HomeEvents click handlers or setModuleSource and read by trackCommodityDetail; triggerElement is
 * set by setTriggerElement and read by trackAddToCart. Both keep their last value until
 * overwritten, so the setter must run before the event it is meant to label.
 */
package com.syvatia.shop2.utils.syvatiaUtils.tracking;

import com.syvatia.shop2.activity.cn.ProductActivity;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.syvatiaUtils.init.ProductTypeNames;
import com.syvatia.shop2.utils.syvatiaUtils.init.SensorsDataHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品数据埋点
 *
 *
 */
public class ProductEvents {

    private static class InstanceHolder {
        private final static ProductEvents INSTANCE = new ProductEvents();

    }

    public static ProductEvents getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Static and never reset after use, so a detail view with no preceding click reports the
     * default or whichever source was set last.
     */
    private static String moduleSource = "首页热卖推荐";
    /**
     * Default label for add-to-cart events until setTriggerElement is called; the new value then
     * stays for all later events.
     */
    private static String triggerElement = "加入购物车";

    public void setTriggerElement(String action) {
        triggerElement = action;
    }

    /**
     * 商品详情页
     * 用户点击分享按钮
     * 详情页进入分享设置界面
     * 商品ID
     *
     * @param commodityId
     */
    public void trackShareClick(String commodityId) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_type", "商品详情页");
            properties.put("commodity_id", commodityId);
            SensorsDataHelper.getInstance().track("ShareClick", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置模块来源
     *
     * @param moduleAction
     */
    public void setModuleSource(String moduleAction) {
        moduleSource = moduleAction;
    }

    /**
     * 公共方法
     * 用户进入任意商品详情页
     * 商品详情页面
     * 商品所属来源模块
     * 商品所属活动ID、Name( 若为单独商品，则为空 )
     * 商品类型 、商品ID、商品销售价格
     *
     * @param activityId
     * @param activityName
     * @param goodsType
     * @param goodsId
     * @param salePrice
     */
    public void trackCommodityDetail(String activityId, String activityName, String goodsType, String goodsId, String salePrice) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("module_source", moduleSource);
            properties.put("activity_id", activityId);
            properties.put("activity_name", activityName);
            // goodsType is the numeric goods code as a string: "4" becomes the flash-sale label,
            // and an unknown or unparsable value becomes an empty string.
            properties.put("commodity_type", ProductTypeNames.getGoodsTypeName(goodsType));
            properties.put("commodity_id", goodsId);
            // The price is sent as a number rather than the raw string, converted by
            // parseDoubleSafe.
            properties.put("commodity_sale_price", NumberUtils.parseDoubleSafe(salePrice));
            SensorsDataHelper.getInstance().track("CommodityDetail", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 公共方法
     * 某商品被加入购物车
     * 商品详情页、礼包、购物车、商品列表、拼团活动页、秒杀活动页
     * 当前 API 对应动作名称 ，添加购物车按钮名称（加入购物车）
     * 商品ID、类型、销售价格
     */
    public void trackAddToCart(String goodsId, String goodsType, String salePrice) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("trigger_element", triggerElement);
            properties.put("commodity_type", ProductTypeNames.getGoodsTypeName(goodsType));
            properties.put("commodity_id", goodsId);
            properties.put("commodity_sale_price", NumberUtils.parseDoubleSafe(salePrice));
            SensorsDataHelper.getInstance().track("AddToShoppingCart", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从商品详情页中分享商品
     * 详情页进入分享设置界面
     * 商品ID
     * 分享方式
     *
     * @param commodityId
     * @param shareType
     */
    public void trackShareMethod(String commodityId, String shareType) {

        // Share-method events are only recorded while ProductActivity is the top activity, so
        // shares started from other screens are ignored.
        if (!ActivityManager2.isTopActivity(ProductActivity.class)) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_type", "商品详情页");
            properties.put("commodity_id", commodityId);
            properties.put("share_type", shareType);
            SensorsDataHelper.getInstance().track("ShareMethod", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
