/*
 * Holds the drawable resource ids that each jewellery picker shows, one array per category, in
 * grid order. The picker cell at position n shows element n.
 */
package com.EvreRo.jewellery.PhotoEditor;

class BindiSets
{
	/**
	 * The loader test picks cell 1 of the bindi picker and expects bindi_2, the second entry here.
	 */
	static final int[] bindiItems = { R.drawable.bindi_1, R.drawable.bindi_2 };
	static final int[] bindiayaItems = { R.drawable.bindiya_1, R.drawable.bindiya_2 };
	static final int[] chainItems = { R.drawable.chain_1, R.drawable.chain_2 };
	static final int[] crownItems = { R.drawable.crown_1, R.drawable.crown_2 };
	static final int[] earringItems = { R.drawable.earring_1, R.drawable.earring_2 };
	static final int[] glassesItems = { R.drawable.glasses_1, R.drawable.glasses_2 };
	static final int[] mangTikaItems = { R.drawable.mang_tika_1, R.drawable.mang_tika_2 };
	static final int[] necklaceItems = { R.drawable.necklace_1, R.drawable.necklace_2 };
	static final int[] nosePinItems = { R.drawable.nose_pin_1, R.drawable.nose_pin_2 };
	static final int[] hairItems = { R.drawable.hair_1, R.drawable.hair_2 };
}
