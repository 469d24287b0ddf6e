/*
 * Keeps gesture state between touch events: a NaN lastX means the next move must not drag, and
 * startSpacing with the start size anchors a pinch. Every ACTION_DOWN also reports this view's id,
 * a type flag and the item file to the editor through setHairTarget.
 */
package com.EvreRo.jewellery.PhotoEditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A sticker on the editor layer, added centred. A touch selects it and makes it the recolour target;
 * one finger drags it and two fingers resize it.
 */
class StickerView extends ImageView
{
	private final EditorCallback callback;
	private final String type, itemfile;
	/**
	 * lastY is read only when lastX is a number.
	 */
	private float lastX = Float.NaN, lastY, startSpacing;
	private int startWidth, startHeight;

	StickerView(Context context, int stickerId, EditorCallback callback, Bitmap bitmap, String type, String itemfile)
	{
		super(context);
		this.callback = callback;
		this.type = type;
		this.itemfile = itemfile;
		// A generated id, unique within the process, is what setHairTarget receives on touch.
		setId(View.generateViewId());
		// A bitmap, which text stickers pass, takes precedence over stickerId.
		if (bitmap != null)
			setImageBitmap(bitmap);
		else
			setImageResource(stickerId);
		setPadding(6, 6, 6, 6);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		setLayoutParams(params);
	}

	void deselect()
	{
		setBackground(null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getActionMasked())
		{
		case MotionEvent.ACTION_DOWN:
			Act_Suit_Editor.clearStickerSelection();
			setBackgroundResource(R.drawable.sticker_border);
			// The flag is true only for type "sticker"; a text sticker passes false, and the text
			// test then sees the colour bar stay hidden. A null type would throw here.
			callback.setHairTarget(getId(), type.equals("sticker"), itemfile);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Kept at least 1 px so the division in ACTION_MOVE never divides by zero when both
			// fingers start on the same spot.
			startSpacing = Math.max(spacing(event), 1);
			startWidth = getWidth();
			startHeight = getHeight();
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1)
			{
				// The scale is relative to the pinch start: fingers moving from 20 px to 40 px
				// apart double the starting size.
				float scale = spacing(event) / startSpacing;
				// Changing the layout params has no visible effect until requestLayout below.
				getLayoutParams().width = Math.round(startWidth * scale);
				getLayoutParams().height = Math.round(startHeight * scale);
				requestLayout();
			} else if (!Float.isNaN(lastX))
			{
				// Raw screen coordinates, so the view's own movement does not shift the reference:
				// a move from (10, 10) to (40, 30) adds 30 and 20.
				setTranslationX(getTranslationX() + event.getRawX() - lastX);
				setTranslationY(getTranslationY() + event.getRawY() - lastY);
			}
			break;
		}
		// A drag goes on from the last one-finger position; after a change of fingers it starts anew.
		boolean oneFinger = event.getPointerCount() == 1 && event.getActionMasked() != MotionEvent.ACTION_UP;
		// An ACTION_UP also clears the anchor, so the next touch never drags from a stale
		// position.
		lastX = oneFinger ? event.getRawX() : Float.NaN;
		lastY = event.getRawY();
		return true;
	}

	private static float spacing(MotionEvent event)
	{
		// Only pointers 0 and 1 count; a third finger does not change the spacing.
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}
}
