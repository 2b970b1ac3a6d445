/*
 * A bottom dialog holding two text views, each in its own layout, and one button whose only action
 * is to dismiss it. Nothing in this class sets the texts or the layouts' visibility.
 */
package com.syvatia.shop2.customview.cn;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.syvatia.shop2.R;

public class DialogProuductServiceReader extends BaseBottomDialog {

    @Bind(R.id.itemMixedDescTv)
    TextView itemMixedDescTv;
    @Bind(R.id.stroeMixedDescTv)
    TextView stroeMixedDescTv;
    @Bind(R.id.btn)
    Button btn;
    @Bind(R.id.itemMixedDescLayout)
    LinearLayout itemMixedDescLayout;
    @Bind(R.id.stroeMixedLayout)
    LinearLayout stroeMixedLayout;

    @OnClick(R.id.btn)
    public void onClick() {
        dismiss();
    }

    protected DialogProuductServiceReader() {
        super(null);
    }

}
