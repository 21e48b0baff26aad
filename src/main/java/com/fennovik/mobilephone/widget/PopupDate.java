/*
 * Shows a drop-down popup of 28 radio buttons, reports the chosen one to a callback as a string
 * from "1" to "28", then closes itself. showActionWindow builds the content through getView, which
 * preselects the option matching the default value before attaching the change listener. When the
 * user checks a button, the listener maps its id with isCheck and passes the result to the
 * callback. It then starts a timer whose task posts a message to the handler, and the handler
 * dismisses the popupWindow field set by the latest showActionWindow call.
 */
package com.fennovik.mobilephone.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fennovik.mobilephone.gphone.R;

import java.util.Timer;
import java.util.TimerTask;

public class PopupDate {
	public interface OnDateItemClick {
		public void onPopClick(String date);
	}
	
	private PopupWindow popupWindow;

	private CustomRadioGroup byMonthly;

	private OnDateItemClick popClick;

	public PopupDate(OnDateItemClick click) {
		this.popClick = click;
	}
	public PopupDate() {

	}

	/**
	 * Created with no Looper argument, so handleMessage runs on the looper of the thread that
	 * constructs this object; only what == 0 dismisses.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {			   	  
				popupWindow.dismiss();
		    }
		}
	};
	
	public void showActionWindow(Context context, View view,
			String defaultValue) {

		View pview = getView(context, defaultValue);
		// The anchor view is passed as initial content but replaced by setContentView below; the
		// background drawable is what lets outside touches dismiss the popup.
		popupWindow = new PopupWindow(view);
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(pview);
		popupWindow.showAsDropDown(view, 0, 0);
	}

	/**
	 * Inflates a new layout on each call, so byMonthly always points at the group inside the most
	 * recently shown popup.
	 */
	private View getView(Context context, String defaultValue) {
		View view = LayoutInflater.from(context).inflate(R.layout.kds_date,
				null);
		byMonthly = (CustomRadioGroup) view.findViewById(R.id.kds_date_rg);
		// The default is checked before the listener is set, so it is not reported as a choice.
		setRgData(defaultValue);
		byMonthly.setOnCheckedChangeListener(new CustomRadioGroup.OnCheckedChangeListener() {
			
			public void onCheckedChanged(CustomRadioGroup group, int checkedId) {
				// Runs on every check change, including one caused by a later setRgData call,
				// because the listener stays attached.
				popClick.onPopClick(isCheck(checkedId));
				  
				// dismiss the popup on the UI thread once the choice is reported
				final Timer timer = new Timer();
	    	    // Delay 0 and period 1000 ms, but the task cancels its own timer on the first run,
	    	    // so exactly one message is sent.
	    	    timer.schedule(new TimerTask() {
	                @Override
	    	  		public void run() {
	    	          Message msg = new Message();
                      msg.what = 0;
		    	  	  handler.sendMessage(msg);
		    	  	  timer.cancel();
                    }
	    	  	}, 0, 1000);
	    	  	
			}
		});
		return view;
	}

	/**
	 * Maps a radio button id to its position string, for example kds_date_rb_7 gives "7"; any id
	 * outside the 28 known buttons gives "1".
	 */
	public String isCheck(int checkId) {
		String s;
		switch (checkId) {
		case R.id.kds_date_rb_1:
			s = "1";
			break;
		case R.id.kds_date_rb_2:
			s = "2";
			break;
		case R.id.kds_date_rb_3:
			s = "3";
			break;
		case R.id.kds_date_rb_4:
			s = "4";
			break;
		case R.id.kds_date_rb_5:
			s = "5";
			break;
		case R.id.kds_date_rb_6:
			s = "6";
			break;
		case R.id.kds_date_rb_7:
			s = "7";
			break;
		case R.id.kds_date_rb_8:
			s = "8";
			break;
		case R.id.kds_date_rb_9:
			s = "9";
			break;
		case R.id.kds_date_rb_10:
			s = "10";
			break;
		case R.id.kds_date_rb_11:
			s = "11";
			break;
		case R.id.kds_date_rb_12:
			s = "12";
			break;
		case R.id.kds_date_rb_13:
			s = "13";
			break;
		case R.id.kds_date_rb_14:
			s = "14";
			break;
		case R.id.kds_date_rb_15:
			s = "15";
			break;
		case R.id.kds_date_rb_16:
			s = "16";
			break;
		case R.id.kds_date_rb_17:
			s = "17";
			break;
		case R.id.kds_date_rb_18:
			s = "18";
			break;
		case R.id.kds_date_rb_19:
			s = "19";
			break;
		case R.id.kds_date_rb_20:
			s = "20";
			break;
		case R.id.kds_date_rb_21:
			s = "21";
			break;
		case R.id.kds_date_rb_22:
			s = "22";
			break;
		case R.id.kds_date_rb_23:
			s = "23";
			break;
		case R.id.kds_date_rb_24:
			s = "24";
			break;
		case R.id.kds_date_rb_25:
			s = "25";
			break;
		case R.id.kds_date_rb_26:
			s = "26";
			break;
		case R.id.kds_date_rb_27:
			s = "27";
			break;
		case R.id.kds_date_rb_28:
			s = "28";
			break;
		
		default:
			s = "1";
			break;
		}
		return s;

	}

	/**
	 * Checks the button whose number equals defaultValue; null or any string other than "1" to
	 * "28" leaves the group unchanged. Needs byMonthly, so it works only after getView has
	 * inflated the layout.
	 */
	public void setRgData(String defaultValue) {

		if ("1".equals(defaultValue))
			byMonthly.check(R.id.kds_date_rb_1);
		if ("2".equals(defaultValue))
			byMonthly.check(R.id.kds_date_rb_2);
		if ("3".equals(defaultValue))
			byMonthly.check(R.id.kds_date_rb_3);
		if ("4".equals(defaultValue))
			byMonthly.check(R.id.kds_date_rb_4);
		if ("5".equals(defaultValue))
			byMonthly.check(R.id.kds_date_rb_5);
		if ("6".equals(defaultValue))
			byMonthly.check(R.id.kds_date_rb_6);
		if ("7".equals(defaultValue))
			byMonthly.check(R.id.kds_date_rb_7);
		if ("8".equals(defaultValue))
			byMonthly.check(R.id.kds_date_rb_8);
		if ("9".equals(defaultValue))
			byMonthly.check(R.id.kds_date_rb_9);
		if ("10".equals(defaultValue))
			byMonthly.check(R.id.kds_date_rb_10);
		if ("11".equals(defaultValue))
			byMonthly.check(R.id.kds_date_rb_11);
		if ("12".equals(defaultValue))
			byMonthly.check(R.id.kds_date_rb_12);
		if ("13".equals(defaultValue))
			byMonthly.check(R.id.kds_date_rb_13);
		if ("14".equals(defaultValue))
			byMonthly.check(R.id.kds_date_rb_14);
		if ("15".equals(defaultValue))
			byMonthly.check(R.id.kds_date_rb_15);
		if ("16".equals(defaultValue))
			byMonthly.check(R.id.kds_date_rb_16);
		if ("17".equals(defaultValue))
			byMonthly.check(R.id.kds_date_rb_17);
		if ("18".equals(defaultValue))
			byMonthly.check(R.id.kds_date_rb_18);
		if ("19".equals(defaultValue))
			byMonthly.check(R.id.kds_date_rb_19);
		if ("20".equals(defaultValue))
			byMonthly.check(R.id.kds_date_rb_20);
		if ("21".equals(defaultValue))
			byMonthly.check(R.id.kds_date_rb_21);
		if ("22".equals(defaultValue))
			byMonthly.check(R.id.kds_date_rb_22);
		if ("23".equals(defaultValue))
			byMonthly.check(R.id.kds_date_rb_23);
		if ("24".equals(defaultValue))
			byMonthly.check(R.id.kds_date_rb_24);
		if ("25".equals(defaultValue))
			byMonthly.check(R.id.kds_date_rb_25);
		if ("26".equals(defaultValue))
			byMonthly.check(R.id.kds_date_rb_26);
		if ("27".equals(defaultValue))
			byMonthly.check(R.id.kds_date_rb_27);
		if ("28".equals(defaultValue))
			byMonthly.check(R.id.kds_date_rb_28);
		
	}
	int width = 0;
}
