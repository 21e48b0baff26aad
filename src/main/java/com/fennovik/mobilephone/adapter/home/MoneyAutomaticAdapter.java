/*
 * Binds a list of FixedProtocolListEntity records to list rows, one row per record, showing the
 * amount, bank name, state name, next date and cycle text. Rows are inflated once and reused
 * through a ViewHolder kept in the view tag. setData swaps in a new list and calls
 * notifyDataSetChanged, so the list asks getCount and getView again. A null list is treated as
 * empty by both getCount and getItem.
 */
package com.fennovik.mobilephone.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.FixedProtocolListEntity;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.utils.FundUtils;

import java.util.ArrayList;

/**
 * @ClassName: MoneyAutomaticAdapter
 * @Description: 定投查询列表适配器
 */
public class MoneyAutomaticAdapter extends BaseAdapter {
    private Context context;

    private ArrayList<FixedProtocolListEntity> list;

    public MoneyAutomaticAdapter(Context context, ArrayList<FixedProtocolListEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list can be shown before setData supplies data
        // without reading a missing list.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives null when no data is set, otherwise the record at the position; the local variable
        // only serves as a typed null.
        ArrayList<FixedProtocolListEntity> result = null;
        if (null == list) {
            return result;
        } else {
            return list.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.kds_money_automatic_item, null, false);
            holder = new ViewHolder();
            holder.deposit_amount = (TextView) convertView.findViewById(R.id.kds_money_automatic_item_deposit_amount);
            holder.bank = (TextView) convertView.findViewById(R.id.kds_money_automatic_item_bank);
            holder.isNormal = (TextView) convertView.findViewById(R.id.kds_money_automatic_item_is_normal);
            holder.time = (TextView) convertView.findViewById(R.id.kds_money_automatic_item_time);
            holder.day = (TextView) convertView.findViewById(R.id.kds_money_automatic_item_day);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The apply sum is passed to StringUtils.intMoneyFormat with precision 2 and the 元 suffix
        // is appended to the result.
        holder.deposit_amount.setText(StringUtils.intMoneyFormat(list.get(position).getApplysum(), 2) + "元");
        holder.bank.setText(list.get(position).getBankname());
        holder.isNormal.setText(FundUtils.getStateName(list.get(position).getState()));
        holder.time.setText(DateUtils.format_YYYY_MM_DD(list.get(position).getNextdate()));
        // The cycle text depends on both the cycle unit and the jyrq field, which
        // FundUtils.formatCycle combines into one string.
        holder.day.setText(FundUtils.formatCycle(list.get(position).getCycleunit(), list.get(position).getJyrq()));
        return convertView;
    }

    /**
     * Replaces the backing list and triggers a rebind; passing null leaves the list showing no
     * rows because getCount then returns 0.
     */
    public void setData(ArrayList<FixedProtocolListEntity> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView deposit_amount;
        TextView bank;
        TextView isNormal;
        TextView time;
        TextView day;

    }

}
