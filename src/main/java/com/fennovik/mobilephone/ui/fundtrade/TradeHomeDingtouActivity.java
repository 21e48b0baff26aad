package com.fennovik.mobilephone.ui.fundtrade;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.comon.model.trade.AccoUserLoginEntity;
import com.fennovik.comon.model.trade.FixedProtocolEntity;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.viewControl.FundListFieldsConfig;

import java.lang.reflect.Array;

/**
 * 
 * @description:我的定投界面
 */
public class TradeHomeDingtouActivity extends TradeHomeActivity {

	public TradeHomeDingtouActivity() {
		super();
		setPageId(866);
		mDataNums = FundListFieldsConfig.getFundPortionColumns().length;
		mDatas = (String[][]) Array.newInstance(String.class, 0, mDataNums);// 持有份额所显示的数据
		mColors = (int[][]) Array.newInstance(int.class, 0, mDataNums);

	}

	/**
	 * Callback method to be invoked while the list view or grid view is being
	 * scrolled. If the view is being scrolled, this method will be called
	 * before the next frame of the scroll is rendered. In particular, it will
	 * be called before any calls to {@link Adapter#getView(int, View, ViewGroup)}.
	 *
	 * @param view       The view whose scroll state is being reported
	 * @param scrollState The current scroll state. One of {@link #SCROLL_STATE_TOUCH_SCROLL} or
	 *                   {@link #SCROLL_STATE_IDLE}.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * Callback method to be invoked when the list or grid has been scrolled.
	 * This will be called after the scroll has completed
	 *
	 * @param view             The view whose scroll state is being reported
	 * @param firstVisibleItem the index of the first visible cell (ignore if
	 *                         visibleItemCount == 0)
	 * @param visibleItemCount the number of visible cells
	 * @param totalItemCount   the number of items in the list adaptor
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {

	}

	/**
	 * Callback method to be invoked when an item in this AdapterView has
	 * been clicked.
	 * <p/>
	 * Implementers can call getItemAtPosition(position) if they need
	 * to access the data associated with the selected item.
	 *
	 * @param parent   The AdapterView where the click happened.
	 * @param view     The view within the AdapterView that was clicked (this
	 *                 will be a view provided by the adapter)
	 * @param position The position of the view in the adapter.
	 * @param id       The row id of the item that was clicked.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	// 请求我的定投
	@Override
	public void req() {
		AccoUserLoginEntity user = FundUserManager.getTradeAccountInfo();
		FundService.fixedProtocol(this, new MyFundListener(this),
				Res.getInteger(R.integer.kds_ptl_400), // 功能号
				user.custno, // 客户号
				user.password, // 交易密码
				user.tano, // ta代码
				user.fundcode, // 基金代码
				"1",
				"1");

	}

	public class MyFundListener extends UINetReceiveListener {

		public MyFundListener(Activity act) {
			super(act);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			FixedProtocolEntity myPtl = (FixedProtocolEntity) ptl;
			if (myPtl.items != null && myPtl.items.size() != 0) {
				TradeHomeDingtouActivity.this.mDatas = (String[][]) Array
						.newInstance(String.class, myPtl.items.size(),
								mDataNums);// 持有份额所显示的数据
				TradeHomeDingtouActivity.this.mColors = (int[][]) Array
						.newInstance(int.class, myPtl.items.size(), mDataNums);
				setDatas(mDatas, mColors, 0);

			}

		}
	}

}
