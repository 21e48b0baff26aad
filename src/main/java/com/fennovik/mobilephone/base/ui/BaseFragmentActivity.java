/*
 * Base activity for fragment pages. It tracks the current and previous page ids and hands
 * navigation (back, home, go-to-page, go-to-activity) to the pager manager from
 * PagerManagerFactory. Key and touch dispatch are intercepted: input on a fund-trade page
 * refreshes the trade-online timer, the back key leads to a gesture reset, goBack or onExit
 * depending on the page id, and touches outside a focused EditText hide the soft keyboard.
 * Lifecycle callbacks write to the app logger and report pause and resume to Umeng analytics. One
 * static progress dialog is shared by all instances, and pdOwner ties it to the activity that
 * created it.
 */
package com.fennovik.mobilephone.base.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.fennovik.commons.log.Logger;
import com.fennovik.mobilephone.base.IPageView;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.timer.TradeOnlineTimer;
import com.fennovik.mobilephone.ui.PagerManagerFactory;
import com.fennovik.mobilephone.ui.home.GesturePasswordSetPasswordFragment;
import com.fennovik.mobilephone.ui.home.Gestures;
import com.umeng.analytics.MobclickAgent;

import custom.android.widget.CustomProgressDialog;

import java.lang.reflect.Field;

public class BaseFragmentActivity extends FragmentActivity implements IPageView {
	FragmentManager mFragmentManager = getSupportFragmentManager();
	protected int mTargetPargeId;
	protected int mCurrentPageId;
	/**
	 * Holds the page id from before the last navigation; goHome, goToPage and goToActivity set it,
	 * while setPageId clears it to 0.
	 */
	protected int mLastPageId;
	protected IPageView mNextPageFragment;
	protected Fragment contentFragment;
	protected IPageView mCurrentPageFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// 通过反射关闭永久菜单键标志
			ViewConfiguration mconfig = ViewConfiguration.get(this);
			// getDeclaredField throws when the private field does not exist, and the empty catch
			// lets onCreate carry on unchanged in that case.
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				// Clearing the cached flag makes ViewConfiguration report no permanent menu key
				// for this process.
				menuKeyField.setBoolean(mconfig, false);
			}
		} catch (Exception ex) {
		}

		Logger.getLogger().d("KDS_Activity", String.format("%s.onCreate(Bundle)", getClass().getName()));
	}

	@Override
	protected void onDestroy() {
		// Only the activity that created the shared dialog dismisses it, so destroying another
		// activity leaves that dialog in place.
		if (pdOwner == this) {
			if (pd != null) {
				pd.dismiss();
				pd = null;
			}
			pdOwner = null;
		}
		super.onDestroy();
		Logger.getLogger().d("KDS_Activity", String.format("%s.onDestroy()", getClass().getName()));
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.getLogger().d("KDS_Activity", String.format("%s.onPause()", getClass().getName()));
		try {
			// 友盟统计
			MobclickAgent.onPause(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.getLogger().d("KDS_Activity", String.format("%s.onResume()", getClass().getName()));
		try {
			MobclickAgent.onResume(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// An unrepeated back press is consumed here, so the framework's default back handling does
		// not finish the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Logger.getLogger().d("KDS_Activity", String.format("%s.onStart()", getClass().getName()));
	}

	@Override
	protected void onStop() {
		super.onStop();
		Logger.getLogger().d("KDS_Activity", String.format("%s.onStop()", getClass().getName()));
	}

	// 退出应用 子类实现
	protected void onExit() {

	}

	// 重设手势 子类实现
	public void onResetBase(Gestures gg) {
		// Delegates to the gesture's own reset; dispatchKeyEvent calls this on back when the
		// current page id is 1401.
		gg.onReset();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean flag = true;

		// Any key event on a fund-trade page refreshes the trade-online idle time.
		if (isFundTradeModule()) {
			TradeOnlineTimer.updateLastTradeTime();
		}

		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				// Back on page 1401 resets the gesture-password fragment instance. On 600, the id
				// goHome assigns, it calls onExit. On any other page it goes back one page.
				if (mCurrentPageId == 1401) {
					onResetBase(GesturePasswordSetPasswordFragment.getInstance());
				} else if (mCurrentPageId != 600) {
					goBack();
				} else {
					onExit();
				}

				return flag;
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH || event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
				return flag;
			}
		}
		flag = super.dispatchKeyEvent(event);
		return flag;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Touches on a fund-trade page also refresh the trade-online idle time.
		if (isFundTradeModule()) {

			TradeOnlineTimer.updateLastTradeTime();
		}

		// The keyboard is hidden before dispatch, and the event is still passed on so the touched
		// view receives it.
		View v = getCurrentFocus();
		if (isShouldHideInput(v, ev)) {
			hideSoftInput(v.getWindowToken());
		}
		return super.dispatchTouchEvent(ev);
	}

	private boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			// Strict comparisons treat the edge as outside. For an EditText at (100,200) sized
			// 300x50, a touch at (150,220) keeps the keyboard, while (50,220) or exactly x=100
			// hides it.
			if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		// When no EditText has focus, nothing is hidden.
		return false;
	}

	// 隐藏软键盘
	private void hideSoftInput(IBinder token) {
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public int getPageId() {
		return mCurrentPageId;
	}

	@Override
	public void setPageId(int pageId) {
		// Unlike the navigation methods, setPageId discards the previous id instead of saving it.
		mLastPageId = 0;
		mCurrentPageId = pageId;
	}

	@Override
	public void goBack() {
		// The keyboard is closed before the pager manager changes pages, so it does not stay open
		// over the next page.
		hideSoftKeyBoardOnBack();
		PagerManagerFactory.getPagerManager().goBack(this);
	}

	@Override
	public void goBack(int pageId) {
		hideSoftKeyBoardOnBack();
		PagerManagerFactory.getPagerManager().goBack(this, pageId);
	}

	@Override
	public void goClearByTag(String Tag) {
		PagerManagerFactory.getPagerManager().goClearByTag(this, Tag);
	}

	@Override
	public void goNextPage() {

	}

	@Override
	public void goHome() {
		// The current id becomes 600 before the pager manager moves, so a back press afterwards
		// calls onExit.
		mLastPageId = mCurrentPageId;
		mCurrentPageId = 600;
		PagerManagerFactory.getPagerManager().goHome(this);
	}

	@Override
	public void goBackHome() {
		goBack(600);
	}

	@Override
	public void goToPage(int currentPageId, int targetPageId, int requestCode, Bundle bundle, boolean closeCurrentPage, boolean mustLogin) {
		hideSoftKeyBoardOnBack();
		mLastPageId = mCurrentPageId;
		mCurrentPageId = targetPageId;
		// The pager manager receives -1 as request code whatever requestCode holds, which matches
		// the overload below that passes -1.
		PagerManagerFactory.getPagerManager().goToPage(this, targetPageId, -1, bundle, closeCurrentPage, mustLogin);
	}

	public void goToPage(int currentPageId, int targetPageId, Bundle bundle, boolean closeCurrentPage, boolean mustLogin) {
		goToPage(currentPageId,targetPageId, -1, bundle, closeCurrentPage, mustLogin);
	}

	/**
	 * 隐藏键盘，点击空白处
	 */
	protected void hideSoftKeyBoard() {
		// Returning false lets the touch continue to the views, so tapping empty space hides the
		// keyboard without swallowing the tap.
		getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager manager = ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE));
				manager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏软键盘
				return false;
			}
		});
	}

	protected void hideSoftKeyBoardOnBack() {
		InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 2);
	}

	@Override
	public void goToActivity(int currentPageId, int targetPageId, int requestCode, Bundle bundle, boolean closeCurrentPage, boolean mustLogin) {
		mLastPageId = mCurrentPageId;
		mCurrentPageId = targetPageId;
		// Unlike goToPage, the caller's requestCode is passed through and the keyboard is not
		// hidden first.
		PagerManagerFactory.getPagerManager().goToActivity(this, targetPageId, requestCode, bundle, closeCurrentPage, mustLogin);
	}

	@Override
	public FragmentActivity getCurrentFragmentActivity() {
		return this;
	}

	@Override
	public Activity getCurrentActivity() {
		return this;
	}

	@Override
	public Fragment getFragment() {
		return mCurrentPageFragment != null ? mCurrentPageFragment.getFragment() : null;
	}

	protected void switchContent(int targetId, Bundle bundel, boolean closeCurrentPage, boolean pushCurrentPage) {

	}

	@Override
	public View getActView(int resId) {
		return null;
	}

	@Override
	public void onTradeOnlineTimeOut() {
		// The timeout is forwarded only to the current page fragment; when none is set, it has no
		// effect.
		if (mCurrentPageFragment != null) {
			mCurrentPageFragment.onTradeOnlineTimeOut();
		}
	}

	/**
	 * Because the field is static, one dialog at a time serves every activity built on this class.
	 */
	protected static CustomProgressDialog pd = null;
	private static Activity pdOwner = null;

	public void showNetReqDialog(Context context) {
		showNetReqDialog("正在请求数据....", context);
	}

	public void showNetReqDialog(String msg, Context context) {
		// The first call creates the dialog bound to this activity and records it as owner; later
		// calls only show it again if it is hidden.
		if (pd == null) {
			pd = CustomProgressDialog.createDialog(this);
			pdOwner = this;
			pd.show();
		} else {
			if (!pd.isShowing()) {
				pd.show();
			}
		}
	}

	public void hideNetReqDialog() {
		// Setting pd to null means the next showNetReqDialog builds a new dialog for the calling
		// activity.
		if (pd != null) {
			pd.dismiss();
			pd = null;
		}
	}

	// 是否为基金交易模块
	@Override
	public boolean isFundTradeModule() {
		// Checks the fragment now in the main content container; an empty container or a fragment
		// that is not an IPageView counts as not fund-trade.
		Fragment page = mFragmentManager.findFragmentById(R.id.kds_main_fragment_content);
		if(page instanceof IPageView && ((IPageView) page).isFundTradeModule()) {
			return true;
		}else {
			return false;
		}
	}
	
	protected void openUmeng() {
		boolean is_open_umeng = true;
		// The local flag is always true, so this block always turns off automatic activity
		// duration tracking, fetches the online config and enables debug mode; any failure is only
		// printed.
		if (is_open_umeng) {
			try {
				MobclickAgent.openActivityDurationTrack(false);
				MobclickAgent.updateOnlineConfig(this);
				MobclickAgent.setDebugMode(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
