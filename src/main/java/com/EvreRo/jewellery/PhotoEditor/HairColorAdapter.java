/*
 * Shares every cell rule with ColorGridAdapter and overrides only pick, so a tap here reaches
 * onBackgroundColorPicked.
 */
package com.EvreRo.jewellery.PhotoEditor;

/**
 * The background colour grid: "#f2f1f0" opens the colour picker, "#123123" means no background, then
 * HairColors.colors.
 */
class HairColorAdapter extends ColorGridAdapter
{
	HairColorAdapter(Act_Suit_Editor activity)
	{
		super(activity, "#f2f1f0", "#123123");
	}

	@Override
	void pick(int color)
	{
		activity.onBackgroundColorPicked(color);
	}
}
