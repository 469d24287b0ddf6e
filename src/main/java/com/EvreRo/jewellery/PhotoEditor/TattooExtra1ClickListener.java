/*
 * Only swaps the item array on the activity's tattooAdapter, so that adapter must already exist
 * when a category button is tapped; the open grid refreshes through setItems.
 */
package com.EvreRo.jewellery.PhotoEditor;

import android.view.View;

/**
 * Shows a tattoo category in the open picker. The other category buttons' listeners extend it with
 * their own set.
 */
class TattooExtra1ClickListener implements View.OnClickListener
{
	private final Act_Suit_Editor activity;
	private final int[] items;

	/**
	 * The one-argument form selects the extra1 set.
	 */
	TattooExtra1ClickListener(Act_Suit_Editor activity)
	{
		this(activity, TattooSet.extra1Items);
	}

	TattooExtra1ClickListener(Act_Suit_Editor activity, int[] items)
	{
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(View button)
	{
		activity.tattooAdapter.setItems(items);
	}
}
