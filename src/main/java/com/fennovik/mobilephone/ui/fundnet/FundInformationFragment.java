/*
 * Shows a fund's information page in a WebView. On resume, if no fund code is held yet, it takes
 * "key_fund_code" and "key_fund_name" from the page bundle, and setData loads a URL built from the
 * kds_fundtrend_info_url string resource and the code. resetForm clears the code so the next
 * resume loads again. A loading dialog is shown before each load and on every in-page link, and
 * the WebViewClient hides it when a page finishes or fails; JavaScript alerts become native
 * dialogs whose button or cancel settles the script's JsResult.
 */
package com.fennovik.mobilephone.ui.fundnet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fennovik.common.android.base.Res;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;

import java.util.ArrayList;
import java.util.List;

public class FundInformationFragment extends BaseFragment {

	private static final String TAG = "Fundnet";

	private static FundInformationFragment instance = null;

	private String title = "基金信息";
	private List<Integer> titles = null;

	/****************** 传递过来的值 *******************/
	private String mFundCode;
	private String mFundName;
	
	private WebView webview;
	
	/**
	 * setData overwrites this value before its only load call.
	 */
	String url = "http://fundinfo.example:8001/rtzx/homeServlet?fundid=%s"; // 基金信息路径

	public static FundInformationFragment getInstance() {
		if (instance == null) {
			instance = new FundInformationFragment();
		}
		return instance;
	}

	public FundInformationFragment() {
		super(1002);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_fund_info;
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void onCreateKdsContentView(View view) {
		initTitle();
		initView(view);
	}

	public void initTitle() {
		titles = new ArrayList<Integer>();
		titles.add(Integer.valueOf(1));
		titles.add(Integer.valueOf(5));
		titles.add(Integer.valueOf(3));
		initTitleView(title, titles);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The bundle is read only while no code is held, so returning to this page keeps the
		// loaded fund; FundTrendFragment fills this bundle when it opens page 1002.
		if (StringUtils.isEmpty(mFundCode)) {
			Bundle bundle = getBundle();
			mFundCode = bundle.getString("key_fund_code");
			mFundName = bundle.getString("key_fund_name");
			setData();
		}	
	}

	private void setData() {
		// With resource value R and fund code C the result is R/rtzx/homeServlet?fundid=C, which
		// replaces the field's initial value.
		url = String.format("%s/rtzx/homeServlet?fundid=%s", Res.getString(R.string.kds_fundtrend_info_url), mFundCode);
		showNetReqDialog(getActivity()); // 显示加载圈
		webview.loadUrl(url);
	}

	public void initView(View view) {
		mBack.setOnClickListener(this);
		webview = (WebView) findViewById(R.id.kds_fund_net_wv);
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true); // javascript运行
		webSettings.setSupportZoom(true); // 支持缩放
		webSettings.setBuiltInZoomControls(true);
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// This call replaces the cache mode set on the line before, so pages load without the
		// cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webview.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				showNetReqDialog(getActivity()); // 显示加载圈
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				hideNetReqDialog();
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				hideNetReqDialog();
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
			
		});
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				// The script waits on result until the user presses the button, which confirms, or
				// cancels the dialog; returning true tells the WebView this handler took the
				// alert.
				new AlertDialog.Builder(getActivity()).setTitle("温馨提示").setMessage(message).setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						result.cancel();
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						result.confirm();
					}
				}).create().show();
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Only back is handled here and every other view goes to the base handler, unlike the
		// introduction page, which calls the base first for all clicks.
		int viewId = v.getId();
		switch (viewId) {
		case R.id.kds_main_img_back: // 回退
			goBack();
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	public void resetForm() {
		mFundCode = null;
		mFundName = null;
	}

}
