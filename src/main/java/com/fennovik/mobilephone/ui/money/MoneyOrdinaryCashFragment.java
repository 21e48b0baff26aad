/*
 * Fills in an ordinary cash withdrawal. The screen loads the user's bank cards into a spinner,
 * shows the usable amount of the chosen card and an expected arrival date, checks the entered sum,
 * and hands a prepared withdrawal request to the preview page. Each onResume rebinds the spinner
 * adapter to the shared name list and starts the card query. The card listener fills both parallel
 * card lists through initSpinnerData and, from its status callback, starts the next-workday query,
 * whose listener writes the arrival text. Confirm runs checkData, builds the request from the
 * logged-in account and the selected card, and navigates with it in a Bundle.
 */
package com.fennovik.mobilephone.ui.money;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.AccoUseBankCardListEntity;
import com.fennovik.comon.model.trade.AccoUserBankCardEntity;
import com.fennovik.comon.model.trade.AccoUserLoginEntity;
import com.fennovik.comon.model.trade.FundsWithdrawalEntity;
import com.fennovik.comon.model.trade.NextWorkdayEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;
import com.fennovik.mobilephone.utils.FundUtils;
import com.fennovik.widget.CustomEditText;
import com.fennovik.widget.CustomSpinner;
import com.fennovik.widget.MoneyEditTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通取现 - 填写
 */
public class MoneyOrdinaryCashFragment extends BaseFragment {

    private static final String TAG = "MoneyOrdinaryCashFragment";
    /**
     * Cached by getInstance, so the same fragment object and its fields are reused each time the
     * page is shown.
     */
    private static MoneyOrdinaryCashFragment instance = null;
    private String title = "现金宝";
    private List<Integer> titles = null;

    private TextView fastCashable;// 可取金额
    private CustomEditText mEdtMoney;// 取现金额
    private Button fastConfirm;// 确定

    private CustomSpinner mSpnBank;// 到账银行下拉框
    /**
     * Usable amount string of the selected card, copied from getUsableremainshare; checkData
     * parses it as the upper bound for the entered sum.
     */
    private String mMoneyCanUsable;// 选中银行可取现金额
    private ArrayAdapter<String> mBankAdapter;
    /**
     * Backing list of mBankAdapter; it is cleared and refilled in place so the adapter sees
     * changes after notifyDataSetChanged. Entry i is the display name of card i in mBankArrayList.
     */
    private ArrayList<String> mBankList = new ArrayList<String>();// 银行名称
    private ArrayList<AccoUseBankCardListEntity> mBankArrayList;// 银行卡列表
    /**
     * -1 means no card has been chosen yet. checkData rejects any negative index, and
     * initSpinnerData keeps an earlier index only while it still falls inside the new list.
     */
    private int mSelectedBankIdx = -1;// 选中的下拉框下标
    private TextView mTvToday;
    /**
     * Raw next-workday value from the server, kept so onResume can redraw the arrival text before
     * a fresh query answers; resetForm clears it.
     */
    private String mNextworkdate;

    public static MoneyOrdinaryCashFragment getInstance() {
        if (instance == null) {
            instance = new MoneyOrdinaryCashFragment();
        }
        return instance;
    }

    public MoneyOrdinaryCashFragment() {
        // The same value is passed as the source page to goToPage on confirm.
        super(763);
        setModuleID(101);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kds_money_ordinary_cash;
    }

    @Override
    protected void onCreateKdsContentView(View mainView) {
        initTitle();
        initView(mainView);
    }

    public void initTitle() {
        titles = new ArrayList<Integer>();
        titles.add(1);
        titles.add(5);
        titles.add(3);
        this.initTitleView(title, titles);
    }

    public void initView(View v) {
        // mBack comes from the base class; its clicks are handled in this fragment's onClick, as
        // are the confirm button's.
        mBack.setOnClickListener(this);

        // 取现到账银行spinner
        mSpnBank = (CustomSpinner) v.findViewById(R.id.kds_spinner_bank);
        fastCashable = (TextView) findViewById(R.id.kds_money_ordinary_cash_cashable);
        mEdtMoney = (CustomEditText) findViewById(R.id.kds_money_amount);
        mEdtMoney.addTextChangedListener(new MoneyEditTextWatcher());

        mTvToday = (TextView) findViewById(R.id.kds_today);

        // 确定
        fastConfirm = (Button) findViewById(R.id.kds_money_ordinary_cash_confirm);
        fastConfirm.setOnClickListener(this);
    }

    /**
     * Receives the bank-card query answer. onSuccess stores the returned card items, or an empty
     * list when the response or its items are null, and then rebuilds the spinner.
     */
    public class FundShareNetListener extends UINetReceiveListener {

        public FundShareNetListener(Activity uiActivity) {
            super(uiActivity);
        }

        @Override
        protected void onSuccess(NetMsg netMsg, AProtocol aProtocol) {
            AccoUserBankCardEntity ptl = (AccoUserBankCardEntity) aProtocol;
            if (ptl != null && ptl.items != null) {
                mBankArrayList = ptl.items;
            } else {
                mBankArrayList = new ArrayList<AccoUseBankCardListEntity>();
            }
            initSpinnerData();
        }

        @Override
        protected void onShowStatus(int status, NetMsg netMsg) {
            super.onShowStatus(status, netMsg);
            hideNetReqDialog();
            // The next-workday query starts here whatever the status, so the arrival date is
            // requested even when the card query fails. On failure the card list is replaced with
            // an empty one, which empties the spinner and makes checkData block confirmation.
            reqNextWorkdate();
            if (status != SUCCESS) {
                mBankArrayList = new ArrayList<AccoUseBankCardListEntity>();
                initSpinnerData();
            }
        }
    }

    public class NextdateNetListener extends UINetReceiveListener {

        public NextdateNetListener(Activity uiActivity) {
            super(uiActivity);
        }

        @Override
        protected void onSuccess(NetMsg netMsg, AProtocol aProtocol) {            NextWorkdayEntity ptl = (NextWorkdayEntity) aProtocol;
            if (ptl != null) {
                mNextworkdate = ptl.nextworkdate;
                mTvToday.setText(String.format("您的资金预计于 %s 17点前到账！",
                        DateUtils.format_YYYY_MM_DD(mNextworkdate)));

            }
        }

        @Override
        protected void onShowStatus(int status, NetMsg netMsg) {
            super.onShowStatus(status, netMsg);
            hideNetReqDialog();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // A new adapter is built on each resume over the same mBankList. Names loaded earlier show
        // at once, and initSpinnerData, which needs this adapter, can run when the card query
        // returns.
        mBankAdapter = new ArrayAdapter<String>(this.getActivity(), R.layout.kds_spinner_item, mBankList);
        mSpnBank.setAdapter(mBankAdapter);
        mSpnBank.setOnItemSeletedListener(new CustomSpinner.OnItemSeletedListener() {
            @Override
            public void onItemSeleted(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mBankArrayList directly because both lists are built in the
                // same order. The null check covers the time after resetForm and before the next
                // card answer.
                mSelectedBankIdx = position;
                if (mBankArrayList != null) {
                    mMoneyCanUsable = mBankArrayList.get(position).getUsableremainshare();
                    fastCashable.setText(StringUtils.intMoneyFormat(mMoneyCanUsable, 2) + " 元");
                }
            }
        });

        if (!StringUtils.isEmpty(mNextworkdate)) {
            mTvToday.setText(String.format("您的资金预计于 %s 17点前到账！",
                    DateUtils.format_YYYY_MM_DD(mNextworkdate)));
        }
        reqFundShare();
    }

    @Override
    public void resetForm() {
        // Clears the input and the cached server data. mBankList and mSelectedBankIdx are kept, so
        // a later card answer can restore the same spinner position if it is still in range.
        mEdtMoney.setText("");
        mTvToday.setText("");
        mBankArrayList = null;
        mNextworkdate = null;
        mMoneyCanUsable = "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kds_main_img_back:
                goBack();
                break;
            case R.id.kds_money_ordinary_cash_confirm:
                // checkData must pass first. It rejects an empty card list, a missing selection,
                // and any amount that is not above zero or that exceeds the usable amount.
                if (checkData()) {
                    Bundle bundle = new Bundle();
                    FundsWithdrawalEntity ptl = new FundsWithdrawalEntity(Res.getInteger(R.integer.kds_ptl_702));
					// Account fields come from the logged-in trade account and card fields from
					// the selected card; the fixed string values are sent as given.
					AccoUserLoginEntity entity = FundUserManager.getTradeAccountInfo();
                    AccoUseBankCardListEntity arrayList = mBankArrayList.get(mSelectedBankIdx);
                    ptl.custno = entity.custno;
                    ptl.tradeacco = arrayList.getTransacco();
                    ptl.branchcode = arrayList.getBranchcode();
                    ptl.tacode = entity.tano;
                    ptl.fundcode = entity.fundcode;
                    ptl.sharetype = "A";
                    // The raw entered text is sent as the apply sum, not the parsed double, so the
                    // preview shows and submits exactly what was typed.
                    ptl.applysum = mEdtMoney.getText().toString();
                    ptl.mintredeem = "1";
                    ptl.outsideorderno = "";
                    ptl.tradecontact = entity.customerappellation;
                    ptl.transactorcerttype = entity.certificateType;
                    ptl.transactorcertno = entity.certificateNo;
                    ptl.tradesource = "";
                    ptl.realtimeflag = "0";
                    ptl.bankcard = "";
                    ptl.paycenterid = "";
                    ptl.moneyaccount = arrayList.getMoneyaccount();
					ptl.tradesource = "";
                    bundle.putSerializable("key_obj", ptl);
                    // The preview receives the usable amount of the same card and its display name
                    // from the matching index of mBankList.
                    bundle.putString("key_money_amount", mBankArrayList.get(mSelectedBankIdx).getUsableremainshare());
                    bundle.putString("key_bank_name", mBankList.get(mSelectedBankIdx));
                    // The amount field is cleared before leaving, so the form is empty when the
                    // user comes back.
                    mEdtMoney.setText("");
                    // 765 is the id the preview fragment passes to its base constructor, and 763
                    // is this fragment's own.
                    goToPage(763,
                            765,
                            bundle,
                            false);
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private boolean checkData() {
        boolean ret = false;
        // Example: after a failed card query mBankList is empty, so this branch shows the
        // choose-bank prompt even if an index is still stored.
        if (mBankList.size() == 0 || mSelectedBankIdx < 0) {
            showAlertDialog(false, "请选择到账银行", null);
        } else {
            String strMoney = mEdtMoney.getText().toString();
            if (StringUtils.isEmpty(strMoney)) {
                showAlertDialog(false, "请输入取现金额", null);
            } else {
                // Both strings are converted with StringUtils.stringToDouble, and an equal amount passes.
                // With 100.00 usable, 100.00 is accepted and 100.01 is rejected.
                double maxValue = StringUtils.stringToDouble(mMoneyCanUsable);
                double money = StringUtils.stringToDouble(mEdtMoney.getText().toString());
                // Zero or a negative result, such as the input 0.00, gets the same prompt as an
                // empty field.
                if (money <= 0) {
                    showAlertDialog(false, "请输入取现金额", null);
                } else if (money > maxValue) {
                    showAlertDialog(false, "取现金额必须小于可取金额", null);
                } else {
                    ret = true;
                }
            }
        }
        return ret;
    }

    private void reqFundShare() {
        // The progress dialog opened here is closed in FundShareNetListener.onShowStatus, which
        // then opens another one for the next-workday query.
        showNetReqDialog(this.getActivity());
        AccoUserBankCardEntity ptl = new AccoUserBankCardEntity(Res.getInteger(R.integer.kds_ptl_704));
		// Requires a logged-in trade account, because its fields are read without a null check.
		AccoUserLoginEntity entity = FundUserManager.getTradeAccountInfo();
        ptl.custNo = entity.custno;
        ptl.fundcode = "1";
        ptl.queryType = "";
        FundService.queryUserBankCard(new FundShareNetListener(this.getActivity()), ptl);
    }

    private void initSpinnerData() {
        // The names are cleared first, so a shorter or empty new list leaves no stale entries.
        mBankList.clear();
        if (mBankArrayList == null || mBankArrayList.isEmpty()) {
            mBankAdapter.notifyDataSetChanged();
            // Rebinding the adapter after the notify refreshes the emptied spinner;
            // mSelectedBankIdx is left as it was.
            mSpnBank.setAdapter(mBankAdapter);
        } else {
            int size = mBankArrayList.size();
            for (int i = 0; i < size; ++i) {
                mBankList.add(FundUtils.formatBankName(mBankArrayList.get(i).getBankname(),
                        mBankArrayList.get(i).getBankcard()));
            }

            if (size > 0) {
                mBankAdapter.notifyDataSetChanged();

                // Example: index 2 with a new list of three cards is kept, while index 2 with two
                // cards falls back to the first card.
                if (mSelectedBankIdx >= 0 && mSelectedBankIdx <= size - 1) {
                    mSpnBank.setSelection(mSelectedBankIdx);
                } else {
                    mSelectedBankIdx = 0;
                    mSpnBank.setSelection(0);
                }
                // The usable amount is set here as well as in the selection listener, so the label
                // and mMoneyCanUsable match the chosen card without relying on the selection
                // callback.
                mMoneyCanUsable = mBankArrayList.get(mSelectedBankIdx).getUsableremainshare();
                fastCashable.setText(StringUtils.intMoneyFormat(mMoneyCanUsable, 2) + " 元");
            }
        }
    }

    private void reqNextWorkdate() {
        // Closed by NextdateNetListener.onShowStatus.
        showNetReqDialog(this.getActivity());
        NextWorkdayEntity ptl = new NextWorkdayEntity(Res.getInteger(R.integer.kds_ptl_703));
		AccoUserLoginEntity entity = FundUserManager.getTradeAccountInfo();
        ptl.fundcode = "1";
        ptl.businessCode = "24";
        ptl.custno = entity.custno;
        ptl.taCode = entity.tano;
        FundService.queryNextworkdate(new NextdateNetListener(this.getActivity()), ptl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
