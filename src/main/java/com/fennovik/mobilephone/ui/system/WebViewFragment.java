/*
 * Shows either a bundled asset page or a web address inside a WebView, chosen by a "type" string
 * read from the fragment's arguments or bundle. initTitle turns that type into a header title and
 * a URL, initView sets up the WebView and its two clients, and setData starts the load. A progress
 * dialog is opened before each load and closed when a page finishes or fails. JavaScript alerts
 * from the page appear as native dialogs. getInstance hands out one shared instance, which is
 * released when it is destroyed.
 */
package com.fennovik.mobilephone.ui.system;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fennovik.commons.lang.StringUtils;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;

import java.util.ArrayList;
import java.util.List;

public class WebViewFragment extends BaseFragment {
	public  static final String TAG = "home_LoginFragment"; 
	/**
	 * Shared instance returned by getInstance; onDestroy clears it only when the fragment being
	 * destroyed is this one, so a newer instance is not dropped.
	 */
	private static WebViewFragment instance = null;
	private String title = "web";
	private List<Integer> titles = null;
	private WebView webview;
	private String URLType = "";
	private String URL = "";
	public static WebViewFragment getInstance(){
		if (instance == null) {
			instance = new WebViewFragment();
		}
		return instance;
	}
	public WebViewFragment() {
		super(1500);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_web;
	}

	@Override
	protected void onCreateKdsContentView(View controlView) {
		initTitle();
		initView(controlView);
	}

	@Override
	protected void initData() {
		super.initData();
		// Stores the "type" argument, so getArguments() must be non-null by the time initData
		// runs.
		URLType = getArguments().getString("type");
		
	}
	@Override
	public void onResume() {
		super.onResume();
		// URLType is cleared first, so the isEmpty check always passes and the bundle's "type"
		// always replaces the value read in initData.
		URLType = "";
		if (StringUtils.isEmpty(URLType)) {//如果url为空，则从bundle中获取。
			URLType = getBundle().getString("type");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

	public void initTitle() {
		// Three fixed types map to bundled asset pages with fixed titles; any other value is
		// treated as an address and gets an empty title.
		if ("xuz".equals(URLType)) {
			title = "投资人权益须知 ";
			URL = "file:///android_asset/open_weixin.html";
		}else if ("xieyi".equals(URLType)) {
			title = "网上交易服务协议";
			URL = "file:///android_asset/trade_service.html";
		}else if ("rule".equals(URLType)) {
			title = "网上直销定期投资业务规则";
			URL = "file:///android_asset/zhixiao_dingtou_guize.html";
		}else {
			if (URLType.length() > 3) {
				if ("www".equals(URLType.substring(0, 3))) {
					URL = "http://" + URLType;
					
				}else{
					URL = URLType;
				}
			}
			title = "";
		}
		// The list is rebuilt on every call and passed with the title to initTitleView in this
		// order.
		titles = new ArrayList<Integer>();
		titles.add(1);
		titles.add(5);
		titles.add(3);

		initTitleView(title, titles);
	}

	public void initView(View controlView) {
		mBack.setOnClickListener(this);
		
		webview = (WebView) findViewById(R.id.kds_wv);
        WebSettings webSettings = webview.getSettings();   
            
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript   
        webSettings.setJavaScriptEnabled(true);  
        
        webview.getSettings().setSupportZoom(true); 
        webview.getSettings().setBuiltInZoomControls(true);
        // The cache mode ends as LOAD_NO_CACHE because the next line sets it again.
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//缓存
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条
        
        webview.setWebViewClient(new WebViewClient(){
        	@Override
    		public boolean shouldOverrideUrlLoading(WebView view, String url) {
    			showNetReqDialog(getActivity());
    			view.loadUrl(url);
    			return true;
    		}
        	// Closes the dialog opened by setData or shouldOverrideUrlLoading; onReceivedError
        	// does the same, so a failed load does not leave it open.
        	public void onPageFinished(WebView view, String url) {
        		hideNetReqDialog();
        		super.onPageFinished(view, url);
        	};
        	@Override
        	public void onPageStarted(WebView view, String url,
        			Bitmap favicon) {
        		super.onPageStarted(view, url, favicon);
        	}
        	@Override
        	public void onReceivedError(WebView view, int errorCode,
        			String description, String failingUrl) {
        		hideNetReqDialog();
        		super.onReceivedError(view, errorCode, description, failingUrl);
        	}
        	
        });

        webview.setWebChromeClient(new WebChromeClient(){
        	@Override
        	public boolean onJsAlert(WebView view, String url, String message,final JsResult result) {
        		new AlertDialog.Builder(getActivity())
	          	.setTitle("温馨提示")
	          	.setMessage(message)
	          	.setOnCancelListener(new DialogInterface.OnCancelListener()
	          	{
	        	  @Override
	        	  public void onCancel(DialogInterface dialog)
	        	  {
	        		  result.cancel();
	        	  }
	          	})
	          	.setPositiveButton("确定", new DialogInterface.OnClickListener()
	          	{
	        	  @Override
	        	  public void onClick(DialogInterface dialog,
	        			  int which)
	        	  {
	        		  result.confirm();
	        	  }
	          	}).create().show();
        		return true;
        	};
        });
        setData();
	}
	private void setData() {
		
		// The dialog opened here is closed by onPageFinished or onReceivedError.
		showNetReqDialog(getActivity());
		webview.loadUrl(URL);
	}
	

	

}
