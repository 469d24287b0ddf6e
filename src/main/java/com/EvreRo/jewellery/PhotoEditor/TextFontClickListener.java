/*
 * Hides the keyboard and the other panels, then shows the font grid backed by a new
 * TextFontAdapter stored on the activity.
 */
package com.EvreRo.jewellery.PhotoEditor;

import android.view.View;

class TextFontClickListener implements View.OnClickListener
{
	private final Act_Suit_Editor activity;

	TextFontClickListener(Act_Suit_Editor activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View button)
	{
		Act_Suit_Editor.hideKeyboard(activity, activity.textEditor);
		TextKeyboardClickListener.hideGrids(activity);
		activity.fontAdapter = new TextFontAdapter(activity);
		activity.fontGrid.setAdapter(activity.fontAdapter);
		activity.fontGrid.setVisibility(View.VISIBLE);
	}
}
