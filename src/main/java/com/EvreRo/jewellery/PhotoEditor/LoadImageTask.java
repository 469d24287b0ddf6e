/*
 * Decoding runs off the main thread, and only onPostExecute touches galleryImageView; the String
 * parameters are never read.
 */
package com.EvreRo.jewellery.PhotoEditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.InputStream;

/**
 * Decodes the photo that the intent's data names and shows it. With no Uri, or one that can't be
 * read, nothing is shown.
 */
class LoadImageTask extends AsyncTask<String, Void, Bitmap>
{
	private final Act_Suit_Editor activity;

	LoadImageTask(Act_Suit_Editor activity)
	{
		this.activity = activity;
	}

	@Override
	protected Bitmap doInBackground(String... params)
	{
		Uri uri = activity.getIntent().getData();
		if (uri == null)
			return null;
		// try-with-resources closes the stream. A missing file makes openInputStream throw, and
		// the catch turns that into nothing being shown.
		try (InputStream in = activity.getContentResolver().openInputStream(uri))
		{
			return BitmapFactory.decodeStream(in);
		} catch (Exception e)
		{
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap photo)
	{
		// A failed decode leaves whatever the view already showed.
		if (photo != null)
			activity.galleryImageView.setImageBitmap(photo);
	}
}
