/*
 * Drawable ids for the tattoo picker: the default set shown first, then the four category sets
 * that the bottom buttons switch to.
 */
package com.EvreRo.jewellery.PhotoEditor;

class TattooSet
{
	static final int[] tattooItems = { R.drawable.tattoo_1, R.drawable.tattoo_2 };
	static final int[] extra1Items = { R.drawable.tattoo_extra1_1, R.drawable.tattoo_extra1_2 };
	static final int[] extra2Items = { R.drawable.tattoo_extra2_1, R.drawable.tattoo_extra2_2 };
	static final int[] animalItems = { R.drawable.tattoo_animal_1, R.drawable.tattoo_animal_2 };
	static final int[] colorLoveItems = { R.drawable.tattoo_color_love_1, R.drawable.tattoo_color_love_2 };
}
