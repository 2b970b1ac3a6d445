package com.syvatia.shop2.utils.syvatiaUtils.callback;

/**
 * 主题
 */
public interface Subject {

}
