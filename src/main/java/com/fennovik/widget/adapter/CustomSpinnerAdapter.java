/*
 * Backs a CustomSpinner whose first list entry is a placeholder. The closed spinner shows entry 0
 * while nothing is selected and entry position+1 otherwise. The drop-down lists only entries 1
 * onward, each with a radio button marking the spinner's current position. Tapping a drop-down row
 * selects it on the spinner and refreshes the rows, then about 100 ms later SpinnerHandler hides
 * that row's root view. The list and the spinner passed to the constructor are shared with this
 * adapter and read on every call.
 */
package com.fennovik.widget.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fennovik.widget.CustomSpinner;

import custom.android.widget.R;

import java.util.List;

/**
 * 串列值适配器
 *  
 */
public class CustomSpinnerAdapter<String> extends ArrayAdapter<String> {
	public View rootView = null;
	public SpinnerHandler handler;
	/* (non-Javadoc)
	 * @see android.widget.SpinnerAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Example: with list [placeholder, A, B] and spinner position 1, the closed view shows
		// list[2], which is B; with no selection (-1) it shows the placeholder.
		int nPos = 0;
		if(mySpinner.getSelectedItemPosition() == -1 )
			nPos = 0;
		else
			nPos = position + 1;
		return super.getView(nPos, convertView, parent);
	}
	/**
	 * @param context
	 * @param textViewResourceId
	 * @param objects
	 */
	public CustomSpinnerAdapter(Context context, int textViewResourceId,
			List<String> objects,CustomSpinner mySpinner) {
		super(context, textViewResourceId, objects);
		list = objects;
		this.mySpinner = mySpinner;
		myAdapter = this;
		// A Handler built without a Looper argument binds to the constructing thread's looper, so
		// the adapter must be created on the UI thread for the delayed hide to run there.
		handler = new SpinnerHandler();
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	
	Activity activity;
	Context context;
	private List<String> list;
	protected CustomSpinner mySpinner ; 
	protected CustomSpinnerAdapter<String> myAdapter;
	protected LayoutInflater mInflater;
	protected ViewHolder holder;
	
	/**
	 * Replaces the list read by getItem, getCount and getDropDownView without notifying, so the
	 * caller must refresh the adapter.
	 */
	public void setList(List<String> list) {
		this.list = list;
	}

	@Override
	public String getItem(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		// One entry is held back as the placeholder: a three-entry list yields two drop-down rows,
		// and an empty or null list yields none.
		if (list == null || list.size() == 0) {
			return 0;
		}else
			return list.size()-1;
	}
	
	
	@Override
	public View getDropDownView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.kds_widget_spinner_item, null);
			holder = new ViewHolder();
			holder.txt = (TextView)convertView.findViewById(R.id.kds_spinner_txt);
			holder.radio = (RadioButton)convertView.findViewById(R.id.kds_spinner_radio);	
			convertView.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					// The holder is read from the clicked view's tag rather than the shared holder
					// field, because that field points at whichever row was bound last.
					ViewHolder vh = (ViewHolder)v.getTag();
					vh.radio.setChecked(true);
					mySpinner.setSelection(vh.index);
					if(myAdapter!=null){
						myAdapter.notifyDataSetChanged();
					}
					rootView = v.getRootView();
					handler.sendEmptyMessageDelayed(1, 100);
				}
			});						  
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// Drop-down row i shows entry i+1 but stores i as its index, which is the spinner position
		// passed to setSelection on click.
		holder.txt.setText((CharSequence) list.get(position+1));
		holder.index = position;
		if (mySpinner.getSelectedItemPosition() == position) {
			holder.radio.setChecked(true);
		} else {
			holder.radio.setChecked(false);
		}
		return convertView;
	}   
	public class ViewHolder {
		public int index;
		public RadioButton radio;
		public TextView txt;
	}
	
	protected class SpinnerHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if(rootView!=null){
					rootView.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		}
	}
	public void setViewVisible() {
		
	}
}
