/*
 * One listener instance serves every swatch. The drawable id travels in each swatch's tag and is
 * what applyHairColor receives. build only appends views, so calling it twice on the same layout
 * doubles the swatches.
 */
package com.EvreRo.jewellery.PhotoEditor;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Fills the colour bar with the swatches hair_color_view_N from HairColors.colors[colorIndex] on; a
 * tap on one recolours the selected sticker.
 */
class ColorViewBuilder implements View.OnClickListener
{
	private final EditorCallback callback;

	private ColorViewBuilder(EditorCallback callback)
	{
		this.callback = callback;
	}

	static void build(Context context, LinearLayout layout, EditorCallback callback, int colorIndex)
	{
		ColorViewBuilder listener = new ColorViewBuilder(callback);
		// colorIndex 0 adds all 30 swatches; colorIndex 28 adds only the last two.
		for (int i = colorIndex; i < HairColors.colors.length; i++)
		{
			// Names are 1-based, so palette index 2 uses hair_color_view_3; getIdentifier returns
			// 0 when no drawable has that name.
			int swatchId = context.getResources().getIdentifier("hair_color_view_" + (i + 1), "drawable", context.getPackageName());
			ImageView swatch = new ImageView(context);
			swatch.setImageResource(swatchId);
			swatch.setPadding(4, 4, 4, 4);
			// The tag is the drawable id, not the colour value.
			swatch.setTag(swatchId);
			swatch.setOnClickListener(listener);
			layout.addView(swatch);
		}
	}

	@Override
	public void onClick(View swatch)
	{
		callback.applyHairColor((Integer) swatch.getTag());
	}
}
