/*
 * Rewrites the field's background on every progress change, whether from the user or from code,
 * using the stored backgroundColor.
 */
package com.EvreRo.jewellery.PhotoEditor;

import android.widget.SeekBar;

/**
 * The seek bar is the opacity of the text's background, 0 to 255. With no background the text stays
 * clear.
 */
class TextOpacitySeekListener implements SeekBar.OnSeekBarChangeListener
{
	private final Act_Suit_Editor activity;

	TextOpacitySeekListener(Act_Suit_Editor activity)
	{
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// The bar replaces the alpha and keeps the stored RGB: progress 128 with red 0xffff0000
		// gives 0x80ff0000.
		if (activity.backgroundColor != 0)
			activity.textEditor.setBackgroundColor(progress << 24 | activity.backgroundColor & 0xffffff);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
	}
}
