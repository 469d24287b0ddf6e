/*
 * Reports rather than asserts: it starts the activity from the launch intent with a real photo and
 * prints the decoded photo's pixel size and the editor area's size.
 */
package com.EvreRo.jewellery.PhotoEditor;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the editor as the launcher does, with the photo file named by -Dphoto=FILE, on Robolectric:
 * mvn -B test -Dtest=EditorStart -Dphoto=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class EditorStart
{
	@Test
	public void start()
	{
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Without -Dphoto, System.getProperty returns null and new File(null) throws before the
		// editor starts.
		launch.setData(Uri.fromFile(new File(System.getProperty("photo"))));
		// Runs AsyncTask work inline on the calling thread, so LoadImageTask decodes during setup
		// instead of on a pool thread.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		Act_Suit_Editor editor = Robolectric.buildActivity(Act_Suit_Editor.class, launch).setup().get();
		// Runs posted main-thread work, such as the task's result delivery and layout passes,
		// before any size is read.
		shadowOf(Looper.getMainLooper()).idle();
		// A null drawable means the photo could not be read or decoded.
		Bitmap photo = editor.galleryImageView.getDrawable() == null ? null : ((BitmapDrawable) editor.galleryImageView.getDrawable()).getBitmap();
		System.out.println(photo == null ? "No photo shown" : "Photo shown: " + photo.getWidth() + " x " + photo.getHeight());
		// The editor area's size shows how the layout fitted the photo's shape.
		android.view.View area = editor.findViewById(R.id.relativeViewImgSuit);
		System.out.println("Editor area: " + area.getWidth() + " x " + area.getHeight());
	}
}
