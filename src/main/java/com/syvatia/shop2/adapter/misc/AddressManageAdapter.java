/*
 * Lists the saved delivery addresses, each showing the recipient, phone and full address, and
 * marks the one whose id equals selectId by setting its button to selected.
 */
package com.syvatia.shop2.adapter.misc;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.syvatiaBean.Personal.AddressManageBean;

import java.util.List;

public class AddressManageAdapter extends BaseRecyclerAdapter<AddressManageBean> {
    /**
     * Public and only read during binding, so a caller that changes it must refresh the list for
     * the marks to follow.
     */
    public String selectId;
    public AddressManageAdapter(Context context,List<AddressManageBean> data,String selectId) {
        super(context, R.layout.item_manage_receiving_address, data);
        this.selectId=selectId;
    }

    @Override
    protected void convert(BaseViewHolder holder, AddressManageBean item) {
        holder.setText(R.id.item_manage_receiving_address_name,item.getConsignee());
        holder.setText(R.id.item_manage_receiving_address_phone,item.getMobile());
        // The address is the province, city, area, street and detail parts joined with no
        // separator.
        holder.setText(R.id.item_manage_receiving_address_detailed,item.getProvinceName()+item.getCityName()+item.getAreaName()+item.getStreetName()+item.getAddress());
        ImageView item_manage_receiving_address_bt=(ImageView)holder.getView(R.id.item_manage_receiving_address_bt);
        // When selectId is empty or null, setSelected is never called and each button keeps
        // whatever selected state it already had.
        if (!TextUtils.isEmpty(selectId)) {
            if(selectId.equals(item.getId())){
                item_manage_receiving_address_bt.setSelected(true);
            }else{
                item_manage_receiving_address_bt.setSelected(false);
            }
        }
    }




}
