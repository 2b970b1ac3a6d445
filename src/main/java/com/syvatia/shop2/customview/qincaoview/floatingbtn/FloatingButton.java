/*
 * Concrete draggable button that inflates R.layout.layout_floating and adds no view setup of its
 * own, so all touch behaviour comes from the drag base class.
 */
package com.syvatia.shop2.customview.qincaoview.floatingbtn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syvatia.shop2.R;

public class FloatingButton extends AbastractDragFloatActionButton {

    public FloatingButton(Context context) {
        super(context);
    }

    public FloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(View root) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_floating;
    }

}
