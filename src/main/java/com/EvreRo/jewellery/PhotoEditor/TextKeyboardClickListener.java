/*
 * Brings the keyboard back for the text field. hideGrids is the shared first step that the font,
 * colour, background and keyboard buttons all run before showing their own panel.
 */
package com.EvreRo.jewellery.PhotoEditor;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class TextKeyboardClickListener implements View.OnClickListener
{
	private final Act_Suit_Editor activity;

	TextKeyboardClickListener(Act_Suit_Editor activity)
	{
		this.activity = activity;
	}

	/**
	 * Hides the text dialog's three grids and its seek bar row.
	 */
	static void hideGrids(Act_Suit_Editor activity)
	{
		activity.fontGrid.setVisibility(View.GONE);
		activity.colorGrid.setVisibility(View.GONE);
		activity.bgColorGrid.setVisibility(View.GONE);
		activity.seekBarLayout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View button)
	{
		hideGrids(activity);
		// Focus comes first, because showSoftInput acts on the view that holds input focus.
		activity.textEditor.requestFocus();
		InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT is a request the system may decline.
		mgr.showSoftInput(activity.textEditor, InputMethodManager.SHOW_IMPLICIT);
	}
}
