/*
 * A header URL with a list of sale or activity entries, each carrying titles, images, time
 * strings, a type and a nested untyped list.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class BrandPreferenceNew {
    public String headurl;
    public List<ListBean> list;

    public static class ListBean {

        public int sort;
        public String saleTitle;
        public String headerImage;
        /**
         * A long, not a String like id below, so it defaults to 0 until set.
         */
        public long activitiesId;
        public String activitiesTitle;
        public String activitiesSubTitle;
        public String activitiesImage;
        public String id;
        public String saleImage;
        public String activitiesTimeStr;
        public String activitiesEndsStr;
        public String activitiesType;
        public String nowTimeStr;
        public String headUrl;
        public List<?> list;
    }
}
