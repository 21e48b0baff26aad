/*
 * Static helpers that paint parts of a fund trend chart onto an Android Canvas: the trend path,
 * filled column paths colored by rise or fall, a vertical crosshair line, a floating box with the
 * selected point's date and values, and vertical price labels. Colors and text sizes are read from
 * resources into static fields once, when the class loads. Callers pass in prebuilt paths, paints,
 * rectangles and cursor state. Each drawing method returns early when its data or visibility flags
 * leave nothing to draw, and wraps its drawing in canvas save and restore.
 */
package com.fennovik.mobilephone.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;

import com.fennovik.common.android.base.Res;
import com.fennovik.common.protocol.hq.HangqingTrendEntity;
import com.fennovik.common.protocol.util.KFloat;
import com.fennovik.common.protocol.util.KFloatUtils;
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.mobilephone.base.IPageView;
import com.fennovik.mobilephone.gphone.R;
import com.fennovik.mobilephone.utils.FundUtils;

import java.text.DecimalFormat;

/**
 * 数据的具体图形绘制实现类
 */
public class MinuteBaseDrawer {

	/**
	 * Static, so the page view passed to setSubView is shared by every caller of this class until
	 * the next call replaces it.
	 */
	private static IPageView subView;

	/**
	 * 设置分时图的颜色
	 */
	private static int clr_fs_line = Res.getColor(R.color.kds_trendview_line_color);
	/**
	 * 设置分时图的线条宽度
	 */
	private static int theme_fs_line_width = Res.getDimen(R.dimen.kds_trendview_line_width);
	/**
	 * 设置浮动框的背景色
	 */
	private static int clr_fs_floatRect_bgn = Res.getColor(R.color.kds_trendview_floatRect_bgcolor);
	/**
	 * 设置十字线的颜色
	 */
	private static int cls_fs_crossline_color = Res.getColor(R.color.kds_trendview_crossline_color);
	/**
	 * 设置分时图中的纵坐标的标签大小
	 */
	private static int mTextsizeOfPriceLabel = Res.getDimen(R.dimen.kds_trendview_pricelabel_textsize);
	/**
	 * 设置浮动框的文字大小
	 */
	private static int mTextsizeOfFloatbox = Res.getDimen(R.dimen.kds_trendview_floatRect_textsize);

	public static void setSubView(IPageView subTabView) {
		subView = subTabView;
	}

	/**
	 * 画分时走势线
	 * 
	 * @param canvas
	 * @param g_paint
	 * @param pathFS
	 * @param setData_success
	 */
	public static void drawFSLine(Canvas canvas, Paint g_paint, Path pathFS, int setData_success) {
		// Both guards return before the paint is touched, so the caller's paint keeps its previous
		// settings.
		if (setData_success == 0 || pathFS == null) {
			return;
		}
		canvas.save();
		// These settings change the caller's paint and stay on it after return; canvas.restore
		// only undoes canvas state such as clipping and transforms, not paint fields.
		g_paint.setAntiAlias(true);
		g_paint.setFilterBitmap(true);
		g_paint.setStrokeWidth(2f);
		g_paint.setStyle(Style.STROKE);
		// Color and width are fixed here, blue at 2 pixels, rather than taken from the static
		// resource fields.
		g_paint.setColor(Color.BLUE);
		canvas.drawPath(pathFS, g_paint);
		canvas.restore();
	}

	/**
	 * 画分时均价线以上的空白矩形背景
	 * 
	 * @param canvas
	 * @param avRect
	 * @param g_paint
	 * @param pathAM
	 */
	public static void drawTpAmRect(Canvas canvas, Rect avRect, Paint g_paint, Path pathAM) {
		if(pathAM == null) {
			return;
		}
		// FILL_AND_STROKE fills the closed path and strokes its outline in the same color, and the
		// style stays on the caller's paint afterwards.
		g_paint.setAntiAlias(true);
		g_paint.setFilterBitmap(true);
		g_paint.setStyle(Style.FILL_AND_STROKE);
		canvas.save();
		// The 0xAA alpha byte in this ARGB value makes the fill partly transparent.
		g_paint.setColor(0xAAFCEE21);
		canvas.drawPath(pathAM, g_paint);
		canvas.restore();
	}
	
	/**
	 * 画分时均价线以上空白矩形背景
	 * 
	 * @param canvas
	 * @param avRect
	 * @param pathAMColumns
	 * @param nZjcj_s
	 * @param kfZrsp
	 */
	public static void drawTpAmRect(Canvas canvas, Rect avRect,
			Path[] pathAMColumns, int[] nZjcj_s, KFloat kfZrsp) {
		// A fresh paint per call keeps the per-column color changes off any paint the caller
		// holds.
		Paint g_paint = new Paint();
		if (pathAMColumns == null || pathAMColumns.length == 0) {
			return;
		}
		g_paint.setAntiAlias(true);
		g_paint.setFilterBitmap(true);
		g_paint.setStyle(Style.FILL_AND_STROKE);
		canvas.save();
		g_paint.setStrokeWidth(2);
		// setPathPaintColor runs before the null check, so nZjcj_s is indexed at every position
		// and needs at least as many entries as pathAMColumns.
		for (int i = 0, n = pathAMColumns.length; i < n; i++) {
			setPathPaintColor(g_paint, i, nZjcj_s, kfZrsp);
			if (null != pathAMColumns[i]) {
				canvas.drawPath(pathAMColumns[i], g_paint);
			}
		}
		canvas.restore();
	}

	/**
	 * Picks the column color by direction: column 0 is compared with kfZrsp, every later column
	 * with the previous entry of nPriClss_s; rising or equal gets 0xAAEB2227, falling gets
	 * 0xAA00A651. Example: values 100, 98, 98 with kfZrsp 99 give 0xAAEB2227, 0xAA00A651,
	 * 0xAAEB2227.
	 */
	private static Paint setPathPaintColor(Paint g_paint, int i,
			int[] nPriClss_s, KFloat kfZrsp) {
		if (0 == i) {
			KFloat kfZjcj = new KFloat(nPriClss_s[0]);
			// A compare result outside -1, 0 and 1 matches no case and leaves the paint's current
			// color.
			switch (KFloatUtils.compare(kfZjcj, kfZrsp)) {
			case -1:
				g_paint.setColor(0xAA00A651);
				break;
			case 0:
				g_paint.setColor(0xAAEB2227);
				break;
			case 1:
				g_paint.setColor(0xAAEB2227);
				break;
			}
		} else {
			int cur_zjcj = nPriClss_s[i];
			int pre_zjcj = nPriClss_s[i-1];
			if( cur_zjcj > pre_zjcj){
				g_paint.setColor(0xAAEB2227);
			}else if(cur_zjcj == pre_zjcj){
				g_paint.setColor(0xAAEB2227);
			}else{
				g_paint.setColor(0xAA00A651);
			}
		}
		return g_paint;
	}

	/**
	 * 画浮动框（十字线开启时才有效） 浮动框中包括日期及净值
	 * 
	 * @param canvas
	 * @param floatRect
	 * @param whichIsSelected
	 * @param crossLine_Appear
	 * @param crossLine_disappear
	 * @param blackPaint
	 * @param greyPaint
	 * @param singlePaint
	 * @param ptl
	 */
	public static void drawFloatRect(Canvas canvas, Rect floatRect, int whichIsSelected, boolean crossLine_Appear, int crossLine_disappear,
			Paint blackPaint, Paint greyPaint, Paint singlePaint, HangqingTrendEntity ptl) {
		// Nothing is drawn unless the entity has points and the crosshair is showing, meaning
		// crossLine_Appear is true and crossLine_disappear is not 1.
		if (ptl == null || ptl.res_Count == 0 || crossLine_disappear == 1|| !crossLine_Appear) {
			return;
		}
		// whichIsSelected is used directly as an index into res_dwjz, res_ljjz and res_date, so
		// values at or past res_Count return here.
		if (whichIsSelected >= ptl.res_Count) { // 过滤掉无效的数据
			return;
		}

		// Text goes in three rows: y is a third of the box height, so baselines sit at top+y,
		// top+2y and top+3y, each raised 2 pixels. For a 60-pixel box, y is 20 and the baselines
		// are top+18, top+38 and top+58.
		int x = floatRect.left + 2;
		int y = floatRect.height() / 3;
		Paint bluePaint = new Paint();
		bluePaint.setColor(clr_fs_floatRect_bgn);
		// singlePaint is reconfigured for the left-aligned labels and keeps these settings after
		// return.
		singlePaint.setTextAlign(Align.LEFT);
		singlePaint.setColor(Color.BLACK);
		singlePaint.setTextSize(mTextsizeOfFloatbox);
		canvas.save();
		canvas.drawRect(floatRect, bluePaint);
		canvas.drawRect(floatRect.left, floatRect.top, floatRect.right, floatRect.bottom, bluePaint);
		// The four lines outline the box edges in blackPaint over the filled background.
		canvas.drawLine(floatRect.left, floatRect.top, floatRect.right, floatRect.top, blackPaint);
		canvas.drawLine(floatRect.left, floatRect.bottom, floatRect.right, floatRect.bottom, blackPaint);
		canvas.drawLine(floatRect.left, floatRect.top, floatRect.left, floatRect.bottom, blackPaint);
		canvas.drawLine(floatRect.right, floatRect.top, floatRect.right, floatRect.bottom, blackPaint);

		/**
		 * 文字
		 */
		canvas.drawText("", x, floatRect.top + y - 2, singlePaint);
		// 根据基金类型判断时货币型基金还是非货币型基金
		if (FundUtils.isHuobiFund(ptl.res_wType)) { // 货币型基金
			canvas.drawText("万份收益: ", x, y * 2 + floatRect.top - 2, singlePaint);
			canvas.drawText("七日年化: ", x, y * 3 + floatRect.top - 2, singlePaint);
		} else {
			canvas.drawText("单位净值: ", x, y * 2 + floatRect.top - 2, singlePaint);
			canvas.drawText("累计净值: ", x, y * 3 + floatRect.top - 2, singlePaint);
		}
		/**
		 * 日期
		 */
		float dwjz = ptl.res_dwjz[whichIsSelected];
		float ljjz = ptl.res_ljjz[whichIsSelected];
		// The first row shows the selected point's date as formatted by
		// DateUtils.format_YYYY_MM_DD.
		canvas.drawText(DateUtils.format_YYYY_MM_DD(ptl.res_date[whichIsSelected]), x, floatRect.top + y - 2, singlePaint);

		canvas.restore();

		/**
		 * 文字
		 */
		singlePaint.setTextAlign(Align.RIGHT);
		// Values are right-aligned so they end at the box's right edge, opposite the left-aligned
		// labels.
		canvas.save();
		// The second row is always formatted by intMoneyFormat with 4, whatever the fund type.
		canvas.drawText(StringUtils.intMoneyFormat(Float.valueOf(dwjz).toString(), 4), floatRect.right, y * 2 + floatRect.top - 2, singlePaint);
		// Only the third row's format depends on fund type: formatPrecent with 3 when isHuobiFund
		// is true, intMoneyFormat with 4 otherwise.
		if(FundUtils.isHuobiFund(String.valueOf(ptl.res_wType))) {
			canvas.drawText(StringUtils.formatPrecent(ljjz + "", 3), floatRect.right, y * 3 + floatRect.top - 2, singlePaint);
		} else {
			canvas.drawText(StringUtils.intMoneyFormat(ljjz + "", 4), floatRect.right, y * 3 + floatRect.top - 2, singlePaint);
		}
		canvas.restore();

	}

	/**
	 * 画十字线
	 * 
	 * @param canvas
	 *            画布
	 * @param avRect
	 *            画时均价图的区域
	 * @param btn_press
	 *            是否按下
	 * @param crossLine_Appear
	 *            十字线是否出现
	 * @param crossLine_disappear
	 *            十字线是否隐藏
	 * @param cursorX
	 *            十字游标的横坐标
	 * @param cursorY
	 *            十字游标的纵坐标
	 * @param singlePaint
	 *            画笔
	 */
	public static void drawCrossLine(Canvas canvas, Rect avRect, boolean btn_press, boolean crossLine_Appear, int crossLine_disappear, float cursorX,
			float cursorY, Paint singlePaint) {
		// Any one of three flags suppresses the line: a pressed button, a crosshair not shown, or
		// crossLine_disappear equal to 1.
		if (btn_press) {
			return;
		}
		if(!crossLine_Appear) {
			return;
		}
		if (crossLine_disappear == 1) {
			return;
		}
		canvas.save();
		singlePaint.setColor(cls_fs_crossline_color);
		// Only a vertical line at cursorX is drawn, from one pixel below avRect's top down to its
		// bottom.
		canvas.drawLine(cursorX, avRect.top + 1, cursorX, avRect.bottom, singlePaint);
		canvas.restore();
	}

	/**
	 * 画纵向的价格标签 根据开始点画，后面按比例直接自动计算
	 * 
	 * @param canvas
	 * @param avRect
	 * @param maxValue
	 * @param minValue
	 * @param singlePaint
	 * @param yxlCount
	 */
	public static void drawPrice(Canvas canvas, Rect avRect, Float maxValue, Float minValue, Paint singlePaint, int yxlCount) {
		// Only maxValue is null-checked, but minValue is unboxed too, so it must be set whenever
		// maxValue is. yxlCount must be above zero because the integer division of the height
		// throws on zero.
		if (maxValue != null) {
			// Labels start at x 0, the canvas's left edge, not at avRect.left.
			int x = 0;
			// hg_piece keeps the fractional price step, while hg_piece2 truncates the pixel step.
			// Example: max 1.2, min 1.0, yxlCount 4 and height 203 give steps 0.05 and 50. The
			// labels 1.0500, 1.1000 and 1.1500 then sit at top+155, top+105 and top+55, and the
			// gap down to the bottom label at top+203 is 48 pixels instead of 50.
			double hg_piece = (maxValue - minValue) / yxlCount; // 每一行对应的价格差
			int hg_piece2 = avRect.height() / yxlCount;
			canvas.save();
			singlePaint.setStrokeWidth(1);
			singlePaint.setAntiAlias(true);
			singlePaint.setFilterBitmap(true);
			singlePaint.setColor(Color.GRAY);
			singlePaint.setTextSize(mTextsizeOfPriceLabel);
			// Every label uses four decimal places, rounded with DecimalFormat's default half-even
			// mode.
			DecimalFormat nf = new DecimalFormat("0.0000");
			for (int i = 0; i <= yxlCount; i++) {
				// The end labels are pinned to the bottom edge and to top+5 rather than computed,
				// so they land on the edges even when the pixel step was truncated.
				if (i == 0){
					canvas.drawText(nf.format(minValue), x, avRect.bottom, singlePaint);
				}else if (i == yxlCount){
					canvas.drawText(nf.format(maxValue), x, avRect.top + 5, singlePaint);
				}else{
					canvas.drawText(nf.format(minValue
							+ i * hg_piece), x, avRect.top + 5 + (yxlCount - i) * hg_piece2, singlePaint);
				}
			}
			canvas.restore();
		}
	}
}
