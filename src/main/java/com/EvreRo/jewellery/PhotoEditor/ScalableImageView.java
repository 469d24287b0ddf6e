/*
 * An ImageView that sizes itself from its drawable's intrinsic size rather than from its layout
 * params.
 */
package com.EvreRo.jewellery.PhotoEditor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScalableImageView extends ImageView
{
	public ScalableImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Takes the photo's aspect ratio at the largest size that fits the room given, so the view holds
	 * the photo with no empty bands. With no photo it is 0 x 0.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		Drawable photo = getDrawable();
		if (photo == null || photo.getIntrinsicWidth() <= 0 || photo.getIntrinsicHeight() <= 0)
		{
			setMeasuredDimension(0, 0);
			return;
		}
		int width = photo.getIntrinsicWidth(), height = photo.getIntrinsicHeight();
		// The smaller ratio wins so both sides fit: a 300 x 200 photo with 600 x 1000 of room
		// scales by min(2, 5) = 2 to 600 x 400.
		float scale = Math.min(room(widthMeasureSpec, width) / (float) width, room(heightMeasureSpec, height) / (float) height);
		setMeasuredDimension(Math.round(width * scale), Math.round(height * scale));
	}

	/**
	 * An UNSPECIFIED side contributes a ratio of 1. If either side is unspecified, the scale is
	 * therefore never above 1; AT_MOST and EXACTLY both count as the full size given.
	 */
	private static int room(int measureSpec, int size)
	{
		return MeasureSpec.getMode(measureSpec) == MeasureSpec.UNSPECIFIED ? size : MeasureSpec.getSize(measureSpec);
	}
}
