/*
 * Feeds share targets to an AdapterView, one row per ShareDataBean, inflated from item_share.
 * getView uses the convertView pattern: a new row gets a ShareViewHolder stored as its tag, and a
 * recycled row gets its holder back from that tag. Then the title is set and the icon is loaded
 * from the bean's remote URL or, when that is empty, from its bundled resource id.
 */
package com.syvatia.shop2.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.video.bean.ShareDataBean;

import java.util.List;

public class ShareAdapter extends BaseAdapter {
    private Context context;
    private List<ShareDataBean> shareItems;

    public ShareAdapter(Context context, List<ShareDataBean> shareItems) {
        this.context = context;
        this.shareItems = shareItems;
    }

    @Override
    public int getCount() {
        return shareItems.size();
    }

    @Override
    public Object getItem(int position) {
        return shareItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids can't tell rows apart; the chosen target has to be found
        // through its position and getItem.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareViewHolder holder = null;
        if (convertView == null) {
            // Inflated with no parent, so the layout_ attributes on item_share's root are not
            // applied and the AdapterView supplies default layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share, null);
            holder = new ShareViewHolder();
            holder.layout = (LinearLayout) convertView.findViewById(R.id.dialog_wechat_ll);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_share_iv);
            holder.title = (TextView) convertView.findViewById(R.id.item_share_tv);

            // Storing the holder as the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ShareViewHolder) convertView.getTag();
        }
        holder.title.setText(shareItems.get(position).getTitle());
        // Prefer the remote icon, fall back to the bundled resource
        if(!TextUtils.isEmpty(shareItems.get(position).getIcon())) {
            // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to the
            // bean's resource id.
            ImageLoader2.loadImage(shareItems.get(position).getIcon(),holder.icon);
        } else {
            ImageLoader2.loadResource(shareItems.get(position).getResId(), holder.icon);
        }
        return convertView;
    }

    private static class ShareViewHolder {
        private LinearLayout layout;
        private ImageView icon;
        private TextView title;
    }
}
