/*
 * Pairs a menu title with a titleValue; both strings start null.
 */
package com.syvatia.shop2.model.syvatiaBean.Personal;

/**
 * 菜单列表
 */
public class UserSetUp {
    public String title;
    public String titleValue;
}
