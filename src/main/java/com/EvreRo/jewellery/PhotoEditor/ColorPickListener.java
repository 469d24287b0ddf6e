/*
 * Callbacks for a picked text colour, a picked background colour and a chosen font, which arrives
 * untyped.
 */
package com.EvreRo.jewellery.PhotoEditor;

interface ColorPickListener
{
	void onTextColorPicked(int color);

	void onBackgroundColorPicked(int color);

	void onFontSelected(Object font);
}
