package com.lorrorix.slidemenu;

/**
 * Callbacks of the slide menu.
 */
public interface SlideMenuInterface {

	/**
	 * Told the id of the menu item that was picked.
	 */
	public interface OnSlideMenuItemClickListener {
		public void onSlideMenuItemClick(int itemId);
	}
}
