package com.syvatia.shop2.utils.common;

public class BitmapFileUtil {
}
