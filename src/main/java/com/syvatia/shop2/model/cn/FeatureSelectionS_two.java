/*
 * Holds the spec-selection data of one goods item: name, image, unit and country image, the
 * minimum order count, suggested and seckill prices, presell values, and mixed-order thresholds at
 * store and item level. It also carries spec titles, two string maps for colours and colour
 * images, the SKU list, price tiers by order count, a single per-SKU price range, and optional
 * group-buy and gift-package formats. Top-level fields are public and have no logic. Some nested
 * classes add getters.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;
import java.util.Map;

public class FeatureSelectionS_two {
    public int priceQuoteFlag;
    public String measurementUnit;
    public String goodsName;
    public String goodImg1;
    public String countryImgUrl;
    public int singleMinNum;
    public double suggestedPrice;
    public double seckillPrice;
    public int seckillQuotaNumber;
    public int presellPayType;
    public double earnest;
    public int storeMixedFlag;
    public int storeMixedNum;
    public double storeMixedMoney;
    public int itemMixedFlag;
    public int itemMixedNum;
    public double itemMixedMoney;
    public List<String> pTitles;
    public Map<String, String> pColor;
    public Map<String, String> pColorImg;
    public List<SkuListBean> skuList;
    /**
     * Each entry pairs an order count with the price, as a double, that applies at that count.
     */
    public List<OrderNumAndPriceBean> orderNumAndPrice;
    /**
     * A single object, not a list: one order count with a maximum and a minimum price.
     */
    public orderNumAndPriceBySkuBen orderNumAndPriceBySku;
    public GroupBuyFormatBean appGroupBuyFormat;
    public GiftPackageFormatBean giftPackageFormat;

    public static class SkuListBean {
        /**
         * Marked transient, so Java serialization and Gson skip it. It is typed as the outer class
         * and stays null until code sets it after the object is built.
         */
        public transient FeatureSelectionS_two parent;
        public String skuId;
        public String skuStockPriceId;
        public String colorAttrId;
        public String color;
        public String colors;
        public String size;
        public String price;
        public int num;
        public int availableStock;
        public int availableFlag;

        public String getSkuId() {
            return skuId;
        }

        public String getSkuStockPriceId() {
            return skuStockPriceId;
        }

        public String getColors() {
            return colors;
        }

        public void setColors(String colors) {
            this.colors = colors;
        }

        public String getSize() {
            return size;
        }

        public String getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }

        public int getAvailableStock() {
            return availableStock;
        }
    }

    public static class OrderNumAndPriceBean {
        public int orderNum;
        public double price;
    }

    public static class orderNumAndPriceBySkuBen {
        public int orderNum;
        public double maxPrice;
        public double minPrice;
    }

    public static class GroupBuyFormatBean {
        private double price;
        private int groupBuyQuotaQty;

        public double getPrice() {
            return price;
        }

        public int getGroupBuyQuotaQty() {
            return groupBuyQuotaQty;
        }
    }

    public static class GiftPackageFormatBean {
        private double price;
        private int quotaQty;
        private int minQty;

        public double getPrice() {
            return price;
        }

        public int getQuotaQty() {
            return quotaQty;
        }

        public int getMinQty() {
            return minQty;
        }
    }
}
