/*
 * Records home-page analytics events for the search bar, search requests and results, and banner,
 * classification and PIT clicks, all through SensorsDataHelper. Click handlers that lead to a
 * single product also store a source label in ProductEvents. That shared static value is later
 * sent as module_source by trackCommodityDetail, so the click must be tracked before the detail
 * page reports its view. Jump-type labels come from ProductTypeNames, and a JSONException is
 * printed and that event dropped.
 */
package com.syvatia.shop2.utils.syvatiaUtils.tracking;

import com.syvatia.shop2.model.syvatiaBean.homeBean.BannerBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ClassFicationBean;
import com.syvatia.shop2.utils.syvatiaUtils.init.ProductTypeNames;
import com.syvatia.shop2.utils.syvatiaUtils.init.SensorsDataHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页数据埋点
 *
 *
 */
public class HomeEvents {

    private static class InstanceHolder {
        private final static HomeEvents INSTANCE = new HomeEvents();

    }

    public static HomeEvents getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 主页（总的商城搜索框）点击搜索框文字
     * 事件触发时机
     * 点击搜索框文字时触发
     */
    public void trackSearchBarClick() {
        // Null properties make the helper use the SDK overload without custom fields.
        SensorsDataHelper.getInstance().track("SearchBarClick", null);
    }

    /**
     * 主页（总的商城搜索框）点击开始搜索按钮
     * 事件触发时机
     * 点击开始搜索按钮时触发
     */
    public void trackSearchRequest(String searchWord, int resultNum) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("key_word", searchWord);
            // resultNum is stored as a number, so analytics can aggregate it; for example 0 marks
            // a search that found nothing.
            properties.put("search_results_number", resultNum);
            SensorsDataHelper.getInstance().track("SearchRequestClick", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 主页（总的商城搜索框）某一个搜索结果上点击
     * 事件触发时机
     * 在搜索结果界面点击某一个结果时触发
     *
     * @param searchWord
     * @param commodityId
     */
    public void trackSearchResult(String searchWord, String commodityId) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("key_word", searchWord);
            properties.put("commodity_id", commodityId);
            SensorsDataHelper.getInstance().track("SearchResultClick", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 商城主页                        [参数]
     * 点击轮播活动位                    [参数] 所在区域名称、轮播位名称、轮播位ID、跳转类型、商品ID（若单品）
     *
     * @param fromCategory
     * @param bannerBean
     */
    public void trackBannerClick(String fromCategory, BannerBean bannerBean) {
        // bannerBean must not be null, since only JSONException is caught here.
        try {
            JSONObject properties = new JSONObject();
            properties.put("belong_area", fromCategory);
            properties.put("banner_name", bannerBean.getTitle());
            properties.put("banner_id", bannerBean.getId());
            properties.put("jump_type", ProductTypeNames.getSourceTypeName(bannerBean.getBytype()));
            // Bytype 7 is the single-product jump: the banner's link holds the commodity id, and
            // the module source becomes the banner label for the next product-detail event. Other
            // types send an empty commodity id, so the property is always present.
            if (bannerBean.getBytype()==7){
                properties.put("commodity_id", bannerBean.getFlashviewLink());
                ProductEvents.getInstance().setModuleSource("轮播位");
            }else {
                properties.put("commodity_id", "");
            }
            SensorsDataHelper.getInstance().track("BannerClick", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击分类位
     * 分类位
     * 所在区域名称、按钮名称、跳转类型、商品ID（若单品）
     *
     * @param classFicationBean
     */
    public void trackClassificationClick(ClassFicationBean classFicationBean) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("belong_area", classFicationBean.getFromCategory());
            properties.put("classification_name", classFicationBean.getName());
            // -1 means the item has no jump type. Both jump_type and commodity_id are then sent
            // empty instead of calling getSourceTypeName, which would return the unknown-type
            // label for -1.
            if (classFicationBean.getType()!=-1){
                properties.put("jump_type", ProductTypeNames.getSourceTypeName(classFicationBean.getType()));
                // As with banners, type 7 carries the commodity id, here in the keyword field, and
                // tags the next product-detail event as coming from a classification slot.
                if (classFicationBean.getType()==7){
                    properties.put("commodity_id", classFicationBean.getKeyWord());
                    ProductEvents.getInstance().setModuleSource("分类位");
                }else {
                    properties.put("commodity_id", "");
                }
            }else {
                properties.put("jump_type", "");
                properties.put("commodity_id", "");
            }
            SensorsDataHelper.getInstance().track("ClickClassification", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 商城主页
     * 点击PIT位（拼团、秒杀、热卖、品牌精选、今日爆款）
     * PIT位区域
     * 所在区域名称、活动位名称、活动位ID、跳转类型、商品ID（若单品则为空）
     *
     * @param fromCategory
     * @param pitId
     * @param commodityId
     */
    public void trackPitClick(String fromCategory, String pitId, String commodityId) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("belong_area", fromCategory);
            properties.put("pit_id", pitId);
            // pitId must not be null: getActivityTypeName switches on it, and the resulting
            // NullPointerException is not caught here.
            properties.put("pit_name", ProductTypeNames.getActivityTypeName(pitId));
            // A null commodity id means the click opens the activity page; any non-null value,
            // even an empty string, is treated as a product click.
            if (commodityId==null){
                properties.put("jump_type", "活动详情页");
                properties.put("commodity_id", "");
            }else {
                properties.put("commodity_id", commodityId);
                properties.put("jump_type", "商品详情页");
                // Only these product clicks update the module source. Codes 002 and 001 and
                // unknown codes keep the previous value, so the next detail event reports whatever
                // source was last set.
                switch (pitId) {
                    case "007": //热卖
                        ProductEvents.getInstance().setModuleSource("首页热卖推荐");
                        break;
                    case "003": //今日爆款
                        ProductEvents.getInstance().setModuleSource("首页今日爆款");
                        break;
                    case "006"://拼团
                        ProductEvents.getInstance().setModuleSource("首页今日拼团");
                        break;
                    case "005"://秒杀
                        ProductEvents.getInstance().setModuleSource("首页秒杀");
                        break;
                    case "004"://品牌
                        ProductEvents.getInstance().setModuleSource("首页品牌精选");
                        break;
                    case "002"://新用户
                    case "001"://新人专享
                        break;
                    default:break;
                }

            }
            SensorsDataHelper.getInstance().track("ClickPit", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
