/*
 * Opens anchor-side dialogs from a set of buttons. onCreate inflates the layout, and initView
 * looks up five buttons, registers the activity as their click handler, and hides the theme view
 * when it asks to close. onClick shows the online-user list or the anchor menu, creating each
 * dialog on the first tap and reusing it afterwards. The anchor-user, coupon and goods-on-sale
 * buttons only record the click.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.anchor;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.BaseActivity;
import com.syvatia.shop2.live.audience.OnlineUserDialog;
import com.syvatia.shop2.live.dialog.LiveAnchorMenuDialog;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LiveThemeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TestAnchorDialog extends BaseActivity implements View.OnClickListener {
    private Button anchorUserButton;
    private Button onlineUserButton;
    private Button distributeCouponButton;
    private Button menuButton;
    private Button goodsOnSaleButton;

    /**
     * Both dialogs start null and are built lazily by onClick. Later taps show the same instance.
     */
    private OnlineUserDialog onlineUserDialog;
    private LiveThemeView themeView;
    private LiveAnchorMenuDialog menuDialog;

    private void initView() {
        anchorUserButton = (Button) findViewById(R.id.btAnchorUser);
        anchorUserButton.setOnClickListener(this);

        onlineUserButton = (Button) findViewById(R.id.btOnLineUser);
        onlineUserButton.setOnClickListener(this);

        distributeCouponButton = (Button) findViewById(R.id.btDistributeCoupon);
        distributeCouponButton.setOnClickListener(this);

        menuButton = (Button) findViewById(R.id.btMenu);
        menuButton.setOnClickListener(this);

        goodsOnSaleButton = (Button) findViewById(R.id.btGoodsOnSale);
        goodsOnSaleButton.setOnClickListener(this);

        themeView = (LiveThemeView) findViewById(R.id.lTLiveThemeView);
        // The theme view is hidden with GONE when its close callback fires. Nothing in this screen
        // shows it again.
        themeView.setCloseViewListener(new LiveThemeView.CloseViewListener() {
            @Override
            public void onCloseViewListener() {
                themeView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Ids with no matching case fall to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.btAnchorUser:
                break;
            case R.id.btOnLineUser:
                // The dialog is reused when it exists, so state kept inside it survives between
                // taps.
                if (onlineUserDialog != null) {
                    onlineUserDialog.show();
                } else {
                    onlineUserDialog = new OnlineUserDialog(this);
                    onlineUserDialog.show();
                }
                break;
            case R.id.btDistributeCoupon:
                break;
            case R.id.btMenu:
                if (menuDialog != null) {
                    menuDialog.show();
                } else {
                    menuDialog = new LiveAnchorMenuDialog(this);
                    menuDialog.show();
                }
                break;
            case R.id.btGoodsOnSale:
                break;
            default:
                break;
        }
        // Tracking runs after the switch for every click, including buttons that have no action.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_anchor_dialog);
        // initView runs after setContentView, because findViewById needs the inflated layout.
        initView();
    }
}
