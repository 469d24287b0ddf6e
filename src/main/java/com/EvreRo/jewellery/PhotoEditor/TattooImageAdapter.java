/*
 * Keeps an item array that setItems may replace while the grid is showing, and reuses recycled
 * cells. Each cell's tag is its drawable id, which a tap hands to addStickerView along with the
 * fixed itemfile string.
 */
package com.EvreRo.jewellery.PhotoEditor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The picker's grid: each item in the given cell layout; a tap adds that item as a sticker.
 */
class TattooImageAdapter extends BaseAdapter implements View.OnClickListener
{
	private final Context context;
	private final int layoutId;
	/**
	 * Not final, so setItems can swap the array; notifyDataSetChanged then makes the grid rebind
	 * its cells.
	 */
	private int[] items;
	private final EditorCallback callback;
	private final String itemfile;

	TattooImageAdapter(Context context, int layoutId, int[] items, EditorCallback callback, String itemfile)
	{
		this.context = context;
		this.layoutId = layoutId;
		this.items = items;
		this.callback = callback;
		this.itemfile = itemfile;
	}

	void setItems(int[] items)
	{
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return items.length;
	}

	@Override
	public Object getItem(int position)
	{
		return items[position];
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled cell is reused as it is; the layout's root must be an ImageView or the cast
		// fails.
		ImageView cell = (ImageView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false));
		cell.setImageResource(items[position]);
		// Tag and listener are set on every bind, so a recycled cell never keeps its old item.
		cell.setTag(items[position]);
		cell.setOnClickListener(this);
		return cell;
	}

	@Override
	public void onClick(View cell)
	{
		// Every item from this adapter carries the same itemfile, whichever category is showing.
		callback.addStickerView((Integer) cell.getTag(), itemfile);
	}
}
