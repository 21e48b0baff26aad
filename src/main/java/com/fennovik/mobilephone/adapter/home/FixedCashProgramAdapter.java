package com.fennovik.mobilephone.adapter.home;

import android.content.Context;

import com.fennovik.comon.model.trade.FixedProtocolListEntity;

import java.util.ArrayList;

/**
 * @ClassName: FixedCashProgramAdapter
 * @Description: 自动取现方案列表适配器. Rows are the same protocol rows as in
 *               MoneyAutomaticAdapter; a null list shows no rows.
 */
public class FixedCashProgramAdapter extends MoneyAutomaticAdapter {

    public FixedCashProgramAdapter(Context context, ArrayList<FixedProtocolListEntity> list) {
        super(context, list);
    }
}
