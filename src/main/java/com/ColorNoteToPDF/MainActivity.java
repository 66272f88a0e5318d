package com.ColorNoteToPDF;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lorrorix.slidemenu.SlideMenu;
import com.lorrorix.slidemenu.SlideMenuInterface;

/**
 * Launcher activity: a button opens the slide menu declared in the layout, and a picked menu item
 * is named in a toast.
 */
public class MainActivity extends Activity implements SlideMenuInterface.OnSlideMenuItemClickListener {

	private SlideMenu slidemenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		slidemenu = (SlideMenu) findViewById(R.id.slideMenu);
		slidemenu.init(this, R.menu.slide, this, 333);
		slidemenu.setHeaderImage(getResources().getDrawable(R.drawable.menu_header));

		findViewById(R.id.menu_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				slidemenu.show();
			}
		});
	}

	@Override
	public void onSlideMenuItemClick(int itemId) {
		Toast.makeText(this, getResources().getResourceEntryName(itemId), Toast.LENGTH_SHORT).show();
	}
}
