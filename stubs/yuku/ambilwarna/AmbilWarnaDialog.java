// Replacement for the yuku.ambilwarna colour picker, which no reachable registry serves, written from this
// app's calls alone. Bars for hue, saturation, value and, with supportsAlpha, alpha set the colour shown in
// the preview; OK reports that colour, Cancel or backing out reports that none was chosen.
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class AmbilWarnaDialog implements SeekBar.OnSeekBarChangeListener, DialogInterface.OnClickListener, DialogInterface.OnCancelListener
{
	public interface OnAmbilWarnaListener
	{
		void onCancel(AmbilWarnaDialog dialog);

		void onOk(AmbilWarnaDialog dialog, int color);
	}

	private final OnAmbilWarnaListener listener;
	private final AlertDialog dialog;
	private final View preview;
	// Hue, saturation, value and, only with supportsAlpha, alpha.
	private final SeekBar[] bars = new SeekBar[4];

	public AmbilWarnaDialog(Context context, int color, boolean supportsAlpha, OnAmbilWarnaListener listener)
	{
		this.listener = listener;
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		int[] max = { 360, 100, 100, 255 };
		// Hue is rounded to whole degrees and saturation and value to hundredths, so pressing OK
		// without moving a bar can report a slightly different colour: saturation 0.456 starts its
		// bar at 46 and comes back as 0.46. The real picker keeps the exact values until the user
		// moves them.
		int[] start = { Math.round(hsv[0]), Math.round(hsv[1] * 100), Math.round(hsv[2] * 100), Color.alpha(color) };
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(24, 24, 24, 24);
		preview = new View(context);
		layout.addView(preview, ViewGroup.LayoutParams.MATCH_PARENT, 120);
		for (int i = 0; i < (supportsAlpha ? 4 : 3); i++)
		{
			bars[i] = new SeekBar(context);
			bars[i].setMax(max[i]);
			bars[i].setProgress(start[i]);
			bars[i].setOnSeekBarChangeListener(this);
			layout.addView(bars[i]);
		}
		preview.setBackgroundColor(color());
		dialog = new AlertDialog.Builder(context).setView(layout).setPositiveButton(android.R.string.ok, this).setNegativeButton(android.R.string.cancel, this).setOnCancelListener(this).create();
	}

	private int color()
	{
		float[] hsv = { bars[0].getProgress(), bars[1].getProgress() / 100f, bars[2].getProgress() / 100f };
		return Color.HSVToColor(bars[3] == null ? 255 : bars[3].getProgress(), hsv);
	}

	public void show()
	{
		dialog.show();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		preview.setBackgroundColor(color());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	public void onClick(DialogInterface d, int which)
	{
		if (which == DialogInterface.BUTTON_POSITIVE)
			listener.onOk(this, color());
		else
			listener.onCancel(this);
	}

	@Override
	public void onCancel(DialogInterface d)
	{
		listener.onCancel(this);
	}
}
