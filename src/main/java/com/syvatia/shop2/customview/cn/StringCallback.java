package com.syvatia.shop2.customview.cn;

//用于处理字符串结果的回调接口
public interface StringCallback
{
    /**
     * 回调方法，在获取到字符串结果后调用。
     *
     * @param s 获取到的字符串结果
     */
    public void onResult(String s);
}
