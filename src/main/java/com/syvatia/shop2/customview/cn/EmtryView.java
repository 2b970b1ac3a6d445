/*
 * An empty-state placeholder. It inflates the none_thing layout, takes its none_layout container,
 * blanks the label, and adds the container centred and filling this LinearLayout. setEmtryStringTx
 * later fills in the label text.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;

/**
 * 暂无数据展示Ui
 */
public class EmtryView extends LinearLayout{

    public EmtryView(Context context) {
        super(context);
        initView(context);
    }

    public EmtryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EmtryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with a null parent builds the tree unattached; only the container found by id
        // is then added to this view.
        LinearLayout mEmptyLayout = (LinearLayout) inflater.inflate(R.layout.none_thing, null)
                .findViewById(R.id.none_layout);
        TextView mEmptyTv = (TextView)mEmptyLayout.findViewById(R.id.none_text);
        // The label starts blank until setEmtryStringTx supplies the text.
        mEmptyTv.setText("");
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(mEmptyLayout, layoutParams);
    }

    public void setEmtryStringTx(String tx) {
        // The id lookup searches this view's children and finds the label added in initView.
        TextView mEmptyTv = (TextView)findViewById(R.id.none_text);
        mEmptyTv.setText(tx);
    }
}
