package com.syvatia.shop2.utils.syvatiaUtils.detail;

public class DetailPageHelper {
}
