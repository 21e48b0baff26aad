/*
 * Routes navigation between screens identified by integer page ids. goToPage turns an id into a
 * Fragment through getFragment and swaps it into the activity's main content container with a
 * fragment transaction, sending the user to a login page first when the target needs login.
 * goToActivity handles ids that stand for whole Activities and launches them through switchWindow.
 * The goBack and goClearByTag methods pop the support fragment back stack: one entry, back to a
 * named entry, or down through a tag. A static table of page views keyed by page id is shared by
 * all instances, and getInstance and PagerManagerFactory each cache their own instance.
 */
package com.fennovik.mobilephone.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.fennovik.commons.lang.StringUtils;
import com.fennovik.mobilephone.base.IPageView;
import com.fennovik.mobilephone.base.IPagerManager;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundLoginInfo;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.ui.fundnet.FundInfoIntroductionFragment;
import com.fennovik.mobilephone.ui.fundnet.FundInformationFragment;
import com.fennovik.mobilephone.ui.fundnet.FundTrendFragment;
import com.fennovik.mobilephone.ui.fundnet.FundnetFragment;
import com.fennovik.mobilephone.ui.fundquery.QueryCancel;
import com.fennovik.mobilephone.ui.fundquery.QueryCancelPreview;
import com.fennovik.mobilephone.ui.fundquery.QueryFund;
import com.fennovik.mobilephone.ui.fundquery.QueryHome;
import com.fennovik.mobilephone.ui.fundquery.QueryMoney;
import com.fennovik.mobilephone.ui.fundquery.QueryMoneyTrade;
import com.fennovik.mobilephone.ui.fundtrade.TradeHomeActivity;
import com.fennovik.mobilephone.ui.home.GesturePasswordLoginFragment;
import com.fennovik.mobilephone.ui.home.GesturePasswordSetPasswordFragment;
import com.fennovik.mobilephone.ui.home.HomeFragment;
import com.fennovik.mobilephone.ui.home.LoginFragment;
import com.fennovik.mobilephone.ui.money.MoneyAutomaticDetailFragment;
import com.fennovik.mobilephone.ui.money.MoneyAutomaticFragment;
import com.fennovik.mobilephone.ui.money.MoneyAutomaticPauseFragment;
import com.fennovik.mobilephone.ui.money.MoneyAutomaticProgramFragment;
import com.fennovik.mobilephone.ui.money.MoneyAutomaticProgramPreviewFragment;
import com.fennovik.mobilephone.ui.money.MoneyAutomaticStopFragment;
import com.fennovik.mobilephone.ui.money.MoneyBalanceFragment;
import com.fennovik.mobilephone.ui.money.MoneyBalancePauseFragment;
import com.fennovik.mobilephone.ui.money.MoneyBalanceProgramFragment;
import com.fennovik.mobilephone.ui.money.MoneyBalanceProgramPreviewFragment;
import com.fennovik.mobilephone.ui.money.MoneyCashFastFragment;
import com.fennovik.mobilephone.ui.money.MoneyCashFastPreviewFragment;
import com.fennovik.mobilephone.ui.money.MoneyCashFragment;
import com.fennovik.mobilephone.ui.money.MoneyDepositFragment;
import com.fennovik.mobilephone.ui.money.MoneyFixedCashDetailFragment;
import com.fennovik.mobilephone.ui.money.MoneyFixedCashFragment;
import com.fennovik.mobilephone.ui.money.MoneyImmediatelyFragment;
import com.fennovik.mobilephone.ui.money.MoneyImmediatelyPreviewFragment;
import com.fennovik.mobilephone.ui.money.MoneyInfoFragment;
import com.fennovik.mobilephone.ui.money.MoneyInfoIncomeDetailFragment;
import com.fennovik.mobilephone.ui.money.MoneyInfoIncomeFragment;
import com.fennovik.mobilephone.ui.money.MoneyOrdinaryCashDetailFragment;
import com.fennovik.mobilephone.ui.money.MoneyOrdinaryCashPreviewFragment;
import com.fennovik.mobilephone.ui.more.MoreInfo;
import com.fennovik.mobilephone.ui.more.MoreInfoContact;
import com.fennovik.mobilephone.ui.more.MoreInfoOpinion;
import com.fennovik.mobilephone.ui.more.MoreInfoReset;
import com.fennovik.mobilephone.ui.oppenaccount.BindCartConfirmFragment;
import com.fennovik.mobilephone.ui.oppenaccount.BindCartFragment;
import com.fennovik.mobilephone.ui.oppenaccount.BindCartSecondFragment;
import com.fennovik.mobilephone.ui.oppenaccount.OpenAccountFirstFragment;
import com.fennovik.mobilephone.ui.oppenaccount.OpenAccountFragment;
import com.fennovik.mobilephone.ui.oppenaccount.OpenAccountSecondFragment;
import com.fennovik.mobilephone.ui.oppenaccount.OpenAccountThirdFragment;
import com.fennovik.mobilephone.ui.splash.GuideFragment;
import com.fennovik.mobilephone.ui.splash.SplashFragment;
import com.fennovik.mobilephone.ui.system.WebViewFragment;
import com.fennovik.mobilephone.ui.trade.TradeConversionOrder;
import com.fennovik.mobilephone.ui.trade.TradeConversionOrderPreview;
import com.fennovik.mobilephone.ui.trade.TradeDT;
import com.fennovik.mobilephone.ui.trade.TradeDTDetial;
import com.fennovik.mobilephone.ui.trade.TradeDTNews;
import com.fennovik.mobilephone.ui.trade.TradeDTNewsIntelligence;
import com.fennovik.mobilephone.ui.trade.TradeDTNewsPreview;
import com.fennovik.mobilephone.ui.trade.TradeDTNewsRegularly;
import com.fennovik.mobilephone.ui.trade.TradeDTPauseStop;
import com.fennovik.mobilephone.ui.trade.TradeDTUpdate;
import com.fennovik.mobilephone.ui.trade.TradeDTUpdatePreview;
import com.fennovik.mobilephone.ui.trade.TradeFundDetial;
import com.fennovik.mobilephone.ui.trade.TradeHomeInfo;
import com.fennovik.mobilephone.ui.trade.TradePurchase;
import com.fennovik.mobilephone.ui.trade.TradePurchaseOrder;
import com.fennovik.mobilephone.ui.trade.TradePurchaseOrderPreview;
import com.fennovik.mobilephone.ui.trade.TradeRedeemOrder;
import com.fennovik.mobilephone.ui.trade.TradeRedeemOrderPreview;

import java.util.Hashtable;

public class PagerManager implements IPagerManager {
	/**
	 * Activity集合
	 */
	private static Hashtable<Integer, IPageView> historyActivitys = new Hashtable<Integer, IPageView>();
	private static PagerManager instance;
	IPageView currentPage;
	FragmentActivity activity;
	
	/**
	 * Creates the instance on the first call and returns that same object afterwards; this cache
	 * is separate from the one in PagerManagerFactory, so the two can return different objects.
	 */
	public static PagerManager getInstance() {
		if (instance == null) {
			instance = new PagerManager();
		}
		return instance;
	}

	@Override
	public void goBack(IPageView pageView) {
		// popBackStackImmediate pops the top entry synchronously, so the previous page is already
		// showing when this returns; with an empty back stack nothing is popped.
		FragmentManager fmg = pageView.getCurrentFragmentActivity().getSupportFragmentManager();
		fmg.popBackStackImmediate();
	}

	@Override
	public void goBack(IPageView pageView, int pageid) {
		FragmentManager fmg = pageView.getCurrentFragmentActivity().getSupportFragmentManager();
		// Flag 0 is not inclusive: entries above the most recent entry named
		// String.valueOf(pageid) are popped and that entry stays on top. Only goHome names its
		// entries ("600"), so goBack(view, 600) returns to the home page, while ids opened by
		// goToPage have no named entry to stop at. The pop is queued and runs asynchronously.
		fmg.popBackStack(String.valueOf(pageid), 0);
	}

	/**
	 * Activity直接退出 清空对应栈
	 */
	@Override
	public void goBackActivity(IPageView current) {

		// Activity 退出
		current.getCurrentActivity().finish();
		// The table entry is dropped after finish() is requested; removing an id that was never
		// stored changes nothing.
		removeHistoryActivity(current.getPageId());
	}
	

	/**
	 * 移除Activity出栈列表
	 * 
	 * @param pageId
	 *            要移除的Activity的页面ID
	 */
	private static void removeHistoryActivity(int pageId) {
		// Hashtable.remove on an absent key is a no-op and returns null.
		historyActivitys.remove(pageId);
	}

	@Override
	public void goClearByTag(IPageView pageView, String Tag) {
		// POP_BACK_STACK_INCLUSIVE pops every entry above the one named Tag and that entry too, so
		// the page stored under Tag is also removed. The pop is queued rather than run
		// immediately.
		pageView.getCurrentFragmentActivity().getSupportFragmentManager()
				.popBackStack(Tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	@Override
	public void goHome(IPageView pageView) {
		// Page id 600 maps to a new HomeFragment in getFragment.
		Fragment targetFragment = getFragment(pageView, 600);
		if(targetFragment != null) {
			FragmentManager fragmentManager = pageView.getCurrentFragmentActivity().getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
		    // replace removes whatever fragment is in the content container and adds the home
		    // fragment in its place.
		    transaction.replace(R.id.kds_main_fragment_content,targetFragment);
		    // The entry is named "600" so that goBack(view, 600) or goClearByTag(view, "600") can
		    // find it later.
		    transaction.addToBackStack(String.valueOf(600));
		    // commitAllowingStateLoss does not throw when the activity has already saved its
		    // state; the change may then be lost if that saved state is restored.
		    transaction.commitAllowingStateLoss();
		    // Runs the queued transaction now, so the home fragment is attached when this method
		    // returns.
		    fragmentManager.executePendingTransactions();
		}
	}

	@Override
	public void goToPage(IPageView pageView, int targetId, int requestCode, Bundle bundle, boolean closeCurrentPage,
			boolean mustLogin) {
		// 登录校验
		if (mustLogin && !FundUserManager.isLogined()) {
			// Example: goToPage(view, 701, 0, null, false, true) while logged out creates a bundle
			// holding key_bundle_go = 701 and sets targetId to 601, the LoginFragment, which can
			// read the stored id to continue to page 701.
			if (bundle == null) {
				bundle = new Bundle();
			}
			bundle.putInt("key_bundle_go", targetId);
			targetId = 601;
		}

		// 自动登录校验
		if (targetId == 601 && pageView.getPageId() != 1402) {
			FundLoginInfo loginInfo = FundUserManager.getFundLoginInfo();
			if (loginInfo != null && loginInfo.isAutologin() && !StringUtils.isEmpty(loginInfo.getPwd2())) {
				targetId = 1402; // 改用手势密码登录
			}
		}

		// 跳转目标Fragment
		Fragment targetFragment = getFragment(pageView, targetId);
		// Ids that getFragment does not know give null, and the method then returns silently with
		// no navigation.
		if (targetFragment != null) {
			if (bundle != null) {
				// The fragment gets a new Bundle that receives the caller's mappings through
				// putAll, so keys the caller puts into its own bundle later do not reach the
				// fragment.
				targetFragment.setArguments(new Bundle());
				targetFragment.getArguments().putAll(bundle);
			}
			FragmentManager fragmentManager = pageView.getCurrentFragmentActivity().getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();

			// The fragment tag is the target id as a string, so the fragment can be looked up with
			// findFragmentByTag; this tag is not the back stack entry name.
			transaction.replace(R.id.kds_main_fragment_content, targetFragment, String.valueOf(targetId));
			if (closeCurrentPage) {
				// popBackStack is queued before this transaction is committed, so when the pending
				// transactions run, the pop happens first and then the replace. The new page takes
				// the current page's place, and Back skips the closed page.
				pageView.getCurrentFragmentActivity().getSupportFragmentManager().popBackStack();
			}
			// The back stack entry has no name, so goBack(view, id) and goClearByTag cannot stop
			// at pages opened here.
			transaction.addToBackStack(null); // 加入回退栈
			transaction.commitAllowingStateLoss();
			// Executes the pop (if any) and the replace now, so the target fragment is attached
			// when goToPage returns.
			fragmentManager.executePendingTransactions();
		}
	}

	@Override
	public void goToActivity(IPageView pageView, int targetId, int requestCode, Bundle bundle, boolean closeCurrentPage,
			boolean mustLogin) {
		// When logged out, the activity's id is stored under key_bundle_go and the login fragment
		// page is opened instead. mustLogin is passed as false so goToPage does not overwrite
		// key_bundle_go a second time. goToPage may still switch 601 to the gesture login 1402.
		if (mustLogin && !FundUserManager.isLogined()) {
			if (bundle == null) {
				bundle = new Bundle();
			}
			bundle.putInt("key_bundle_go", targetId);
			goToPage(pageView, 601, requestCode, bundle, closeCurrentPage, false);
		} else {
			// Only page id 850 is handled, launching TradeHomeActivity; any other id does nothing.
			switch (targetId) {
			case 850:
				switchWindow(pageView, TradeHomeActivity.class, bundle, requestCode, closeCurrentPage);
				break;
			}
		}
	}

	protected void goToFundTrade() {
		
	}
	
	/**
	 * 启动目标Activity，可选关闭当前Activity
	 * 
	 * @param current
	 * @param targetActivity
	 * @param bundle
	 * @param requestCode
	 * @param closeCurrentActivity
	 */
	public static void switchWindow(IPageView current, Class<? extends Activity> targetActivity, Bundle bundle,
			int requestCode, boolean closeCurrentActivity) {
		// A null page view means nothing is launched or finished.
		if (current != null) {
			Intent i = new Intent();
			i.setClass(current.getCurrentActivity(), targetActivity);
			if (bundle != null) {
				i.putExtras(bundle);
			}
			// A positive requestCode starts the activity for a result, delivered back to the
			// current activity's onActivityResult; zero or a negative code starts it with no
			// result expected.
			if (requestCode > 0) {
				current.getCurrentActivity().startActivityForResult(i, requestCode);
			} else {
				current.getCurrentActivity().startActivity(i);
			}

			if (closeCurrentActivity) {
				// finish() is called after the start request, so the new activity comes up and the
				// current one is removed from the task.
				current.getCurrentActivity().finish();
			}
		}
	}

	public Activity getCurrentActivity(){
		return activity;
	}

	/**
	 * 根据pageId获取对应Fragment
	 * 
	 * @param mPageView
	 * @param pageId
	 * @return Fragment
	 */
	@Override
	@SuppressWarnings("deprecation")
	public Fragment getFragment(IPageView mPageView, int pageId) {
		// Stays null for any id without a case below (for example 763 or 850), and callers treat
		// null as "no such page".
		Fragment fragment = null;

		// Most cases take the fragment from the class's static getInstance (getInsatnce for the
		// query pages), while 500, 501, 600, 601, 650, 766, 769, 854 and 855 construct a new
		// fragment on each call.
		switch (pageId) {
		case 500:
			fragment = new SplashFragment();
			break;
		case 501:
			fragment = new GuideFragment();
			break;
		case 600:
			fragment = new HomeFragment();
			break;

			/*
			 * #################### 登录 #############################
			 */
		case 601:
			fragment = new LoginFragment();
			break;

			/*
			 * #################### 登录 END #############################
			 */

			/*
			 * #################### 开户 #############################
			 */
		case 650:
			fragment = new OpenAccountFragment();
			break;
		case 651:
			fragment = OpenAccountFirstFragment.getInstance();
			break;
		case 652:
			fragment = OpenAccountSecondFragment.getInstance();
			break;
		case 653:
			fragment = OpenAccountThirdFragment.getInstance();
			break;

			/*
			 * #################### 银行卡签约 #############################
			 */
		case 680:
			fragment = BindCartFragment.getInstance();
			break;
		case 681:
			fragment = BindCartSecondFragment.getInstance();
			break;
		case 682:
			fragment = BindCartConfirmFragment.getInstance();
			break;

			/*
			 * #################### 我的资产 #############################
			 */
		case 701:
			fragment = MoneyInfoFragment.getInstance();
			break;

			/*
			 * #################### 我的资产 END #############################
			 */

		case 702:
			fragment = MoneyDepositFragment.getInstance();
			break;
		case 703:
			fragment = MoneyImmediatelyFragment.getInstance();
			break;
		case 704:
			fragment = MoneyImmediatelyPreviewFragment.getInstance();
			break;

		case 731:
			fragment = MoneyInfoIncomeFragment.getInstance();
			break;
		case 732:
			fragment = MoneyInfoIncomeDetailFragment.getInstance();
			break;

			/*
			 * #################### 货币基金 #############################
			 */
		case 740:
			fragment = MoneyBalanceFragment.getInstance();
			break;
		case 741:
			fragment = MoneyBalancePauseFragment.getInstance();
			break;
		// Ids 741 and 742 both resolve to MoneyBalancePauseFragment.getInstance().
		case 742:
			fragment = MoneyBalancePauseFragment.getInstance();
			break;
		case 743:
			fragment = MoneyBalanceProgramFragment.getInstance();
			break;
		case 744:
			fragment = MoneyBalanceProgramPreviewFragment.getInstance();
			break;

			/*
			 * #################### 货币基金 END #############################
			 */

			/*
			 * #################### 定时定额 #############################
			 */
		case 720:
			fragment = MoneyAutomaticFragment.getInstance();
			break;
		case 721:
			fragment = MoneyAutomaticProgramFragment.getInstance();
			break;
		case 722:
			fragment = MoneyAutomaticProgramPreviewFragment.getInstance();
			break;
		case 723:
			fragment = MoneyAutomaticDetailFragment.getInstance();
			break;
		case 724:
			fragment = MoneyAutomaticPauseFragment.getInstance();
			break;
		case 725:
			fragment = MoneyAutomaticStopFragment.getInstance();
			break;

			/*
			 * #################### 定时定额 END #############################
			 */

			/*
			 * #################### 赎回 #############################
			 */
		case 760:
			fragment = MoneyCashFragment.getInstance();
			break;
		case 761:
			fragment = MoneyCashFastFragment.getInstance();
			break;
		case 762:
			fragment = MoneyCashFastPreviewFragment.getInstance();
			break;
		case 764:
			fragment = MoneyOrdinaryCashDetailFragment.getInstance();
			break;
		case 765:
			fragment = MoneyOrdinaryCashPreviewFragment.getInstance();
			break;
		
		case 766:
			fragment = new MoneyFixedCashFragment();
			break;
			
		case 769:
			fragment = new MoneyFixedCashDetailFragment();
			break;

			/*
			 * #################### 赎回 END #############################
			 */

			/*
			 * #################### 交易 #############################
			 */
		case 852:
			fragment = TradeDTDetial.getInstance();
			break;

		case 880:
			fragment = TradeHomeInfo.getInstance();
			break;

		case 882:
			fragment = TradeFundDetial.getInstance();
			break;

		case 883:
			fragment = TradeDT.getInstance();
			break;

		case 853:
			fragment = TradePurchase.getInstance();
			break;

		case 854:
			fragment = new TradePurchaseOrder();
			break;

		case 855:
			fragment = new TradePurchaseOrderPreview();
			break;

		case 857:
			fragment = TradeRedeemOrder.getInstance();
			break;

		case 858:
			fragment = TradeRedeemOrderPreview.getInstance();
			break;

		case 860:
			fragment = TradeConversionOrder.getInstance();
			break;

		case 861:
			fragment = TradeConversionOrderPreview.getInstance();
			break;

			/*
			 * #################### 交易 END #############################
			 */

			/*
			 * #################### 定投 #############################
			 */
		case 900:
			fragment = TradeDTNews.getInstance();
			break;

		case 901:
			fragment = TradeDTNewsIntelligence.getInstance();
			break;
		case 903:
			fragment = TradeDTNewsRegularly.getInstance();
			break;
		case 904:
			fragment = TradeDTNewsPreview.getInstance();
			break;
		case 905:
			fragment = TradeDTPauseStop.getInstance();
			break;
		case 909:
			fragment = TradeDTUpdate.getInstance();
			break;
		case 912:
			fragment = TradeDTUpdatePreview.getInstance();
			break;

			/*
			 * #################### 定投 END #############################
			 */

			/* #################### 基金净值、风险 #############################
			 */
		case 1000:
			fragment = FundnetFragment.getInstance();
			break;
		case 1001:
			fragment = FundTrendFragment.getInstance();
			break;
		case 1002:
			fragment = FundInformationFragment.getInstance();
			break;
		case 1003:
			fragment = FundInfoIntroductionFragment.getInstance();
			break;

			/*
			 * #################### 基金净值、风险 END #############################
			 */

			/* #################### 更多信息 #############################
			 */
		case 1200:
			fragment = MoreInfo.getInstance();
			break;
		case 1201:
			fragment = MoreInfoContact.getInstance();
			break;
		case 1202:
			fragment = MoreInfoOpinion.getInstance();
			break;
		case 1203:
			fragment = MoreInfoReset.getInstance();
			break;

			/* #################### 更多信息END #############################
			 */

			/* #################### 查询 #############################
			 */
		case 1300:
			fragment = QueryHome.getInsatnce();
			break;
			
		case 1301:
			fragment = QueryCancel.getInsatnce();
			break;
		case 1302:
			fragment = QueryCancelPreview.getInsatnce();
			break;
		case 1303:
			fragment = QueryMoney.getInsatnce();
			break;
		case 1304:
			fragment = QueryMoneyTrade.getInsatnce();
			break;
			
		case 1305:
			fragment = QueryFund.getInsatnce();
			break;

			/* #################### 查询END #############################
			 */
			
			
			/*
			 * ################################ 手势密码
			 **************************
			 */
		case 1401:
			fragment = GesturePasswordSetPasswordFragment.getInstance();
			break;

		case 1402:
			fragment = GesturePasswordLoginFragment.getInstance();
			break;
		/*
		 * ################################ 手势密码 END
		 **************************
		 */
		
		case 1500:	
			fragment = WebViewFragment.getInstance();
			break;
		}

		return fragment;
	}
}
