/*
 * Fills the fund holdings table. For each holding row it walks the configured column keys and
 * writes the matching field text and color into caller-owned arrays. The column list comes from
 * FundListFieldsConfig, so the resource decides the order and set of columns. setData is the
 * single write point for a cell and also zeroes that column's width entry.
 */
package com.fennovik.mobilephone.viewControl;

import com.fennovik.common.android.base.Res;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.comon.model.trade.QueryFundShareEntity;
import com.fennovik.mobilephone.gphone.R;

public class FundListFieldsControl {

	/**
	 * 基金持仓列表数据设置
	 * 
	 * @param ptl
	 * @param datas
	 * @param colors
	 * @param widths
	 */
	public static void tradeHomeMyFundData(QueryFundShareEntity ptl,
			String[][] datas, int[][] colors, int[] widths) {

		// Null items returns with the arrays untouched. Otherwise datas and colors need a row per
		// item and a column per configured key, and widths needs a slot per key, or the writes go
		// out of bounds.
		if (ptl.items == null){
			return ;
		}

		int rowNums = ptl.items.size();
		int colorOfZang = Res.getColor(R.color.kds_trade_listcolor_z);
		int colorOfPing = Res.getColor(R.color.kds_trade_listcolor_p);
		int colorOfDie = Res.getColor(R.color.kds_trade_listcolor_d);
		int colorOfOther1 =	Res.getColor(R.color.kds_trade_listcolor_other1);
		for (int i = 0; i < rowNums; i++) {
			// 设置第一列股票背景色
			colors[i][0] = colorOfPing;
			int zdpcolor = colorOfPing;

			// The column keys are read from resources again for each row, so every row follows the
			// same order.
			String[] columns = FundListFieldsConfig.getFundPortionColumns();
			int colNums = columns.length;

			// Keys are compared exactly with equals. A key matching no branch leaves that cell's
			// text and color as they were, apart from the column 0 color set above.
			for (int j = 0; j < colNums; j++) {
		        if (columns[j].equals("tradeacco")) {
					setData(datas, colors, widths, i, j, ptl.items.get(i)
							.getTradeacco(), zdpcolor);
				} else
				if (columns[j].equals("fundacco")) {
					setData(datas, colors, widths, i, j, ptl.items.get(i)
							.getFundacco(), zdpcolor);
				} else
				
				if (columns[j].equals("fundcode")) { // 基金代码
					setData(datas, colors, widths, i, j, ptl.items.get(i)
							.getFundcode(), zdpcolor);
				} else
				if (columns[j].equals("fundname")) { // 基金名称
					setData(datas, colors, widths, i, j, ptl.items.get(i)
							.getFundname(), zdpcolor);
				} else
				
				if (columns[j].equals("sharetype")) { // 份额类型
					setData(datas, colors, widths, i, j, ptl.items.get(i)
							.getSharetype(), zdpcolor);
				} else
				
				if (columns[j].equals("fundvolbalance")) { // 基金份额
					// Fund share uses colorOfOther1; every field except market value and fund
					// share uses zdpcolor, which is always colorOfPing here.
					setData(datas, colors, widths, i, j, ptl.items.get(i)
							.getFundvolbalance(), colorOfOther1);
				} else
				if (columns[j].equals("melonmethod")) { // 分红方式
					setData(datas, colors, widths, i, j, ptl.items.get(i)
							.getMelonmethod(), zdpcolor);
				} else
				if (columns[j].equals("unpaidincome")) { // 未付收益
					setData(datas, colors, widths, i, j, ptl.items.get(i)
							.getUnpaidincome(), zdpcolor);
				} else
				
				if (columns[j].equals("pernetvalue")) { // 基金净值
					setData(datas, colors, widths, i, j, ptl.items.get(i)
							.getPernetvalue(), zdpcolor);
				} else
				
				if (columns[j].equals("marketvalue")) { // 当前市值
					// Market value is colored by sign: an empty value or one not starting with a
					// minus gets colorOfZang, and a leading minus gets colorOfDie. For example,
					// 12.50 or empty gets colorOfZang and -12.50 gets colorOfDie.
					if(StringUtils.isEmpty(ptl.items.get(i).getMarketvalue()) || !ptl.items.get(i).getMarketvalue().startsWith("-")) {
						setData(datas, colors, widths, i, j, ptl.items
								.get(i).getMarketvalue(), colorOfZang);
					} else {
						setData(datas, colors, widths, i, j, ptl.items
								.get(i).getMarketvalue(), colorOfDie);
					}
				} else 
				if (columns[j].equals("marketvalue_kds")) { // 当前市值标签
					// This column shows a fixed label text instead of item data.
					setData(datas, colors, widths, i, j, "当前市值", zdpcolor);
				} else
				if (columns[j].equals("bankacco")) { // 银行账号
					setData(datas, colors, widths, i, j, ptl.items.get(i)
							.getBankacco(), zdpcolor);
				} else if (columns[j].equals("bankname")) { // 银行名称
					setData(datas, colors, widths, i, j, ptl.items.get(i)
							.getBankname(), zdpcolor);
				}

				else if (columns[j].equals("navdate")){ // 净值日期
					setData(datas, colors, widths, i, j, ptl.items.get(i)
							.getNavdate(), zdpcolor);
				} else
				
				if (columns[j].equals("agencyno")) { // 基金公司
					// The agencyno key displays the item's getAgencyName value.
					setData(datas, colors, widths, i, j, ptl.items.get(i).getAgencyName(), zdpcolor);
				} else
				
				if (columns[j].equals("fundtype")) { // 基金类型
					setData(datas, colors, widths, i, j, ptl.items.get(i)
							.getFundtype(), zdpcolor);
				} else if (columns[j].equals("fundstate")) { // 基金状态
					setData(datas, colors, widths, i, j, ptl.items.get(i)
							.getFundstate(), zdpcolor);
				}

			}

		}
	}

	private static void setData(String[][] datas, int[][] colors, int[] widths,
			int rowindex, int colindex, String data, int color) {
		// Each cell write also prints its row and column to standard output.
		System.out.println("setData:" + rowindex + "," + colindex);
		datas[rowindex][colindex] = data;
		// Every write resets that column's width entry to 0, so widths ends up 0 for each column
		// that any row wrote.
		widths[colindex] = 0;
		colors[rowindex][colindex] = color;
	}
}
