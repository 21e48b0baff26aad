/*
 * Shows QueryHistoryFundMarketListEntity records as three-column rows. The columns are the nav
 * date as year-month-day, incomeratio passed to StringUtils.formatPrecent with 3, and
 * hf_incomeratio passed to intMoneyFormat with 4. Row views are inflated once and reused through a
 * ViewHolder kept in the view tag. setData replaces the items and refreshes the list.
 */
package com.fennovik.mobilephone.adapter.query;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.QueryHistoryFundMarketListEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;

import java.util.ArrayList;

/**
 * @ClassName: MoneyInfoIncomeListAdapter
 * @Description: 查询列表适配器.
 */
public class MoneyInfoIncomeListAdapter extends BaseAdapter {
    private Context context;

    public BaseFragment fragment;

    public ArrayList<QueryHistoryFundMarketListEntity> items;// 数据集合

    public MoneyInfoIncomeListAdapter(Context context, ArrayList<QueryHistoryFundMarketListEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The size is read without a null check, so items must be non-null whenever the list asks
        // for its count.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // A null or empty list gives null instead of an index error; otherwise this returns the
        // element at the position.
        return items == null || items.size() == 0 ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.kds_money_info_income_item, null, false);
            holder = new ViewHolder();
            holder.mTv1a = (TextView) convertView.findViewById(R.id.kds_column1a);
            holder.mTv2a = (TextView) convertView.findViewById(R.id.kds_column2a);
            holder.mTv3a = (TextView) convertView.findViewById(R.id.kds_column3a);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The position comes from the list view and lies between 0 and getCount() - 1, so the
        // lookup stays in range for the current items.
        QueryHistoryFundMarketListEntity enity = items.get(position);
        holder.mTv1a.setText(DateUtils.format_YYYY_MM_DD(enity.getNavdate()));
        holder.mTv2a.setText(StringUtils.formatPrecent(enity.getIncomeratio(), 3));
        holder.mTv3a.setText(StringUtils.intMoneyFormat(enity.getHf_incomeratio(), 4));
        return convertView;
    }

    /**
     * Replaces the items and calls notifyDataSetChanged so every visible row is rebound from the
     * new list.
     */
    public void setData(ArrayList<QueryHistoryFundMarketListEntity> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView mTv1a;
        TextView mTv2a;
        TextView mTv3a;
    }

}
