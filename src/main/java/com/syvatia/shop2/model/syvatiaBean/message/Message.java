/*
 * Three public mutable fields with no accessors, read and written directly.
 */
package com.syvatia.shop2.model.syvatiaBean.message;

public class Message {
    public int msgResIds;
    public String msgNames;     // 消息标题
    public String msgNote;      // 最新消息
}
