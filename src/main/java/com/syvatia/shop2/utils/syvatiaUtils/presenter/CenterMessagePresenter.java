package com.syvatia.shop2.utils.syvatiaUtils.presenter;

public class CenterMessagePresenter {
}
