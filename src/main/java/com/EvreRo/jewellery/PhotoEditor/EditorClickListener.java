/*
 * A tap on the editor layer itself, outside any sticker, clears every sticker's selection and
 * hides the colour bar.
 */
package com.EvreRo.jewellery.PhotoEditor;

import android.view.View;

class EditorClickListener implements View.OnClickListener
{
	private final Act_Suit_Editor activity;

	EditorClickListener(Act_Suit_Editor activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View layer)
	{
		Act_Suit_Editor.clearStickerSelection();
		activity.colorBar.setVisibility(View.GONE);
	}
}
