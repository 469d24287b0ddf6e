/*
 * Captures the field as a bitmap and wraps it in a StickerView of type "text", with the activity
 * as its callback. The sticker joins the static editorLayer and becomes currentSticker.
 */
package com.EvreRo.jewellery.PhotoEditor;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

/**
 * Adds the typed text, as it looks in the field, as a text sticker and closes the dialog. Empty text
 * adds nothing.
 */
class TextSubmitClickListener implements View.OnClickListener
{
	private final Act_Suit_Editor activity;

	TextSubmitClickListener(Act_Suit_Editor activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View button)
	{
		if (activity.textEditor.getText().length() == 0)
		{
			Toast.makeText(activity, "Please type a text", Toast.LENGTH_SHORT).show();
			return;
		}
		Act_Suit_Editor.hideKeyboard(activity, activity.textEditor);
		// Hidden before the capture so the caret is not drawn into the sticker image.
		activity.textEditor.setCursorVisible(false);
		Bitmap text = Act_Suit_Editor.captureView(activity.textEditor);
		// Type "text" makes the sticker report false to setHairTarget when touched.
		activity.currentSticker = new StickerView(activity, 0, activity, text, "text", "textstrfile");
		Act_Suit_Editor.editorLayer.addView(activity.currentSticker);
		activity.textDialog.dismiss();
	}
}
