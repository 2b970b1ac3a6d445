/*
 * Groups four single-option beans and a list of image beans under public fields. Every nested type
 * is static, so each can be built without an enclosing instance. No field is initialised, so
 * images and each bean start as null.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class UserShopModify {

    public ShopAreaBean shopArea;
    public ShopSizeBean shopSize;
    public ShopTypeBean shopType;
    public YearTurnoverBean yearTurnover;
    public List<ImagesBean> images;

    /**
     * Unlike the other four beans, context here is a single String and there is no type field.
     */
    public static class ImagesBean {

        public String cName;
        public String context;
        public String eName;
        public String example;
        public boolean requiredFlag;
        public long shopTypeId;
        public int sort;
    }

    /**
     * ShopTypeBean, ShopAreaBean, YearTurnoverBean and ShopSizeBean declare identical fields, with
     * context as a list of strings. Unset, requiredFlag reads false and sort and shopTypeId read
     * 0.
     */
    public static class ShopTypeBean {

        public String cName;
        public String eName;
        public String example;
        public boolean requiredFlag;
        public long shopTypeId;
        public int sort;
        public String type;
        public List<String> context;
    }

    public static class ShopAreaBean {

        public String cName;
        public String eName;
        public String example;
        public boolean requiredFlag;
        public long shopTypeId;
        public int sort;
        public String type;
        public List<String> context;
    }

    public static class YearTurnoverBean {

        public String cName;
        public String eName;
        public String example;
        public boolean requiredFlag;
        public long shopTypeId;
        public int sort;
        public String type;
        public List<String> context;
    }

    public static class ShopSizeBean {

        public String cName;
        public String eName;
        public String example;
        public boolean requiredFlag;
        public long shopTypeId;
        public int sort;
        public String type;
        public List<String> context;
    }
}
