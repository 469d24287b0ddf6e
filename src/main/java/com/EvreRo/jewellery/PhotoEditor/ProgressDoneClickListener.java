package com.EvreRo.jewellery.PhotoEditor;

import android.view.View;

class ProgressDoneClickListener implements View.OnClickListener
{
	private final Act_Suit_Editor activity;
	private final int tattos;
	private final int[] tattooItems;

	ProgressDoneClickListener(Act_Suit_Editor activity, int tattos, int[] tattooItems)
	{
		this.activity = activity;
		this.tattos = tattos;
		this.tattooItems = tattooItems;
	}

	@Override
	public void onClick(View button)
	{
		activity.progressDialog.dismiss();
		activity.showTattooDialog(tattos, tattooItems);
	}
}
