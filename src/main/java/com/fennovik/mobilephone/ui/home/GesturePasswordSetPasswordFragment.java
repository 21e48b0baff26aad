/*
 * Runs a gesture password setup on a pattern view. The first completed pattern is kept, and a
 * second matching pattern is saved as pwd2 in the login info; a dialog then leads to the next
 * page. When auto-login is on and a pwd2 already exists, the stored pattern must first be redrawn.
 * Five wrong tries clear pwd and pwd2 and open page 601. Each completed pattern also repaints a
 * nine-cell thumbnail grid. onResume reads the target page and wires the completion listener, and
 * onPause discards the patterns in progress.
 */
package com.fennovik.mobilephone.ui.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.fennovik.commons.lang.StringUtils;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundLoginInfo;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.timer.TradeOnlineTimer;
import com.fennovik.mobilephone.widget.LocusPassWordView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GesturePasswordSetPasswordFragment extends BaseFragment implements
		Gestures {
	public static final String TAG =  "home_LoginFragment";
	/**
	 * Cached shared instance; getInstance fills it and onDestroy empties it.
	 */
	private static GesturePasswordSetPasswordFragment instance = null;

	/**
	 * Returns the cached fragment, creating it on the first call or after the cached one was
	 * destroyed.
	 */
	public static GesturePasswordSetPasswordFragment getInstance() {
		if (instance == null)
			instance = new GesturePasswordSetPasswordFragment();
		return instance;
	}

	GridView ll;

	private LocusPassWordView lpwv;

	/** 若设置了手势密码，这里是原始密码 */
	private String oldPassword;
	/** 设置或确认使用的新密码 */
	private String password;
	/**
	 * Page to open after a successful save; 0 means go back home, and any other value that equals
	 * the current page means go back.
	 */
	private int go = 0;
	/** 密码错误次数 */
	private int mErrNums;

	TextView showInfo, tvquit;
	Boolean tmp = false;
	private String title = "设置手势密码";
	private List<Integer> titles = null;

	@Override
	protected int getLayoutId() {
		return R.layout.kds_gesturepassword_setpassword_fragment;
	}

	public GesturePasswordSetPasswordFragment() {
		super(1401);
	}

	// 初始化并实例化
	@Override
	protected void onCreateKdsContentView(View fragmentRootView) {
		initTitle(false, "设置手势密码");
		initView(fragmentRootView);
	}

	/**
	 * 检测设置密码
	 * 
	 * @param mPassword
	 */
	private void onCheckSetPwd(String mPassword) {
		// An empty password means this is the first draw. onPause resets it to "", so every resume
		// starts again from the first draw.
		if (StringUtils.isEmpty(password)) {
			// 第一次绘制成功
			tvquit.setText("请再输入一次确认");
			title = "确认手势密码";
			initTitle(true, "确认手势密码");
			// The first pattern is kept only in memory; nothing is stored until the confirmation
			// matches.
			password = mPassword;
		} else {
			// 如果两次输入不一致，提示
			if (!password.equals(mPassword)) {
				// On a mismatch the first pattern is kept, so only the confirmation has to be
				// redrawn, not both patterns.
				showInfo.setText("两次输入密码不一致，请重新输入");
			} else {
				secsetpassword();
			}
		}
		// Touch is turned back on after every check, whatever its outcome.
		lpwv.enableTouch();
	}

	/**
	 * 检测重置密码
	 * 
	 * @param mPassword
	 */
	private void onCheckResetPwd(String mPassword) {
		// An empty oldPassword means the stored pattern has not been verified yet. Once it is
		// verified, every later pattern goes through the normal set-and-confirm flow.
		if (StringUtils.isEmpty(oldPassword)) {
			// 验证原密码是否正确
			if (mPassword.equals(FundUserManager.getFundLoginInfo()
					.getPwd2())) {
				tvquit.setText("请设置新密码");
				oldPassword = mPassword;
				showInfo.setText("");
			} else {
				// The counter survives pauses, because onPause clears only the two pattern fields.
				mErrNums++;
				showInfo.setText("密码错误" + mErrNums + "次(连续错误5次需要重新登录)");
				// For example, the fifth wrong pattern shows a count of 5 and then clears the
				// stored passwords instead of clearing the pattern view.
				if (mErrNums >= 5) {
					// 密码错误5次，清除FundLoginInfo保存的 pwd 和 pwd2 ，并跳转到重新登录页面
					onLoginFail();
				} else {
					// 密码错误但未超5次，当前lpwv连续密码清空
					lpwv.clearPassword();
				}
			}
		} else {
			// 原密码已验证通过，设置新密码
			onCheckSetPwd(mPassword);
		}
		lpwv.enableTouch();
	}

	/**
	 * 密码错误5次，清除FundLoginInfo保存的 pwd 和 pwd2 ，并跳转到重新登录页面
	 */
	private void onLoginFail() {
		// 清除FundLoginInfo保存的 pwd 和 pwd2
		FundLoginInfo fli = FundUserManager.getFundLoginInfo();
		if (null != fli) {
			// Both passwords are emptied before the updated info is stored back, so neither can be
			// used after the fifth failure.
			fli.setPwd("");
			fli.setPwd2("");
			FundUserManager.setFundLoginInfo(fli);
		}
		goToPage(mPageId, 601, null, true);
	}

	/**
	 * Strips commas from the pattern and parses each remaining character as one digit. Cells 0 to
	 * 8 whose index appears among the digits get the highlighted image. For example, "0,4,8"
	 * becomes "048", and cells 0, 4 and 8 are highlighted while the other six stay black. A
	 * character that is not a digit makes parseInt throw NumberFormatException.
	 */
	public void settupian(String password) {
		List<Map<String, Object>> listItems2 = new ArrayList<Map<String, Object>>();
		String s = password.replace(",", "");
		int[] intarry = new int[s.length()];
		for (int i = 0; i < s.length(); i++) {
			intarry[i] = Integer.parseInt(String.valueOf(s.charAt(i)));
		}
		// Lengths 1 and 2 draw nine black cells. Lengths 3 to 9 highlight the listed cells. Any
		// other length, including an empty string, adds no items, so the grid ends up empty.
		switch (intarry.length) {
		case 1:
			for (int i = 0; i < 9; i++) {
				Map<String, Object> listItem = new HashMap<String, Object>();
				listItem.put("image",
						R.drawable.kds_gesturepassward_black);
				listItems2.add(listItem);
			}
			break;
		case 2:
			for (int i = 0; i < 9; i++) {
				Map<String, Object> listItem = new HashMap<String, Object>();
				listItem.put("image",
						R.drawable.kds_gesturepassward_black);
				listItems2.add(listItem);
			}
			break;
		case 3:
			for (int i = 0; i < 9; i++) {
				if (i == intarry[0] || i == intarry[1] || i == intarry[2]) {
					Map<String, Object> listItem = new HashMap<String, Object>();
					listItem.put("image",
							R.drawable.kds_gesturepassward_bbt);
					listItems2.add(listItem);
				} else {
					Map<String, Object> listItem = new HashMap<String, Object>();
					listItem.put("image",
							R.drawable.kds_gesturepassward_black);
					listItems2.add(listItem);
				}
			}
			break;
		case 4:
			for (int i = 0; i < 9; i++) {
				if (i == intarry[0] || i == intarry[1] || i == intarry[2]
						|| i == intarry[3]) {
					Map<String, Object> listItem = new HashMap<String, Object>();
					listItem.put("image",
							R.drawable.kds_gesturepassward_bbt);
					listItems2.add(listItem);
				} else {
					Map<String, Object> listItem = new HashMap<String, Object>();
					listItem.put("image",
							R.drawable.kds_gesturepassward_black);
					listItems2.add(listItem);
				}
			}
			break;
		case 5:
			for (int i = 0; i < 9; i++) {
				if (i == intarry[0] || i == intarry[1] || i == intarry[2]
						|| i == intarry[3] || i == intarry[4]) {
					Map<String, Object> listItem = new HashMap<String, Object>();
					listItem.put("image",
							R.drawable.kds_gesturepassward_bbt);
					listItems2.add(listItem);
				} else {
					Map<String, Object> listItem = new HashMap<String, Object>();
					listItem.put("image",
							R.drawable.kds_gesturepassward_black);
					listItems2.add(listItem);
				}
			}
			break;
		case 6:
			for (int i = 0; i < 9; i++) {
				if (i == intarry[0] || i == intarry[1] || i == intarry[2]
						|| i == intarry[3] || i == intarry[4]
						|| i == intarry[5]) {
					Map<String, Object> listItem = new HashMap<String, Object>();
					listItem.put("image",
							R.drawable.kds_gesturepassward_bbt);
					listItems2.add(listItem);
				} else {
					Map<String, Object> listItem = new HashMap<String, Object>();
					listItem.put("image",
							R.drawable.kds_gesturepassward_black);
					listItems2.add(listItem);
				}
			}
			break;
		case 7:
			for (int i = 0; i < 9; i++) {
				if (i == intarry[0] || i == intarry[1] || i == intarry[2]
						|| i == intarry[3] || i == intarry[4]
						|| i == intarry[5] || i == intarry[6]) {
					Map<String, Object> listItem = new HashMap<String, Object>();
					listItem.put("image",
							R.drawable.kds_gesturepassward_bbt);
					listItems2.add(listItem);
				} else {
					Map<String, Object> listItem = new HashMap<String, Object>();
					listItem.put("image",
							R.drawable.kds_gesturepassward_black);
					listItems2.add(listItem);
				}
			}
			break;
		case 8:
			for (int i = 0; i < 9; i++) {
				if (i == intarry[0] || i == intarry[1] || i == intarry[2]
						|| i == intarry[3] || i == intarry[4]
						|| i == intarry[5] || i == intarry[6]
						|| i == intarry[7]) {
					Map<String, Object> listItem = new HashMap<String, Object>();
					listItem.put("image",
							R.drawable.kds_gesturepassward_bbt);
					listItems2.add(listItem);
				} else {
					Map<String, Object> listItem = new HashMap<String, Object>();
					listItem.put("image",
							R.drawable.kds_gesturepassward_black);
					listItems2.add(listItem);
				}
			}
			break;
		case 9:
			for (int i = 0; i < 9; i++) {
				if (i == intarry[0] || i == intarry[1] || i == intarry[2]
						|| i == intarry[3] || i == intarry[4]
						|| i == intarry[5] || i == intarry[6]
						|| i == intarry[7] || i == intarry[8]) {
					Map<String, Object> listItem = new HashMap<String, Object>();
					listItem.put("image",
							R.drawable.kds_gesturepassward_bbt);
					listItems2.add(listItem);
				} else {
					Map<String, Object> listItem = new HashMap<String, Object>();
					listItem.put("image",
							R.drawable.kds_gesturepassward_black);
					listItems2.add(listItem);
				}
			}
			break;

		default:
			break;
		}
		// The adapter maps each item's "image" value onto the kds_cell view of one grid cell.
		SimpleAdapter simpleAdapter2 = new SimpleAdapter(getActivity(),
				listItems2, R.layout.kds_gesturepassward_cell,
				new String[] { "image" }, new int[] { R.id.kds_cell });
		GridView grid = (GridView) findViewById(R.id.kds_thumbnail);
		grid.setAdapter(simpleAdapter2);
	}

	/**
	 * The new pattern is handed to the pattern view, and then the view's current trace is cleared.
	 */
	public void secsetpassword() {
		// 保存最新密码
		lpwv.resetPassWord(password);
		// 清除当前密码记录
		lpwv.clearPassword();
		// 此处暂存是否在重置密码，在密码设置成功后判断跳转方式
		boolean loginingPS = isResetPwd();
		// 保存 pwd2 至 FundLoginInfo 并生效
		FundLoginInfo fli = FundUserManager.getFundLoginInfo();
		if (null != fli) {
			fli.setPwd2(password);
			FundUserManager.setFundLoginInfo(fli);
		}
		showAlertDialog(false, "手势密码设置成功！", new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				// Reset mode goes back. Otherwise a go of 0 goes home, a go equal to this page
				// goes back, and any other page is opened with this page's bundle.
				if (loginingPS) {
					// 登录后的手势密码重置，直接返回；
					goBack();
				} else if (go == 0) {
					goBackHome();
				} else {
					if (mPageId == go) {
						goBack();
					} else {
						goToPage(mPageId, go, getBundle(), true);
					}
				}
			}
		});

	}

	/**
	 * Fills the thumbnail with nine black cells, clearing any highlight from an earlier pattern.
	 */
	public void thumbnail_init() {
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < 9; i++) {
			Map<String, Object> listItem = new HashMap<String, Object>();
			listItem.put("image",
					R.drawable.kds_gesturepassward_black);
			listItems.add(listItem);
		}

		SimpleAdapter simpleAdapter = new SimpleAdapter(getActivity(),
				listItems, R.layout.kds_gesturepassward_cell,
				new String[] { "image" }, new int[] { R.id.kds_cell });
		GridView grid = (GridView) findViewById(R.id.kds_thumbnail);
		grid.setAdapter(simpleAdapter);
	}

	/**
	 * With isInput false and reset mode active, the given text is replaced by the change-password
	 * title. The confirmation step passes true, so its own title is kept.
	 */
	public void initTitle(boolean isInput, String titlestr) {
		title = titlestr;
		if (!isInput && isResetPwd()) {
			title = "修改手势密码";
		}
		titles = new ArrayList<Integer>();
		titles.add(1);
		titles.add(3);
		titles.add(5);
		initTitleView(title, titles);
	}

	public void initView(View v) {

		mBack.setOnClickListener(this);
		showInfo = (TextView) v.findViewById(R.id.kds_tip2);
		lpwv = (LocusPassWordView) v.findViewById(R.id.kds_mLocusPassWordView);
		tvquit = (TextView) v.findViewById(R.id.kds_tip1);
		ll = (GridView) v.findViewById(R.id.kds_thumbnail);

		// In reset mode the first prompt asks for the stored pattern instead of a new one.
		if(isResetPwd()){
			tvquit.setText("请输入原密码");
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		TradeOnlineTimer.updateLastTradeTime();
		// 初始化参数
		go = 0;
		Bundle bundle = getBundle();
		if (null != bundle) {
			go = bundle.getInt("key_bundle_go");
		}
		thumbnail_init();

		// The listener is installed on every resume and replaces the one set before.
		lpwv.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {

			@Override
			public void onComplete(String mPassword) {
				TradeOnlineTimer.updateLastTradeTime();
				// The thumbnail is built from the pattern before the pattern view is cleared. The
				// mode is then checked again on every completed pattern.
				settupian(mPassword);
				lpwv.clearPassword();
				if (isResetPwd()) {
					onCheckResetPwd(mPassword);
				} else {
					onCheckSetPwd(mPassword);
				}
			}
		});

	}

	@Override
	public void onPause() {
		super.onPause();
		// Leaving the page discards all progress, so a reset must be verified again after
		// returning.
		oldPassword = "";
		password = "";
	}

	@Override
	public void onReset() {
		// 清除保存的 pwd 和 pwd2
		FundLoginInfo fli = FundUserManager.getFundLoginInfo();
		if (null != fli) {
			fli.setPwd("");
			fli.setPwd2("");
			FundUserManager.setFundLoginInfo(fli);
		}
		goBack();
	}

	@Override
	public void onClick(View v) {
		TradeOnlineTimer.updateLastTradeTime();
		switch (v.getId()) {
		case R.id.kds_main_img_back:// 返回
			// 清除保存的 pwd 和 pwd2
			FundLoginInfo fli = FundUserManager.getFundLoginInfo();
			if (null != fli) {
				fli.setPwd("");
				fli.setPwd2("");
				FundUserManager.setFundLoginInfo(fli);
			}
			goBack();
			break;
		default:
			// Clicks on any other view are handled by the base fragment.
			super.onClick(v);
			break;
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the cache only if it still holds this fragment, so destroying an older fragment
		// does not drop a newer cached one.
		if (instance == this) {
			instance = null;
		}
	}

	/**
	 * 判断当前是否为修改已设置的手势密码
	 */
	private boolean isResetPwd() {
		// Reset mode needs both auto-login and a non-empty stored pwd2. If either is missing, the
		// page sets a new password from scratch.
		String pwd2 = FundUserManager.getFundLoginInfo().getPwd2();
		// 自动登录且设置了手势密码
		return (FundUserManager.getFundLoginInfo().isAutologin()) && (!StringUtils.isEmpty(pwd2));
	}
}
