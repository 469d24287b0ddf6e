/*
 * Backs a grid of colour cells: marker hex strings first, then the shared palette. Each cell
 * carries its parsed colour as its tag, and a tap sends that colour through pick, which subclasses
 * override to send it elsewhere. Cell 0 is labelled Pick, other marker cells None, and palette
 * cells are blank.
 */
package com.EvreRo.jewellery.PhotoEditor;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The text colour grid: the marker "#123123", which opens the colour picker, then HairColors.colors.
 * A tap picks the cell's colour.
 */
class ColorGridAdapter extends BaseAdapter implements View.OnClickListener
{
	final Act_Suit_Editor activity;
	private final String[] colors;
	/**
	 * Number of leading marker entries; positions from 1 up to this count minus one are labelled
	 * None.
	 */
	private final int markers;

	ColorGridAdapter(Act_Suit_Editor activity)
	{
		this(activity, "#123123");
	}

	/**
	 * The marker colours come first: the first opens the colour picker, a second means no colour.
	 */
	ColorGridAdapter(Act_Suit_Editor activity, String... markers)
	{
		this.activity = activity;
		this.markers = markers.length;
		// With one marker, palette entry k lands at position k + 1, so text grid cell 5 is
		// HairColors.colors[4].
		colors = new String[markers.length + HairColors.colors.length];
		System.arraycopy(markers, 0, colors, 0, markers.length);
		System.arraycopy(HairColors.colors, 0, colors, markers.length, HairColors.colors.length);
	}

	void pick(int color)
	{
		activity.onTextColorPicked(color);
	}

	@Override
	public int getCount()
	{
		return colors.length;
	}

	@Override
	public Object getItem(int position)
	{
		return colors[position];
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Color.parseColor throws on an unknown string, so every entry must be a valid colour such
		// as #rrggbb.
		int color = Color.parseColor(colors[position]);
		// A new TextView on every call; convertView is never reused.
		TextView cell = new TextView(activity);
		cell.setBackgroundColor(color);
		cell.setText(position == 0 ? "Pick" : position < markers ? "None" : "");
		// A channel sum above 384 counts as light and gets black text: #e0ac69 sums 224 + 172 +
		// 105 = 501, so its label is black.
		cell.setTextColor(Color.red(color) + Color.green(color) + Color.blue(color) > 384 ? Color.BLACK : Color.WHITE);
		cell.setGravity(Gravity.CENTER);
		// 48 dp converted to pixels: at density 2 a cell is 96 px high.
		cell.setHeight(Math.round(48 * activity.getResources().getDisplayMetrics().density));
		cell.setTag(color);
		cell.setOnClickListener(this);
		return cell;
	}

	@Override
	public void onClick(View cell)
	{
		// The tag holds the parsed int colour, not the hex string.
		pick((Integer) cell.getTag());
	}
}
