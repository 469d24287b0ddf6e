/*
 * The name is chosen and the file written on a background thread; the toast and the interstitial
 * follow on the main thread once saveBitmapToGallery returns. The interstitial is shown whether or
 * not the save succeeded.
 */
package com.EvreRo.jewellery.PhotoEditor;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.suit.lib.creation.AppUtils;

/**
 * Writes the captured editor area to the gallery under a new name, then says so and shows the
 * interstitial.
 */
class CollageSaveTask extends AsyncTask<Void, Void, Boolean>
{
	/**
	 * Static so the rule holds across tasks: two saves that both read the clock at 1000 get stamps
	 * 1000 and 1001.
	 */
	private static long lastStamp;
	private final Act_Suit_Editor activity;
	private final Bitmap bitmap;

	CollageSaveTask(Act_Suit_Editor activity, Bitmap bitmap)
	{
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	protected Boolean doInBackground(Void... params)
	{
		// saveBitmapToGallery appends to an existing file, so no two saves may share a name.
		lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
		// Kept in the shared AppUtils field, where the save test reads it back to find the newest
		// PNG.
		AppUtils.saveFileName = "Photo_" + lastStamp;
		return activity.saveBitmapToGallery(AppUtils.saveFileName, 100, bitmap);
	}

	@Override
	protected void onPostExecute(Boolean saved)
	{
		Toast.makeText(activity, saved ? "Picture saved" : "Picture could not be saved", Toast.LENGTH_LONG).show();
		activity.showInterstitialAd();
	}
}
