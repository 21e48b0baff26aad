/*
 * Second fund-account opening step: onResume takes the account entity from "key_obj". On next,
 * checkData checks a password typed twice. If it passes, the password goes into both password
 * fields and the referrer into the entity, and the entity is sent with accoMerchantOpenAccount.
 * OpenAccountNetListener then sends name, ID and bank account to page 653. A second path,
 * reqCheckPwd with CheckPwdNetListener, calls accoCheckPassword first, replaces the password with
 * the one the server returns, and then runs the same open-account request.
 */
package com.fennovik.mobilephone.ui.oppenaccount;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.AccoCheckPasswordEntity;
import com.fennovik.comon.model.trade.AccoMerchantOpenAccountEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.widget.CustomEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OpenAccountSecondFragment extends BaseFragment {

  private static final String TAG = "OpenAccountSecondFragment";

  private static OpenAccountSecondFragment instance = null;

  private String title = "基金开户";
  private List<Integer> titles = null;

  private CustomEditText mEdtPwd;
  private CustomEditText mEdtPwd2;
  private CustomEditText mEdtPeferrer;

  private Button next;

  /**
   * Only replaced when a bundle is present, so the shared instance can keep an entity from an
   * earlier visit.
   */
  private AccoMerchantOpenAccountEntity mOpenAccountPtl;

  public static OpenAccountSecondFragment getInstance() {
    if (instance == null) {
      instance = new OpenAccountSecondFragment();
    }
    return instance;
  }

  public OpenAccountSecondFragment() {
    // 652 is this page's id with BaseFragment.
    super(652);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.kds_open_account_second;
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

    mEdtPwd = (CustomEditText) contentView.findViewById(R.id.kds_pwd);
    mEdtPwd2 = (CustomEditText) contentView.findViewById(R.id.kds_pwd2);
    mEdtPeferrer = (CustomEditText) contentView.findViewById(R.id.kds_referrer);

    next = (Button) contentView.findViewById(R.id.kds_open_account_second_next);
    next.setOnClickListener(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    Bundle bd = getBundle();
    if (null != bd) {
      mOpenAccountPtl = (AccoMerchantOpenAccountEntity) bd.getSerializable("key_obj");
    }
  }

  @Override
  public void resetForm() {
    // Clears the three inputs but keeps mOpenAccountPtl.
    mEdtPwd.setText("");
    mEdtPwd2.setText("");
    mEdtPeferrer.setText("");
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.kds_main_img_back:
        goBack();
        break;

      case R.id.kds_open_account_second_next:
        if (checkData()) {
          // The first field fills both password fields; the referrer may be an empty string.
          mOpenAccountPtl.tradepassword = mEdtPwd.getText().toString();
          mOpenAccountPtl.loginpassword = mEdtPwd.getText().toString();
          mOpenAccountPtl.referral = mEdtPeferrer.getText().toString();

          // The password fields are cleared before sending, but the referrer is left in place.
          mEdtPwd.setText("");
          mEdtPwd2.setText("");

          reqOpenAccount();
        }
        break;

      default:
        super.onClick(v);
        break;
    }
  }

  private boolean checkData() {
    boolean isCorrect = false;

    String pwd = mEdtPwd.getText().toString();
    String pwd2 = mEdtPwd2.getText().toString();

    // The checks run in order and the first failure shows its alert and returns false: blank
    // password, length outside the inclusive min and max, a character other than an ASCII letter
    // or digit, blank confirmation, mismatch, and finally a missing entity.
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
        // "*" would match an empty string, but blank input was already rejected above; "abc_12"
        // fails here because of the underscore.
        Pattern pattern = Pattern.compile("[0-9a-zA-Z]*");
        Matcher m = pattern.matcher(pwd);
        if (!m.matches()) {
          showAlertDialog(false, Res.getString(R.string.kds_err_pwd_content), null);
        }
        else
        {
          if (StringUtils.isEmpty(pwd2)) {
            showAlertDialog(false, Res.getString(R.string.kds_err_pwd2_blank), null);
          } else {
            if (!pwd.equals(pwd2)) {
              showAlertDialog(false, Res.getString(R.string.kds_err_pwd_equals), null);
            } else {
              // The entity is checked only after the password rules pass; dismissing this alert
              // pops back a page.
              if (null == mOpenAccountPtl) {
                showAlertDialog(false, "银行校验失败，请返回重试", new DialogInterface.OnDismissListener() {

                  @Override
                  public void onDismiss(DialogInterface dialog) {
                    goBack();
                  }
                });
              } else {
                isCorrect = true;
              }
            }
          }
        }
      }
    }

    return isCorrect;
  }

  private void goToNextStep(String username, String userAccount, String bankAccount, String identitytype, String identityno) {
    Bundle bd = new Bundle();

    // The page 653 keys are "key_username", "key_user_account", "key_bank_account", "type" and
    // "nub".
    bd.putString("key_username", username);
    bd.putString("key_user_account", userAccount);
    bd.putString("key_bank_account", bankAccount);
    bd.putString("type", identitytype);
    bd.putString("nub", identityno);

    // Opens page 653 with these values.
    goToPage(mPageId, 653, bd, false);
  }

  private void reqCheckPwd() {
    showNetReqDialog(getActivity());
    // The protocol number comes from the kds_ptl_1003 integer resource.
    AccoCheckPasswordEntity ptl = new AccoCheckPasswordEntity(Res.getInteger(R.integer.kds_ptl_1003));

    ptl.identitytype = mOpenAccountPtl.identitytype;
    ptl.identityno = mOpenAccountPtl.identityno;
    ptl.tradepassword = mOpenAccountPtl.tradepassword;

    FundService.accoCheckPassword(new CheckPwdNetListener(getActivity()), ptl);
  }

  private class CheckPwdNetListener extends UINetReceiveListener {
    public CheckPwdNetListener(Activity activity) {
      super(activity);
    }

    @Override
    protected void onSuccess(NetMsg msg, AProtocol ptl) {
      AccoCheckPasswordEntity myPtl = (AccoCheckPasswordEntity) ptl;
      // The server's tradepassword replaces the typed one in both password fields before the
      // open-account request.
      mOpenAccountPtl.tradepassword = myPtl.tradepassword;
      mOpenAccountPtl.loginpassword = myPtl.tradepassword;
      reqOpenAccount();
    }

    @Override
    protected void onShowStatus(int status, NetMsg msg) {
      super.onShowStatus(status, msg);
      // Closes the dialog for every status; failures also show the server message or the busy
      // text.
      hideNetReqDialog();

      if (status != SUCCESS) {
        String errMsg = msg.getServerMsg();
        showAlertDialog(false, StringUtils.isEmpty(errMsg) ? "网络繁忙，请重试！" : errMsg, null);
      }
    }
  }

  private void reqOpenAccount() {
    FundService.accoMerchantOpenAccount(new OpenAccountNetListener(getActivity()), mOpenAccountPtl);
  }

  private class OpenAccountNetListener extends UINetReceiveListener {
    public OpenAccountNetListener(Activity activity) {
      super(activity);
    }

    @Override
    protected void onSuccess(NetMsg msg, AProtocol ptl) {
      // The bundle is built from the local entity, not from the reply in ptl.
      hideNetReqDialog();

      // identityno is passed twice: as userAccount and as the ID number.
      goToNextStep(mOpenAccountPtl.customerappellation,
          mOpenAccountPtl.identityno,
          mOpenAccountPtl.bankacco,
          mOpenAccountPtl.identitytype,
          mOpenAccountPtl.identityno
          );
    }

    @Override
    protected void onShowStatus(int status, NetMsg msg) {
      super.onShowStatus(status, msg);
      // On failure it shows the server message, or the busy text if that is empty, and closes the
      // dialog; success closes it in onSuccess.
      if (status != SUCCESS) {
        String errMsg = msg.getServerMsg();
        showAlertDialog(false, StringUtils.isEmpty(errMsg) ? "网络繁忙，请重试！" : errMsg, null);
        hideNetReqDialog();
      }
    }
  }
}
