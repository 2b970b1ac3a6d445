/*
 * Lists notification settings as a title with a toggle. One shared listener serves every toggle
 * and finds the affected setting through the bean stored in the button's tag.
 */
package com.syvatia.shop2.adapter.home;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.syvatiaBean.Personal.PersonalMessageBean;

import java.util.List;

public class MessageSwitchAdapter extends BaseRecyclerAdapter<PersonalMessageBean> {

    private CompoundButton.OnCheckedChangeListener checkedListener;

    public MessageSwitchAdapter(Context mContext, List<PersonalMessageBean> data, CompoundButton.OnCheckedChangeListener checkedListener) {
        super(mContext, R.layout.item_set_message, data);
        this.checkedListener = checkedListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, PersonalMessageBean item) {

        holder.setText(R.id.message_title_tv, item.getTitle());
        ToggleButton toggleButton = holder.getView(R.id.toggleButton_message_notification);         // 关闭按钮

        // The listener is detached before setChecked so binding a recycled row doesn't fire it. It
        // is reattached only after the tag points at the current bean.
        toggleButton.setOnCheckedChangeListener(null);
        // An ifShow of 0 means the toggle is checked; any other value leaves it unchecked.
        if (item.getIfShow() == 0)
            toggleButton.setChecked(true);
        else
            toggleButton.setChecked(false);

        toggleButton.setTag(item);
        toggleButton.setOnCheckedChangeListener(checkedListener);
    }

}
