/*
 * Drawable ids for the plain sticker picker, in grid order.
 */
package com.EvreRo.jewellery.PhotoEditor;

class StickerSet
{
	static final int[] stickerItems = { R.drawable.sticker_1, R.drawable.sticker_2 };
}
