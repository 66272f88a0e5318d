/*
 * Checks SlideMenuAdapter on its own, outside the menu. It hands the adapter two items and a
 * typeface, attaches it to a ListView shown by a plain Activity, and then checks each row. Every
 * row must show its item's label in the given typeface and its item's icon.
 */
package com.lorrorix.slidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ColorNoteToPDF.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SlideMenuAdapterTest {

	@Test
	public void rowsShowEachItemsLabelInTheFontAndItsIcon() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SlideMenu.SlideMenuItem[] items = new SlideMenu.SlideMenuItem[2];
		String[] labels = {"Share", "Export"};
		// Two different drawables let each row's icon be traced back to its own item.
		int[] icons = {R.drawable.menu_icon, R.drawable.menu_header};
		for (int i = 0; i < 2; i++) {
			items[i] = new SlideMenu.SlideMenuItem();
			items[i].label = labels[i];
			items[i].icon = activity.getResources().getDrawable(icons[i]);
		}
		ListView list = new ListView(activity);
		// MONOSPACE is a fixed system typeface, so assertSame proves the adapter set the one it
		// was given.
		list.setAdapter(new SlideMenuAdapter(activity, items, Typeface.MONOSPACE));
		activity.setContentView(list);
		// Lets the pending layout pass run, so the list has created both rows before they are
		// counted.
		ShadowLooper.idleMainLooper();

		assertEquals(2, list.getChildCount());
		for (int i = 0; i < 2; i++) {
			View row = list.getChildAt(i);
			TextView label = (TextView) row.findViewById(R.id.menu_label);
			assertEquals(labels[i], label.getText().toString());
			assertSame(Typeface.MONOSPACE, label.getTypeface());
			ImageView icon = (ImageView) row.findViewById(R.id.menu_icon);
			// Robolectric keeps the resource id a drawable was loaded from, which ties the shown
			// icon to its item.
			assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
	}
}
