/*
 * Checks four custom widgets on a bare Activity: how LocusPassWordView reports a gesture and then
 * locks, how MoneyEditTextWatcher filters amount text, how CustomSpinner picks through its dialog,
 * and how CustomRadioGroup keeps a single check across buttons nested in rows. The listeners
 * append to the shared reported list, which each test reads in order, and setUp builds a new
 * Activity before each test.
 */
package com.fennovik.mobilephone.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import com.fennovik.widget.CustomSpinner;
import com.fennovik.widget.MoneyEditTextWatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetRulesTest {
	private Activity act;
	private final List<Object> reported = new ArrayList<Object>();

	@Before
	public void setUp() {
		act = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static void touch(LocusPassWordView v, int action, float x, float y) {
		// Down time, event time and meta state are all 0; only the action and position matter
		// here.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Cells 0-8 row by row, centres at 50/150/250 on a 300px pad. */
	private static void draw(LocusPassWordView v, float... xy) {
		// The first pair is the down point, each later pair a move, and the last pair is sent
		// again as the up point, so at least one pair is needed.
		touch(v, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
		for (int i = 2; i < xy.length; i += 2) {
			touch(v, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
		}
		touch(v, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
	}

	@Test
	public void gestureIsReportedAsCommaJoinedCellsAndLocksUntilEnabled() {
		LocusPassWordView v = new LocusPassWordView(act);
		// Laying out at 300x300 makes each of the nine cells 100px square.
		v.layout(0, 0, 300, 300);
		v.setOnCompleteListener(pwd -> reported.add(pwd));
		// (150,50) is passed twice yet cell 1 is reported once, giving 0,1,2,5.
		draw(v, 50, 50, 150, 50, 150, 50, 250, 50, 250, 150);
		assertEquals(Arrays.asList("0,1,2,5"), reported);
		// Right after a completed gesture this second draw reports nothing; the view accepts touch
		// again only after clearPassword and enableTouch.
		draw(v, 50, 250, 150, 150);
		assertEquals(1, reported.size());
		v.clearPassword();
		v.enableTouch();
		// (100,200) is the corner shared by four cells and selects none of them, so the gesture
		// reports 6 then 4.
		draw(v, 50, 250, 100, 200, 150, 150);
		assertEquals("6,4", reported.get(1));
	}

	@Test
	public void amountKeepsDigitsOnePointTwoDecimals() {
		EditText e = new EditText(act);
		e.addTextChangedListener(new MoneyEditTextWatcher());
		// A third decimal is cut (12.345 to 12.34), a second point is dropped (12.3 stays 12.3),
		// and letters and the minus sign are removed (1a2-.5x to 12.5).
		e.setText("12.345");
		assertEquals("12.34", e.getText().toString());
		e.setText("12.3");
		e.append(".");
		assertEquals("12.3", e.getText().toString());
		e.setText("1a2-.5x");
		assertEquals("12.5", e.getText().toString());
	}

	@Test
	public void spinnerPickSetsTextAndTellsListener() {
		CustomSpinner s = new CustomSpinner(act);
		s.setAdapter(new ArrayAdapter<String>(act, android.R.layout.simple_list_item_1, Arrays.asList("A", "B", "C")));
		// The listener is set before setSelection, so the pick at 1 made in code is reported too,
		// giving [1, 2] after the dialog pick.
		s.setOnItemSeletedListener((p, v, position, id) -> reported.add(position));
		// Before anything is chosen the position is -1.
		assertEquals(-1, s.getSelectedItemPosition());
		s.setSelection(1);
		assertEquals("B", s.getText().toString());

		s.performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		ListView lv = (ListView) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(3, lv.getAdapter().getCount());
		// Clicking row 2 must set the text to "C", the position to 2, tell the listener and close
		// the dialog.
		lv.getAdapter().getView(2, null, lv).performClick();
		assertEquals("C", s.getText().toString());
		assertEquals(2, s.getSelectedItemPosition());
		assertEquals(Arrays.asList(1, 2), reported);
		assertFalse(d.isShowing());
	}

	@Test
	public void radioGroupKeepsOneCheckAcrossNestedRows() {
		CustomRadioGroup g = new CustomRadioGroup(act);
		RadioButton[] b = new RadioButton[4];
		for (int r = 0; r < 2; r++) {
			// Buttons sit two to a LinearLayout row rather than directly in the group, so the
			// group must find them one level down.
			LinearLayout row = new LinearLayout(act);
			for (int c = 0; c < 2; c++) {
				b[r * 2 + c] = new RadioButton(act);
				// Ids 100 to 103 are what the listener reports, in click order.
				b[r * 2 + c].setId(100 + r * 2 + c);
				row.addView(b[r * 2 + c]);
			}
			g.addView(row);
		}
		g.setOnCheckedChangeListener((group, id) -> reported.add(id));
		b[0].performClick();
		// Clicking b[3] in the second row must uncheck b[0] in the first.
		b[3].performClick();
		assertFalse(b[0].isChecked());
		assertTrue(b[3].isChecked());
		assertEquals(Arrays.asList(100, 103), reported);
		// check() moves the mark and reports it, as RadioGroup does
		g.check(101);
		assertTrue(b[1].isChecked());
		assertFalse(b[3].isChecked());
		assertEquals(Arrays.asList(100, 103, 101), reported);
	}
}
