package custom.android.utils;

import android.content.Context;
import android.widget.PopupWindow;
import android.widget.Toast;

/**
 * Shared state of the scroll grid's header arrows, and a toast helper.
 */
public class SysInfo {
	/** Left and right arrow popups of the grid currently shown; either may be null. */
	public static PopupWindow mPWMoveArrowLeft;
	public static PopupWindow mPWMoveArrowRight;
	/** Window y of the arrow popups. */
	public static int mListToWindowMarginTopHeight;

	/**
	 * Dismisses whichever arrow popup is showing.
	 */
	public static void closePopupWindow() {
		if (mPWMoveArrowLeft != null && mPWMoveArrowLeft.isShowing()) {
			mPWMoveArrowLeft.dismiss();
		}
		if (mPWMoveArrowRight != null && mPWMoveArrowRight.isShowing()) {
			mPWMoveArrowRight.dismiss();
		}
	}

	public static void showMessage(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
