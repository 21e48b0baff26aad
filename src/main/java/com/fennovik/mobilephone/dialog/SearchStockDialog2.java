/*
 * Runs a stock search dialog: each edit of the search box calls StockSpiritManager.search, and the
 * resulting rows fill a ListView through KeyboardElfAdapter. Each row is read at column 0 for the
 * code, 1 for the name and 4 for the market id. Tapping a row or its add icon toggles that stock
 * in UserStockMgr and sets mMyStockChanged. That flag is passed to OnSearchDialogDismissListener
 * when the dialog closes. The constructor builds the whole dialog through init. show() opens it
 * and, after a short delay, toggles the soft keyboard.
 */
package com.fennovik.mobilephone.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennovik.commons.lang.StringUtils;
import com.fennovik.mobilephone.base.IPageView;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.stockspirit.StockSpiritManager;
import com.fennovik.mobilephone.userstore.UserStockMgr;
import com.fennovik.mobilephone.utils.AsyncImageLoader;
import com.fennovik.widget.CustomEditText;

// 其实就是键盘精灵
public class SearchStockDialog2{
	private Dialog dialog;
	private CustomEditText et_search;

	private KeyboardElfAdapter adapter;
	private StockSpiritManager dbutil ;
	private LayoutInflater inflater;
	private IPageView subView;

	private Activity activity;
	private InputMethodManager imm;
	/**
	 * Replaced on each search and read by the row click and Done handlers. Rows need at least five
	 * columns because index 4 is read. It starts as an empty array, so the list is empty before
	 * any typing.
	 */
	private String[][] datas = new String[0][0];
	private UserStockMgr userStockMgr = UserStockMgr.getInstance();
	/**
	 * Set by the adapter's add/remove button and by tapping a row. It is reported to searchDialogDismissListener
	 * when the dialog closes.
	 */
	private boolean mMyStockChanged = false;
	private OnSearchDialogDismissListener searchDialogDismissListener;
	
	/**
	 * 100 * 1.6 is 160.0, cast to 160 ms between showing the dialog and toggling the keyboard.
	 */
	private long showTime =(long) (100*1.6);
	
	public SearchStockDialog2(IPageView subView){
		this.subView = subView;
		this.activity = subView.getCurrentActivity();
		
		//检索
		dbutil = new StockSpiritManager(activity);
		
		inflater = activity.getLayoutInflater();
		imm = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
		
		// init runs last because it uses activity and imm, and the adapter's rows use inflater.
		init();
	}
	
	private void init() {
		// Each dialog session starts unchanged, so the dismiss callback reports only toggles made
		// in this session.
		mMyStockChanged = false;

		dialog = new Dialog(activity, R.style.SearchDialogTheme);
		dialog.setContentView(R.layout.kds_search2);
		// Dialog keeps a single dismiss listener, so this one is replaced if setOnDismissListener
		// is called later.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if(searchDialogDismissListener != null){
					searchDialogDismissListener.onSearchDialogDimissed(mMyStockChanged);
				}
			}
		});
		
		// The adapter holds its own reference to the rows; StockCodeListener later hands it each
		// new array through setDatas.
		adapter = new KeyboardElfAdapter(datas);
		ListView lv_search = (ListView) dialog.findViewById(R.id.kds_lv_search);
		lv_search.setAdapter(adapter);
		lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				clickStockItem(position);
			}
		});
		
		et_search = (CustomEditText) dialog.findViewById(R.id.kds_et_search);
		et_search.addTextChangedListener(new StockCodeListener());

		// Hides whatever keyboard the activity's focused view has open. With no focused view,
		// getCurrentFocus returns null, and the resulting exception is caught and printed.
		if ((imm != null) &&  (imm.isActive())){
			try {
				imm.hideSoftInputFromWindow(activity.getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// On the Done key the keyboard is hidden and the dialog closed in both cases.
				// Returning false leaves the event to default handling as well.
				if(actionId == EditorInfo.IME_ACTION_DONE){
					if(datas.length !=0 ){
						imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
					}else{
						//键盘精灵无股票搜索结果可点击
						imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
					}
					dialog.dismiss();
				}
				return false;
			}
		});
		
		//取消按钮
		dialog.findViewById(R.id.kds_btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
				dialog.dismiss();
			}
		});
	}
	
	protected void clickStockItem(int position) {
		// Ignores stale positions: with 3 rows, position 3 fails 3 <= 2 and nothing is toggled.
		if((datas != null) && (position <= datas.length -1)){
			String[] data_s = datas[position];
			addUserStock(data_s[0], data_s[1], data_s[4]);
		}
	}

	/**
	 * Toggles the stock in the user's list. Like the adapter's method of the same name, it
	 * sets mMyStockChanged, so the dismiss listener is told about this change.
	 */
	protected void addUserStock(String stockCode, String stockName, String marketId) {
		if(userStockMgr.isExistCode(stockCode, marketId)){
			userStockMgr.delCode(stockCode, marketId);
		}else{
			userStockMgr.addCode(stockCode, stockName, marketId, "");
		}
		mMyStockChanged = true;
		// getView re-reads isExistCode for every row, so redrawing updates the add icon to the new
		// membership.
		adapter.notifyDataSetChanged();
	}

	public void show(){
		dialog.show();
		// Posted only after show() so the search box is attached when the keyboard toggle runs.
		et_search.postDelayed(run, showTime);
	}
	
	/**
	 * Replaces the listener installed in init, so searchDialogDismissListener is no longer told
	 * about changes after this call.
	 */
	public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
		dialog.setOnDismissListener(onDismissListener);
	}
	
	public void setSearchDialogDismissListener(OnSearchDialogDismissListener searchDialogDismissListener) {
		this.searchDialogDismissListener = searchDialogDismissListener;
	}
	

	//适配器
	private class KeyboardElfAdapter extends BaseAdapter{
		private String[][] datas;

		AsyncImageLoader asyncImageLoader;
		Drawable myStockImgCache, noMyStockImgCache; //缓存
		public KeyboardElfAdapter(String[][] datas) {
			this.datas = datas;
			asyncImageLoader = new AsyncImageLoader();
		};
		/**
		 * Callers must call notifyDataSetChanged afterwards for the list to show the new rows.
		 */
		void setDatas(String[][] datas){this.datas = datas;};
		@Override
		public int getCount() {return datas.length;}
		@Override
		public Object getItem(int position) {return null;}
		@Override
		public long getItemId(int position) {return 0;}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			private_holder holder;
			if (convertView == null) {
				holder = new private_holder();
				LinearLayout ll = (LinearLayout)inflater.inflate(R.layout.kds_search_list_item, parent, false);
				holder.tv_stockcode = (TextView)ll.findViewById(R.id.kds_tv_stockcode);
				holder.tv_stockname = (TextView)ll.findViewById(R.id.kds_tv_stockname);
				holder.iv_add_flag  = (ImageView)ll.findViewById(R.id.kds_iv_add_flag);
				holder.onClickListener = new AddOnClickListener();
				convertView = ll;
				convertView.setTag(holder);
			}else{
				holder = (private_holder)convertView.getTag();
			}
			holder.tv_stockcode.setText(datas[position][0]);
			holder.tv_stockname.setText(datas[position][1]);
			// Clears the previous background first, so a recycled row keeps no icon from its old
			// stock.
			holder.iv_add_flag.setBackgroundDrawable(null);
			// A row with an empty name gets no add icon, but its listener is still set below.
			if(StringUtils.isEmpty(datas[position][1])){
				// tv_flag is never looked up from the layout
				if (holder.tv_flag != null) {
					holder.tv_flag.setVisibility(View.GONE);
				}
				holder.iv_add_flag.setVisibility(View.GONE);
			}else{
				//添加色块
				boolean isMyStock = userStockMgr.isExistCode(datas[position][0],datas[position][4]);
				// Both drawables are loaded on every bind of a named row, and the shared fields
				// are overwritten each time.
				myStockImgCache    = asyncImageLoader.loadDrawable(R.drawable.kds_add_pressed, null);
			    noMyStockImgCache  = asyncImageLoader.loadDrawable(R.drawable.kds_add_normal, null);
				if(isMyStock){
					holder.iv_add_flag.setBackgroundDrawable(myStockImgCache);
				}else{
					holder.iv_add_flag.setBackgroundDrawable(noMyStockImgCache);
				}
			}
			//添加监听
			holder.onClickListener.setStockCode(datas[position][0],datas[position][1],datas[position][4]);
			holder.iv_add_flag.setOnClickListener(holder.onClickListener);
			return convertView;
		}

		/**
		 * Same toggle as the outer addUserStock; it writes the outer mMyStockChanged, so icon taps
		 * are reported on dismiss too.
		 */
		protected void addUserStock(String stockCode, String stockName, String marketId) {
			if(userStockMgr.isExistCode(stockCode, marketId)){
				userStockMgr.delCode(stockCode, marketId);
			}else{
				userStockMgr.addCode(stockCode, stockName, marketId, "");
			}
			mMyStockChanged = true;
			notifyDataSetChanged();
	  }

		private class private_holder{
			TextView tv_stockcode;
			TextView tv_stockname;
			TextView tv_flag;
			ImageView iv_add_flag;
			public AddOnClickListener onClickListener;
		}
		
		private class AddOnClickListener implements View.OnClickListener{
			private String stockCode, stockName, marketId;
			public void setStockCode(String stockCode, String stockName, String marketId){
				this.stockCode = stockCode;
				this.stockName = stockName;
				this.marketId  = marketId;
			}
			@Override
			public void onClick(View v) {
		 		KeyboardElfAdapter.this.addUserStock(stockCode, stockName, marketId);
			}
		}
		
		/**
		 * Drops the cached drawables and loader before the base finalizer runs.
		 */
		protected void finalize() throws Throwable{
			myStockImgCache = null;
			noMyStockImgCache = null;
			asyncImageLoader = null;
			super.finalize();
		}
	}
	
	private class StockCodeListener implements TextWatcher {
		@Override
		public void afterTextChanged(Editable s) {
			// An empty query clears the results. A failing search also clears the results.
			String py = s.toString();
			
			if(py.length()>0){
				try {
					// One search per edit; the result array replaces datas wholesale.
					datas = dbutil.search(py);
				} catch (Exception e) {
					e.printStackTrace();
					datas = new String[0][ 5];
				}
			}else{
				// Zero rows with five columns, so getCount returns 0.
				datas = new String[0][ 5];
			}
			// The field and the adapter point at the same array, so positions from row clicks
			// match the rows on screen.
			adapter.setDatas(datas);
			adapter.notifyDataSetChanged();
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
	}	

	//item选择事件
	public interface OnItemSelectedListener{
		/**
		 * @param position 选中的位置
		 */
		public void onItemSeleted(AdapterView<?> parent, View view, int position, long id);
	}

	//接口定义
	public interface OnSearchDialogDismissListener {
		public void onSearchDialogDimissed(boolean stockChanged);
	}
	
	private Runnable run = new Runnable() {
		@Override
		public void run() {
			// Flag 0 for showing and HIDE_NOT_ALWAYS for hiding. Because this toggles, it shows
			// the keyboard if hidden and hides it if already shown.
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	};
	
}
