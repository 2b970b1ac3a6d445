/*
 * Gives the base web activity its page URL from the "html" extra: when "sign" is "1" that value is
 * used as-is, and otherwise it is appended to the app's base URL.
 */
package com.syvatia.shop2.activity.cn;

import com.syvatia.shop2.activity.cn.base.BaseWebActivity;
import com.syvatia.shop2.utils.common.AppConstants;

public class Home_webActivity extends BaseWebActivity {
    @Override
    protected String getPageUrl() {
        String html = getIntent().getStringExtra("html");
        String sign= getIntent().getStringExtra("sign");
        if (sign.equals("1")){
            return html;
        }else {
            return AppConstants.baseUrl+html;
        }
    }
}
