/*
 * Opens the background colour grid with its opacity row, after closing the keyboard and every
 * other panel so only one shows.
 */
package com.EvreRo.jewellery.PhotoEditor;

import android.view.View;

class TextBgColorClickListener implements View.OnClickListener
{
	private final Act_Suit_Editor activity;

	TextBgColorClickListener(Act_Suit_Editor activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View button)
	{
		Act_Suit_Editor.hideKeyboard(activity, activity.textEditor);
		TextKeyboardClickListener.hideGrids(activity);
		// Each tap builds a new adapter and stores it on the activity, where the grid cells are
		// reached.
		activity.hairColorAdapter = new HairColorAdapter(activity);
		activity.bgColorGrid.setAdapter(activity.hairColorAdapter);
		activity.bgColorGrid.setVisibility(View.VISIBLE);
		activity.seekBarLayout.setVisibility(View.VISIBLE);
	}
}
