/*
 * Feeds a ListView with collected articles, each row showing an image, a title and a line of read,
 * comment and like counts. A per-row more button reports its row index to a registered
 * MoreClickListener. The list passed to the constructor is used directly, so removeItem edits the
 * caller's list and then refreshes. getView reuses recycled rows through a ViewHolder kept in the
 * view's tag, and rewrites the holder's position on every bind so that a click on a recycled row
 * reports the row it now shows.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.Information_Collection;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;
import java.util.Locale;

public class CollectionInformationAdapter extends BaseAdapter {
    private List<Information_Collection.Information> items;
    MoreClickListener moreClickListener;

    public CollectionInformationAdapter(Context context, List<Information_Collection.Information> items) {
        this.items = items;
    }

    /**
     * Returns null instead of throwing when position is at or past the end; a negative position
     * still reaches List.get and throws.
     */
    public Information_Collection.Information getInformation(int position) {
        if (items.size() > position) {
            return items.get(position);
        } else {
            return null;
        }
    }

    /**
     * position must be valid, or List.remove throws before the refresh; later rows shift down by
     * one index.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The id is just the row index, so ids do not stay stable across removeItem.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(
                    R.layout.listview_collection_information, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rewritten on each bind because the holder is reused for other rows; clickMoreBtn reads
        // this value.
        holder.position = position;
        Information_Collection.Information item = items.get(position);

        ImageLoader2.loadImage(item.imgUrl, holder.icon);
        holder.nameTv.setText(item.title);
        // With counts 12, 3 and 5 this shows "12 阅读  3 评论  5 点赞", with two spaces between the
        // groups; %d needs integral count fields.
        holder.infoTv.setText(String.format(Locale.getDefault(), "%d %s  %d %s  %d %s",item.readNum,"阅读",item.reviewNum,"评论",item.goodNum,"点赞"));
        return convertView;
    }

    class ViewHolder {


        @Bind(R.id.icon)
        MyImageView icon;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.info_tv)
        TextView infoTv;
        @Bind(R.id.more_btn)
        ImageButton moreBtn;
        int position;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Reached through the binder's debounced listener; with no listener set, the click is
         * dropped.
         */
        @OnClick(R.id.more_btn)
        void clickMoreBtn(View view) {
            if (moreClickListener != null) {
                moreClickListener.onMoreClick(position);
            }
        }
    }

    public interface MoreClickListener {
        void onMoreClick(int position);
    }

    public void setMoreClickListener(MoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }
}
