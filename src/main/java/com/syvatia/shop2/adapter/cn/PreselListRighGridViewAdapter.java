/*
 * Shows models as grid cells of names, with at most one selected position. getView reuses a
 * recycled cell's ViewHolder or inflates one, writes the name and highlights only the tracked
 * position. toggleSelection moves that position, and getSelectedId reads the model id there.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.cn.PreselListRighGridViewModel;

import java.util.List;

public class PreselListRighGridViewAdapter extends BaseAdapter {


    private Context context;
    private List<? extends PreselListRighGridViewModel> models;
    private int selectedPosition = -1;

    public PreselListRighGridViewAdapter(Context context, List<? extends PreselListRighGridViewModel> models) {
        this.context = context;
        this.models = models;
    }


    /**
     * A value of -1 means no selection, which yields an empty string instead of an id.
     */
    public String getSelectedId() {
        return selectedPosition >= 0 ? models.get(selectedPosition).getIdBase() : "";
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int i) {
        return models.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_presel_list_righgrid_view_adapter, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = models.get(i).getNameBase();
        holder.nameTv.setText(name);
        // Set on every call so a recycled cell drops the previous cell's highlight.
        holder.nameTv.setSelected(i == selectedPosition);
        return convertView;
    }

    /**
     * Toggling the same position clears it (2 then 2 gives -1); another position replaces it (2
     * then 5 gives 5). Only the field changes; cells update on their next getView.
     */
    public void toggleSelection(int i) {
        if (selectedPosition == i) {
            selectedPosition = -1;
        } else {
            selectedPosition = i;
        }
    }

    static class ViewHolder {
        @Bind(R.id.nameTv)
        TextView nameTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
