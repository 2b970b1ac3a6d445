/*
 * Response wrapper with status, size, date and error fields, whose results field is a list of
 * lists of ResultsBean, so each inner list forms one group of entries.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class NewHomeClassification {

    public String status;
    public int size;
    public String date;
    public int error;
    public List<List<ResultsBean>> results;

    /**
     * Every field is a String, including ids such as stairId and channelId, so numeric values
     * arrive as text.
     */
    public static class ResultsBean {
        /**
         * appImg : DPSC1713007
         * className : 品质生活
         * appgenreType : 2
         * stairId : 3
         * lastCategoryId : 11
         * channelId : 7851
         */

        public String appImg;
        public String className;
        public String appgenreType;
        public String stairId;
        public String lastCategoryId;
        public String channelId;
    }
}
