/*
 * Builds the home screen: a pull-to-refresh scroll view whose three sections are sized from screen
 * metrics, an image carousel with indicator dots, a rotating marquee line, a fund yield with its
 * date, shortcut tiles that open other pages, and a notice dialog shown at most once per day.
 * onCreateKdsContentView runs initTitle, then initView (which calls getDate to gather carousel and
 * marquee data from FundUserManager), then setData. onResume starts a single-thread scheduler that
 * posts to the Handler every ten seconds, and the Handler advances the carousel and marquee;
 * onPause shuts that scheduler down. A pull to refresh waits one second in an AsyncTask and then
 * sends the home-total request through req, whose listener writes the returned assets, yield and
 * date into the labels.
 */
package com.fennovik.mobilephone.ui.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.model.xt.HomepagePicItemsListEntity;
import com.fennovik.common.model.xt.MarqueeItemsListEntity;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.AccoUserLoginEntity;
import com.fennovik.comon.model.trade.QueryHomeTotal;
import com.fennovik.comon.model.trade.UsersAssetsInfo;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.constant.LoginConfigs;
import com.fennovik.mobilephone.dialog.DialogMgr;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.utils.AsyncImageLoader;
import com.fennovik.mobilephone.utils.ImageAsyncLoader;
import com.fennovik.mobilephone.widget.StartCustomTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeFragment extends BaseFragment {
	
	public final static String TAG = "home_homefragment";
	
	/**
	 * Shared by getInstance; created on the first call that finds it null and returned unchanged
	 * afterwards.
	 */
	private static HomeFragment instance = null;

	private String title = "现金宝";// 标题名称
	/**
	 * Integer codes passed to initTitleView: 1 and 2, then 7 when logged in or 8 when not.
	 */
	private List<Integer> titles = null;

	/**
	 * Assigned only in initTitle when LoginConfigs.IS_LOGIN is true; setData and
	 * HomeTotal.onSuccess read and write its fields.
	 */
	private AccoUserLoginEntity tradeUserInfo = null;// 账户信息
	private AsyncImageLoader asyncImageLoader = null;

	//刷新
	private PullToRefreshScrollView mPullRefreshScrollView;
	private ScrollView mScrollView;
	private RelativeLayout money;
	private RelativeLayout deposit;
	private RelativeLayout cash;
	private RelativeLayout fixed_funds;
	private RelativeLayout fund_trade;
	private RelativeLayout select;
	private RelativeLayout fund_net;
	private RelativeLayout account;
	private RelativeLayout more;
	
	private TextView customerTel;
	private TextView incomeratio;
	private TextView navdate;
	// 重要通知 轮播
	private List<MarqueeItemsListEntity> marquees;// 消息轮播
	private String notice;// 重要通知
	private String noticeTime;// 通知时间
	private String currentTime;// 当前时间
	private List<String> strmarquees;
	private List<HomepagePicItemsListEntity> homepagePic;// 图片
	private int[] imagesId;// 图片数组
	/**
	 * Holds one ImageView per homepage picture whose name passes Picture; it sizes the dot array
	 * and backs MyAdapter.
	 */
	private ArrayList<ImageView> images;
	private LinearLayout liDots;// 轮播图点
	private ImageView[] dots;// 轮播图点
	private ImageView dot;
	private ViewPager vp;
	
	/**
	 * Gates only the carousel step in the handler. A tap on a carousel image clears it and
	 * onResume sets it again, while the marquee keeps rotating either way.
	 */
	private boolean isRun = true;
	/**
	 * Page currently shown. onPageSelected and the handler update it, and the handler wraps it to
	 * 0 once it reaches images.size().
	 */
	private int currentItem = 0;
	/**
	 * Index into strmarquees of the marquee text on screen; wraps to 0 when it reaches the list
	 * size.
	 */
	private int currentMar = 0;
	
	/**
	 * Pull-to-refresh worker: doInBackground only sleeps one second and returns null, then
	 * onPostExecute runs on the main thread, sends the req query and ends the refresh animation.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			// Simulates a background job.
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			req();
			// The refresh indicator is stopped right after req returns, not from the HomeTotal
			// callbacks.
			mPullRefreshScrollView.onRefreshComplete();		
			super.onPostExecute(result);
		}
	}
	
	public HomeFragment() {
		super(600);

	}
	
	/**
	 * Returns the same fragment on every call once the static field has been filled.
	 */
	public static HomeFragment getInstance() {
		if (instance == null) {
			instance = new HomeFragment();
		}
		return instance;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.kds_home_fragment;
	}
	
	@Override
	protected void onCreateKdsContentView(View contentView) {
		// Order matters: initTitle sets tradeUserInfo and initView looks up incomeratio and
		// navdate, and setData reads all three.
		initTitle();
		initView(contentView);
		setData();
	}
	
	@Override
	protected void initData() {
		super.initData();
	}
	
	/**
	 * Gathers marquee and carousel data from FundUserManager. It polls for marquee items every 500
	 * ms and leaves as soon as some exist; after the sixth empty check it gives up, so the wait is
	 * at most six sleeps, about three seconds. It then copies each marquee's content into
	 * strmarquees and builds an ImageView for every homepage picture whose picName ends in an
	 * image extension.
	 */
	public void getDate() {
		asyncImageLoader = new AsyncImageLoader();
		int attempts = 0;
		// 等待消息轮播数据，最多尝试6次
		while (true) {
			if (FundUserManager.getMarqueeitems() != null
					&& FundUserManager.getMarqueeitems().size() > 0) {
				break;
			} else {
				attempts++;
			}
			try {
				Thread.sleep(500);
				if (attempts == 6) {
					break;
				}
			} catch (InterruptedException e) {

			}
		}

		marquees = FundUserManager.getMarqueeitems();// 消息轮播字符串数据

		// 重要通知
		notice = FundUserManager.getNotice();
		noticeTime = FundUserManager.getNoticeTime();
		// 当前时间
		currentTime = DateUtils.getCurrentDateString("yyyy-MM-dd");

		// 消息轮播 字符串数组
		strmarquees = new ArrayList<String>();
		for (int i = 0; i < marquees.size(); i++) {
			strmarquees.add(marquees.get(i).content);
		}

		homepagePic = FundUserManager.getHomepagepicitems();// 首页图片

		imagesId = new int[] { R.drawable.kds_home_vp1,
				R.drawable.kds_home_vp2, R.drawable.kds_home_vp3 };

		images = new ArrayList<ImageView>();
		// This local ImageAsyncLoader shadows the AsyncImageLoader field created above, and only
		// the local one loads carousel pictures.
		ImageAsyncLoader asyncImageLoader = new ImageAsyncLoader();

		// 轮播图片
		for (int i = 0; i < homepagePic.size(); i++) {
			// url is the tap target handed to the next page, while picName is both the name
			// checked by Picture and the address the loader fetches.
			final String url = homepagePic.get(i).url;
			String mUrl = homepagePic.get(i).picName;
			if (Picture(mUrl)) {
				final ImageView imageView = new ImageView(getActivity());
				// The placeholder background stays unless the callback delivers a non-null
				// drawable.
				imageView.setBackgroundResource(R.drawable.kds_home_bg);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				asyncImageLoader.loadDrawable(getActivity(), 
								mUrl, new ImageAsyncLoader.ImageCallback() {
									@Override
									public void imageLoaded(Drawable imageDrawable, String imageUrl) {
										if (imageDrawable != null) {
											imageView.setBackgroundDrawable(imageDrawable);
										}
								}
					});
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping stops automatic paging until the next onResume.
						isRun = false;
						if (url != null) {
							// Only a url longer than three characters opens the page, passed under
							// the "type" key; for example "abc" does nothing.
							if (!"".equals(url) && url.length() > 3) {
								Bundle bdl = new Bundle();
								bdl.putString("type", url);
								goToPage(mPageId, 1500,
										bdl, false);
							}
						}
					}
				});

				images.add(imageView);
			}
		}
	}

	public void initTitle() {
		titles = new ArrayList<Integer>();
		titles.add(1);
		titles.add(2);
		if (LoginConfigs.IS_LOGIN) {
			tradeUserInfo = LoginConfigs.getUser();
			titles.add(7);
		} else {
			titles.add(8);
		}
		initTitleView(title, titles);
	}

	public void initView(View contentView) {
		// 头部view
		mBack.setOnClickListener(this);
		mLogin.setOnClickListener(this);
		mLiUser.setOnClickListener(this);
		//下拉刷新
		mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				new GetDataTask().execute();	
			}
		});
		//设置刷新模式 下来刷新
		mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mScrollView = mPullRefreshScrollView.getRefreshableView();
		
		 //需要根据分辨率动态设置页面的高度
		 DisplayMetrics dm = new DisplayMetrics();
		 getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		 int screenWidthDip = dm.widthPixels;
		 int screenHeightDip = dm.heightPixels;
		 // 获得状态栏高度
		 Window window = getActivity().getWindow();
		 Rect frame = new Rect();
		 window.getDecorView().getWindowVisibleDisplayFrame(frame);
		 // The top edge of the window's visible display frame is taken as the status bar height.
		 int statusBarHeight = frame.top;
		
		 int titleBarHeight = titleHeight;
		
		 //获得每个布局的高度
		 int height1 =  screenWidthDip/2;
		 int height2 =   (screenHeightDip - height1)/4 - 40;
		 int height3 = screenHeightDip - statusBarHeight - height1 - titleBarHeight;
		
		 FrameLayout lTop = (FrameLayout) contentView.findViewById(R.id.kds_home_top);
		 RelativeLayout lcenter = (RelativeLayout) contentView.findViewById(R.id.kds_home_lv_center);
		 LinearLayout lBottom = (LinearLayout) contentView.findViewById(R.id.kds_home_bottom);
		
		 LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height1);
		 lTop.setLayoutParams(topParams);
		 LinearLayout.LayoutParams centerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height2);
		 lcenter.setLayoutParams(centerParams);
		 LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height3);
		 lBottom.setLayoutParams(bottomParams);

		// 头部轮播
		getDate();
		liDots = (LinearLayout) contentView.findViewById(R.id.kds_home_dot);
		// One dot per carousel image; with no images no dots are added.
		dots = new ImageView[images.size()];
		for (int i = 0; i < dots.length; i++) {
			dot = new ImageView(getActivity());
			LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(15,15);
			sp_params.setMargins(8, 3, 8, 3);
			dot.setLayoutParams(sp_params);
			dots[i] = dot;
			// The first page starts selected, so its dot gets kds_dot_normal and the rest get
			// kds_dot_pressed, the same styling onPageSelected applies.
			if (i == 0) {
				dots[i].setBackgroundResource(R.drawable.kds_dot_normal);
			} else {
				dots[i].setBackgroundResource(R.drawable.kds_dot_pressed);
			}
			liDots.addView(dots[i]);
		}

		vp = (ViewPager) contentView.findViewById(R.id.kds_home_vp);
		MyAdapter ma = new MyAdapter();
		vp.setAdapter(ma);

		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {
				// Storing the position lets the timer continue from a page the user swiped to. The
				// dot at position modulo the image count becomes kds_dot_normal and every other
				// dot kds_dot_pressed.
				currentItem = position;
				for (int i = 0; i < dots.length; i++) {
					dots[position % images.size()].setBackgroundResource(
							R.drawable.kds_dot_normal);
					if (position % images.size() != i) {
						dots[i].setBackgroundResource(R.drawable.kds_dot_pressed);
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// 客户电话+轮播消息
		customerTel = (TextView) contentView
				.findViewById(R.id.kds_home_customer_tel);
		if (strmarquees.size() > 0) {
			customerTel.setText(strmarquees.get(currentMar));
		} else {
			customerTel.setText("");
		}
		// 现金宝、收益率、日期
		incomeratio = (TextView) contentView.findViewById(R.id.kds_home_tv_money);
		incomeratio.getPaint().setFakeBoldText(true);
		navdate = (TextView) contentView.findViewById(R.id.kds_home_tv_money_time);
		// 现金宝-现金宝之家
		money = (RelativeLayout) contentView.findViewById(R.id.kds_home_center);

		money.setOnClickListener(this);

		// 定期存款
		deposit = (RelativeLayout) contentView.findViewById(R.id.kds_home_deposit);
		deposit.setOnClickListener(this);

		// 优惠现金
		cash = (RelativeLayout) contentView.findViewById(R.id.kds_home_cash);
		cash.setOnClickListener(this);

		// 定期定投
		fixed_funds = (RelativeLayout) contentView.findViewById(R.id.kds_home_fixed_funds);
		fixed_funds.setOnClickListener(this);

		// 基金交易
		fund_trade = (RelativeLayout) contentView.findViewById(R.id.kds_home_fund_trade);
		fund_trade.setOnClickListener(this);

		// 精选基金
		select = (RelativeLayout) contentView.findViewById(R.id.kds_home_select);
		select.setOnClickListener(this);

		// 基金净值
		fund_net = (RelativeLayout) contentView.findViewById(R.id.kds_home_fund_net);
		fund_net.setOnClickListener(this);
		
		account = (RelativeLayout) contentView.findViewById(R.id.kds_home_account);
		account.setOnClickListener(this);
		
		// 更多
		more = (RelativeLayout) contentView.findViewById(R.id.kds_home_more);
		more.setOnClickListener(this);

		// 重要通知
		if (StringUtils.isEmpty(notice) || currentTime.equals(noticeTime)) {
		} else {
			AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
			b.setTitle("系统公告");
			View dialogView = LinearLayout.inflate(getActivity(),
					R.layout.kds_dialog_view, null);
			StartCustomTextView tv = (StartCustomTextView) dialogView
					.findViewById(R.id.kds_dialog_tv);
			tv.SetText(notice);
			b.setView(dialogView);
			b.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							FundUserManager.setNoticeTime(currentTime);
							dialog.dismiss();
						}

					});
			AlertDialog d = b.create();
			d.setCancelable(false);
			d.setCanceledOnTouchOutside(false);
			d.show();
		}

	}

	/**
	 * Swaps full-width parentheses and colon for ASCII ones, strips 『 and 』, then trims; for
	 * example "（A）：『B』 " becomes "(A):B".
	 */
	public static String stringFilter(String str) {
		String s = str.replaceAll("（", "(").replaceAll("）", ")")
				.replaceAll("--", "--").replaceAll("：", ":");

		String regEx = "[『』]"; // 清除掉特殊字符
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(s);
		return m.replaceAll("").trim();
	}

	/**
	 * Converts full-width characters to half-width. The ideographic space (12288) becomes an ASCII
	 * space, and 65281–65374 shift down by 65248 to ASCII 33–126, so 'Ａ' (65313) becomes 'A' (65).
	 * Anything else is left as is.
	 */
	public static String ToDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}

	/**
	 * Returns "" for null; otherwise removes every whitespace character, including tabs and line
	 * breaks, so " a b\n" becomes "ab".
	 */
	public String replaceBlank(String str) {
		String dest = "";
		if (str != null) {
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}

	/**
	 * Refreshes the header and yield labels from stored state. When logged in it shows the user
	 * area and sends the assets query only if FundUserManager.getCunr() is true; MoneyInfoListener
	 * clears that flag after a reply, so later calls skip the request.
	 */
	public void setData() {
		if (FundUserManager.isLogined()) {
			mLiUser.setVisibility(View.VISIBLE);
			mLogin.setVisibility(View.GONE);
			if (FundUserManager.getCunr()) {
				reqData();
			}
			// Depends on initTitle having filled tradeUserInfo.
			mUsername.setText(tradeUserInfo.customerappellation);
			mTotalAssets.setText(StringUtils
					.intMoneyFormat(tradeUserInfo.totalvalue, 2) + "元");
		} else {
			mLiUser.setVisibility(View.GONE);
			mLogin.setVisibility(View.VISIBLE);
			mUsername.setText("");
			mTotalAssets.setText("");
		}

		if (StringUtils.isEmpty(FundUserManager.getFundMoneyIncomeratio())) {
			incomeratio.setText("");
		} else {
			incomeratio.setText(StringUtils.formatPrecent(FundUserManager.getFundMoneyIncomeratio(), 3));
		}
		navdate.setText(DateUtils.format_YYYY_MM_DD(FundUserManager
				.getFundMoneyNavdate()));
	}

	@Override
	public void onResume() {
		super.onResume();
		isRun = true;
		// A new executor is needed on each resume because onPause shuts the previous one down, and
		// a shut-down executor rejects new tasks. The first tick comes 10 s after resume, then one
		// every 10 s.
		scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutor.scheduleAtFixedRate(new MyPageTask(), 10, 10, TimeUnit.SECONDS);
		setData();
	}

	/**
	 * Runs on the scheduler thread, so it touches no views; it only sends message 0 to handler,
	 * which does the view work on its own thread.
	 */
	private class MyPageTask implements Runnable {
		@Override
		public void run() {
			handler.sendEmptyMessage(0);
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.kds_home_center:// 进入现金宝之家
			goToPage(mPageId, 701, -1, null, false,true);
			break;
		case R.id.kds_home_deposit:// 进入定期存款
			goToPage(mPageId, 702, -1, null, false,true);
			break;
		case R.id.kds_home_fund_net:// 进入基金净值
			goToPage(mPageId, 1000, null, false);
			break;
		case R.id.kds_home_cash:
			goToPage(mPageId, 760, -1, null, false,true); // 优惠存款
			break;
		// Fund trade and fixed investment open the same page 880, told apart only by the tradeType
		// extra "trade" or "dt"; the user area below reuses the "trade" variant.
		case R.id.kds_home_fund_trade:
			bundle.clear();
			bundle.putString("tradeType", "trade");
			goToPage(mPageId, 880, -1, bundle,false,true);
			break;
		case R.id.kds_home_account:// 进入账户首页
			// Logged-in users go to page 680, others to 651.
			if(FundUserManager.isLogined()){
				goToPage(mPageId, 680, null, false);
			}else{
				goToPage(mPageId, 651, null, false);
			}
			break;
		case R.id.kds_home_fixed_funds:// 定期定投
			bundle.clear();
			bundle.putString("tradeType", "dt");
			goToPage(mPageId, 880, -1, bundle,false,true);
			break;
		case R.id.kds_home_select:// 精选基金
			goToPage(mPageId, 1300, -1, null,false, true);
			break;
		case R.id.kds_home_more: // 更多
			goToPage(mPageId, 1200, null, false);
			break;

		case R.id.kds_main_li_user:// 个人
			bundle.clear();
			bundle.putString("tradeType", "trade");
			goToPage(mPageId, 880,-1, bundle, false, true);
			break;
		case R.id.kds_main_img_login:// 登录
			goToPage(mPageId, 601, null, false);
			break;
		default:
			break;
		}

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops further ten-second ticks while the fragment is paused; messages already queued on
		// the handler are not removed by this.
		scheduledExecutor.shutdown();
	}
	
	// viewpage轮播页面
	private class MyAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			images.size();
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			vp.removeView(images.get(position % images.size()));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			vp.addView(images.get(position % images.size()));
			return images.get(position % images.size());
		}
	}

	// 图片与消息轮播handler
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isRun) {
				currentItem++;
				if (currentItem >= images.size()) {
					currentItem = 0;
				}
				vp.setCurrentItem(currentItem);
			}
			if (strmarquees.size() > 0) {
				currentMar++;
				if (currentMar == strmarquees.size()) {
					currentMar = 0;
				}
				customerTel.setText(strmarquees.get(currentMar));
			} else {
				customerTel.setText("");
			}
		}
	};

	/**
	 * Created in onResume and shut down in onPause.
	 */
	private ScheduledExecutorService scheduledExecutor;
	
	/*
	 * 请求首页汇总数据
	 */
	public void req() {
		// Builds the home-total query with the protocol number stored in kds_ptl_550 and sets the
		// customer number only when a trade account is stored; HomeTotal handles the reply.
		QueryHomeTotal ptl = new QueryHomeTotal(
				Res.getInteger(R.integer.kds_ptl_550));// 基金首页单独接口550的标志
		AccoUserLoginEntity user = FundUserManager.getTradeAccountInfo();
		if (user != null) {
			ptl.custNo = user.custno;
		}

		FundService.QueryHomeTotal(new HomeTotal(getActivity()), ptl);// 550的监听
	}

	private class HomeTotal extends UINetReceiveListener {
		public HomeTotal(Activity activity) {
			super(activity);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			super.onSuccess(msg, ptl);
			// When LoginConfigs.IS_LOGIN is set, total assets are copied into tradeUserInfo from
			// initTitle. The yield, hf_incomeratio and nav date are stored in FundUserManager
			// first and then read back, so the labels show what FundUserManager holds.
			QueryHomeTotal homeTotal = (QueryHomeTotal) ptl;
			
			// 总资产
			if (LoginConfigs.IS_LOGIN) {
				// 保存到登录用户信息
				tradeUserInfo.totalvalue = homeTotal.totalvalue; 
				mTotalAssets.setText(StringUtils.intMoneyFormat(tradeUserInfo.totalvalue, 2) + "元");
			}
			FundUserManager.setFunMoneyIncomeratio(homeTotal.incomeratio,
					homeTotal.hf_incomeratio, homeTotal.navdate);
			if (StringUtils.isEmpty(FundUserManager.getFundMoneyIncomeratio())) {
				incomeratio.setText("");
			} else {
				incomeratio.setText(StringUtils.formatPrecent(FundUserManager.getFundMoneyIncomeratio(), 3));
			}
			navdate.setText(DateUtils.format_YYYY_MM_DD(FundUserManager.getFundMoneyNavdate()));
		}

		@Override
		protected void onNetError(NetMsg msg) {
			super.onNetError(msg);
		}

		@Override
		protected void onConnError(NetMsg msg) {
			super.onConnError(msg);
		}

		@Override
		protected void onServerError(NetMsg msg) {
			super.onServerError(msg);
			// Only server errors show a dialog with the message text; network, connection and
			// parse errors just defer to the base listener.
			DialogMgr.showDialog(HomeFragment.this.getActivity(), "温馨提示", msg.toString(), "确定",
					null, null, null);
		}

		@Override
		protected void onParseError(NetMsg msg) {
			super.onParseError(msg);
		}
	}

	public void reqData() {
		// Shows the progress dialog before sending, and MoneyInfoListener.onShowStatus hides it.
		// With no stored account, customer number and CRM id are sent as empty strings.
		UsersAssetsInfo ptl = new UsersAssetsInfo(Res.getInteger(R.integer.kds_ptl_705));
		showNetReqDialog(getActivity());
		// 用户信息
		AccoUserLoginEntity user = FundUserManager.getTradeAccountInfo();
		if (user != null) {
			ptl.custno = user.custno;
			ptl.custcrm = user.custcrm;
		}else{
			ptl.custno = "";
			ptl.custcrm = "";
		}  
		FundService.queryUserProp(new MoneyInfoListener(
				getActivity()), ptl);
	}

	public class MoneyInfoListener extends UINetReceiveListener {

		public MoneyInfoListener(Activity context) {
			super(context);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			// Cached asset values change only when the reply differs. With stored money fund 100,
			// fund 50 and reply 120, 50, the first block stores 120 and recomputes the total with
			// saddString; the second then finds both values equal and skips. With reply 100, 80
			// only the second block runs.
			UsersAssetsInfo myPtl = (UsersAssetsInfo) ptl;
			if (myPtl != null) {
				AccoUserLoginEntity accoUser = FundUserManager
						.getTradeAccountInfo();
				// 现金宝资产
				if (accoUser != null && !accoUser.moneyfundtotalvalue.equals(myPtl.moneyfundtotalvalue)) {
					accoUser.moneyfundtotalvalue = myPtl.moneyfundtotalvalue;
					// 资产=现金宝资产+基金资产
					accoUser.totalvalue = StringUtils.saddString(accoUser.moneyfundtotalvalue, accoUser.fundmarketvalue);
					mTotalAssets.setText(StringUtils.intMoneyFormat(
									accoUser.totalvalue, 2) + "元");
				}
				// 基金资产
				if (accoUser != null
						&& !(accoUser.moneyfundtotalvalue.equals(myPtl.moneyfundtotalvalue) 
								&& accoUser.fundmarketvalue.equals(myPtl.fundmarketvalue))) {
					accoUser.moneyfundtotalvalue = myPtl.moneyfundtotalvalue;
					accoUser.fundmarketvalue = myPtl.fundmarketvalue;
					// 资产=现金宝资产+基金资产
					accoUser.totalvalue = StringUtils.saddString(accoUser.moneyfundtotalvalue, accoUser.fundmarketvalue);
					mTotalAssets.setText(StringUtils.intMoneyFormat(
							accoUser.totalvalue, 2) + "元");
				}
				FundUserManager.setCunr(false);
			}
		}

		/**
		 * Adds through BigDecimal built from Double.toString, so 0.1 + 0.2 gives 0.3 rather than
		 * 0.30000000000000004.
		 */
		public double add(double v1, double v2) {
			BigDecimal b1 = new BigDecimal(Double.toString(v1));
			BigDecimal b2 = new BigDecimal(Double.toString(v2));
			return b1.add(b2).doubleValue();
		}

		@Override
		protected void onShowStatus(int what, NetMsg msg) {
			super.onShowStatus(what, msg);
			HomeFragment.this.hideNetReqDialog();
		}
	}

	// 判断是否是图片
	public static boolean Picture(String value) {
		return match("(.*)\\.(jpg|bmp|gif|ico|pcx|jpeg|tif|png|raw|tga)$", value);
	}

	/**
	 * Compiles the pattern on every call and uses matches(), so the entire string must fit the
	 * pattern, not just part of it.
	 */
	private static boolean match(String regex, String str) {
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}
	
}
