/*
 * Lists cancelable orders (QueryObtainSingleListEntity) with a buy or sell icon, state text,
 * amount or share count, fund name, application time and a cancel button per row. The buy flag
 * chooses the icon and the number's color, and the business flag chooses whether the number is
 * shown as money or as shares. Pressing the button reads the row index stored in the button tag
 * and looks the record up in the current items. It then hands the record to the fragment under
 * "key_obj" with page 1302.
 */
package com.fennovik.mobilephone.adapter.query;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovik.common.android.base.Res;
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.QueryObtainSingleListEntity;
import com.fennovik.mobilephone.base.ui.BaseFragment;
import com.fennovik.mobilephone.gphone.R;

import java.util.ArrayList;

/**
 * @ClassName: QueryCancelAdapter
 * @Description: 撤单列表适配器.
 */
public class QueryCancelAdapter extends BaseAdapter {
    private Context context;

    /**
     * Receives the navigation call when a cancel button is pressed, so it must be non-null before
     * any click.
     */
    public BaseFragment fragment;

    public ArrayList<QueryObtainSingleListEntity> items;// 数据集合

    public QueryCancelAdapter(Context context, BaseFragment fragment, ArrayList<QueryObtainSingleListEntity> items) {
        this.context = context;
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.kds_query_cancel_item, null, false);
            holder = new ViewHolder();
            holder.imgBuyflag = (ImageView) convertView.findViewById(R.id.kds_list_img);
            holder.mTvState = (TextView) convertView.findViewById(R.id.kds_state);
            holder.mTvNums = (TextView) convertView.findViewById(R.id.kds_nums);
            holder.mTvName = (TextView) convertView.findViewById(R.id.kds_fundname);
            holder.mTvTime = (TextView) convertView.findViewById(R.id.kds_time);
            holder.mTvCancel = (Button) convertView.findViewById(R.id.kds_cancel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        QueryObtainSingleListEntity enity = items.get(position);

        // Flag mapping: empty gives no icon and the p color; "B" gives the purchase icon and the z
        // color; "S" gives the redeem icon and blue; any other value is handled like empty. Each
        // branch sets both icon and color so a recycled row keeps nothing from its previous
        // record.
        if (StringUtils.isEmpty(enity.getBuyflag())) {
            holder.imgBuyflag.setBackgroundDrawable(null);
            holder.mTvNums.setTextColor(Res.getColor(R.color.kds_trade_listcolor_p));
        } else if ("B".equals(enity.getBuyflag())) {
            holder.imgBuyflag.setBackgroundResource(R.drawable.kds_query_purchase);
            holder.mTvNums.setTextColor(Res.getColor(R.color.kds_trade_listcolor_z));
        } else if ("S".equals(enity.getBuyflag())) {
            holder.imgBuyflag.setBackgroundResource(R.drawable.kds_query_redeem);
            holder.mTvNums.setTextColor(Res.getColor(R.color.blue));
        } else {
            holder.imgBuyflag.setBackgroundDrawable(null);
            holder.mTvNums.setTextColor(Res.getColor(R.color.kds_trade_listcolor_p));
        }

        holder.mTvState.setText(enity.getBusinflagStr());

        // Business flags 24, 36 and D2 show applyshare with the 份 suffix through the one-argument
        // intMoneyFormat. All other flags show money with 元 and precision 2, and flag 98 is the
        // one case among them that formats applyshare rather than applysum. For example, flag "24"
        // gives "x份" from applyshare, "98" gives "x元" from applyshare, and any other code gives
        // "x元" from applysum.
        if (!"24".equals(enity.getBusinflag()) && !"36".equals(enity.getBusinflag()) && !"D2".equals(enity.getBusinflag())) {
            // 非基金份额业务，显示金额
            if("98".equals(enity.getBusinflag())){
                holder.mTvNums.setText(String.format("%s元", StringUtils.intMoneyFormat(enity.getApplyshare(), 2)));
            }else {
                holder.mTvNums.setText(String.format("%s元", StringUtils.intMoneyFormat(enity.getApplysum(), 2)));
            }
        } else {
            holder.mTvNums.setText(String.format("%s份", StringUtils.intMoneyFormat(enity.getApplyshare())));
        }

        holder.mTvName.setText(enity.getFundname());
        // The date comes from oriapplydate and the time from accepttime, joined by a single space.
        holder.mTvTime.setText(DateUtils.format_YYYY_MM_DD(enity.getOriapplydate()) + " " + DateUtils.format_HH_MM_SS(enity.getAccepttime()));

        // The tag is rewritten on every bind, so after recycling it always holds the position the
        // row currently shows.
        holder.mTvCancel.setTag(Integer.valueOf(position));// 将索引放入tag，方便后续获取
        // A new listener is set on every bind and replaces the one left from the row's earlier
        // position.
        holder.mTvCancel.setOnClickListener(new View.OnClickListener() {// 撤单按钮

                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        int p = 0;
                        try {
                            p = (Integer) v.getTag();
                        } catch (NumberFormatException e) {

                        }
                        // The record is looked up at click time in the current items, so the
                        // tagged index refers to whatever list setData last supplied.
                        QueryObtainSingleListEntity o = items.get(p);
                        bundle.putSerializable("key_obj", o);
                        // Navigates from the fragment's current page id to page 1302, carrying the
                        // chosen record in the bundle.
                        fragment.goToPage(fragment.mPageId, 1302, bundle, false);
                    }
                });

        return convertView;
    }

    /**
     * Replaces the items and calls notifyDataSetChanged so the rows and their button tags are
     * rebuilt from the new list.
     */
    public void setData(ArrayList<QueryObtainSingleListEntity> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public class ViewHolder {
        ImageView imgBuyflag;// 左边图片
        TextView mTvState; // 状态
        TextView mTvNums; // 数量
        TextView mTvName; // 基金名称
        TextView mTvTime; // 时间
        Button mTvCancel; // 撤单
    }
}
