/*
 * Describes one category: image, name, description, id, a visibility flag, a sort key and a
 * deletion flag. Each field is copied in and out by a plain getter and setter, and nothing is
 * computed.
 */
package com.syvatia.shop2.model.syvatiaBean.fun;

public class FunClassifyBean {

    /**
     * classifyImg : string  分类图片
     * classifyName : string  分类名称
     * deleteFlag : string  是否删除 0没删除 1是删除
     * describe : string  分类描述
     * id : string  标识id
     * ifShow : int  是否显示 0不显示 1显示
     * sort : int  排序
     */

    private String classifyImg;
    private String classifyName;
    /**
     * The deletion flag is a string ("0" or "1") while ifShow is an int, so the two flags need
     * different kinds of comparison.
     */
    private String deleteFlag;
    private String describe;
    private String id;
    /**
     * ifShow defaults to 0, which the comment above lists as hidden, so a category whose flag was
     * never set counts as not shown.
     */
    private int ifShow;
    /**
     * sort is an int, so ordering by it is numeric, with 2 before 10, unlike the string sort field
     * in the banner bean.
     */
    private int sort;

    public String getClassifyImg() {
        return classifyImg;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public String getDescribe() {
        return describe;
    }

    public String getId() {
        return id;
    }

    public int getIfShow() {
        return ifShow;
    }

    public int getSort() {
        return sort;
    }

    public void setClassifyImg(String classifyImg) {
        this.classifyImg = classifyImg;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIfShow(int ifShow) {
        this.ifShow = ifShow;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
