/*
 * Checks three widgets on a bare Activity under a plain Application. The PopupWindowUtil list
 * popup must report the tapped row through its callback and close, the CustomSpinner's dialog must
 * draw its rows light behind dark text, and GPullToRefreshListView.end must turn pulling off and
 * back on. The picked field is written by the popup callback and starts at -1, so a callback that
 * never fires fails the check.
 */
package com.fennovik.mobilephone.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fennovik.mobilephone.gphone.R;
import com.fennovik.widget.CustomSpinner;
import com.handmark.pulltorefresh.library.GPullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopupAndPullTest {
	/**
	 * JUnit makes a new instance for each test method, so every test gets its own Activity.
	 */
	private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
	private int picked = -1;

	@Test
	public void popupReportsPickedRowAndCloses() {
		LinearLayout anchor = new LinearLayout(act);
		act.setContentView(anchor);
		new PopupWindowUtil<String>(new PopupWindowUtil.OnPopItemClick() {
			@Override
			public void onPopClick(int position) {
				picked = position;
			}
		}).showActionWindow(anchor, act, Arrays.asList("a", "b", "c"));
		// The popup is taken as the latest popup window recorded by the application's shadow.
		PopupWindow popup = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView lv = (ListView) popup.getContentView().findViewById(R.id.kds_lv_more_popmenu);
		assertEquals(3, lv.getAdapter().getCount());
		// Index 2 is the third row, "c"; the callback must receive that position and the popup
		// must close.
		lv.performItemClick(lv.getAdapter().getView(2, null, lv), 2, 2);
		assertEquals(2, picked);
		assertFalse(popup.isShowing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void spinnerListRowsAreDarkTextOnTheLightPage() {
		CustomSpinner spinner = new CustomSpinner(act);
		act.setContentView(spinner);
		spinner.setAdapter(new ArrayAdapter<String>(act, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
		spinner.performClick();
		// Idling the main looper lets the dialog show and lay out, so its decor view has a size
		// for the bitmap.
		shadowOf(Looper.getMainLooper()).idle();
		View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		View row = ((ViewGroup) ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
		int[] at = new int[2];
		row.getLocationInWindow(at);
		// beside the text (#222222), across the row from its radio: the page's light colour, not the dark dialog
		assertTrue(Color.luminance(shot.getPixel(at[0] + row.getWidth() / 2, at[1] + row.getHeight() / 2)) > 0.8f);
	}

	@Test
	public void endTrueStopsRefreshAndPullingEndFalseRestoresMode() {
		GPullToRefreshListView lv = new GPullToRefreshListView(act);
		lv.setMode(Mode.PULL_FROM_END);
		// end(false) without an earlier end(true) must leave the mode unchanged.
		lv.end(false);
		assertEquals(Mode.PULL_FROM_END, lv.getMode());
		lv.setRefreshing(false);
		// end(true) stops refreshing and sets DISABLED; the next end(false) must bring back
		// PULL_FROM_END.
		lv.end(true);
		assertFalse(lv.isRefreshing());
		assertEquals(Mode.DISABLED, lv.getMode());
		lv.end(false);
		assertEquals(Mode.PULL_FROM_END, lv.getMode());
	}
}
