/*
 * Shows a full-screen, focusable popup holding a list of menu titles over the current activity's
 * content view. The constructor takes the activity and page id from the IPageView, then init
 * inflates the layout, reads the screen width and attaches the adapter. For that reason the
 * listener setters work only after construction. show and dismiss check isShowing, so a repeated
 * call does nothing while the popup is already in that state.
 */
package com.fennovik.mobilephone.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennovik.mobilephone.base.IPageView;
import com.fennovik.mobilephone.gphone.R;

public class PopMoreMenu {
	private int mPageId;
	private Activity context;
	private PopupWindow popWindow;
	private ListView lvMenuList;
	private int screenWidth;
	private LinearLayout ll;
	private View contentView;
	private String[] menuTitles;
	private int[] pageIds;
	
	public PopMoreMenu(IPageView subView,String[] menuTitles,int[] pageIds){
		this.context = subView.getCurrentActivity();
		this.menuTitles = menuTitles;
		this.pageIds = pageIds;
		this.mPageId = subView.getPageId();

		init();
	}
	
	private void init(){
    	Rect s = new Rect();
    	contentView = context.getWindow().findViewById(android.R.id.content);
    	contentView.getWindowVisibleDisplayFrame(s);
		View view = context.getLayoutInflater().inflate(R.layout.kds_more_popmenu, null);
		ll = (LinearLayout) view.findViewById(R.id.kds_ll_more);
		readScreenWidth();
		popWindow = null;
		// In ARGB, 0xcc000000 is black at alpha 0xcc; the window background 0x7dc0c0c0 below is
		// light grey at alpha 0x7d.
		ll.setBackgroundColor(0xcc000000);
		
		popWindow = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
				true);
		
		ColorDrawable cd = new ColorDrawable(0x7dc0c0c0);  
		popWindow.setBackgroundDrawable(cd);
		
		lvMenuList = (ListView) view.findViewById(R.id.kds_lv_more_popmenu);
		MoreMenuAdapter itemAdapter = new MoreMenuAdapter(context, menuTitles,pageIds);
		lvMenuList.setAdapter(itemAdapter);
		lvMenuList.setFocusableInTouchMode(true);
	}
	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
		lvMenuList.setOnItemClickListener(onItemClickListener);
	}
	
	
    private void readScreenWidth(){
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		// Display width in pixels; show uses it as the x offset.
		screenWidth = wm.getDefaultDisplay().getWidth() ;
    }
	
    public void show(){
		if(popWindow != null && !popWindow.isShowing()){
		   // Anchored at the top right of the content view with x offset screenWidth + 1 and y
		   // offset 26; the window itself is sized to match the parent.
		   popWindow.showAtLocation(contentView,  Gravity.TOP | Gravity.RIGHT, screenWidth + 1, 26);
		}
	}
	
	public void dismiss(){
		if(popWindow != null && popWindow.isShowing()){
			popWindow.dismiss();
		}
	}
	
	public void setOnDissmissListener(PopupWindow.OnDismissListener onDismissListener){
		popWindow.setOnDismissListener(onDismissListener);
	}
	
	
	/**
	 * Adapter backed by the title array. The row count is menus.length, and getItem and getItemId
	 * return null and 0, so click listeners must use the position to index titles or page ids.
	 */
	private class MoreMenuAdapter extends BaseAdapter{
		private Context context;
		private ViewHolder holder;
		private String[] menus;
		private int[] pageIds;
		
		public MoreMenuAdapter(Context context,String[] menus,int[] pageids){
			this.context = context;
			this.menus = menus;
			this.pageIds = pageids;
			holder = new ViewHolder();
		}

		@Override
		public int getCount() {
			return menus.length;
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
		public View getView(int pos, View convertView, ViewGroup parent) {
			// Rows are recycled: a new row is inflated and tagged with its holder only when
			// convertView is null. Otherwise the stored holder is reused and only its text is
			// reset.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.kds_more_popmenu_item, null, false);
				holder = new ViewHolder();
				holder.tv = (TextView) convertView.findViewById(R.id.kds_tv_menuitem);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv.setText(menus[pos]);
			return convertView;
		}
		
		public class ViewHolder{
			public TextView tv;
		}

	}

	/**
	 * Returns the page id captured from the IPageView at construction.
	 */
	public int getModeID(){
		return this.mPageId;
	}
	
}
