/*
 * Holds a named group of ListBean options, each pairing an int reportType with its content text.
 * Both classes override toString, so a whole model prints as nested text.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

import java.util.List;

/*************************************************************************
 * 说明			直播举报模型
 *************************************************************************/

public class LiveReportModel {

    private String name;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Prints list through List.toString, which calls each ListBean's toString, giving for example
     * LiveReportModel{name='a', list=[ListBean{reportType=2, reportContent='b'}]}; an unset list
     * prints as list=null.
     */
    @Override
    public String toString() {
        return "LiveReportModel{" +
                "name='" + name + '\'' +
                ", list=" + list +
                '}';
    }

    public static class ListBean {
        /**
         * 举报选项名称
         */
        private String reportContent;
        /**
         * Defaults to 0 when unset; toString prints it before reportContent, the reverse of
         * declaration order.
         */
        private int reportType;

        public String getReportContent() {
            return reportContent;
        }

        public int getReportType() {
            return reportType;
        }

        public void setReportContent(String reportContent) {
            this.reportContent = reportContent;
        }

        public void setReportType(int reportType) {
            this.reportType = reportType;
        }

        @Override
        public String toString() {
            return "ListBean{" +
                    "reportType=" + reportType +
                    ", reportContent='" + reportContent + '\'' +
                    '}';
        }
    }
}
