/*
 * Binds a list of VideoFilterBean entries into a RecyclerView of animated-filter tiles, each
 * inflated from adapter_video_anim_filter_item into an ItemViewHolder. On each bind, the entry at
 * that position is drawn either as the fixed first entry or as a filter whose label comes from a
 * JSON file and whose icon comes from icon.png inside the entry's folder path. Taps on a tile's
 * border view go to the OnAnimFilterClickListener with the bound position and entry. The adapter
 * only reads the checked flags, so the caller must update the list and notify the adapter for the
 * highlight to move.
 */
package com.syvatia.shop2.video.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.svideo.common.utils.LanguageUtils;
import com.syvatia.shop2.R;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.video.adapter.k.ItemViewHolder;
import com.syvatia.shop2.video.bean.VideoFilterBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the animated filters. Item 0 is always drawn as the "no effect" entry and never reads its
 * folder. Every other item takes its name and icon from files in its folder path. This reuses
 * ItemViewHolder, so the item layout has to supply the border, name and icon
 * views bound here.
 */
public class AnimFilterAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so getItemCount and binding always read the caller's current
     * list; changes to it show only after a notify call.
     */
    private List<VideoFilterBean> filters;
    /**
     * May be null, in which case a tap is only tracked and nothing else happens.
     */
    private OnAnimFilterClickListener listener;
    private Context context;

    public AnimFilterAdapter(Context context, List<VideoFilterBean> filters, OnAnimFilterClickListener listener) {
        this.context = context;
        this.filters = filters;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // Any exception thrown while binding is printed and swallowed, so a failure part way
        // leaves the remaining views and the click listener as the recycled holder last had them.
        try {
            final VideoFilterBean filter = filters.get(position);
            // The first item is the "no effect" entry
            if(position == 0){
                // For position 0 the checked flag is never read, so this tile looks the same
                // whether or not it is selected; only the border background shows, with the icon
                // hidden.
                holder.borderView.setBackgroundResource(R.mipmap.icon_fun_no_filter);
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.nameView.setText("无效果");
                holder.iconView.setVisibility(View.GONE);
            }else{
                // The folder path is used as a plain filesystem directory: for a path dir, the
                // label comes from dir/config.json or dir/configEn.json and the icon from
                // dir/icon.png.
                String folderPath = filter.getPath();
                String name = getFilterName(folderPath);
                String imgUrl = folderPath + "/icon.png";
                holder.nameView.setText(name);
                String imgUrlLog = "imgUrl->" + imgUrl;
                ImageLoader2.loadImage(imgUrl,holder.iconView);

                // Every branch sets the background, the text colour and the icon visibility,
                // because a recycled holder still carries whatever the previous item set; a
                // checked tile hides the icon that was just requested, so only its checked border
                // shows.
                if(filter.isChecked()){
                    holder.borderView.setBackgroundResource(R.drawable.shape_video_face_filter_box_checked2);
                    holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.video_orange));
                    holder.iconView.setVisibility(View.GONE);
                }else{
                    holder.borderView.setBackgroundResource(R.drawable.shape_video_face_filter_box_normal2);
                    holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.white));
                    holder.iconView.setVisibility(View.VISIBLE);
                }
            }

            // The listener is replaced on every bind so that it captures this bind's position and
            // entry; the position is the index at bind time and is not updated if items move
            // without a rebind.
            holder.borderView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFilterSelected(position, filter);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can attach the view itself while the parent's
        // layout params still apply.
        View view = inflater.inflate(R.layout.adapter_video_anim_filter_item, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    // Reads the filter's display name from its config file for the current language
    private String getFilterName(String folderPath){
        // When LanguageUtils.isCHEN is true, config.json is read, otherwise configEn.json. The
        // file is read synchronously on each bind, one char at a time with the platform default
        // charset. If it can't be opened, the buffer stays empty, new JSONObject("") throws, the
        // exception is caught, and "" is returned; a readable file without a name key also yields
        // "" through optString.
        String fileName = null;
        if(LanguageUtils.isCHEN(context)){
             fileName = folderPath + "/config.json";
        }else{
            fileName = folderPath + "/configEn.json";
        }
        StringBuffer jsonString = new StringBuffer();
        File jsonFile = new File(fileName);
        try {
            FileReader fileReader = new FileReader(jsonFile);

            int ch = 0;
            while ((ch = fileReader.read()) != -1) {
                jsonString.append((char) ch);
            }
            fileReader.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        String filterName = "";
        try {
            JSONObject object = new JSONObject(jsonString.toString());
            filterName = object.optString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return filterName;
    }

    public interface OnAnimFilterClickListener {
        /**
         * Called from a tile tap with the position captured at bind time and the bound entry;
         * position 0 is the no-effect entry.
         */
        void onFilterSelected(int position, VideoFilterBean filter);
    }
}
