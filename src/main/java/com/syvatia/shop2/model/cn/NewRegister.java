/*
 * Groups four option beans of identical shape: cName and eName, requiredFlag, id, example, a
 * context list of strings and an int sort. It also holds a list of ImageBean entries and three
 * channel strings.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class NewRegister {
    public String channelName;//是否启动结算类型
    public NewRegister.ShopTypeBean shopType;

    public NewRegister.ShopAreaBean shopArea;
    public NewRegister.ShopSizeBean shopSize;//店铺规模大小
    public YearTurnoverBean yearTurnover;
    public List<ImageBean> images;
    public String channelId;
    public String channelImage;


    /**
     * ImageBean drops id and context and adds imageUrl and shopTypeId, plus isBing and isEcho
     * flags that both start false.
     */
    public static class ImageBean {

        public String cName;
        public boolean requiredFlag;
        public String example;
        public String imageUrl;

        public boolean isBing = false;
        public boolean isEcho = false;
        public String shopTypeId;
        public String eName;
        /**
         * An int, so it reads 0 when no value was supplied.
         */
        public int sort;
    }

    /**
     * ShopTypeBean, ShopAreaBean, ShopSizeBean and YearTurnoverBean differ only in the order of
     * their fields, so a field added to one is not present in the others.
     */
    public static class ShopTypeBean {
        public String cName;
        public boolean requiredFlag;
        public List<String> context;
        public String id;
        public String example;
        public String eName;
        public int sort;
    }

    public static class ShopAreaBean {
        public String cName;
        public boolean requiredFlag;
        public String id;
        public String example;
        public List<String> context;
        public String eName;
        public int sort;
    }

    public static class ShopSizeBean {
        public String cName;
        public boolean requiredFlag;
        public String id;
        public String example;
        public List<String> context;
        public String eName;
        public int sort;
    }

    public static class YearTurnoverBean {
        public String cName;
        public boolean requiredFlag;
        public String id;
        public String example;
        public List<String> context;
        public String eName;
        public int sort;
    }



}
