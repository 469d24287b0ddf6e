/*
 * Closes the keyboard and the other panels, then shows the text colour grid backed by a fresh
 * ColorGridAdapter stored on the activity.
 */
package com.EvreRo.jewellery.PhotoEditor;

import android.view.View;

class TextColorClickListener implements View.OnClickListener
{
	private final Act_Suit_Editor activity;

	TextColorClickListener(Act_Suit_Editor activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View button)
	{
		Act_Suit_Editor.hideKeyboard(activity, activity.textEditor);
		TextKeyboardClickListener.hideGrids(activity);
		activity.colorGridAdapter = new ColorGridAdapter(activity);
		activity.colorGrid.setAdapter(activity.colorGridAdapter);
		activity.colorGrid.setVisibility(View.VISIBLE);
	}
}
