/*
 * Lists the automatic-deposit protocols of the logged-in trading account and switches between an
 * empty panel and a list panel. onResume first restores the panel from the last known result,
 * attaches a fresh adapter and click handlers, then calls reqData to send protocol request 400.
 * FundNetListener receives the answer, replaces mDatas, sets isProgram and updates the adapter and
 * panels. Tapping an item opens the detail page 723 with "key_obj"; either new-plan button opens
 * page 721 with "key_add" set to true.
 */
package com.fennovik.mobilephone.ui.money;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fennovik.android.phone.net.UINetReceiveListener;
import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.common.protocol.service.FundService;
import com.fennovik.common.protocol.service.NetMsg;
import com.fennovik.comon.model.trade.AccoUserLoginEntity;
import com.fennovik.comon.model.trade.FixedProtocolEntity;
import com.fennovik.comon.model.trade.FixedProtocolListEntity;
import com.fennovik.mobilephone.adapter.home.MoneyAutomaticAdapter;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.model.FundUserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 现金宝自动存入：
 * 查询定时协议-定投协议400
 */
public class MoneyAutomaticFragment extends BaseFragment {

    private static final String TAG = "MoneyautomaticFragment";

    /**
     * Unlike the detail screen, this static instance is never cleared, so getInstance keeps
     * returning the first fragment it created.
     */
    private static MoneyAutomaticFragment moneyAutomaticFragment = null;
    /**
     * Null until the first response arrives; onSuccess replaces the reference, and the item click
     * handler reads positions from it.
     */
    private ArrayList<FixedProtocolListEntity> mDatas;
    private ListView lvProgram;
    private LinearLayout noProgram, hasProgram;
    private Button newsProgram, newsProgramLv;
    private FundNetListener mNetListener;//网络监听器
    /**
     * Set to 1 in initData and not changed elsewhere in this class, so every request asks for page
     * "1".
     */
    private int mPageNo;//请求页码数

    private String title = "现金宝";

    private List<Integer> titles = null;
    /**
     * Remembers whether the last response had items, so onResume can show the matching panel
     * before the new request returns; false on first display.
     */
    private boolean isProgram = false;
    MoneyAutomaticAdapter adapter = null;

    public MoneyAutomaticFragment() {
        super(720);
        setModuleID(101);
    }

    public static MoneyAutomaticFragment getInstance() {
        if (moneyAutomaticFragment == null) {
            moneyAutomaticFragment = new MoneyAutomaticFragment();
        }
        return moneyAutomaticFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kds_money_automatic;
    }

    @Override
    protected void onCreateKdsContentView(View view) {
        initTitle();
        initView(view);
    }

    @Override
    protected void initData() {
        super.initData();
        // reqData passes mNetListener, so it must exist before onResume sends the request.
        mPageNo = 1;
        mNetListener = new FundNetListener(getActivity());
    }

    public void initTitle() {
        titles = new ArrayList<Integer>();
        titles.add(1);
        titles.add(5);
        titles.add(3);
        //设置title，title内容和title按钮
        initTitleView(title, titles);
    }

    public void initView(View view) {
        // mBack comes from the base class; its clicks reach the kds_main_img_back case in onClick.
        mBack.setOnClickListener(this);
        noProgram = (LinearLayout) view.findViewById(R.id.kds_money_automatic_no_program);
        hasProgram = (LinearLayout) view.findViewById(R.id.kds_money_automatic_has_program);
        lvProgram = (ListView) view.findViewById(R.id.kds_money_automatic_lv_program);
        newsProgram = (Button) view.findViewById(R.id.kds_money_automatic_bnt_new_program);
        newsProgramLv = (Button) view.findViewById(R.id.kds_money_automatic_bnt_new_program_lv);
    }

    @Override
    public void onResume() {
        super.onResume();
        //在此填充数据
        onCompleteQueryResult(isProgram);
        // A new adapter is built on each resume from the current mDatas, which is null on first
        // display; onSuccess later pushes the loaded list into it.
        adapter = new MoneyAutomaticAdapter(getActivity(), mDatas);
        lvProgram.setAdapter(adapter);
        lvProgram.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes mDatas directly, so the adapter must show the list in the same
                // order; the detail screen's initData reads this object under "key_obj".
                bundle.putSerializable("key_obj", (Serializable) mDatas.get(position));
                // 跳转到下一界面，并传递相关数据
                goToPage(720,
                        723, bundle, false);
            }
        });
        newsProgram.setOnClickListener(this);
        newsProgramLv.setOnClickListener(this);
        // Sent last because the listener writes into adapter and the panels, which must already be
        // set up when the reply arrives.
        reqData();
    }


    /**
     * The parameter shadows the field. True hides the empty panel and its new-plan button and
     * shows the list panel; false does the reverse.
     */
    private void onCompleteQueryResult(boolean isProgram) {
        if (isProgram) {
            noProgram.setVisibility(View.GONE);
            newsProgram.setVisibility(View.GONE);
            hasProgram.setVisibility(View.VISIBLE);
        } else {
            noProgram.setVisibility(View.VISIBLE);
            newsProgram.setVisibility(View.VISIBLE);
            hasProgram.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.kds_main_img_back:
                this.goBack();
                break;
            //方案列表Button按钮以及方案列表中的Button按钮都需要跳转到同一个界面
            case R.id.kds_money_automatic_bnt_new_program_lv:
            case R.id.kds_money_automatic_bnt_new_program:
                // The fragment's own bundle is reused but cleared, so no stale "key_obj" or
                // "key_state" reaches page 721.
                bundle = getBundle();
                if (bundle != null) {
                    bundle.clear();
                } else {
                    bundle = new Bundle();
                }
                // "key_add" separates this route from the detail screen's route to page 721, which
                // sends "key_obj" and no "key_add".
                bundle.putBoolean("key_add", true);
                goToPage(mPageId, 721, bundle, false);
                break;
            default:
                super.onClick(v);
                break;
        }
    }


    /**
     * 查询基金账户下的协议
     */
    private void reqData() {
        // The progress dialog stays up until onSuccess hides it or onShowStatus reports a status
        // other than SUCCESS.
        showNetReqDialog(getActivity());
        AccoUserLoginEntity user = FundUserManager.getTradeAccountInfo();
        FundService.fixedProtocol(
                getActivity(),
                mNetListener,
                Res.getInteger(R.integer.kds_ptl_400),
                user.custno,
                user.password, user.tano, user.fundcode, "2", "" + mPageNo);
    }


    /**
     * 定投协议查询网络请求监听器
     */
    private class FundNetListener extends UINetReceiveListener {

        public FundNetListener(Activity activity) {
            super(activity);
        }

        @Override
        protected void onSuccess(NetMsg msg, AProtocol ptl) {
            FixedProtocolEntity myPtl = (FixedProtocolEntity) ptl;


            if (myPtl != null) {
                //显示数据
                mDatas = myPtl.items;
                // Example: a reply with 3 items sets isProgram to true and shows the list panel,
                // while a null or empty items list shows the empty panel.
                if (mDatas == null || mDatas.size() == 0) {
                    isProgram = false;
                } else {
                    isProgram = true;
                }
            } else {
                // When the reply has no protocol object, the list from the previous request is
                // cleared so the adapter shows no rows.
                isProgram = false;
                mDatas.clear();

            }

            // The adapter is updated before the panels switch, so the list panel shows the new
            // rows as soon as it becomes visible.
            adapter.setData(mDatas);
            hideNetReqDialog();
            onCompleteQueryResult(isProgram);
        }

        @Override
        protected void onShowStatus(int status, NetMsg msg) {
            super.onShowStatus(status, msg);
            // Success is handled in onSuccess; every other status only needs the dialog removed so
            // the screen is usable again.
            if (status != SUCCESS) {
                hideNetReqDialog();
            }
        }
    }

}
