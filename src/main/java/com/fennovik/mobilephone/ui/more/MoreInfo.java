/*
 * Builds the "more" menu page (page id 1200), whose rows lead to other pages, a phone call, a
 * logout confirmation and an update check. When the base class creates the content view, initTitle
 * runs and then initView. initView stores each row in a field and registers this fragment as its
 * click handler, so onClick can dispatch on view id. The update row shows a progress dialog and
 * sends a version query. UpdateNetListener turns the reply into an upgrade prompt or a
 * version-info dialog, and hides the progress dialog when the status arrives.
 */
package com.fennovik.mobilephone.ui.more;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.model.xt.UpdateNewVersionEntity;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.common.protocol.service.XTServices;
import com.fennovik.mobilephone.KDSEngineer;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.dialog.DialogMgr;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.utils.TelHelper;
import com.fennovik.widget.CustomDialog;
import com.fennovik.widget.update.UpdateManager;

import java.util.ArrayList;
import java.util.List;

//		 (1200) 更多
public class MoreInfo extends BaseFragment {
	private String title = "更多";
	private List<Integer> titles = null;
	/**
	 * getInstance creates this on its first call and returns the same fragment on every later
	 * call.
	 */
	private static MoreInfo moreInfo = null;
	private RelativeLayout opinion, update, contact, reset;
	private TextView tel;

	public static MoreInfo getInstance() {
		if (null == moreInfo) {
			moreInfo = new MoreInfo();
		}
		return moreInfo;
	}

	/**
	 * Passes 1200 to the base fragment as this page's id. onClick uses the inherited mPageId as
	 * the source page when it navigates.
	 */
	public MoreInfo() {
		super(1200);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_more_info;
	}

	@Override
	protected void onCreateKdsContentView(View view) {
		initTitle();
		initView(view);
	}

	public void initTitle() {

		// The list is rebuilt on each content-view creation, so entry 17 is added only if the user
		// is logged in at that moment.
		titles = new ArrayList<Integer>();
		titles.add(1);
		titles.add(5);
		titles.add(3);
		
		if (FundUserManager.isLogined()) {
			titles.add(17);
		}
		initTitleView(title, titles);
	}

	public void initView(View view) {
		// mBack and mExit are inherited, which is why onCreateKdsContentView calls initTitle
		// before this method.
		mBack.setOnClickListener(this);
		mExit.setOnClickListener(this);
		opinion = (RelativeLayout) view.findViewById(R.id.kds_more_re_opinion);
		opinion.setOnClickListener(this);

		update = (RelativeLayout) view.findViewById(R.id.kds_more_re_update);
		update.setOnClickListener(this);

		contact = (RelativeLayout) view.findViewById(R.id.kds_more_re_contact);
		contact.setOnClickListener(this);

		reset = (RelativeLayout) view.findViewById(R.id.kds_more_re_reset);
		reset.setOnClickListener(this);

		tel = (TextView) view.findViewById(R.id.kds_more_info_tel);
		tel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kds_main_img_back: {
			goBack();
			break;
		}
		case R.id.kds_main_tv_exit: {
			showDialog();
			break;
		}
		case R.id.kds_more_re_opinion: {
			goToPage(mPageId, 1202, null, false);
			break;
		}
		case R.id.kds_more_re_update: {
			reqNewVer();
			break;
		}
		case R.id.kds_more_re_contact: {
			goToPage(mPageId, 1201, null, false);
			break;
		}
		case R.id.kds_more_re_reset: {
			// There are three outcomes. A logged-in user with auto-login goes straight to page
			// 1401. A logged-in user without it is offered a logout followed by page 1401. A user
			// who is not logged in is offered page 601.
			if (FundUserManager.isLogined()) {
				if(FundUserManager.getFundLoginInfo().isAutologin()){
					goToPage(mPageId, 1401, null, false);
				}else{
					DialogMgr.showDialog(getActivity(), "温馨提示",
							"您尚未设置手势密码，请在登录时勾选\"自动登录\"进行初次设置。", "重新登录", "稍后再说", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// The logout happens before the navigation, so page 1401 opens
									// with no session.
									FundUserManager.logout();
									goToPage(mPageId, 1401, -1, null, false,true);
								}
							}, null);
				}
			}else{
				DialogMgr.showDialog(getActivity(), "温馨提示",
						"登录后才能修改手势密码哦~", "马上登录", "稍后再说", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								goToPage(mPageId, 601, null, false);
							}
						}, null);
			}
			break;
		}
		case R.id.kds_more_info_tel: {
			TelHelper.tel(getActivity(), "400-000-0000");
			break;
		}
		default:
			super.onClick(v);
			break;
		}
	}
	
	void showDialog() {
		// Confirming logs out and leaves the page. Cancelling only closes the dialog.
		Dialog newFragment = new CustomDialog().onCreateDialog(getActivity(), "温馨提示", "你确定要退出吗?", new CustomDialog.OnConfirmListener() {
			@Override
			public void onConfirm() {
				FundUserManager.logout();
				goBack();
			}
		}, new CustomDialog.OnCancelListener() {
			@Override
			public void onCancel() {
			}
		});
		newFragment.show();
	}
	
	// 版本请求更新
	private void reqNewVer() {
		// This progress dialog stays up until UpdateNetListener.onShowStatus hides it.
		showNetReqDialog(getActivity());
		UpdateNewVersionEntity ptl = new UpdateNewVersionEntity(Res.getInteger(R.integer.kds_xt_ptl_2));
		// The request carries the client type and the current main version for the server to
		// check.
		ptl.req_clienttype = KDSEngineer.getClientType();
		ptl.clientversion = KDSEngineer.getMainVer();
		XTServices.queryNewVer(new UpdateNetListener(getActivity()), ptl);
	}

	private class UpdateNetListener extends UINetReceiveListener {

		public UpdateNetListener(Activity activity) {
			super(activity);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			UpdateNewVersionEntity bbcx = (UpdateNewVersionEntity) ptl;
			StringBuffer updateMsg = new StringBuffer();
			// A value of "0" leads to the upgrade prompt. Any other value shows the app name,
			// current version and publish date instead.
			if (bbcx.ifthelatestversion.equals("0")) {
				updateMsg.append("检查到最新版本：").append(bbcx.lastversion).append(",是否升级？");
				DialogMgr.showDialog(MoreInfo.this.getActivity(), "升级提示",
						bbcx.updateinfo, "立即升级", "暂不升级", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The download URL from the reply reaches UpdateManager only when the
							// user presses the upgrade button. The other button just closes the
							// dialog.
							dialog.dismiss();
							UpdateManager up = new UpdateManager(MoreInfo.this.getActivity());
							up.checkUpdate(bbcx.updateURL, 0.0);
						}},null);

			} else {
				updateMsg.append("软件名称:").append(
						Res.getString(R.string.kds_app_name)).append("\n软件版本：")
						.append(KDSEngineer.getMainVer()).append("\n发布日期：")
						.append(KDSEngineer.getPublicDate());
				DialogMgr.showDialog(MoreInfo.this.getActivity(), "当前已是最新版本",
						updateMsg.toString(), "确定", null, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}},null);
			}
		}

		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			super.onShowStatus(status, msg);
			// This runs after the base class reports the status, whether or not the query
			// succeeded, and closes the dialog opened in reqNewVer.
			MoreInfo.this.hideNetReqDialog();
		}
	}
}
