/*
 * Reads the font list live from activity.fontFiles, so count and items always follow that array.
 * Each cell's tag is the asset path, which is passed untyped to onFontSelected.
 */
package com.EvreRo.jewellery.PhotoEditor;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The font grid: a sample of each of the activity's fontFiles in its own face; a tap selects it.
 */
class TextFontAdapter extends BaseAdapter implements View.OnClickListener
{
	private final Act_Suit_Editor activity;

	TextFontAdapter(Act_Suit_Editor activity)
	{
		this.activity = activity;
	}

	@Override
	public int getCount()
	{
		return activity.fontFiles.length;
	}

	@Override
	public Object getItem(int position)
	{
		return activity.fontFiles[position];
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A new cell on every call; convertView is never reused.
		TextView cell = new TextView(activity);
		cell.setText("Abc");
		cell.setTextSize(24);
		cell.setTextColor(Color.WHITE);
		cell.setGravity(Gravity.CENTER);
		// A Typeface is created from assets on every bind; createFromAsset throws for a path that
		// is not a loadable font, which everyFontLoads checks.
		cell.setTypeface(Typeface.createFromAsset(activity.getAssets(), activity.fontFiles[position]));
		cell.setTag(activity.fontFiles[position]);
		cell.setOnClickListener(this);
		return cell;
	}

	@Override
	public void onClick(View cell)
	{
		activity.onFontSelected(cell.getTag());
	}
}
