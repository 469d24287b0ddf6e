/*
 * Adds no behaviour to EditText; its only constructor is the one that layout inflation calls with
 * XML attributes.
 */
package com.EvreRo.jewellery.PhotoEditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text dialog's field, whose look becomes the text sticker.
 */
public class Adapter_EditText extends EditText
{
	public Adapter_EditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
