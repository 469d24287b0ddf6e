/*
 * Handles the AmbilWarna dialog's result for the text background: OK stores the colour on the
 * activity and paints the field, and cancel changes nothing.
 */
package com.EvreRo.jewellery.PhotoEditor;

import yuku.ambilwarna.AmbilWarnaDialog;

class BackgroundColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener
{
	private final Act_Suit_Editor activity;

	BackgroundColorPickListener(Act_Suit_Editor activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog)
	{
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color)
	{
		// Stored first, because TextOpacitySeekListener later rebuilds the background from this
		// field.
		activity.backgroundColor = color;
		activity.textEditor.setBackgroundColor(color);
	}
}
