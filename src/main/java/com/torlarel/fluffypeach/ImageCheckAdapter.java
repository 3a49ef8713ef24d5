package com.torlarel.fluffypeach;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

/**
 * Custom adapter to allow setting a customized view for each item in the list.
 *
 */
public class ImageCheckAdapter extends ArrayAdapter<CharSequence> {
	/**
	 * imageIds needs at least as many entries as strings, or getView throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private int checkedIndex = 0;
	private int[] imageIds = null;
	
	public ImageCheckAdapter(Context context, int textViewResourceId,
			CharSequence[] strings, int[] imageIds, int checkedIndex) {
		super(context, textViewResourceId, strings);
		this.checkedIndex = checkedIndex;
		this.imageIds = imageIds;
	}
	/**
	 * Use our own layout for each view. We need an icon, and make
	 * the text be a check box.
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Get view
		LayoutInflater inflater = ((Activity)getContext()).getLayoutInflater();
		View row = inflater.inflate(R.layout.listitem, parent, false);
		// Image
		ImageView imageView = row.findViewById(R.id.image);
		imageView.setImageResource(imageIds[position]);
		// Text, marks as selected if needed
		CheckedTextView checkTextView = row.findViewById(R.id.check);
		checkTextView.setText(getItem(position));
		// Only the row at checkedIndex is checked. Other rows keep the layout's default state.
		if (position == checkedIndex) {
			checkTextView.setChecked(true);
		}
		return row;
	}
}
