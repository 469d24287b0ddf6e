/*
 * Points the open picker at the extra2 tattoo set.
 */
package com.EvreRo.jewellery.PhotoEditor;

class TattooExtra2ClickListener extends TattooExtra1ClickListener
{
	TattooExtra2ClickListener(Act_Suit_Editor activity)
	{
		super(activity, TattooSet.extra2Items);
	}
}
