/*
 * Supplies a list view with one row per brand country, showing the country's image and name. A
 * fresh row is inflated on every getView call, and its data is read straight from the list passed
 * in at construction.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.BrandCountry;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

public class BrandCountryAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    List<BrandCountry> countries;
    /**
     * Keeps the caller's list reference, so later changes to that list appear once the list view
     * refreshes. A null list yields zero rows.
     */
    public BrandCountryAdapter(Context context,List<BrandCountry> countries){
        inflater= LayoutInflater.from(context);
        this.countries = countries;
    }
    @Override
    public int getCount() {
        return (countries == null)? 0 : countries.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = inflater.inflate(R.layout.item_brand_statelogo, null);
        MyImageView countryLogo =  rowView.findViewById(R.id.countryLogo_imv);
        TextView countryName =  rowView.findViewById(R.id.countryName);

        // The image is loaded into the custom image view through the project's image loader, and
        // the name text comes directly from the model.
        ImageLoader2.loadImage(countries.get(position).countryImg,countryLogo);
        countryName.setText(countries.get(position).name);
        return rowView;
    }
}
