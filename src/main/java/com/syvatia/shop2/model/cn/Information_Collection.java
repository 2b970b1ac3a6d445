/*
 * Public-field holder for one article together with counts of collected articles, goods, companies
 * and brands, a collect id and a brand string.
 */
package com.syvatia.shop2.model.cn;

/**
 * 资讯-各种收藏
 */

public class Information_Collection {

    public Information information;
    public int collectInfoNum;
    public int collectGoodsNum;
    public int collectCompanyNum;
    public String collectId;
    public String brandApp;
    public int collectBrandNum;

    /**
     * Static nested, so it is created on its own; unset booleans read false and unset counts read
     * zero.
     */
    public static class Information {

        public String author;
        public String categoryId;
        public String context;
        public String createDate;
        public boolean favorite;
        public boolean good;
        public int goodNum;
        public String imgUrl;
        public String infoId;
        public int readNum;
        public int reviewNum;
        public String title;
        public boolean top;
    }
}
