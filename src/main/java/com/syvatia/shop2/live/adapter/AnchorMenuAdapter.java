/*
 * Shows the anchor-side menu entries as rows built from the item_share layout. getView inflates a
 * row only when no recycled view is given and keeps its icon and label in a MenuHolder stored as
 * the view's tag. On every call it then rebinds the name, text color, size and icon from the bean
 * at that position. The adapter reads the caller's list directly, so the caller changes that list
 * and then notifies the adapter.
 */
package com.syvatia.shop2.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.syvatiaBean.live.AuchorMenuBean;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

/**
 * 主播端菜单
 */
public class AnchorMenuAdapter extends BaseAdapter {

    private List<AuchorMenuBean> menus;
    private Context context;

    public AnchorMenuAdapter(Context context, List<AuchorMenuBean> menus) {
        this.context = context;
        this.menus = menus;
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Object getItem(int i) {
        return menus.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MenuHolder holder;
        // A recycled view already carries its holder in the tag, so findViewById runs only when a
        // row is first inflated.
        if (null == view){
            view = LayoutInflater.from(context).inflate(R.layout.item_share, null);
            holder = new MenuHolder();
            holder.icon = (ImageView) view.findViewById(R.id.item_share_iv);
            holder.name = (TextView) view.findViewById(R.id.item_share_tv);
            view.setTag(holder);
        }else {
            holder = (MenuHolder) view.getTag();
        }
        // The gray test below compares the bean's icon resource id, not its URL, so an entry that
        // shows a remote icon turns gray only if its icon field also holds one of those two ids.
        holder.name.setText(menus.get(i).getName());
        //关闭声音和数据监看开启和关闭字体用灰色
        if (menus.get(i).getIcon() == R.mipmap.auchor_men_close_mute || menus.get(i).getIcon() == R.mipmap.auchor_men_data_monitoring_down){
            holder.name.setTextColor(context.getResources().getColor(R.color.gray_666666));
        }else {
            // Both branches set a color because a recycled row keeps whatever color its previous
            // entry had.
            holder.name.setTextColor(context.getResources().getColor(R.color.white));
        }
        holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        // A non-empty iconUrl wins over the local icon; a null or "" URL falls back to the
        // resource from getIcon().
        if (!TextUtils.isEmpty(menus.get(i).getIconUrl())){
            ImageLoader2.loadImage(menus.get(i).getIconUrl(),holder.icon);
        }else {
            ImageLoader2.loadResource(menus.get(i).getIcon(),holder.icon);
        }
        return view;
    }

    private static class MenuHolder {
        private ImageView icon;
        private TextView name;
    }
}
