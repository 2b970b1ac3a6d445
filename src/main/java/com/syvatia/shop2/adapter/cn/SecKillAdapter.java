/*
 * Lists flash-sale goods, each row showing name, image, sale price beside a struck-through
 * original price, a purchase limit, remaining stock, a progress bar and a status label. getView
 * reuses rows through a ViewHolder in the view tag and parses the numeric strings of each
 * SecKillGoods entry. It then compares the entry's begin and end times with the current time to
 * choose the label text. Every row shares one number format and one date format.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.TimeTextView;
import com.syvatia.shop2.model.cn.SecKillGoods;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 类描述：秒杀listview的adapter
 */
public class SecKillAdapter extends BaseAdapter {
	private List<SecKillGoods> goodsList;
	/**
	 * Gives at least one integer digit and exactly two decimals; for example 12.5 becomes "12.50".
	 */
	private  DecimalFormat priceFormat = new DecimalFormat("######0.00");
	Context context;
	private SimpleDateFormat dateFormat;
	
	public SecKillAdapter(Context context, List<SecKillGoods> goodsList) {  
		this.context = context;
		this.goodsList = goodsList;
		// The same pattern formats the current time and parses the begin and end times, so those
		// fields must be in the form yyyy-MM-dd HH:mm:ss.
		dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	} 


	@Override
	public int getCount() {
		return goodsList == null ? 0 : goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) { 
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_seckill, null);
			viewHolder = new ViewHolder();
			viewHolder.descriptionText=(TextView) convertView.findViewById(R.id.goods_description_text);
			TextView goodNum=(TextView) convertView.findViewById(R.id.goods_num);
			viewHolder.goodsImage=(MyImageView)convertView.findViewById(R.id.goods_image);
			viewHolder.statusText=(TextView) convertView.findViewById(R.id.goods_image_text);
			TimeTextView goodTime=(TimeTextView) convertView.findViewById(R.id.good_time);
			viewHolder.seckillPriceText=(TextView) convertView.findViewById(R.id.msPrice);
			viewHolder.originalPriceText=(TextView) convertView.findViewById(R.id.beforePrice);
			viewHolder.limitText=(TextView) convertView.findViewById(R.id.goods_xgou);
			viewHolder.stockText=(TextView) convertView.findViewById(R.id.good_kucun);
			viewHolder.progressBar=(ProgressBar) convertView.findViewById(R.id.goods_prograssbar);
			viewHolder.progressText=(TextView) convertView.findViewById(R.id.textView_prograssbar);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// These parses sit outside the try block below, so a null or non-numeric price throws out
		// of getView.
		double secPrice = Double.parseDouble(goodsList.get(position).getSecondsPrice());
		double norPrice = Double.parseDouble(goodsList.get(position).getWholesalePrice());
        ImageLoader2.loadImage(goodsList.get(position).getSecondsGoosImg(), viewHolder.goodsImage);
		viewHolder.descriptionText.setText(goodsList.get(position).getSecondsGoodName());
		viewHolder.seckillPriceText.setText("￥" + priceFormat.format(secPrice));
		viewHolder.originalPriceText.setText("￥" + priceFormat.format(norPrice));
		viewHolder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		viewHolder.originalPriceText.getPaint().setAntiAlias(true);
		String companyUnit = goodsList.get(position).getMeasurementUnit();
		viewHolder.limitText.setText("限购"+goodsList.get(position).getQuotaNumber()+companyUnit);
		// A negative numNumber is clamped to 0. With kuNumber 200 and numNumber 50, the text reads
		// 剩余150 plus the unit, and progress is 50/200*100 = 25, shown as 已秒杀25.00%.
		int numNumber = Integer.parseInt(goodsList.get(position).getSecondsNumber());
		int kuNumber = Integer.parseInt(goodsList.get(position).getSecondsStock());
		if(numNumber < 0){  
			numNumber = 0 ;          
		}
		viewHolder.stockText.setText("剩余"+(kuNumber - numNumber)+companyUnit);    
		// A kuNumber of zero or less gives 0 instead of dividing. The bar takes the truncated int,
		// so 33.33 sets the bar to 33 while the label shows 33.33.
		float prograss = kuNumber > 0 ? (((float) numNumber / kuNumber) * 100) : 0f;
		viewHolder.progressBar.setProgress((int) prograss);   
		viewHolder.progressText.setText("已秒杀" + priceFormat.format(prograss) + "%");
		
		// Formatting and reparsing the current time drops milliseconds, so now has the same
		// whole-second precision as the parsed begin and end times.
		String currentDate=dateFormat.format(new Date());
		Logger.logError("date",currentDate+"fdffff"+goodsList.get(position).getEndTime());
		try {
			Date endDate = dateFormat.parse(goodsList.get(position).getEndTime());
			Date beginDate=dateFormat.parse(goodsList.get(position).getBeginTime());
			Date nowDate=dateFormat.parse(currentDate);
			// Begin 10:00:00, end 12:00:00 and now 11:00:00 give startTime -3600 and endTime 3600,
			// which is the running case.
			long endTime = (endDate.getTime() - nowDate.getTime()) / 1000; //时间秒    --->>结束秒
			long startTime=(beginDate.getTime()-nowDate.getTime())/1000;  //时间秒    --->>开始秒
			// While running, the label shows 已秒光 only if remaining stock is zero or less. Before
			// the start it is hidden, and after the end it shows 已结束. When either difference is
			// exactly 0, no branch runs and the label stays as it was.
			if (startTime<0 && endTime>0) {
				if(kuNumber - numNumber <= 0)
				{
					viewHolder.statusText.setText("已秒光");
					viewHolder.statusText.setVisibility(View.VISIBLE);
				}else{
					viewHolder.statusText.setVisibility(View.GONE);
				}
				
			}else if(startTime>0){
				viewHolder.statusText.setVisibility(View.GONE);
			}else if(endTime<0){
				viewHolder.statusText.setText("已结束");
				viewHolder.statusText.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			viewHolder.statusText.setVisibility(View.GONE);
			e.printStackTrace();
		}
	
		
		return convertView;
	}

	public static class ViewHolder{
		public TextView descriptionText;
		public MyImageView goodsImage;
		public TextView seckillPriceText;
		public TextView originalPriceText;
		public TextView limitText;
		public TextView stockText;
		public ProgressBar progressBar;
		public TextView progressText;
		public TextView statusText;
	}
}
