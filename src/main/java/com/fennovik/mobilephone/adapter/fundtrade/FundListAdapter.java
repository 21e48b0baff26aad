/*
 * Supplies rows for an Android list from a list of strings, one row per element. getView inflates
 * the item layout only when no row is offered for reuse. It then caches the row's five text views
 * in a ViewHolder stored as the row's tag. Every call, fresh or reused, then fills those views
 * from the element at the row's position.
 */
package com.fennovik.mobilephone.adapter.fundtrade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennovik.mobilephone.gphone.R;

import java.util.ArrayList;

/**
 * @ClassName: FundListAdapter
 * @Description: 基金列表适配器.
 */
public class FundListAdapter extends BaseAdapter {
    private Context context;

    /**
     * The adapter keeps the caller's list itself rather than a copy, so its size decides getCount
     * and each index maps to one row.
     */
    private ArrayList<String> list;

    public FundListAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so an id keeps pointing at the same element only
        // while the list order stays unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // views are looked up once; otherwise the holder saved in the tag is read back, which
        // relies on every recycled row having been built by this method.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.kds_fund_net_item, null, false);
            holder = new ViewHolder();
            holder.mTvFundName = (TextView) convertView.findViewById(R.id.kds_fund_name);
            holder.mTvFundJingzhi = (TextView) convertView.findViewById(R.id.kds_fund_jingzhi);
            holder.mTvFundType = (TextView) convertView.findViewById(R.id.kds_fund_type);
            holder.mTvFundZhangdiefu_3month = (TextView) convertView.findViewById(R.id.kds_fund_zhangdiefu_3month);
            holder.mTvFundZhangdiefu_1year = (TextView) convertView.findViewById(R.id.kds_fund_zhangdiefu_1year);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mTvFundName.setText(list.get(position));
        holder.mTvFundJingzhi.setText(list.get(position));
        holder.mTvFundType.setText(list.get(position));
        holder.mTvFundZhangdiefu_3month.setText(list.get(position));
        holder.mTvFundZhangdiefu_1year.setText(list.get(position));

        return convertView;
    }

    /**
     * Holds the row's views so that rebinding a recycled row needs no further findViewById calls.
     */
    public class ViewHolder {
        TextView mTvFundName;
        TextView mTvFundJingzhi;
        TextView mTvFundType;
        TextView mTvFundZhangdiefu_3month;
        TextView mTvFundZhangdiefu_1year;
    }

}
