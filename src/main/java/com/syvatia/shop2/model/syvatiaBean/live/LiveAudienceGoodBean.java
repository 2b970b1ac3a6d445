/*
 * Wraps a list of goods rows, each pairing per-row int states and a description with a nested
 * goods record that holds display and price fields. Callers walk getList(), then each row's
 * getGoods(), to reach names, images and prices. Only the row's status, explainStatus and
 * selecteTag and the goods' isCollect have setters. Every other value stays at its default (null
 * or 0) unless something other than these setters writes it.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

import java.util.List;

public class LiveAudienceGoodBean {
    /**
     * getList returns this same reference, so a change one caller makes to the list is seen by
     * every later caller; it is null until assigned.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * The row and its nested goods each have their own goodsId field, and nothing here keeps
         * the two equal.
         */
        private String goodsId;
        private String description;
        private int status;
        private int mainStatus;
        private int saleStatus;
        private int explainStatus;
        private int selecteTag;
        /**
         * Null by default, so guard before reading goods fields through getGoods().
         */
        private GoodsBean goods;

        public String getGoodsId() {
            return goodsId;
        }

        public String getDescription() {
            return description;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getMainStatus() {
            return mainStatus;
        }

        public int getSaleStatus() {
            return saleStatus;
        }

        public int getExplainStatus() {
            return explainStatus;
        }

        public void setExplainStatus(int explainStatus) {
            this.explainStatus = explainStatus;
        }

        public int getSelecteTag() {
            return selecteTag;
        }

        public void setSelecteTag(int selecteTag) {
            this.selecteTag = selecteTag;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public static class GoodsBean {
            private String goodsId;
            private String objectId;
            private String goodsName;
            private String goodsImg;
            private String countryImgUrl;
            private String supplyType;
            private int soldType;
            private String tagName;
            private String discountLabel;
            /**
             * Prices are stored as strings, so comparing or summing them needs parsing first; a
             * plain string compare puts "10" before "9".
             */
            private String minPrice;
            private String suggestedPrice;
            /**
             * An int flag rather than a boolean; setIsCollect stores whatever int it is given,
             * with no range check.
             */
            private int isCollect;

            public String getGoodsId() {
                return goodsId;
            }

            public String getObjectId() {
                return objectId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getCountryImgUrl() {
                return countryImgUrl;
            }

            public String getSupplyType() {
                return supplyType;
            }

            public int getSoldType() {
                return soldType;
            }

            public String getTagName() {
                return tagName;
            }

            public String getDiscountLabel() {
                return discountLabel;
            }

            public String getMinPrice() {
                return minPrice;
            }

            public String getSuggestedPrice() {
                return suggestedPrice;
            }

            public int getIsCollect() {
                return isCollect;
            }

            public void setIsCollect(int isCollect) {
                this.isCollect = isCollect;
            }
        }
    }
}
