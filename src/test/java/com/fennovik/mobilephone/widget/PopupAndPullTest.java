package com.fennovik.mobilephone.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fennovik.mobilephone.gphone.R;
import com.handmark.pulltorefresh.library.GPullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopupAndPullTest {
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
		PopupWindow popup = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView lv = (ListView) popup.getContentView().findViewById(R.id.kds_lv_more_popmenu);
		assertEquals(3, lv.getAdapter().getCount());
		lv.performItemClick(lv.getAdapter().getView(2, null, lv), 2, 2);
		assertEquals(2, picked);
		assertFalse(popup.isShowing());
	}

	@Test
	public void endTrueStopsRefreshAndPullingEndFalseRestoresMode() {
		GPullToRefreshListView lv = new GPullToRefreshListView(act);
		lv.setMode(Mode.PULL_FROM_END);
		lv.end(false);
		assertEquals(Mode.PULL_FROM_END, lv.getMode());
		lv.setRefreshing(false);
		lv.end(true);
		assertFalse(lv.isRefreshing());
		assertEquals(Mode.DISABLED, lv.getMode());
		lv.end(false);
		assertEquals(Mode.PULL_FROM_END, lv.getMode());
	}
}
