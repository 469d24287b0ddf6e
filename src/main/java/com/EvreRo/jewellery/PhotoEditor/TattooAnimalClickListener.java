/*
 * Points the open picker at the animal tattoo set.
 */
package com.EvreRo.jewellery.PhotoEditor;

class TattooAnimalClickListener extends TattooExtra1ClickListener
{
	TattooAnimalClickListener(Act_Suit_Editor activity)
	{
		super(activity, TattooSet.animalItems);
	}
}
