package com.syvatia.shop2.utils.syvatiaUtils.image;

public class BitmapUtil2 {
}
