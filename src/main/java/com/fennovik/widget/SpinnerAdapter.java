/*
 * Supplies spinner rows from either a List or a String array, depending on which constructor ran,
 * and the list takes precedence when both are set. Each row is one TextView from an inflated item
 * layout, cached in a ViewHandler tag so that recycled rows skip the lookup.
 */
package com.fennovik.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import custom.android.widget.R;

import java.util.List;

/**
 * spinner 适配器  
 */
public class SpinnerAdapter extends BaseAdapter{

	/**
	 * A constructor sets only one of these two sources; if the one passed is null, getCount
	 * returns 0 and getItem returns null.
	 */
	String[] strs = null;
	List<String> list = null;
	
	Context context;
	
	public SpinnerAdapter(Context context, List<String> list){
		this.context = context;
		this.list = list;
	}
	
	public SpinnerAdapter(Context context, String[] strs){
		this.context = context;
		this.strs = strs;
	}
	
	@Override
	public int getCount() {
		int count = 0;
		if(list != null){
			count = list.size();
		}
		else if(strs != null){
			count = strs.length;
		}		
		return count;
	}
	
	@Override
	public Object getItem(int position) {
		if(list != null){
			return list.get(position);
		}
		else if(strs != null){
			return strs[position];
		}
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids move when the data changes.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHandler hander;
		// A new row inflates the layout and stores its TextView in the tag; a recycled row reads
		// the holder back, so findViewById runs once per row view.
		if(convertView == null){
			hander = new ViewHandler();
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.kds_customspinner_item, null,false);
			hander.tv = (TextView)convertView.findViewById(R.id.kds_customspinner_tv);
			convertView.setTag(hander);					
		}
		else
		{
			hander = (ViewHandler)convertView.getTag();
		}
		if(list != null){
			hander.tv.setText(list.get(position));
		}
		else if(strs != null)
		{
			hander.tv.setText(strs[position]);
		}
	
		return convertView;
	}
	
	
	class ViewHandler{
		TextView tv;
	}
}
