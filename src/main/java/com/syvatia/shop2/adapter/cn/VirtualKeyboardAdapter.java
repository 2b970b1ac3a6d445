/*
 * Backs a grid-style numeric keypad. Each key is a map whose name entry is its label, and each
 * position's look is chosen by its index. Position 9 is a flat grey label key, position 11 shows
 * the delete view in place of text, and every other position shows its label on the key's original
 * background.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;

import java.util.ArrayList;
import java.util.Map;

public class VirtualKeyboardAdapter extends BaseAdapter {
	private ArrayList<Map<String,String>> keys;
	private Context context;


	public VirtualKeyboardAdapter(Context context,ArrayList<Map<String,String>> list){
		this.context = context;
		this.keys = list;


	}

	@Override
	public int getCount() {
		// The list must not be null. Positions 9 and 11 appear only when it holds at least 10 and
		// 12 entries respectively.
		return keys.size();
	}

	@Override
	public Object getItem(int position) {
		return keys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		KeyViewHolder keyViewHolder;
		if (null == convertView) {
			convertView =View.inflate(context,R.layout.grid_item_virtual_keyboard,null);
			keyViewHolder = new KeyViewHolder();
			keyViewHolder.keyView = (TextView) convertView
					.findViewById(R.id.btn_keys);
			// The key's original background is saved once, so ordinary keys can restore it after a
			// recycled view was used for position 9 or 11.
			keyViewHolder.defaultBackground = keyViewHolder.keyView.getBackground();
			keyViewHolder.deleteView =  (RelativeLayout)convertView
					.findViewById(R.id.imgDelete);
			convertView.setTag(keyViewHolder);
		} else {
			keyViewHolder = (KeyViewHolder) convertView.getTag();

		}


		// Each branch sets the visibility of both the key text and the delete view, because a
		// recycled view may come from any position.
		if(position == 9){

			keyViewHolder.deleteView.setVisibility(View.INVISIBLE);
			keyViewHolder.keyView.setVisibility(View.VISIBLE);
			keyViewHolder.keyView.setText(keys.get(position).get("name"));
			keyViewHolder.keyView.setBackgroundColor(Color.parseColor("#e0e0e0"));
		}else if(position == 11){
			// The delete position sets a drawable on the hidden key as well, and the default
			// branch restores the saved background when this view is reused.
			keyViewHolder.keyView.setBackgroundResource(R.mipmap.delete);
			keyViewHolder.deleteView.setVisibility(View.VISIBLE);
			keyViewHolder.keyView.setVisibility(View.INVISIBLE);
		}else {
			keyViewHolder.keyView.setBackgroundDrawable(keyViewHolder.defaultBackground);
			keyViewHolder.deleteView.setVisibility(View.INVISIBLE);
			keyViewHolder.keyView.setVisibility(View.VISIBLE);
			keyViewHolder.keyView.setText(keys.get(position).get("name"));
		}

		return convertView;
	}
	public final class KeyViewHolder {
		public TextView keyView;
		public RelativeLayout deleteView;
		public Drawable defaultBackground;
	}
}
