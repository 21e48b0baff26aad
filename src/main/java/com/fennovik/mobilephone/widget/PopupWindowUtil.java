/*
 * Builds a fresh popup list below an anchor view on each showActionWindow call. The popup is kept
 * in a field so the row click handler can close it before passing the clicked position to the
 * listener given at construction.
 */
package com.fennovik.mobilephone.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fennovik.mobilephone.gphone.R;

import java.util.List;

/**
 * Drop-down list below an anchor view. Each row shows toString() of its item; a pick closes the
 * popup and reports the row position to OnPopItemClick.
 */
public class PopupWindowUtil<T> {
	public interface OnPopItemClick {
		public void onPopClick(int position);
	}

	/**
	 * Replaced on each show, so a row click closes the popup shown most recently.
	 */
	private PopupWindow popupWindow;

	private OnPopItemClick popClick;

	public PopupWindowUtil(OnPopItemClick click) {
		this.popClick = click;
	}

	public void showActionWindow(View anchor, Context context, List<T> list) {
		View view = LayoutInflater.from(context).inflate(R.layout.kds_more_popmenu, null);
		ListView lvItems = (ListView) view.findViewById(R.id.kds_lv_more_popmenu);
		lvItems.setAdapter(new ArrayAdapter<T>(context, R.layout.kds_more_popmenu_item, R.id.kds_tv_menuitem, list));
		lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				popupWindow.dismiss();
				popClick.onPopClick(position);
			}
		});

		// Fixed width from a dimension resource, height wrapping the rows; the final true makes it
		// focusable so it takes touches and the back key.
		popupWindow = new PopupWindow(view, context.getResources().getDimensionPixelSize(R.dimen.popupWindow_width),
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// An empty background lets the popup close on an outside touch.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(anchor, 0, 0);
	}
}
