/*
 * Robolectric tests that drive the app the way a user would. Each test starts MainActivity, opens
 * the slide menu with its button, and reads the result from three places: the view tree, the
 * shared preferences file "p", and the latest toast. The menu's open state and its options live in
 * those preferences, so tests check both the screen and the stored values. JUnit builds a fresh
 * instance for each test, so every test gets its own activity from the field initializer.
 */
package com.ColorNoteToPDF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorrorix.slidemenu.ListviewRatingbaseadapter;
import com.lorrorix.slidemenu.SlideMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The app as a user drives it: started from its launcher activity, the menu opened by its button. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * setup() takes the activity through create, start and resume and makes it visible, so its
	 * layout and the menu's init call have already run.
	 */
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

	private ListView openMenu() {
		MainActivity activity = controller.get();
		activity.findViewById(R.id.menu_button).performClick();
		// Runs whatever the button click left queued on the main looper, so the menu's views are
		// in place before the list is looked up.
		ShadowLooper.idleMainLooper();
		return (ListView) activity.findViewById(R.id.menu_listview);
	}

	private View row(ListView list, int position) {
		// getChildAt counts only rows on screen, so the adapter position is offset by the first
		// visible one. For example, if the first visible position is 2, position 3 is child 1.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private SharedPreferences prefs() {
		// The tests read stored options and the open flag from this private preferences file.
		return controller.get().getSharedPreferences("p", Context.MODE_PRIVATE);
	}

	@Test
	public void buttonOpensMenuOverShiftedDisabledContent() {
		MainActivity activity = controller.get();
		ListView list = openMenu();

		assertEquals(8, list.getAdapter().getCount());
		assertEquals(" Size", ((TextView) row(list, 0).findViewById(R.id.tex)).getText().toString());
		assertEquals("Disable Links", ((CheckBox) row(list, 7).findViewById(R.id.checkBox)).getText().toString());
		ImageView header = (ImageView) activity.findViewById(R.id.menu_header);
		assertEquals(R.drawable.menu_header, shadowOf(header.getDrawable()).getCreatedFromResId());

		// The parent of android.R.id.content is the view the menu pushes aside, and its left
		// margin shows the shift.
		View content = (View) activity.findViewById(android.R.id.content).getParent();
		// The expected shift is 250 dp converted to pixels. At density 1.5 that is 375.
		int menuSize = Math.round(250 * activity.getResources().getDisplayMetrics().density);
		assertEquals(menuSize, ((FrameLayout.LayoutParams) content.getLayoutParams()).leftMargin);
		assertFalse(activity.findViewById(R.id.menu_button).isEnabled());
		// "slidemenu" is true while the menu is open, and the close tests expect it false.
		assertTrue(prefs().getBoolean("slidemenu", false));
		// An empty store is filled with the defaults the radio rows show.
		assertEquals("A4", prefs().getString("Size", null));
		assertEquals("landscape", prefs().getString("Orientation", null));
	}

	@Test
	public void contentInsideALinearLayoutIsWrappedInANewFrame() {
		MainActivity activity = controller.get();
		View content = (View) activity.findViewById(android.R.id.content).getParent();
		ViewGroup decor = (ViewGroup) content.getParent();
		// Moves the content under a LinearLayout inside the decor view, to check that opening the
		// menu still works when the content's parent is not a frame.
		LinearLayout outer = new LinearLayout(activity);
		decor.removeView(content);
		outer.addView(content);
		decor.addView(outer);
		ListView list = openMenu();

		assertEquals(8, list.getAdapter().getCount());
		// Opening the menu leaves the content inside a FrameLayout that now sits as the
		// LinearLayout's first child.
		assertTrue(content.getParent() instanceof FrameLayout);
		assertEquals(content.getParent(), outer.getChildAt(0));
	}

	@Test
	public void overlayTapClosesMenu() {
		MainActivity activity = controller.get();
		openMenu();
		activity.findViewById(R.id.overlay).performClick();

		assertNull(activity.findViewById(R.id.menu_listview));
		View content = (View) activity.findViewById(android.R.id.content).getParent();
		assertEquals(0, ((FrameLayout.LayoutParams) content.getLayoutParams()).leftMargin);
		assertTrue(activity.findViewById(R.id.menu_button).isEnabled());
		assertFalse(prefs().getBoolean("slidemenu", true));
	}

	@Test
	public void optionsAreStoredAndShownOnReopening() {
		ListView list = openMenu();
		// radioButton1 picks the second choice of a radio row: "Letter" for Size in row 0 and
		// "portrait" for Orientation in row 1.
		row(list, 0).findViewById(R.id.radioButton1).performClick();
		row(list, 1).findViewById(R.id.radioButton1).performClick();
		row(list, 6).findViewById(R.id.checkBox).performClick();
		// Clicking the row 2 box twice must store false again, so each toggle is written, not just
		// the first.
		row(list, 2).findViewById(R.id.checkBox).performClick();
		row(list, 2).findViewById(R.id.checkBox).performClick();

		assertEquals("Letter", prefs().getString("Size", null));
		assertEquals("portrait", prefs().getString("Orientation", null));
		assertTrue(prefs().getBoolean("Disable Java Script", false));
		assertFalse(prefs().getBoolean("RemoveBackground", true));

		// Closes through the overlay and reopens, so the checks below read state rebuilt from the
		// preferences.
		controller.get().findViewById(R.id.overlay).performClick();
		list = openMenu();
		assertTrue(((RadioButton) row(list, 0).findViewById(R.id.radioButton1)).isChecked());
		assertTrue(((RadioButton) row(list, 1).findViewById(R.id.radioButton1)).isChecked());
		assertTrue(((CheckBox) row(list, 6).findViewById(R.id.checkBox)).isChecked());
		assertFalse(((CheckBox) row(list, 2).findViewById(R.id.checkBox)).isChecked());
	}

	@Test
	public void orientationRowBuiltAfterTwoSizeRowsStoresOrientation() {
		ListView list = new ListView(controller.get());
		// Uses the adapter without attaching it, so getView runs in a chosen order.
		ListviewRatingbaseadapter adapter = new ListviewRatingbaseadapter(controller.get(), new ArrayList<>(Arrays.asList("Size", "Orientation")));
		// Building the Size row twice before the Orientation row checks that the later row still
		// stores under "Orientation" and that Size keeps its "A4".
		adapter.getView(0, null, list);
		adapter.getView(0, null, list);
		adapter.getView(1, null, list).findViewById(R.id.radioButton1).performClick();

		assertEquals("portrait", prefs().getString("Orientation", null));
		assertEquals("A4", prefs().getString("Size", null));
	}

	@Test
	public void itemClickNamesPickedItemAndClosesMenu() {
		ListView list = openMenu();
		// The toast text comes from MainActivity.onSlideMenuItemClick, which shows the resource
		// entry name of the picked item's id. Row 3 is page_numbers.
		list.performItemClick(row(list, 3), 3, 0);

		assertEquals("page_numbers", ShadowToast.getTextOfLatestToast());
		assertNull(controller.get().findViewById(R.id.menu_listview));
		assertFalse(prefs().getBoolean("slidemenu", true));
	}

	@Test
	public void itemsAddedInCodeReplaceTheParsedOnes() {
		SlideMenu slideMenu = (SlideMenu) controller.get().findViewById(R.id.slideMenu);
		// After clearing, the single item added here is the whole menu, so row 0 must map to
		// R.id.grayscale.
		slideMenu.clearMenuItems();
		SlideMenu.SlideMenuItem item = new SlideMenu.SlideMenuItem();
		item.id = R.id.grayscale;
		slideMenu.addMenuItem(item);
		ListView list = openMenu();
		list.performItemClick(row(list, 0), 0, 0);

		assertEquals("grayscale", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuOpenAtRotationIsOpenAfterIt() {
		openMenu();
		// recreate tears the activity down and builds a new one, as a rotation does. The stored
		// open flag should bring the menu back open with the button still disabled.
		controller.recreate();
		ShadowLooper.idleMainLooper();
		MainActivity activity = controller.get();

		assertEquals(8, ((ListView) activity.findViewById(R.id.menu_listview)).getAdapter().getCount());
		assertFalse(activity.findViewById(R.id.menu_button).isEnabled());
		// Closing the restored menu must enable the button again on the new activity.
		activity.findViewById(R.id.overlay).performClick();
		assertTrue(activity.findViewById(R.id.menu_button).isEnabled());
	}
}
