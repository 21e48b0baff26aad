/*
 * Collects feedback text and an optional mobile number on page 1202 and submits them to the
 * server. Pressing OK runs checkData first. Only if it passes does reqData show a progress dialog
 * and call FundService.commitUserFeedback, with TranBuyFundListener as the callback. On success
 * the listener shows a thank-you dialog that leaves the page. On any other status it shows the
 * server's message, and in both cases it hides the progress dialog.
 */
package com.fennovik.mobilephone.ui.more;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.lang.ValidateUtil;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.dialog.DialogMgr;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.utils.TelHelper;

import java.util.ArrayList;
import java.util.List;

//		 (1202) 意见与反馈
public class MoreInfoOpinion extends BaseFragment {
	private String title = "意见与反馈";
	private List<Integer> titles = null;
	private static MoreInfoOpinion instance = null;
	private Button mBtnOk;
	private EditText mEdtContent;
	private EditText mEdtMobile;
	private TextView tel;

	public static MoreInfoOpinion getInstance() {
		if (null == instance) {
			instance = new MoreInfoOpinion();
		}
		return instance;
	}

	public MoreInfoOpinion() {
		super(1202);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.kds_more_opinion;
	}

	@Override
	protected void onCreateKdsContentView(View view) {
		initTitle();
		initView(view);
	}

	public void initTitle() {
		titles = new ArrayList<Integer>();
		titles.add(1);
		titles.add(5);
		titles.add(3);
		initTitleView(title, titles);
	}

	public void initView(View view) {
		mEdtContent = (EditText) view.findViewById(R.id.kds_suggest_content);
		mEdtMobile = (EditText) view.findViewById(R.id.kds_more_opinion_mobile);
		mBtnOk = (Button) view.findViewById(R.id.kds_more_opinion_ok);
		mBtnOk.setOnClickListener(this);
		tel = (TextView) view.findViewById(R.id.kds_more_opinion_tel);
		tel.setOnClickListener(this);

	}

	@Override
	public void resetForm() {
		mEdtContent.setText("");
		mEdtMobile.setText("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.kds_main_img_back:
			goBack();
			break;
		case R.id.kds_more_opinion_ok:
			if (this.checkData()) {
				reqData();
			}
			break;
		case R.id.kds_more_opinion_tel:
			TelHelper.tel(getActivity(), "400-000-0000");
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	private void reqData() {
		showNetReqDialog(getActivity());
		// The certificate type and number are sent only for a logged-in user. Otherwise both are
		// sent as empty strings.
		FundService.commitUserFeedback(getActivity(),
				new TranBuyFundListener(getActivity()),
				Res.getInteger(R.integer.kds_ptl_716), mEdtContent.getText()
						.toString(), mEdtMobile.getText().toString(),
						FundUserManager.isLogined() ? FundUserManager.getTradeAccountInfo().certificateType : "",
								FundUserManager.isLogined() ? FundUserManager.getTradeAccountInfo().certificateNo : "");
	}

	public class TranBuyFundListener extends UINetReceiveListener {
		public TranBuyFundListener(Activity activity) {
			super(activity);
		}

		@Override
		protected void onSuccess(NetMsg msg, AProtocol ptl) {
			DialogMgr.showDialog(MoreInfoOpinion.this.getActivity(), "温馨提示",
					"提交成功！非常感谢您的反馈!", "确定", null,
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The page is left as soon as the user acknowledges the success message.
					MoreInfoOpinion.this.goBack();
					dialog.dismiss();
				}
			},null);

		}

		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			super.onShowStatus(status, msg);
			// SUCCESS is inherited from the listener base. On any other status, the server message
			// carried in msg is shown before the progress dialog is hidden.
			if (status != SUCCESS) {
				showAlertDialog(false, msg.getServerMsg(), null);
			}
			hideNetReqDialog();
		}
	}

	private boolean checkData() {
		boolean flag = false;
		// The content must be non-empty and at most 100 characters, so 100 characters pass and 101
		// fail. Only the first failed check raises an alert.
		if (StringUtils.isEmpty(mEdtContent.getText().toString())
				|| mEdtContent.getText().toString().length() > 100) {
			showAlertDialog(false, "请输入100字以内的反馈意见", null);
		} else {
			String m = mEdtMobile.getText().toString();
			// The mobile number is optional. An empty field passes, but a non-empty one must
			// satisfy ValidateUtil.isMobileNumber, so an entry like "123" is rejected.
			if (m != null && !"".equals(m) && !ValidateUtil.isMobileNumber(m)) {
				showAlertDialog(false, "请输入正确的手机号码", null);
			} else {
				flag = true;
			}
		}
		return flag;
	}
}
