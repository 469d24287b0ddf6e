/*
 * Points the open picker at the colour love tattoo set.
 */
package com.EvreRo.jewellery.PhotoEditor;

class TattooColorLoveClickListener extends TattooExtra1ClickListener
{
	TattooColorLoveClickListener(Act_Suit_Editor activity)
	{
		super(activity, TattooSet.colorLoveItems);
	}
}
