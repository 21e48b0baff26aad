/*
 * Second bind-card step: onResume takes the account entity from "key_obj" and setData shows the
 * customer's name, ID type and number, phone, bank and account. Pressing next runs checkData on
 * the password. If it passes, the password is copied into both password fields of the entity, the
 * input is cleared, and the entity is sent with accoMerchantOpenAccount. BindBankNetListener opens
 * page 682 with the server's reply on success, or shows the server message or a fallback text on
 * failure.
 */
package com.fennovik.mobilephone.ui.oppenaccount;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.AccoMerchantOpenAccountEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundDicCacheManager;
import com.fennovik.widget.CustomEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑卡第二步
 */
public class BindCartSecondFragment extends BaseFragment {

  private static final String TAG = "BindCartSecondFragment";

  private TextView mTvRealname;// 姓名
  private TextView mTvZhengjianTypeName;// 证件类型
  private TextView mTvZhengjianCode;// 证件号码
  private TextView mTvMobile;// 电话号码
  private TextView mTvBankname;// 银行名称
  private TextView mTvBankAccount;// 银行账号
  private CustomEditText mEdtPwd;
  private Button mBtnNext;

  /**
   * The entity from the bundle; onClick writes the passwords into it before it is sent as the
   * request, and resetForm sets it to null.
   */
  private AccoMerchantOpenAccountEntity cartPtl;

  private Bundle mBundle;

  private static BindCartSecondFragment instance = null;

  private String title = "绑卡";
  private List<Integer> titles = null;

  public static BindCartSecondFragment getInstance() {
    if (instance == null) {
      instance = new BindCartSecondFragment();
    }
    return instance;
  }

  public BindCartSecondFragment() {
    // 681 is this page's id with BaseFragment.
    super(681);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.kds_bind_card_second;
  }

  @Override
  protected void onCreateKdsContentView(View contentView) {
    initTitle();
    initView(contentView);
  }

  public void initTitle() {
    titles = new ArrayList<Integer>();
    titles.add(1);
    titles.add(5);
    titles.add(3);
    initTitleView(title, titles);
  }

  public void initView(final View contentView) {
    mBack.setOnClickListener(this);
    mTvRealname = (TextView) contentView.findViewById(R.id.kds_realname);
    mTvBankname = (TextView) contentView.findViewById(R.id.kds_bankname);
    mTvBankAccount = (TextView) contentView.findViewById(R.id.kds_bank_account);

    mTvZhengjianTypeName = (TextView) contentView.findViewById(R.id.kds_zhengjian_typename);
    mTvZhengjianCode = (TextView) contentView.findViewById(R.id.kds_zhengjian_code);
    mTvMobile = (TextView) contentView.findViewById(R.id.kds_mobile);

    mEdtPwd = (CustomEditText) contentView.findViewById(R.id.kds_pwd);

    mBtnNext = (Button) contentView.findViewById(R.id.kds_bind_card_next);
    mBtnNext.setOnClickListener(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Read again on every resume; with no bundle, cartPtl keeps whatever the shared instance last
    // held.
    mBundle = getBundle();
    if (null != mBundle) {
      cartPtl = (AccoMerchantOpenAccountEntity) mBundle.getSerializable("key_obj");
    }
    setData();
  }

  private void setData() {
    // A null entity leaves every text view as it was.
    if (null != cartPtl) {
      mTvRealname.setText(cartPtl.customerappellation);
      // The bank-name view shows channelname, not bankname.
      mTvBankname.setText(cartPtl.channelname);
      mTvBankAccount.setText(cartPtl.bankacco);

      // Turns the identity type code into a display name through the dictionary cache.
      String zjName = FundDicCacheManager.getInstance().getZhengjianName(cartPtl.identitytype);
      mTvZhengjianTypeName.setText(zjName);
      mTvZhengjianCode.setText(cartPtl.identityno);
      mTvMobile.setText(cartPtl.telephone);
    }
  }

  @Override
  public void resetForm() {
    // Clearing the entity and bundle means a later resume without a bundle shows nothing new.
    mEdtPwd.setText("");
    cartPtl = null;
    mBundle = null;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.kds_main_img_back:
        goBack();
        break;

      case R.id.kds_bind_card_next:
        if (checkData()) {
          // One input fills both the trade and the login password; the field is then cleared so
          // the password does not stay on screen.
          cartPtl.tradepassword = mEdtPwd.getText().toString();
          cartPtl.loginpassword = mEdtPwd.getText().toString();

          mEdtPwd.setText("");

          reqBindBank();
        }
        break;

      default:
        super.onClick(v);
        break;
    }
  }

  /**
   * 进行密码校验 
   */
  private boolean checkData() {
    boolean isCorrect = false;
    String pwd = mEdtPwd.getText().toString();
    // A blank password gets the blank error. Otherwise the length must fall within the inclusive
    // min and max resources: with 6 and 8, "12345" fails and "123456" passes.
    if (StringUtils.isEmpty(pwd)) {
      showAlertDialog(false, Res.getString(R.string.kds_err_pwd_blank), null);
    }
    else
    {
      int minLen = Res.getInteger(R.integer.kds_pwd_minlen);
      int maxLen = Res.getInteger(R.integer.kds_pwd_maxlen);
      int pwdLen = pwd.length();
      if (pwdLen < minLen || pwdLen > maxLen) {
        showAlertDialog(false, Res.getString(R.string.kds_err_pwd_len), null);
      } else {
        isCorrect = true;
      }
    }

    return isCorrect;
  }

  /**
   * 绑卡 
   */
  private void reqBindBank() {

    // Sends cartPtl itself as the request, with the passwords set in onClick.
    FundService.accoMerchantOpenAccount(new BindBankNetListener(getActivity()), cartPtl);
  }

  private class BindBankNetListener extends UINetReceiveListener {
    public BindBankNetListener(Activity activity) {
      super(activity);
    }

    @Override
    protected void onSuccess(NetMsg msg, AProtocol ptl) {
      AccoMerchantOpenAccountEntity myPtl = (AccoMerchantOpenAccountEntity) ptl;

      // The reply goes on under "key_obj", the key BindCartConfirmFragment reads.
      hideNetReqDialog();
      Bundle bd = new Bundle();
      bd.putSerializable("key_obj", myPtl);

      goToPage(mPageId, 682, bd, false);
    }

    @Override
    protected void onShowStatus(int status, NetMsg msg) {
      super.onShowStatus(status, msg);
      // Only failures are handled here: the server message is shown, or the busy text if it is
      // empty, and the dialog is closed. On success the dialog is closed in onSuccess.
      if (status != SUCCESS) {
        String errMsg = msg.getServerMsg();
        showAlertDialog(false, StringUtils.isEmpty(errMsg) ? "网络繁忙，请重试！" : errMsg, null);
        hideNetReqDialog();
      }
    }
  }
}
