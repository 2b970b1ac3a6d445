/*
 * A list-item frame that inflates one layout and switches it among four display states for
 * group-buy and flash-sale goods: group buy running, group buy about to open, flash sale running
 * with a progress bar, and flash sale not yet started. Each state setter first sets the visibility
 * of the same three child parts so that only its own part shows, then fills that part's text.
 * Callers choose the state per item, and any setter can be called again on a reused view because
 * each one resets all three visibilities.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.syvatiaBean.homeBean.DtosBean;

public class Assmble_Seckill_Good_list_itemView extends FrameLayout {

    private LinearLayout seckillLayout,assmbleLayout;
    private ProgressBar seckillProgressBar;
    private TextView seckillProgressText,seckillButton,seckillText,assmbleNumber;

    public Assmble_Seckill_Good_list_itemView(Context context) {
        super(context);
        initView(context);
    }

    public Assmble_Seckill_Good_list_itemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public Assmble_Seckill_Good_list_itemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化视图
     */
    private void initView(Context context) {
        View view = inflate(context, R.layout.view_assmble_seckill_good_list_item,this);
        seckillLayout = (LinearLayout) view.findViewById(R.id.seckill_layout);
        assmbleLayout = (LinearLayout) view.findViewById(R.id.assmble_layout);
        seckillButton = (TextView) view.findViewById(R.id.seckillBtn);
        seckillProgressBar = (ProgressBar) view.findViewById(R.id.seckill_progressbar);
        seckillProgressText = (TextView) view.findViewById(R.id.seckill_progressbar_text);
        seckillText = (TextView) view.findViewById(R.id.seckill_text);
        assmbleNumber = (TextView) view.findViewById(R.id.assmble_number);

        // All three parts start hidden, so a new item shows none of them until one of the state
        // setters runs.
        seckillLayout.setVisibility(GONE);
        assmbleLayout.setVisibility(GONE);
        seckillButton.setVisibility(GONE);
    }

    /**
     * 拼团进行中
     */
    public void setAssmbleGoing(int number) {
        seckillLayout.setVisibility(GONE);
        assmbleLayout.setVisibility(VISIBLE);
        seckillButton.setVisibility(GONE);

        // The count is shown with the suffix "件", so 3 appears as "3件".
        assmbleNumber.setText(number + "件");
    }

    public void setAssmbleReady() {
        seckillLayout.setVisibility(GONE);
        assmbleLayout.setVisibility(GONE);
        seckillButton.setVisibility(VISIBLE);

        seckillButton.setText("即将开团");
    }

    public void setSeckillGoing(DtosBean dtosBean, String txt) {
        seckillLayout.setVisibility(VISIBLE);
        assmbleLayout.setVisibility(GONE);
        seckillButton.setVisibility(GONE);

        seckillText.setText(txt);
        // saleShare is parsed as a fraction and scaled to a whole percent: "0.456" becomes 45.6,
        // rounds to 46, and is shown as "46%". A share string that parseDouble cannot read throws
        // here.
        int progress = (int) Math.round(Double.parseDouble(dtosBean.getSaleShare()) * 100);
        seckillProgressBar.setProgress(progress);
        seckillProgressText.setText(progress + "%");
    }

    /**
     * Uses the same visibility as setAssmbleReady but puts caller-supplied text on the button.
     */
    public void setSeckillReady(String txt) {
        seckillLayout.setVisibility(GONE);
        assmbleLayout.setVisibility(GONE);
        seckillButton.setVisibility(VISIBLE);

        seckillButton.setText(txt);
    }
}
