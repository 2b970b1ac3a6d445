package com.syvatia.shop2.utils.syvatiaUtils;

public class PostLoginHelper {
}
