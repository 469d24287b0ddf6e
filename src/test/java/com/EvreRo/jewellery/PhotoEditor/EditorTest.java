/*
 * Drives the editor end to end under Robolectric's paused main looper: each test launches the
 * activity, taps real views, idles the looper so posted work runs, and then checks views, the
 * static editorLayer and saved files. AsyncTasks run inline, but ProgressRunnable still counts on
 * its own thread and has to be waited for. Helpers build the launch intent, tap, skip the loader
 * through a preference, pick grid items and synthesise touch events.
 */
package com.EvreRo.jewellery.PhotoEditor;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorTest
{
	/**
	 * The application's cache directory holds the generated photo, and its package manager
	 * supplies the launch intent.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** Starts the editor from the launcher intent, with a 300 x 200 photo file, or with the given Uri. */
	private ActivityController<Act_Suit_Editor> launch(Uri photo) throws Exception
	{
		// The launcher intent, so the activity starts as it would from the home screen, with the
		// photo as the intent's data.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		if (photo == null)
		{
			// A blank 300 x 200 PNG; only its size matters to the tests.
			File file = new File(app.getCacheDir(), "photo.png");
			try (FileOutputStream out = new FileOutputStream(file))
			{
				Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			photo = Uri.fromFile(file);
		}
		intent.setData(photo);
		// Set before the activity is built, so the photo task started during creation already runs
		// inline.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		// setup() runs create, start, post-create, resume and visible, so the views are attached
		// and laid out.
		ActivityController<Act_Suit_Editor> controller = Robolectric.buildActivity(Act_Suit_Editor.class, intent).setup();
		idle();
		return controller;
	}

	private Act_Suit_Editor start() throws Exception
	{
		return launch(null).get();
	}

	private static void idle()
	{
		// Runs everything queued on the main looper, including task results and ProgressRunnable
		// steps already posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void tap(View view)
	{
		// performClick returns false when no click listener is set, so the assert also checks that
		// a listener is attached.
		assertTrue(view.performClick());
		idle();
	}

	private static void skipLoader()
	{
		// Stores 1 under the key bannder_ads_loader; after this, the tests expect pickers to open
		// at once with no progress dialog.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("bannder_ads_loader", 1).commit();
	}

	/** Taps item n of the open picker's grid. */
	private static void pickItem(Act_Suit_Editor editor, int n)
	{
		// The latest dialog is the picker just opened, and its grid has the id gvTattooEditor.
		GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gvTattooEditor);
		// The cell's click listener is the adapter itself, so tapping an unattached cell runs the
		// same path as a real tap.
		tap(grid.getAdapter().getView(n, null, grid));
	}

	private static void touch(View view, int action, float... xy)
	{
		// Coordinates come in x, y pairs: four floats make a two-pointer event with pointer ids 0
		// and 1.
		int count = xy.length / 2;
		int[] ids = new int[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++)
		{
			ids[i] = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// An obtained event has no location offset, so getRawX equals the x given here, which the
		// drag assertions rely on.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, ids, coords, 0, 1, 1, 0, 0, 0, 0));
	}

	private static int background(View view)
	{
		// Works only while the background is a ColorDrawable, which is what setBackgroundColor
		// leaves.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	@Test
	public void startShowsThePhotoInAnAreaOfItsShape() throws Exception
	{
		Act_Suit_Editor editor = start();
		Bitmap shown = ((BitmapDrawable) editor.galleryImageView.getDrawable()).getBitmap();
		assertEquals(300, shown.getWidth());
		assertEquals(200, shown.getHeight());
		View area = editor.findViewById(R.id.relativeViewImgSuit);
		// The area spans its parent's width and keeps the photo's 3:2 shape, so its height is two
		// thirds of its width, within 1 px of rounding.
		assertEquals(((View) area.getParent()).getWidth(), area.getWidth());
		assertEquals(area.getWidth() * 2 / 3f, area.getHeight(), 1);
		// The colour bar starts hidden until a recolourable sticker is touched.
		assertEquals(View.GONE, editor.findViewById(R.id.colorHSC).getVisibility());
		assertTrue(editor.findViewById(R.id.imgTxtStickerSave).hasOnClickListeners());
	}

	@Test
	public void adsShowOnlineAndCollapseOffline() throws Exception
	{
		ActivityController<Act_Suit_Editor> online = launch(null);
		// The default shadow network counts as connected, so the banner shows and the header is
		// hidden.
		assertEquals(View.VISIBLE, online.get().findViewById(R.id.adviewBanner).getVisibility());
		assertEquals(View.GONE, online.get().findViewById(R.id.relativeTxtHeader).getVisibility());
		// Takes the online activity through the rest of its lifecycle with ads active before the
		// offline launch.
		online.pause().resume().pause().stop().destroy();

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes canShowAds false for the next launch.
		shadowOf(cm).setActiveNetworkInfo(null);
		Act_Suit_Editor offline = start();
		assertEquals(View.VISIBLE, offline.findViewById(R.id.relativeTxtHeader).getVisibility());
		// Offline, the banner collapses to zero height instead of keeping its space.
		assertEquals(0, offline.findViewById(R.id.adviewBanner).getHeight());
		tap(offline.findViewById(R.id.imgTxtStickerChain));
		// Chain goes through the loader because no loader preference is stored here, and the
		// loader's ad slot collapses too.
		assertEquals(0, offline.progressDialog.findViewById(R.id.bannerAds13).getLayoutParams().height);
	}

	@Test
	public void loaderCountsToDoneThenOpensThePickerWhoseItemBecomesASticker() throws Exception
	{
		Act_Suit_Editor editor = start();
		// With no loader preference stored, bindi opens the progress dialog first.
		tap(editor.findViewById(R.id.imgTxtStickerBindi));
		assertSame(editor.progressDialog, ShadowDialog.getLatestDialog());
		assertEquals(View.GONE, editor.progressDoneText.getVisibility());
		// ProgressRunnable counts on its own thread at 20 ms a step; this loop waits up to 500 x
		// 20 ms = 10 s for the count to reach 100.
		for (int i = 0; i < 500 && editor.progressCount < 100; i++)
			Thread.sleep(20);
		// The last step is posted just as the counter stops, so a short wait and then idle() let
		// it run on the main looper.
		Thread.sleep(50);
		idle();
		assertEquals("100%", editor.progressText.getText().toString());
		assertEquals(View.GONE, editor.progressLayout.getVisibility());

		tap(editor.progressDoneText);
		assertFalse(editor.progressDialog.isShowing());
		Dialog picker = ShadowDialog.getLatestDialog();
		// The bottom category row is hidden for a picker that is not the tattoo picker.
		assertEquals(View.GONE, picker.findViewById(R.id.linTattooBottom).getVisibility());
		// Cell 1 must close the picker and become a sticker of bindi_2, the second entry of
		// bindiItems.
		pickItem(editor, 1);
		assertFalse(picker.isShowing());
		// editorLayer is a static field; the count confirms that the sticker added here is its
		// only child.
		assertEquals(1, Act_Suit_Editor.editorLayer.getChildCount());
		assertSame(editor.currentSticker, Act_Suit_Editor.editorLayer.getChildAt(0));
		assertEquals(R.drawable.bindi_2, shadowOf(editor.currentSticker.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void tattooPickerOpensAtOnceAndEachCategoryShowsItsSet() throws Exception
	{
		skipLoader();
		Act_Suit_Editor editor = start();
		tap(editor.findViewById(R.id.imgTxtStickerTattoo));
		Dialog picker = ShadowDialog.getLatestDialog();
		// No progress dialog was ever made, so the field is still null.
		assertNull(editor.progressDialog);
		assertEquals(View.VISIBLE, picker.findViewById(R.id.linTattooBottom).getVisibility());
		assertEquals(R.drawable.tattoo_1, editor.tattooAdapter.getItem(0));
		// Each category button in turn must make adapter item 1 the second id of its set. extra1
		// comes last, so the final pick is tattoo_extra1_1.
		int[] buttons = { R.id.tattooExtra2, R.id.tattooAnimal, R.id.tattooColorLove, R.id.tattooExtra1 };
		int[][] sets = { TattooSet.extra2Items, TattooSet.animalItems, TattooSet.colorLoveItems, TattooSet.extra1Items };
		for (int i = 0; i < buttons.length; i++)
		{
			tap(picker.findViewById(buttons[i]));
			assertEquals(sets[i][1], editor.tattooAdapter.getItem(1));
		}
		pickItem(editor, 0);
		assertEquals(R.drawable.tattoo_extra1_1, shadowOf(editor.currentSticker.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void stickersAreSelectedRecolouredDraggedResizedAndDeselected() throws Exception
	{
		skipLoader();
		Act_Suit_Editor editor = start();
		tap(editor.findViewById(R.id.imgTxtStickerNecklace));
		pickItem(editor, 0);
		// currentSticker always points at the sticker added most recently.
		StickerView first = editor.currentSticker;
		tap(editor.findViewById(R.id.imgTxtStickerHair));
		pickItem(editor, 1);
		StickerView second = editor.currentSticker;
		// Lets layout run so both stickers have real sizes before the pinch.
		idle();
		View bar = editor.findViewById(R.id.colorHSC);

		// A down and then an up on the first sticker select it and leave the colour bar showing.
		touch(first, MotionEvent.ACTION_DOWN, 10, 10);
		touch(first, MotionEvent.ACTION_UP, 10, 10);
		assertEquals(View.VISIBLE, bar.getVisibility());
		// Touching the second sticker moves the border to it: only one sticker is selected at a
		// time.
		touch(second, MotionEvent.ACTION_DOWN, 10, 10);
		assertNull(first.getBackground());
		assertNotNull(second.getBackground());
		LinearLayout swatches = editor.findViewById(R.id.linColorView);
		// 30 swatches is the whole palette.
		assertEquals(30, swatches.getChildCount());
		// Swatch 2 must tint only the selected second sticker, with palette entry 2 in MULTIPLY
		// mode.
		tap(swatches.getChildAt(2));
		assertEquals(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[2]), PorterDuff.Mode.MULTIPLY), second.getColorFilter());
		assertNull(first.getColorFilter());

		// The last one-finger position was (10, 10) from the down event, so moving to (40, 30)
		// translates by 30 and 20.
		touch(second, MotionEvent.ACTION_MOVE, 40, 30);
		assertEquals(30, second.getTranslationX(), 0.01);
		assertEquals(20, second.getTranslationY(), 0.01);
		int width = second.getWidth();
		// The second pointer lands 20 px from the first, which sets the pinch start spacing.
		touch(second, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 40, 30, 60, 30);
		// The spacing grows from 20 to 40, so the width must double.
		touch(second, MotionEvent.ACTION_MOVE, 40, 30, 80, 30);
		idle();
		assertEquals(width * 2, second.getWidth(), 1);
		// Lifting the second finger clears the drag anchor, so the next one-finger move only
		// re-anchors and the translation stays 30.
		touch(second, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 40, 30, 80, 30);
		touch(second, MotionEvent.ACTION_MOVE, 90, 90);
		assertEquals(30, second.getTranslationX(), 0.01);

		// Tapping the layer itself clears the selection and hides the bar.
		tap(Act_Suit_Editor.editorLayer);
		assertEquals(View.GONE, bar.getVisibility());
		assertNull(second.getBackground());
	}

	@Test
	public void textDialogMakesAStyledTextSticker() throws Exception
	{
		Act_Suit_Editor editor = start();
		tap(editor.findViewById(R.id.imgTxtStickerText));
		Dialog dialog = editor.textDialog;
		// Submitting empty text adds nothing and keeps the dialog open.
		tap(editor.submitButton);
		assertEquals(0, Act_Suit_Editor.editorLayer.getChildCount());
		assertTrue(dialog.isShowing());

		editor.textEditor.setText("Hello");
		tap(editor.fontButton);
		assertEquals(View.VISIBLE, editor.fontGrid.getVisibility());
		// Font cell 4: any typeface other than the default shows that the pick was applied.
		tap(editor.fontAdapter.getView(4, null, editor.fontGrid));
		assertNotEquals(Typeface.DEFAULT, editor.textEditor.getTypeface());
		tap(editor.textColorButton);
		// Opening the colour grid hides the font grid.
		assertEquals(View.GONE, editor.fontGrid.getVisibility());
		// Cell 5 of the one-marker text grid is palette entry 4.
		tap(editor.colorGridAdapter.getView(5, null, editor.colorGrid));
		assertEquals(Color.parseColor(HairColors.colors[4]), editor.textEditor.getCurrentTextColor());

		tap(editor.textBgColorButton);
		assertEquals(View.VISIBLE, editor.seekBarLayout.getVisibility());
		SeekBar opacity = dialog.findViewById(R.id.seek1TextDialog);
		// The opacity is set to 40 before a background pick, and the pick must reset it to 255.
		opacity.setProgress(40);
		// Cell 2 of the two-marker background grid is palette entry 0.
		tap(editor.hairColorAdapter.getView(2, null, editor.bgColorGrid));
		assertEquals(255, opacity.getProgress());
		assertEquals(Color.parseColor(HairColors.colors[0]), background(editor.textEditor));
		// Alpha now follows the bar, applied to the stored colour.
		opacity.setProgress(128);
		assertEquals(128, Color.alpha(background(editor.textEditor)));
		// Cell 1 is the no-background marker; after it, moving the bar leaves the background at 0.
		tap(editor.hairColorAdapter.getView(1, null, editor.bgColorGrid));
		opacity.setProgress(90);
		assertEquals(0, background(editor.textEditor));

		// Alignment starts centred, so one tap moves it to LEFT.
		tap(editor.alignButton);
		assertEquals(Gravity.LEFT, editor.textEditor.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		tap(editor.submitButton);
		assertFalse(dialog.isShowing());
		assertEquals(1, Act_Suit_Editor.editorLayer.getChildCount());
		StickerView sticker = (StickerView) Act_Suit_Editor.editorLayer.getChildAt(0);
		// The sticker image is the captured field, so it is exactly as wide as the field.
		assertEquals(editor.textEditor.getWidth(), ((BitmapDrawable) sticker.getDrawable()).getBitmap().getWidth());
		touch(sticker, MotionEvent.ACTION_DOWN, 5, 5);
		// A text sticker does not bring up the colour bar.
		assertEquals(View.GONE, editor.findViewById(R.id.colorHSC).getVisibility());
	}

	@Test
	public void colourPickerAppliesOnOkAndNothingOnCancel() throws Exception
	{
		Act_Suit_Editor editor = start();
		tap(editor.findViewById(R.id.imgTxtStickerText));
		tap(editor.textColorButton);
		int before = editor.textEditor.getCurrentTextColor();
		// Cell 0 opens the AmbilWarna dialog without changing the text colour.
		tap(editor.colorGridAdapter.getView(0, null, editor.colorGrid));
		assertEquals(before, editor.textEditor.getCurrentTextColor());
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		// Child 1 of the dialog's view is a seek bar; the assertion below expects a value of 120
		// there to give Color.GREEN on OK.
		LinearLayout bars = (LinearLayout) shadowOf(picker).getView();
		((SeekBar) bars.getChildAt(1)).setProgress(120);
		tap(picker.getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals(Color.GREEN, editor.textEditor.getCurrentTextColor());

		tap(editor.textBgColorButton);
		tap(editor.hairColorAdapter.getView(0, null, editor.bgColorGrid));
		picker = ShadowAlertDialog.getLatestAlertDialog();
		// Cancel on the background picker leaves backgroundColor at 0.
		tap(picker.getButton(AlertDialog.BUTTON_NEGATIVE));
		assertEquals(0, editor.backgroundColor);
		tap(editor.hairColorAdapter.getView(0, null, editor.bgColorGrid));
		// OK with the dialog's initial colour must store red and paint the field with it.
		tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals(Color.RED, editor.backgroundColor);
		assertEquals(Color.RED, background(editor.textEditor));
	}

	@Test
	public void everyFontLoads() throws Exception
	{
		Act_Suit_Editor editor = start();
		// Loads every listed asset, and the failure message names the path that failed.
		for (String font : editor.fontFiles)
			assertNotNull(font, Typeface.createFromAsset(editor.getAssets(), font));
	}

	@Test
	public void eachSaveWritesANewPngOfTheEditorArea() throws Exception
	{
		skipLoader();
		Act_Suit_Editor editor = start();
		tap(editor.findViewById(R.id.imgTxtStickerCrown));
		pickItem(editor, 0);
		// Two saves in a row must produce two files; the stamp in CollageSaveTask keeps their
		// names apart.
		tap(editor.findViewById(R.id.imgTxtStickerSave));
		tap(editor.findViewById(R.id.imgTxtStickerSave));
		// Saves land in DCIM/<app name>/saved on external storage.
		File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/" + editor.getString(R.string.app_name) + "/saved");
		File[] files = saved.listFiles();
		assertEquals(2, files.length);
		View area = editor.findViewById(R.id.relativeViewImgSuit);
		// saveFileName now holds the second save's name.
		Bitmap png = BitmapFactory.decodeFile(new File(saved, com.suit.lib.creation.AppUtils.saveFileName + ".png").getPath());
		// The PNG has exactly the editor area's size.
		assertArrayEquals(new int[] { area.getWidth(), area.getHeight() }, new int[] { png.getWidth(), png.getHeight() });
		com.suit.lib.creation.AppUtils.saveFileName = "blocked";
		// A directory named like the target file makes the write fail, so saveBitmapToGallery must
		// return false.
		assertTrue(new File(saved, "blocked.png").mkdir());
		assertFalse(editor.saveBitmapToGallery("blocked", 100, png));
	}

	@Test
	public void anUnreadablePhotoShowsNothingAndSaveWritesNothing() throws Exception
	{
		// A Uri to a file that was never written.
		Act_Suit_Editor editor = launch(Uri.fromFile(new File(app.getCacheDir(), "missing.png"))).get();
		assertNull(editor.galleryImageView.getDrawable());
		tap(editor.findViewById(R.id.imgTxtStickerSave));
		// Nothing was saved, so not even the DCIM folder was created.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "DCIM").exists());
	}
}
