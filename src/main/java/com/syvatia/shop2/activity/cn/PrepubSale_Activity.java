/*
 * Screen for the pre-sale area. onCreate inflates its layout and binds eighteen annotated view
 * fields through ButterKnife. It then sets the right title-bar button text and the page title; the
 * other bound views are not filled here.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.customview.cn.MyImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 预售专区
 */

public class PrepubSale_Activity extends ActivityBase {
    @Bind(R.id.btn_tx_right)
    Button btnTxRight;
    @Bind(R.id.presell_topimv)
    MyImageView presellTopimv;
    @Bind(R.id.presell_time_Text)
    TextView presellTimeText;
    @Bind(R.id.presell_dayTime)
    TextView presellDayTime;
    @Bind(R.id.presell_hourTime)
    TextView presellHourTime;
    @Bind(R.id.presell_minuteTime)
    TextView presellMinuteTime;
    @Bind(R.id.presell_secondTime)
    TextView presellSecondTime;
    @Bind(R.id.timeLyout)
    LinearLayout timeLyout;
    @Bind(R.id.presell_tab1_text)
    TextView presellTab1Text;
    @Bind(R.id.presell_tab2_text)
    TextView presellTab2Text;
    @Bind(R.id.presell_tab3_text)
    TextView presellTab3Text;
    @Bind(R.id.presell_tab4_text)
    TextView presellTab4Text;
    @Bind(R.id.presell_chang_text1)
    TextView presellChangText1;
    @Bind(R.id.presell_chang_text2)
    TextView presellChangText2;
    @Bind(R.id.presell_cursor_text)
    TextView presellCursorText;
    @Bind(R.id.presell_mid_layout)
    LinearLayout presellMidLayout;
    @Bind(R.id.presell_pager)
    ViewPager presellPager;
    @Bind(R.id.presell_ClassicFrameLayou)
    PtrClassicFrameLayout presellClassicFrameLayou;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presell_prefecture);
        // Binding has to follow setContentView, because the required lookups search the layout
        // inflated there and would fail on an empty window.
        ButterKnife.bind(this);
        {//初始化控件
            btnTxRight.setText("规则");
            initTitleBar("预售专区");
        }
    }
}
