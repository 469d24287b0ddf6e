/*
 * Closes the progress dialog, then opens the picker with the mode and item set fixed when this
 * listener was made.
 */
package com.EvreRo.jewellery.PhotoEditor;

import android.view.View;

class ProgressDoneClickListener implements View.OnClickListener
{
	private final Act_Suit_Editor activity;
	private final int mode;
	private final int[] items;

	ProgressDoneClickListener(Act_Suit_Editor activity, int mode, int[] items)
	{
		this.activity = activity;
		this.mode = mode;
		this.items = items;
	}

	@Override
	public void onClick(View button)
	{
		activity.progressDialog.dismiss();
		activity.showTattooDialog(mode, items);
	}
}
