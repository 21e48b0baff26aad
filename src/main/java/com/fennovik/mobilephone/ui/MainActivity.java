/*
 * Hosts the app's screens as fragments inside one activity. onCreate sets the layout and either
 * restores the saved content fragment or shows the welcome page 500. It then loads login
 * configuration and screen metrics. getActView hands out header views, looking each one up once
 * and caching it. switchContent swaps fragments by page id, onResume refreshes the fund dictionary
 * cache, and onExit asks for confirmation before ending the process.
 */
package com.fennovik.mobilephone.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovik.mobilephone.base.ui.BaseFragmentActivity;
import com.fennovik.mobilephone.constant.LoginConfigs;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundDicCacheManager;
import com.fennovik.mobilephone.ui.home.HomeFragment;
import com.fennovik.mobilephone.ui.splash.SplashFragment;

public class MainActivity extends BaseFragmentActivity{
	/**
	 * Created while the activity is constructed, so it is bound to the main thread's looper.
	 */
	protected Handler handler = new Handler();
	private LinearLayout ll_netstatus;
	
	/*按钮*/
	private LinearLayout mBack;        //后退
	/**
	 * Each header view below starts null and is filled by getActView on its first request, then
	 * reused.
	 */
	private ImageView mLogo;         //logo
	private LinearLayout mExit;		   //退出
	private TextView mTitie;         //标题
	private LinearLayout mLogin;       //登录
	private LinearLayout mSearch;	   //搜索
	private LinearLayout mMenu;        //菜单
	private LinearLayout mFund;        //资金 
	private LinearLayout mLiUser;      //用户
	private RelativeLayout mHead;      //头部
	private TextView mUsername;      //用户名
	private TextView mTotalAssets;   //资金
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView; the try keeps a failure here
		// from aborting onCreate.
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.kds_main);
		ll_netstatus = (LinearLayout) findViewById(R.id.kds_id_ll_netstatus);
		// After recreation, the fragment reference is restored from the saved state under the key
		// contentFragment.
		if (savedInstanceState != null) {
			contentFragment = getSupportFragmentManager().getFragment(savedInstanceState, "contentFragment");
		}
		// The welcome page is added only when nothing was restored, so a second fragment is not
		// stacked over a restored one.
		if (contentFragment == null) {
			switchContent(500); // 欢迎界面
		}
		// 0. 配置管理
		LoginConfigs.initConfig(this);
		// 0. 初始化屏幕参数
		LoginConfigs.initDisplayMetrics(getWindowManager());			
		openUmeng(); // 打开友盟统计
	}
	/**
	 * 按id获取头部控件，首次获取时查找并缓存
	 */
	@Override
	public View getActView(int resid) {
		// Ids not listed in the switch fall through to default and return null.
		View view = null;
		switch (resid) {
		// Every case has the same shape: look the view up once, keep it in its field, and return
		// the cached view afterwards.
		case R.id.kds_main_head:
			if (mHead == null) {
				mHead = (RelativeLayout) findViewById(R.id.kds_main_head);
			}
			view = mHead;
			break;

		case R.id.kds_main_img_logo:
			if (mLogo == null) {
				mLogo = (ImageView) findViewById(R.id.kds_main_img_logo);
			}
			view = mLogo;
			break;		    
		case R.id.kds_main_img_back:
			if(mBack==null){
				mBack = (LinearLayout)findViewById(R.id.kds_main_img_back);
			}
			view = mBack;
			break;
		case R.id.kds_main_tv_title:
			if(mTitie==null){
				mTitie = (TextView)findViewById(R.id.kds_main_tv_title);
			}
			view = mTitie;
			break;
		case R.id.kds_main_li_user:
			if(mLiUser==null){
				mLiUser = (LinearLayout)findViewById(R.id.kds_main_li_user);
			}
			view = mLiUser;
			break;
		case R.id.kds_main_tv_username:
			if(mUsername==null){
				mUsername = (TextView)findViewById(R.id.kds_main_tv_username);
			}
			view = mUsername;
			break;
		case R.id.kds_main_tv_total_assets:
			if(mTotalAssets==null){
				mTotalAssets = (TextView)findViewById(R.id.kds_main_tv_total_assets);
			}
			view = mTotalAssets;
			break;
		case R.id.kds_main_img_login:
			if(mLogin==null){
				mLogin = (LinearLayout)findViewById(R.id.kds_main_img_login);
			}
			view = mLogin;
			break;
		case R.id.kds_main_img_search:
			if(mSearch==null){
				mSearch = (LinearLayout)findViewById(R.id.kds_main_img_search);
			}
			view = mSearch;
			break;
		case R.id.kds_main_img_menu:
			if(mMenu==null){
				mMenu = (LinearLayout)findViewById(R.id.kds_main_img_menu);
			}
			view = mMenu;
			break;
		case R.id.kds_main_img_fund:
			if(mFund==null){
				mFund = (LinearLayout)findViewById(R.id.kds_main_img_fund);
			}
			view = mFund;
			break;	
		case R.id.kds_main_tv_exit:
			if(mExit==null){
				mExit = (LinearLayout)findViewById(R.id.kds_main_tv_exit);
			}
			view = mExit;
			break;	
		default:
			break;
		}
		return view;
	}

	public void setTitle(String title){
	}

	
	/**
	 * Records pageId in mCurrentPageId, asks the pager manager for the page 500 fragment and adds
	 * it to kds_main_fragment_content.
	 */
	public void switchContent(int pageId) {
		contentFragment = null;
		mCurrentPageId = pageId;
		// 通过页面管理器获取欢迎页的fragment并添加
		contentFragment = PagerManagerFactory.getPagerManager().getFragment(this, 500);
		getSupportFragmentManager().beginTransaction().add(R.id.kds_main_fragment_content, contentFragment).commit();
		// Runs the commit immediately, so the fragment is attached before onCreate goes on.
		getSupportFragmentManager().executePendingTransactions();
	}
	
	/**
	 * 切换页面接口
	 * @param pageId
	 * @param bundle
	 * @param isPop 是否移除当前页面
	 * @param isPush 是否加入到返回栈中
	 */
	@Override
	protected void switchContent(int pageId, Bundle bundle, boolean isPop, boolean isPush) {
		// Page 500 maps to the splash screen and 600 to home; any other id leaves contentFragment
		// as it was, and that fragment is used below.
		switch(pageId) {
		case 500:
			contentFragment = new SplashFragment();
			break;
		case 600:
			contentFragment = new HomeFragment();
			break;
		default:
			break;
		}
		// Nothing is committed when no fragment exists and the id is not 500 or 600.
		if (contentFragment != null) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.replace(R.id.kds_id_ll_maincontent, contentFragment);
			// When isPop is true, the fragment returned by getFragment is removed in the same
			// transaction as the replace.
			if (isPop) {
				fragmentTransaction.remove(getFragment());
			}
			if (isPush) {
				// Putting the transaction on the back stack lets the back key undo this replace.
				fragmentTransaction.addToBackStack(null);
			}
			// Commits even after the state has been saved, avoiding an IllegalStateException; a
			// transaction made then can be lost when the activity is restored.
			fragmentTransaction.commitAllowingStateLoss();
			getSupportFragmentManager().executePendingTransactions();
		}
	}
	
	/**
	 * Runs on every return to the foreground, so the dictionary reload repeats each time, not only
	 * at launch.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 初始化更新字典信息
		FundDicCacheManager.getInstance().loadDicInfo();  // 获取公共的字典进行更新
	}
	
	@Override
	public void onExit() {
		// Builds a confirmation dialog; only the positive button ends the app.
		AlertDialog alterDialog = new AlertDialog.Builder(this)
		.setTitle("退出")
		.setMessage("您确定要退出吗？")
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
		    	finish();
		    	// Kills the process right after finish, so no later lifecycle work in this process
		    	// runs.
		    	System.exit(0);
			}
		})
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			// Does nothing itself; clicking an AlertDialog button already dismisses the dialog.
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		})
		.create(); //创建通知框
		alterDialog.setCancelable(false); //禁止按返回键取消
		alterDialog.setCanceledOnTouchOutside(false); //禁止触摸获取消
		alterDialog.show(); 
	}
}
