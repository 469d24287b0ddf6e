/*
 * Applies the AmbilWarna dialog's chosen colour straight to the field's text; cancel leaves the
 * current colour.
 */
package com.EvreRo.jewellery.PhotoEditor;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener
{
	private final Act_Suit_Editor activity;

	TextColorPickListener(Act_Suit_Editor activity)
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
		activity.textEditor.setTextColor(color);
	}
}
