/*
 * Slides a settings panel in from the left over an activity and back out again. init turns the
 * speed into three translate animations and reads menu items from an XML resource. show pushes the
 * activity's content root right by menuSize through margins, makes sure it sits in a FrameLayout,
 * inflates the panel on top, fills its list with ListviewRatingbaseadapter and disables the
 * content's controls; hide removes the panel and undoes the margins and disabling. menu, parent,
 * content and menuSize are static, so every instance shares them, and hide relies on show having
 * set them. The open state and status bar height pass through a saved-state Bundle, and the
 * "slidemenu" flag in preferences "p" mirrors whether the panel is open.
 */
package com.lorrorix.slidemenu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ColorNoteToPDF.R;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class SlideMenu extends LinearLayout {
	
	private static final String KEY_MENUSHOWN = "menuWasShown";
	private static final String KEY_STATUSBARHEIGHT = "statusBarHeight";
	private static final String KEY_SUPERSTATE = "superState";

	/**
	 * One menu entry read from an XML item: its label text, icon drawable and numeric resource id,
	 * which is the value the click callback receives.
	 */
	public static class SlideMenuItem {
		public String label;
		public Drawable icon;
		public int id;
		
		public SlideMenuItem() {		
		}
		
	}
	
	private Activity act;
	private SlideMenuInterface.OnSlideMenuItemClickListener callback;
	
	private static View menu;
	private static FrameLayout parent;
	private static ViewGroup content;
	private static int menuSize;
	private Drawable headerImage;
	private Typeface font;

	private ArrayList<SlideMenuItem> menuItemList;
	
	private TranslateAnimation slideRightAnim, slideMenuLeftAnim, slideContentLeftAnim;
	
	private boolean menuIsShown = false;
	private boolean menuWasShown = false;
	private int statusHeight = -1; // to survive screen rotations
	
	
	/**
	 * The Context-only constructors skip init, so a view built with them needs init before show or
	 * hide.
	 */
	public SlideMenu(Activity _act, int _menu, SlideMenuInterface.OnSlideMenuItemClickListener _callback, int slideSpeedMS) {
		super(_act);
		init(_act, _menu, _callback, slideSpeedMS);
	}
	
	public SlideMenu(Context context) {
		super(context);
	}
	
	public SlideMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Passing 0 as the resource leaves menuItemList empty, to be filled through addMenuItem.
	 */
	public SlideMenu(Activity _act, SlideMenuInterface.OnSlideMenuItemClickListener _callback, int slideSpeedMS) {
		this(_act, 0, _callback, slideSpeedMS);
	}	
	
	public void init(Activity _act, int _menu, SlideMenuInterface.OnSlideMenuItemClickListener _callback, int slideSpeedMS) {
		act = _act;
		callback = _callback;
		
		// Converts 250 density-independent pixels to pixels, e.g. 500 on a display with density
		// 2.0. The result is both the slide distance and the content margin.
		menuSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, act.getResources().getDisplayMetrics());
		
		slideRightAnim = new TranslateAnimation(-menuSize, 0, 0, 0);
		slideRightAnim.setDuration(slideSpeedMS);
		slideRightAnim.setFillAfter(true);
	    
	    slideMenuLeftAnim = new TranslateAnimation(0, -menuSize, 0, 0);
	    // Closing runs at 1.5 times the opening duration in integer math, e.g. 200 ms gives 300
	    // ms.
	    slideMenuLeftAnim.setDuration(slideSpeedMS*3/2);
	    slideMenuLeftAnim.setFillAfter(true);

	    slideContentLeftAnim = new TranslateAnimation(menuSize, 0, 0, 0);
	    slideContentLeftAnim.setDuration(slideSpeedMS*3/2);
	    slideContentLeftAnim.setFillAfter(true);
	    
	    parseXml(_menu);	    		
	}

	public void setHeaderImage(Drawable img) {
		headerImage = img;
	}
	
	public void setFont(Typeface _font) {
		font = _font;
	}
	
	/**
	 * Needs init to have run first, since parseXml creates menuItemList there.
	 */
	public void addMenuItem(SlideMenuItem item) {
		menuItemList.add(item);
	}
	
	public void clearMenuItems() {
		menuItemList.clear();
	}
	
	public void show() {
		show(true);
	}
	
	public void setAsShown() {
		show(false);
	}
	
	/**
	 * animated is false when called from setAsShown or from state restore, which place the panel
	 * at once without animation.
	 */
	private void show(boolean animated) {
		
		try { // look up the support action bar by reflection
			// If getSupportActionBar exists and returns non-null, the status bar is measured only
			// on HONEYCOMB and later. A missing method, or a null result whose toString throws,
			// lands in the catch and always measures it.
			Method m = act.getClass().getMethod("getSupportActionBar");
			m.invoke(act).toString();
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				getStatusbarHeight();
		}
		catch(Exception ex) {
			getStatusbarHeight();				
		}

		// find the root ViewGroup for this layout
		try {
			// content is the parent of android.R.id.content when that parent is a LinearLayout;
			// otherwise it is the content FrameLayout itself.
			content = (LinearLayout) act.findViewById(android.R.id.content).getParent();
		} catch (ClassCastException ex) {
			content = (FrameLayout) act.findViewById(android.R.id.content);
		}
		
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, Gravity.LEFT);
		// A left margin of menuSize with a right margin of -menuSize shifts the content right
		// while keeping its width equal to its parent's.
		layoutParams.setMargins(menuSize,  0, -menuSize, 0);
		content.setLayoutParams(layoutParams);

		if(animated)
			content.startAnimation(slideRightAnim);
		
		// on Sony devices the x-position is set explicitly
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.MANUFACTURER.contains("Sony") && menuWasShown) {      
		    content.setX(menuSize);
        }

		// Creates a new parent for the root ViewGroup
		// A LinearLayout parent gets a new FrameLayout at index 0 holding the content, so the menu
		// can be stacked over it.
		try {
			parent = (FrameLayout) content.getParent();
		} catch (ClassCastException ex) {
			LinearLayout parentLinearLayout = (LinearLayout) content.getParent();
			parent = new FrameLayout(act);
			parentLinearLayout.addView(parent, 0);
			parentLinearLayout.removeView(content);
			parent.addView(content);
		}

		LayoutInflater inflater = (LayoutInflater)act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new panel view is inflated on each show and removed by hide.
		menu = inflater.inflate(R.layout.slidemenu, null);

		layoutParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, Gravity.LEFT);
		layoutParams.setMargins(0, statusHeight, 0, 0);
		menu.setLayoutParams(layoutParams);
		parent.addView(menu);
		
		
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int screenWidth = metrics.widthPixels;
		LinearLayout innerLayout = (LinearLayout) act.findViewById(R.id.menulayout);
		LinearLayout.LayoutParams innerLayoutParams = (LinearLayout.LayoutParams) innerLayout.getLayoutParams();
		// Panel width is the screen width less 20%, in integer math: 1080 px gives 1080 - 216 =
		// 864.
		innerLayoutParams.width = screenWidth-screenWidth*20/100; // set maximal width to full screen width - 20%

		
		try { // set the header image if the layout has one
			ImageView headerImg = (ImageView) act.findViewById(R.id.menu_header);
			headerImg.setImageDrawable(headerImage);
		} catch (Exception ex) {
		}
		
			
		ListView lvItems;
		lvItems = (ListView) act.findViewById(R.id.menu_listview);

		// Fixed labels for the settings rows. The adapter chooses each row's kind and preference
		// key by these exact strings, so renaming one breaks its binding.
		ArrayList ratearraylist=new ArrayList();
		ratearraylist.add("Size");
		ratearraylist.add("Orientation");
		ratearraylist.add("Remove Background");
		ratearraylist.add("Page Numbers");
		ratearraylist.add("Grayscale");
		ratearraylist.add("Book Printing Standard");
		ratearraylist.add("Disable Javascript");
		ratearraylist.add("Disable Links");

		SharedPreferences shared=act.getSharedPreferences("p",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=shared.edit();
		// "slidemenu" in "p" is true while the panel is open; hide sets it back to false.
		editor.putBoolean("slidemenu",true);
		editor.commit();
		ListviewRatingbaseadapter adapter = new ListviewRatingbaseadapter(act, ratearraylist);
		lvItems.setAdapter(adapter);		
		lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(callback != null)
					callback.onSlideMenuItemClick(menuItemList.get(position).id);
				hide();
			}
		});

		if(animated)
			menu.startAnimation(slideRightAnim);
		
		// close menu when the overlay is tapped
		menu.findViewById(R.id.overlay).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hide();
			}
		});
		
		// Disabling the focusable descendants of content stops taps on the shifted content from
		// reaching it while the panel is open; hide re-enables them.
		enableDisableViewGroup(content, false);
		
		menuIsShown = true;
		menuWasShown = true;
		
	}
	
	/**
	 * Must follow show, which sets the static menu, parent and content used here.
	 */
	public void hide() {
		menu.startAnimation(slideMenuLeftAnim);
		parent.removeView(menu);
		content.startAnimation(slideContentLeftAnim);
		SharedPreferences shared=act.getSharedPreferences("p",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=shared.edit();
		editor.putBoolean("slidemenu",false);
		editor.commit();
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)content.getLayoutParams();
		// Zero margins put content back at its left edge, reusing the params object set in show.
		layoutParams.setMargins(0,  0, 0, 0);
		content.setLayoutParams(layoutParams);
		
		enableDisableViewGroup(content, true);

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.MANUFACTURER.contains("Sony"))
		    content.setX(0);

		menuIsShown = false;
	}
		
	private void getStatusbarHeight() {
		// The lookup runs only while statusHeight is -1, so a height restored from saved state is
		// kept.
		if(statusHeight == -1) {
			Rect rect = new Rect();
			Window window = act.getWindow();
			window.getDecorView().getWindowVisibleDisplayFrame(rect);

			statusHeight = rect.top;

			statusHeight = 0;
		}
	}
	
	
	/**
	 * Walks every descendant recursively and sets enabled only on focusable views; non-focusable
	 * ones keep their state.
	 */
	private void enableDisableViewGroup(ViewGroup viewGroup, boolean enabled) {
		int childCount = viewGroup.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = viewGroup.getChildAt(i);
			if(view.isFocusable())
				view.setEnabled(enabled);
			if (view instanceof ViewGroup) {
				enableDisableViewGroup((ViewGroup) view, enabled);
			} else if(view instanceof ListView) {
				if(view.isFocusable())
					view.setEnabled(enabled);
				ListView lv = (ListView) view;
				int listChildCount = lv.getChildCount();
				for (int j = 0; j < listChildCount; j++) {
					if(view.isFocusable())
						lv.getChildAt(j).setEnabled(false); 
				}				
			}
	    }
	}
	      	
	private void parseXml(int resource) {
		menuItemList = new ArrayList<SlideMenuItem>();
		if(resource == 0) return;
		XmlResourceParser xpp = null;
		try {	        
			xpp = act.getResources().getXml(resource);
	        xpp.next();
	        int eventType = xpp.getEventType();	        
	        while (eventType != XmlPullParser.END_DOCUMENT) {	    	 
                if(eventType == XmlPullParser.START_TAG) {
                		if(xpp.getName().equals("item")) {
                			String title = xpp.getAttributeValue("http://schemas.android.com/apk/res/android", "title");
                			String icon = xpp.getAttributeValue("http://schemas.android.com/apk/res/android", "icon");
                			String id = xpp.getAttributeValue("http://schemas.android.com/apk/res/android", "id");
                			SlideMenuItem i = new SlideMenuItem();
                			i.id = Integer.parseInt(id.replace("@", ""));
                			i.icon = act.getResources().getDrawable(Integer.parseInt(icon.replace("@", "")));
                			i.label = resourceIdToString(title);
                			menuItemList.add(i);
                		}
                }
	            eventType = xpp.next();
	        }
	 
	    } catch (Exception e) {
	        e.printStackTrace();
	    } finally {
	        if(xpp != null) xpp.close();
	    }
		
	}	
	
	private String resourceIdToString(String id) {
		if(!id.contains("@")) return id;
		String nid = id.replace("@", "");
		return act.getResources().getString(Integer.parseInt(nid));
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// statusHeight is restored before show(false), so the reopened panel uses the saved height
		// and getStatusbarHeight skips its lookup unless the saved height is -1. A
		// NullPointerException abandons the rest of the restore.
		try {
			if (state instanceof Bundle)
			{
				Bundle bundle = (Bundle) state;
				statusHeight = bundle.getInt(KEY_STATUSBARHEIGHT);
				if(bundle.getBoolean(KEY_MENUSHOWN)) 
					show(false);
				super.onRestoreInstanceState(bundle.getParcelable(KEY_SUPERSTATE));
				return;
			}

			super.onRestoreInstanceState(state);
			
		} catch(NullPointerException e) {
			// a state that cannot be restored is ignored
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		// Wraps the superclass state together with the open flag and status bar height, under the
		// keys onRestoreInstanceState reads back.
		Bundle bundle = new Bundle();
		bundle.putParcelable(KEY_SUPERSTATE, super.onSaveInstanceState());
		bundle.putBoolean(KEY_MENUSHOWN, menuIsShown);
		bundle.putInt(KEY_STATUSBARHEIGHT, statusHeight);
	    return bundle;
	}	


}
