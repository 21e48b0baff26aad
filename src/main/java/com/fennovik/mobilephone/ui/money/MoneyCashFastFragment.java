/*
 * First step of a quick cash withdrawal. Each onResume binds a new spinner adapter over mBankList
 * and starts a bank card query. FundShareNetListener stores the returned cards in mBankArrayList,
 * and initSpinnerData turns them into display names, picks a selection and shows that card's
 * usable amount. On confirm, checkData validates the input. A FundsWithdrawalEntity is then filled
 * from the trade account and the selected card and put into a Bundle, and goToPage opens the
 * preview screen. mBankList, mBankArrayList and mSelectedBankIdx must stay index-aligned for this
 * to work.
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
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.AccoUseBankCardListEntity;
import com.fennovik.comon.model.trade.AccoUserBankCardEntity;
import com.fennovik.comon.model.trade.AccoUserLoginEntity;
import com.fennovik.comon.model.trade.FundsWithdrawalEntity;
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
 * 快速取现
 *
 */
public class MoneyCashFastFragment extends BaseFragment {
    private static final String TAG = "moneyEnchashmentFragment";
    private static MoneyCashFastFragment instance = null;
    private CustomEditText mEdtMoney;
    private TextView fastCashable;
    private Button fastConfirm;
    private String title = "现金宝";
    private List<Integer> titles = null;
    private CustomSpinner mSpnBank;                // 银行下拉框
    private ArrayAdapter<String> mBankAdapter;    // 银行下拉框适配器
    /**
     * The adapter holds this same list object, so initSpinnerData clears and refills it in place
     * and never replaces it. Entry i names card i of mBankArrayList.
     */
    private ArrayList<String> mBankList = new ArrayList<String>();   // 银行spinner显示数据
    /**
     * Cards from the last query. It is null before the first response and after resetForm, and an
     * empty list after a failed or empty query.
     */
    private ArrayList<AccoUseBankCardListEntity> mBankArrayList;    // 存储银行列表
    /**
     * -1 means nothing is selected, and checkData rejects any negative value. initSpinnerData
     * keeps this index if it is still in range and otherwise resets it to 0.
     */
    private int mSelectedBankIdx = -1;             // 选中的银行下标

    /**
     * Usable amount of the selected card as a string. checkData parses it as the upper limit for
     * the amount the user enters.
     */
    private String mMoneyCanUsable;               // 用户可用份额

    /**
     * 单例
     *
     * @return
     */
    public static MoneyCashFastFragment getInstance() {
        if (instance == null) {
            instance = new MoneyCashFastFragment();
        }
        return instance;
    }

    /**
     * The value 761 passed to super is the same value that onClick passes as the first argument of
     * goToPage.
     */
    public MoneyCashFastFragment() {
        super(761);
        setModuleID(101);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kds_money_cash_fast;
    }

    @Override
    protected void onCreateKdsContentView(View fragView) {
        initTitle();
        initView(fragView);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * 标题栏初始化
     */
    public void initTitle() {
        titles = new ArrayList<Integer>();
        titles.add(Integer.valueOf(1));
        titles.add(Integer.valueOf(5));
        titles.add(Integer.valueOf(3));
        initTitleView(title, titles);
    }

    public void initView(View rootLayout) {
        mBack.setOnClickListener(this);
        mSpnBank = (CustomSpinner) rootLayout.findViewById(R.id.kds_spinner_bank);
        fastCashable = (TextView) findViewById(R.id.kds_money_cash_fast_cashable);
        mEdtMoney = (CustomEditText) findViewById(R.id.kds_money_cash_fast_take_case);
        mEdtMoney.addTextChangedListener(new MoneyEditTextWatcher());
        fastConfirm = (Button) findViewById(R.id.kds_money_cash_fast_confirm);
        fastConfirm.setOnClickListener(this);
    }

    @Override
    public void resetForm() {
        // Clears the typed amount and drops the card list. mBankList and mSelectedBankIdx are left
        // as they are until the next response rebuilds them.
        mEdtMoney.setText("");
        mBankArrayList = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new adapter is built on every resume over the same mBankList, so names filled in later
        // by initSpinnerData appear once notifyDataSetChanged runs.
        mBankAdapter = new ArrayAdapter<String>(getActivity(), R.layout.kds_spinner_item,
                mBankList);
        mSpnBank.setAdapter(mBankAdapter);

        mSpnBank.setOnItemSeletedListener(new CustomSpinner.OnItemSeletedListener() {

            @Override
            public void onItemSeleted(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position is used directly as an index into mBankArrayList, which
                // relies on mBankList having been built from that list in the same order.
                mSelectedBankIdx = position;
                if (mBankArrayList != null) {
                    // The usable amount is formatted by intMoneyFormat with 2 and then " 元" is
                    // appended. This is the same text initSpinnerData writes.
                    mMoneyCanUsable = mBankArrayList.get(position).getUsableremainshare();
                    fastCashable.setText(StringUtils.intMoneyFormat(mMoneyCanUsable, 2) + " 元");
                }
            }
        });

        // 请求份额信息
        reqFundShare();

    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Back and confirm taps are handled here, and any other id falls through to the base
        // onClick.
        switch (v.getId()) {
            case R.id.kds_main_img_back:
                goBack();
                break;
            case R.id.kds_money_cash_fast_confirm:
                // checkData guarantees a non-negative index and a non-empty mBankList. Because
                // mBankList was built from mBankArrayList, the get below is in range.
                if (checkData()) {
                    Bundle bundle = new Bundle();
                    // The protocol id is read from a resource. Customer number, TA code, fund
                    // code, contact name and certificate fields come from the logged-in trade
                    // account. Trade account, branch, bank card, pay center and money account come
                    // from the selected card.
                    FundsWithdrawalEntity ptl = new FundsWithdrawalEntity(Res.getInteger(R.integer.kds_ptl_702));
                    AccoUserLoginEntity user = FundUserManager.getTradeAccountInfo();
                    AccoUseBankCardListEntity bankInfo = mBankArrayList.get(mSelectedBankIdx);
                    ptl.custno = user.custno;
                    ptl.tradeacco = bankInfo.getTransacco();
                    ptl.branchcode = bankInfo.getBranchcode();
                    ptl.tacode = user.tano;
                    ptl.fundcode = user.fundcode;
                    // Share type "A", minimum redeem "1", real-time flag "1" and an empty order
                    // number and trade source are sent as fixed values.
                    ptl.sharetype = "A";
                    ptl.applysum = mEdtMoney.getText().toString();
                    ptl.mintredeem = "1";
                    ptl.outsideorderno = "";
                    ptl.tradecontact = user.customerappellation;
                    ptl.transactorcerttype = user.certificateType;
                    ptl.transactorcertno = user.certificateNo;
                    ptl.tradesource = "";
                    ptl.realtimeflag = "1";
                    ptl.bankcard = bankInfo.getBankcard();
                    ptl.paycenterid = bankInfo.getPaycenterid();
                    ptl.moneyaccount = bankInfo.getMoneyaccount();
                    ptl.tradesource = "";

                    // some data to be shown
                    bundle.putSerializable("key_obj", ptl);
                    // Alongside the request, the preview gets the card's usable amount and the
                    // bank name exactly as shown in the spinner. All three are read at the same
                    // mSelectedBankIdx.
                    bundle.putString("key_money_amount", mBankArrayList.get(mSelectedBankIdx).getUsableremainshare());
                    bundle.putString("key_bank_name", mBankList.get(mSelectedBankIdx));

                    // clear interface
                    mEdtMoney.setText("");

                    // go preview
                    goToPage(761, 762, bundle, false);
                }
                break;
            default:
                super.onClick(v);
        }
    }

    /**
     * 准备请求数据前对数据进行合法性验证
     */
    private boolean checkData() {
        // Checks run in this order, and the first failure shows an alert and returns false: a bank
        // must be selected, the amount must be non-empty, then above 0, then not above the usable
        // amount.
        boolean ret = false;
        if (mBankList.size() == 0 || mSelectedBankIdx < 0) {
            showAlertDialog(false, "请选择到账银行", null);
        } else if (StringUtils.isEmpty(mEdtMoney.getText().toString())) {
            showAlertDialog(false, "请输入取现金额", null);
        } else {
            double canUse = StringUtils.stringToDouble(mMoneyCanUsable);
            double money = StringUtils.stringToDouble(mEdtMoney.getText().toString());
            if (money <= 0) {
                showAlertDialog(false, "请输入取现金额", null);
            } else if (money > canUse) {
                showAlertDialog(false, "取现金额必须小于可取金额", null);
            } else {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * 请求用户在该码份额信息
     */
    private void reqFundShare() {
        // This progress dialog is hidden in FundShareNetListener.onShowStatus, whatever the
        // outcome of the request.
        showNetReqDialog(getActivity());
        // Card query using the protocol id from a resource and the customer number of the trade
        // account. The fundcode "1" and an empty queryType are fixed values.
        AccoUserBankCardEntity ptl = new AccoUserBankCardEntity(Res
                .getInteger(R.integer.kds_ptl_704));
        ptl.custNo = FundUserManager.getTradeAccountInfo().custno;
        ptl.fundcode = "1";
        ptl.queryType = "";
        FundService.queryUserBankCard(new FundShareNetListener(getActivity()), ptl);
    }

    /**
     * 填写银行spinner
     */
    private void initSpinnerData() {
        // Each card becomes one display string built by FundUtils.formatBankName from its bank
        // name and card number, so index i in both lists is the same card.
        mBankList.clear();
        if (mBankArrayList != null && !mBankArrayList.isEmpty()) {
            int count = mBankArrayList.size();
            for (int i = 0; i < count; i++) {
                mBankList.add(FundUtils.formatBankName(mBankArrayList.get(i).getBankname(),
                        mBankArrayList.get(i).getBankcard()));
            }
            if (count > 0) {
                mBankAdapter.notifyDataSetChanged();
                // An earlier selection is kept when still valid. For example, index 2 with 3 cards
                // stays 2, while with only 2 cards it falls back to 0. The usable amount is then
                // written here directly for the chosen card.
                if (mSelectedBankIdx >=0 && mSelectedBankIdx <= count-1) {
                    mSpnBank.setSelection(mSelectedBankIdx);
                } else {
                    mSelectedBankIdx = 0;
                    mSpnBank.setSelection(0);
                }
                mMoneyCanUsable = mBankArrayList.get(mSelectedBankIdx).getUsableremainshare();
                fastCashable.setText(StringUtils.intMoneyFormat(mMoneyCanUsable, 2) + " 元");
            }
        } else {
            // With no cards, the adapter is notified of the now-empty mBankList and set on the
            // spinner again. mSelectedBankIdx and the amount text are left as they are, but
            // checkData still refuses because mBankList is empty.
            mBankAdapter.notifyDataSetChanged();
            mSpnBank.setAdapter(mBankAdapter);
        }
    }

    /**
     * 份额信息网络请求监听
     */
    public class FundShareNetListener extends UINetReceiveListener {

        public FundShareNetListener(Activity activity) {
            super(activity);
        }

        @Override
        protected void onSuccess(NetMsg msg, AProtocol ptl) {
            // A null response or a null item list becomes an empty list, so initSpinnerData takes
            // its empty branch and does not index into null.
            AccoUserBankCardEntity myPtl = (AccoUserBankCardEntity) ptl;
            if (myPtl != null && myPtl.items != null) {
                mBankArrayList = myPtl.items;
            } else {
                mBankArrayList = new ArrayList<AccoUseBankCardListEntity>();
            }
            initSpinnerData();
        }

        @Override
        protected void onShowStatus(int status, NetMsg msg) {
            // The progress dialog is hidden for every status. On failure the cards are replaced by
            // an empty list and the spinner is rebuilt, so cards from an earlier query are no
            // longer offered.
            super.onShowStatus(status, msg);
            hideNetReqDialog();
            if (status != SUCCESS) {
                mBankArrayList = new ArrayList<AccoUseBankCardListEntity>();
                initSpinnerData();
            }
        }
    }
}
