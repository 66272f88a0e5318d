/*
 * Shows SlideMenuItem entries in a list, each row built from slidemenu_listitem with the item's
 * label and icon. Rows are recycled: a MenuItemHolder kept in the row's tag saves repeated view
 * lookups. The typeface is applied only when a row is first inflated, and a recycled row keeps it.
 */
package com.lorrorix.slidemenu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ColorNoteToPDF.R;

@SuppressLint("ResourceType")
public class SlideMenuAdapter extends ArrayAdapter<SlideMenu.SlideMenuItem> {
	SlideMenu.SlideMenuItem[] items;
	Typeface itemFont;
	Activity act;
	
	public SlideMenuAdapter(Activity context, SlideMenu.SlideMenuItem[] _items, Typeface _itemFont) {
		super(context, R.id.menu_label, _items);
		act = context;
		items = _items;
		itemFont = _itemFont;
	}

	class MenuItemHolder {
		public TextView label;
		public ImageView icon;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		if(rowView==null) {
			LayoutInflater inflater = act.getLayoutInflater();
			rowView = inflater.inflate(R.layout.slidemenu_listitem, null);
			MenuItemHolder holder = new MenuItemHolder();
			
			holder.label = (TextView) rowView.findViewById(R.id.menu_label);
			
			if(itemFont != null)
				holder.label.setTypeface(itemFont);
			
			holder.icon = (ImageView) rowView.findViewById(R.id.menu_icon);
			rowView.setTag(holder);
		}
		
		MenuItemHolder hold = (MenuItemHolder) rowView.getTag();		
		// Data comes from the items array passed to the constructor, so position must be below its
		// length.
		String s = items[position].label;
		hold.label.setText(s);
		hold.icon.setImageDrawable(items[position].icon);

		return rowView;
	}
}
