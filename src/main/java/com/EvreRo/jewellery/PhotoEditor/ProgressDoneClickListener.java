package com.EvreRo.jewellery.PhotoEditor;

import android.view.View;

class ProgressDoneClickListener implements View.OnClickListener
{
	private final Act_Suit_Editor activity;
	private final int mode;
	private final int[] tattooItems;

	ProgressDoneClickListener(Act_Suit_Editor activity, int mode, int[] tattooItems)
	{
		this.activity = activity;
		this.mode = mode;
		this.tattooItems = tattooItems;
	}

	@Override
	public void onClick(View button)
	{
		activity.progressDialog.dismiss();
		activity.showTattooDialog(mode, tattooItems);
	}
}
