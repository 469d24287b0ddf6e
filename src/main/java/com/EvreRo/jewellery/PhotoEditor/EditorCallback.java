/*
 * How stickers, swatches and picker grids reach the editor: recolour, add a sticker, set the
 * recolour target.
 */
package com.EvreRo.jewellery.PhotoEditor;

interface EditorCallback
{
	void applyHairColor(int hairViewId);

	void addStickerView(int stickerId, String itemfile);

	void setHairTarget(int hairId, boolean visible, String hairType);
}
