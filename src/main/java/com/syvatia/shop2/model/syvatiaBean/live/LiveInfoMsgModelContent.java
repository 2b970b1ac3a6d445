/*
 * Declares an empty class with no fields or methods, so an instance carries no data.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

public class LiveInfoMsgModelContent {
}
