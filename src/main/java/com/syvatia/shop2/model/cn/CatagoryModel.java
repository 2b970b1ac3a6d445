/*
 * Adapts a category to PreselListRighGridViewModel: getIdBase returns categoryId and getNameBase
 * returns categoryName, so code working through the base type sees this category's id and name.
 */
package com.syvatia.shop2.model.cn;

public class CatagoryModel extends PreselListRighGridViewModel {
    public String categoryId;
    public String categoryName;
    public String phoneNum;
    public String uploadImgPath;

    @Override
    public String getIdBase() {
        return categoryId;
    }

    @Override
    public String getNameBase() {
        return categoryName;
    }

}
