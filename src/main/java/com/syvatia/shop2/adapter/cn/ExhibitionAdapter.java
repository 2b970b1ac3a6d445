/*
 * Binds each ExhibitionBean to a row showing its image resource, title and content, and reuses
 * recycled rows through the ExhibitionViewHolder kept in the row's tag. Positions listed in
 * openedPositions also get a full-size, semi-transparent text overlay inside the row's
 * FrameLayout. A recycled row may still carry an overlay from an earlier position, so each bind
 * first strips views marked with OVERLAY_TAG and then adds overlays only where they are needed.
 * The container field is reassigned on every getView call and refers only to the row being bound.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.cn.ExhibitionBean;

import java.util.List;

public class ExhibitionAdapter extends BaseAdapter {
    private Context context;
    private List<ExhibitionBean> exhibitions;
    private int[] openedPositions;
    private FrameLayout container;
    /**
     * Compared by identity, so only overlays this adapter tagged are removed and the layout's own
     * children are left in place.
     */
    private static final Object OVERLAY_TAG = new Object();

    public ExhibitionAdapter(Context context, List<ExhibitionBean> exhibitions) {
        this.context = context;
        this.exhibitions = exhibitions;
    }

    /**
     * The two-argument constructor leaves openedPositions null, and then no row gets an overlay.
     */
    public ExhibitionAdapter(Context context, List<ExhibitionBean> exhibitions, int[] openedPositions) {
        this.context = context;
        this.exhibitions = exhibitions;
        this.openedPositions = openedPositions;
    }

    @Override
    public int getCount() {
        return exhibitions == null ? 0 : exhibitions.size();
    }

    @Override
    public Object getItem(int position) {
        return exhibitions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ExhibitionViewHolder holder;
        View v;
        if (convertView == null) {
            holder = new ExhibitionViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.listview_exhibition, null);
            // container is looked up from the row being bound, whether new or recycled.
            container = (FrameLayout) v.findViewById(R.id.layout);

            holder.imageView = (ImageView) v.findViewById(R.id.image_district);
            holder.titleView = (TextView) v.findViewById(R.id.title_district);
            holder.contentView = (TextView) v.findViewById(R.id.content_exhibition_show);
            v.setTag(holder);
        } else {
            holder = (ExhibitionViewHolder) convertView.getTag();
            v = convertView;
            container = (FrameLayout) v.findViewById(R.id.layout);
        }

        // getImage supplies a drawable resource id, because setImageResource takes an int.
        holder.imageView.setImageResource((exhibitions.get(position).getImage()));
        holder.titleView.setText((exhibitions.get(position).getTitle()));
        holder.contentView.setText((exhibitions.get(position).getContent()));

        // Walks the children from the last index down, so removing one never shifts a child that
        // is still unchecked; for children [image, overlay] it removes index 1 and then keeps
        // index 0.
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (container.getChildAt(i).getTag() == OVERLAY_TAG) {
                container.removeViewAt(i);
            }
        }

        if (openedPositions != null) {
            // A position listed twice in openedPositions gets two stacked overlays.
            for (int c : openedPositions) {
                if (position == c) {
                    TextView tv = new TextView(context);
                    tv.setText("开通中，敬请期待...!");
                    tv.setTextColor(Color.WHITE);
                    tv.setTextSize(20);
                    tv.setGravity(Gravity.CENTER);
                    // The overlay is added as the frame's last child and is MATCH_PARENT in both
                    // directions, so it is drawn over the whole row.
                    tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // Uses the #AARRGGBB form, so the leading byte is alpha and the row's image
                    // stays partly visible.
                    tv.setBackgroundColor(Color.parseColor("#50222222"));
                    tv.setTag(OVERLAY_TAG);
                    container.addView(tv);
                }
            }
        }

        return v;
    }

    final class ExhibitionViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView contentView;
    }
}
