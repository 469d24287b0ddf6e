/*
 * Only the horizontal part of the field's gravity decides the next step.
 */
package com.EvreRo.jewellery.PhotoEditor;

import android.view.Gravity;
import android.view.View;

/**
 * Steps the text's alignment: centre, left, right, centre.
 */
class TextAlignClickListener implements View.OnClickListener
{
	private final Act_Suit_Editor activity;

	TextAlignClickListener(Act_Suit_Editor activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View button)
	{
		// Masking drops the vertical bits, so CENTER on both axes reads as CENTER_HORIZONTAL.
		int horizontal = activity.textEditor.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
		// Any horizontal value that is neither centre nor left, RIGHT included, falls to the last
		// branch and returns to full CENTER.
		if (horizontal == Gravity.CENTER_HORIZONTAL)
			activity.textEditor.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		else if (horizontal == Gravity.LEFT)
			activity.textEditor.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		else
			activity.textEditor.setGravity(Gravity.CENTER);
	}
}
