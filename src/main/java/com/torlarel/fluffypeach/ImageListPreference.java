package com.torlarel.fluffypeach;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * A list preference whose dialog shows each entry with its picture, from the array of drawables
 * given as entryImages, and checks the current one.
 */
public class ImageListPreference extends ListPreference {
	private int[] imageIds;

	public ImageListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ImageListPreference);
		TypedArray images = context.getResources().obtainTypedArray(
				attributes.getResourceId(R.styleable.ImageListPreference_entryImages, 0));
		attributes.recycle();
		imageIds = new int[images.length()];
		for (int i = 0; i < imageIds.length; i++) {
			imageIds[i] = images.getResourceId(i, 0);
		}
		images.recycle();
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		builder.setAdapter(new ImageCheckAdapter(getContext(), R.layout.listitem, getEntries(), imageIds,
				findIndexOfValue(getValue())), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The change listener refuses locked items
				String value = getEntryValues()[which].toString();
				if (callChangeListener(value)) {
					setValue(value);
				}
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(null, null);
	}
}
