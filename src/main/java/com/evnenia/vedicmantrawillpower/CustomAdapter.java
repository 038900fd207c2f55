/*
 * Turns a list of SongItem objects into list rows. Each row is inflated from custom_row and shows
 * the song name upper-cased, in a font loaded from the app's assets and sized from the screen
 * width. A row is highlighted when PlayerActivity's static selection state points at its position.
 */
package com.evnenia.vedicmantrawillpower;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class  CustomAdapter extends ArrayAdapter<SongItem>
{
	Context context; 
    LayoutInflater mInflater;
    
	public CustomAdapter(Context context,  List<SongItem> lstItems) 
	{
		// getView is overridden below, so the row layout id passed to the superclass does not
		// shape the rows this class draws.
		super(context, 1, lstItems);
		 this.context = context;
		 mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public View getView(int position, View convertView, ViewGroup parent)
    {
		 View view = mInflater.
				   		inflate(R.layout.custom_row, parent, false);
		 
		 SongItem songItem = getItem(position);
		 TextView txtName = (TextView)view.findViewById(R.id.txtName);
		 txtName.setText(songItem.SongName.toUpperCase());
		 Typeface type = Typeface.createFromAsset(context.getAssets(), "bodonixt.ttf"); 
		 txtName.setTypeface(type);
		 // Text size is 4.5% of the screen width in pixels, computed in floating point; a 480 px
		 // wide screen gives 21.6 px text.
		 txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(SongSelectionActivity.displayWidth * 4.5 / 100.0));
		 
		 // A row is highlighted only when a selection exists and its index equals this position.
		 // Every other row gets a transparent background and white text.
		 if(PlayerActivity.selected == true && PlayerActivity.selectedRow == position)
		 {
			 view.setBackgroundColor(Color.parseColor("#3a1922"));
			 txtName.setTextColor(Color.parseColor("#f29400"));
		 }
		 else
		 {
			 view.setBackgroundColor(Color.parseColor("#00000000"));
			 txtName.setTextColor(Color.parseColor("#FFFFFF"));
		 }
		return view;
    }
}
