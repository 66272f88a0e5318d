/*
 * Builds the rows of a print-settings list from a list of label strings and keeps each row in step
 * with the private preferences file "p". A "Size" or "Orientation" label gets a two-choice radio
 * row, and any other label gets a checkbox row. getView reads every stored value, checks the
 * matching control, then attaches listeners that write each change back to "p" with commit. The
 * radio listener finds which preference to write through radiosize, which getView fills for that
 * row's position, so a group can only report a change after getView has built its row.
 */
package com.lorrorix.slidemenu;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ColorNoteToPDF.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ListviewRatingbaseadapter extends BaseAdapter
{
 
	Context context1;
	/**
	 * Label strings, one per row; getView compares each by toString to decide the row's kind and
	 * its preference key.
	 */
	ArrayList rateArraylist=new ArrayList();
	/**
	 * Maps each radio row's position to "A4" or "landscape" when the row is built. The radio
	 * listener reads it at the row's position to choose which preference to write.
	 */
	HashMap  radiosize=new HashMap();
	ArrayList  radioorientation=new ArrayList();
	/**
	 * Preference values cached by getView; each call overwrites them, so they hold whatever the
	 * most recently built row read.
	 */
	Boolean RemoveBackground,PageNumbers,Grayscale,BookPrintingStandard,DisableLinks,disablejavascript,DisableSponsoredLogo;
	public ListviewRatingbaseadapter(Context c,ArrayList rateArraylist) {
		
		this.rateArraylist=rateArraylist;
		context1=c;
		
		
	}
 
	@Override
	public int getCount() {
		
		return rateArraylist.size();
	}
	/**
	 * Size and Orientation strings from "p", reread on each getView call.
	 */
	String size,Orientation;
	
	@Override
	public Object getItem(int arg0) {
		return rateArraylist.get(arg0);
	}
 
	@Override
	public long getItemId(int arg0) {
		
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}
	/**
	 * Reassigned by every getView call. The listeners take the group or button from their own
	 * arguments, so a later row replacing this field does not change which row a listener writes
	 * for.
	 */
	ViewHolder holder=null;
	
	@Override
	public View getView(final int position, View arg1, ViewGroup arg2) {


		LayoutInflater mInflater = (LayoutInflater)
				context1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// arg1 is never reused: a new row is inflated on each call, so no listener or checked
		// state from an earlier row carries over.
		View vi = mInflater.inflate(R.layout.getratingdriver_profile, null);
		holder=new ViewHolder();
		holder.checkbox=(CheckBox) vi.findViewById(R.id.checkBox);
		holder.firstradio=(RadioButton)vi.findViewById(R.id.radioButton1);
		holder.secondradio=(RadioButton)vi.findViewById(R.id.radioButton2);
		holder.identity=(TextView)vi.findViewById(R.id.tex);
		holder.radiogroup=(RadioGroup) vi.findViewById(R.id.radioSex);
		// Values are reread for every row, so a row reflects the latest stored choice.
		SharedPreferences shared=context1.getSharedPreferences("p",Context.MODE_PRIVATE);
		Orientation=shared.getString("Orientation","landscape");
		size=shared.getString("Size", "A4");
		RemoveBackground=shared.getBoolean("RemoveBackground",false);

		PageNumbers=shared.getBoolean("PageNumbers",false);
		Grayscale=shared.getBoolean("Grayscale",false);
		disablejavascript=shared.getBoolean("Disable Java Script",false);
		BookPrintingStandard=shared.getBoolean("BookPrintingStandard",false);
		DisableLinks=shared.getBoolean("DisableLinks",false);
		if(rateArraylist.get(position).toString().equals("Size"))
		{
			holder.identity.setText(" Size");
			holder.checkbox.setVisibility(View.GONE);
			holder.secondradio.setText("A4");
			holder.firstradio.setText("Letter");
			// A missing key reads as "A4". Anything other than "A4" counts as Letter and is
			// written back, so a stored "B5", for example, becomes "Letter" as soon as this row is
			// drawn.
			if(size.equals("A4"))
			{

				holder.secondradio.setChecked(true);
				SharedPreferences shared1=context1.getSharedPreferences("p",Context.MODE_PRIVATE);
				SharedPreferences.Editor editor=shared1.edit();
				editor.putString("Size","A4");
				editor.commit();
			}
			else
			{
				holder.firstradio.setChecked(true);
				SharedPreferences shared1=context1.getSharedPreferences("p",Context.MODE_PRIVATE);
				SharedPreferences.Editor editor=shared1.edit();
				editor.putString("Size","Letter");
				editor.commit();
			}
			// The value marks the row as a size row for the radio listener; it is not the current
			// size. The group's tag holds the position used to look it up.
			radiosize.put(position,"A4");
			holder.radiogroup.setTag(position);
		}
		else if(rateArraylist.get(position).toString().equals("Orientation"))
		{
			holder.identity.setText(" Orientation");
			holder.checkbox.setVisibility(View.GONE);
			holder.firstradio.setText("Portrait");
			holder.secondradio.setText("Landscape");
			// Same pattern as the size row: a missing key reads as "landscape", and any other
			// value shows Portrait and is stored as "portrait".
			if(Orientation.equals("landscape"))
			{

				holder.secondradio.setChecked(true);
				SharedPreferences shared1=context1.getSharedPreferences("p",Context.MODE_PRIVATE);
				SharedPreferences.Editor editor=shared1.edit();
				editor.putString("Orientation","landscape");
				editor.commit();
			}
			else
			{
				holder.firstradio.setChecked(true);
				SharedPreferences shared1=context1.getSharedPreferences("p",Context.MODE_PRIVATE);
				SharedPreferences.Editor editor=shared1.edit();
				editor.putString("Orientation","portrait");
				editor.commit();
			}
			radiosize.put(position,"landscape");
			holder.radiogroup.setTag(position);
		}
		else
		{
			// Checkbox rows hide both radios and the title. The label becomes the checkbox text,
			// which the checkbox listener later matches to pick a key.
			holder.firstradio.setVisibility(View.GONE);
			holder.secondradio.setVisibility(View.GONE);
			holder.identity.setVisibility(View.GONE);
			holder.checkbox.setText(rateArraylist.get(position).toString());

			// Each label is compared against the six known names; a label matching none leaves the
			// checkbox in its layout's default state.
			if(rateArraylist.get(position).toString().equals("Remove Background"))
			{
				if(RemoveBackground)
				{
					holder.checkbox.setChecked(true);
				}
				else
				{
					holder.checkbox.setChecked(false);
				}
			}


			if(rateArraylist.get(position).toString().equals("Page Numbers"))
			{
				if(PageNumbers)
				{
					holder.checkbox.setChecked(true);
				}
				else
				{
					holder.checkbox.setChecked(false);
				}
			}

			if(rateArraylist.get(position).toString().equals("Grayscale"))
			{
				if(Grayscale)
				{
					holder.checkbox.setChecked(true);
				}
				else
				{
					holder.checkbox.setChecked(false);
				}
			}

			if(rateArraylist.get(position).toString().equals("Book Printing Standard"))
			{
				if(BookPrintingStandard)
				{
					holder.checkbox.setChecked(true);
				}
				else
				{
					holder.checkbox.setChecked(false);
				}
			}

			if(rateArraylist.get(position).toString().equals("Disable Javascript"))
			{
				if(disablejavascript)
				{
					holder.checkbox.setChecked(true);
				}
				else
				{
					holder.checkbox.setChecked(false);
				}
			}

			if(rateArraylist.get(position).toString().equals("Disable Links"))
			{
				if(DisableLinks)
				{
					holder.checkbox.setChecked(true);
				}
				else
				{
					holder.checkbox.setChecked(false);
				}
			}


		}
		// Listeners are attached after the initial setChecked calls, so drawing a row neither
		// fires them nor writes preferences.
		holder.radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				boolean isChecked=false;
				// radioButton2 is the right-hand choice: A4 in the size row and Landscape in the
				// orientation row. Example: tapping Portrait in the orientation row at position 1
				// gives isChecked false; radiosize.get(1) is "landscape", so "portrait" is stored.
				if(checkedId==R.id.radioButton2)
				{
					isChecked=true;
				}
				else{isChecked=false;}
				String position1=group.getTag().toString();
				SharedPreferences shared1=context1.getSharedPreferences("p",Context.MODE_PRIVATE);
				SharedPreferences.Editor editor=shared1.edit();

				// The tag is the Integer position set in getView; parsing its string back gives
				// the key into radiosize.
				String value=radiosize.get(Integer.parseInt(position1)).toString();
				if(value.equals("A4"))
				{
					if(isChecked)
					{
						editor.putString("Size","A4");
					}
					else
					{
						editor.putString("Size","Letter");
					}
				}
				if(value.equals("landscape"))
				{
					if(isChecked)
					{
						editor.putString("Orientation","landscape");
					}
					else
					{
						editor.putString("Orientation","portrait");
					}
				}

				// commit writes synchronously before returning, so the next getView reads the new
				// value.
				editor.commit();
			}
		});


		holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				SharedPreferences shared1=context1.getSharedPreferences("p",Context.MODE_PRIVATE);
				SharedPreferences.Editor editor=shared1.edit();

				// The key is chosen from the checkbox text. The "Disable Javascript" label maps to
				// the key "Disable Java Script", which must match the key read in getView. A label
				// matching none commits an empty edit.
				if(buttonView.getText().toString().equals("Remove Background"))
				{
					editor.putBoolean("RemoveBackground",isChecked);
				}
				else if(buttonView.getText().toString().equals("Page Numbers"))
				{
					editor.putBoolean("PageNumbers",isChecked);
				}
				else if(buttonView.getText().toString().equals("Grayscale"))
				{
					editor.putBoolean("Grayscale",isChecked);
				}
				else if(buttonView.getText().toString().equals("Book Printing Standard"))
				{
					editor.putBoolean("BookPrintingStandard",isChecked);
				}
				else if(buttonView.getText().toString().equals("Disable Javascript"))
				{
					editor.putBoolean("Disable Java Script",isChecked);
				}
				else if(buttonView.getText().toString().equals("Disable Links"))
				{
					editor.putBoolean("DisableLinks",isChecked);
				}

				editor.commit();

			}
		});

		return vi;
	}
 
 
	/**
	 * Holds the views found in one inflated row; it is never stored as a view tag, so each getView
	 * builds a new one.
	 */
	private class ViewHolder
	{
		 RadioButton firstradio,secondradio;
		 TextView identity;
		 CheckBox checkbox;
		 RadioGroup radiogroup;
	}
	
 
}
