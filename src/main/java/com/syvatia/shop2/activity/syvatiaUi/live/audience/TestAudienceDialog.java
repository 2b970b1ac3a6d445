/*
 * Declares an empty BaseActivity subclass that adds no fields or methods.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.audience;

import com.syvatia.shop2.activity.cn.BaseActivity;

public class TestAudienceDialog extends BaseActivity {
}
