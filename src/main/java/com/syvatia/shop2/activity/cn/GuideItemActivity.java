/*
 * Activity whose onCreate only runs base setup and looks up the image_guide view into a local
 * variable.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;
import android.widget.ImageView;

public class GuideItemActivity extends ActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView guide1 = (ImageView) findViewById(R.id.image_guide);
    }
}
