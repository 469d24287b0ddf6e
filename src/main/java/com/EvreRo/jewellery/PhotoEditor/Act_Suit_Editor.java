/*
 * An Android screen for decorating a photo: the user stacks jewellery, tattoo, hair and sticker
 * images and styled text over a picture, then saves the result as a PNG in the gallery. onCreate
 * binds the toolbar buttons to onClick, which opens either an image-picker dialog
 * (showTattooDialog) or, depending on a stored preference, a progress dialog first. Picks come
 * back through the ColorPickListener and EditorCallback methods, which add StickerView children to
 * the shared static editorLayer or recolour a chosen view. Saving draws the imageArea layout into
 * a bitmap, which CollageSaveTask takes over. Banner and interstitial ads are loaded, paused,
 * resumed and destroyed alongside the activity lifecycle.
 */
package com.EvreRo.jewellery.PhotoEditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.suit.lib.creation.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Act_Suit_Editor extends Activity implements View.OnClickListener, ColorPickListener, EditorCallback
{
	/**
	 * Container whose drawing becomes the saved image in captureEditorArea, so whatever is inside
	 * it at save time ends up in the file.
	 */
	private RelativeLayout imageArea;
	private ImageView textStickerButton, tattooStickerButton, bindiButton, bindiayaButton, chainButton, crownButton, earringButton, glassesButton, mangTikaButton, necklaceButton, nosePinButton, hairButton, stickerButton, saveButton;
	ImageView keyboardButton, fontButton, textColorButton, textBgColorButton, alignButton, submitButton;
	private ImageView tattooExtra2View, tattooAnimalView, tattooColorLoveView, tattooExtra1View;
	private AdView topAdView, tattooAdView;
	private Dialog tattooDialog;
	Dialog textDialog, progressDialog;
	/**
	 * Set by setHairTarget and recoloured by applyHairColor, so setHairTarget must run first.
	 */
	private ImageView selectedImageView;
	private LinearLayout tattooBottomLayout;
	LinearLayout seekBarLayout;
	private RelativeLayout tattooBottomRelative;
	private GridView tattooGrid;
	GridView fontGrid, colorGrid, bgColorGrid;
	/**
	 * Compared case-insensitively with "vectorstrfile" in applyHairColor to pick the colour-filter
	 * mode; a null here makes applyHairColor throw.
	 */
	private String targetType;
	/**
	 * Holds only the most recently added sticker; earlier ones are still reachable as children of
	 * editorLayer.
	 */
	StickerView currentSticker;
	private InterstitialAd interstitialAd;
	ScalableImageView galleryImageView;
	TattooImageAdapter tattooAdapter;
	SharedPreferences prefs;
	Adapter_EditText textEditor;
	HairColorAdapter hairColorAdapter;
	TextFontAdapter fontAdapter;
	ColorGridAdapter colorGridAdapter;
	private int colorIndex;
	private SeekBar opacitySeekBar;
	/**
	 * backgroundColor keeps the last background chosen for the text editor, with 0 standing for a
	 * cleared background.
	 */
	int textSizeIndex = 1, backgroundColor;
	AdView progressBannerAd;
	ProgressBar progressBar;
	TextView progressText;
	/**
	 * Reset to 0 by showProgressDialog each time a progress dialog opens.
	 */
	int progressCount = 0;
	/**
	 * Created during construction on the main thread, so this Handler is bound to the main looper
	 * and can post work that touches views.
	 */
	Handler uiHandler = new Handler();
	LinearLayout progressLayout;
	TextView progressDoneText;
	/**
	 * Static so the static clearStickerSelection can reach it without an instance; it therefore
	 * outlives any single activity and is only released in onDestroy.
	 */
	static RelativeLayout editorLayer;
	/**
	 * Colour strip shown by setHairTarget when a recolourable view is chosen; every toolbar action
	 * hides it again.
	 */
	View colorBar;
	/**
	 * Asset paths for the font choices; several use an upper-case .TTF extension, and asset lookup
	 * matches names exactly, so they must stay as the files are named.
	 */
	String[] fontFiles = { "fonts/text_type_face_1.ttf", "fonts/text_type_face_2.ttf", "fonts/text_type_face_3.TTF", "fonts/text_type_face_4.ttf", "fonts/text_type_face_5.ttf", "fonts/text_type_face_6.ttf", "fonts/text_type_face_7.ttf", "fonts/text_type_face_8.ttf", "fonts/text_type_face_9.TTF", "fonts/text_type_face_10.ttf", "fonts/text_type_face_11.ttf", "fonts/text_type_face_12.ttf", "fonts/text_type_face_13.ttf", "fonts/text_type_face_14.TTF", "fonts/text_type_face_15.ttf" };

	/**
	 * Renders a view into a new ARGB_8888 bitmap. A view not yet measured is measured with an
	 * unspecified spec and laid out at the origin so it reports its own size; otherwise its
	 * current size and position are reused. A zero width or height makes Bitmap.createBitmap
	 * throw.
	 */
	public static Bitmap captureView(View view)
	{
		Bitmap bitmap;
		if (view.getMeasuredHeight() <= 0)
		{
			view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			view.draw(canvas);
		} else
		{
			bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
			view.draw(canvas);
		}
		return bitmap;
	}

	/**
	 * Deselects every StickerView directly inside editorLayer, skipping other child types, so no
	 * sticker shows selection handles when the next action or the capture runs; it throws if
	 * editorLayer is null, as after onDestroy.
	 */
	public static void clearStickerSelection()
	{
		for (int i = 0; i < editorLayer.getChildCount(); i++)
		{
			if (editorLayer.getChildAt(i) instanceof StickerView)
				((StickerView) editorLayer.getChildAt(i)).deselect();

		}
	}

	/**
	 * Hides the soft keyboard for the window the given view belongs to; the view must be attached,
	 * since its window token identifies that window.
	 */
	public static void hideKeyboard(Context ctx, View view)
	{
		InputMethodManager mgr = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Hands the captured bitmap to CollageSaveTask, which does the actual saving; this method
	 * returns as soon as the task is started.
	 */
	private void saveCollage(Bitmap img)
	{
		new CollageSaveTask(this, img).execute();
	}

	/**
	 * Builds a full-theme dialog with a grid of the given image resources. Mode 0 keeps the bottom
	 * bar with the four extra tattoo category buttons visible; mode 1 collapses it to zero height.
	 * Any other mode creates no new adapter, so the grid gets whatever tattooAdapter an earlier
	 * call left, or null.
	 */
	final void showTattooDialog(int mode, int[] items)
	{
		tattooDialog = new Dialog(this, R.style.Theme_AppCompat);
		tattooDialog.setContentView(R.layout.dialog_tattoo);
		tattooDialog.setCancelable(true);
		tattooDialog.setCanceledOnTouchOutside(true);
		// Any failure while setting up the ad, such as a missing view, is swallowed so the rest of
		// the dialog is still built.
		try
		{
			if (AppUtils.canShowAds(getApplicationContext()))
			{
				tattooAdView = (AdView) tattooDialog.findViewById(R.id.mainLayout123);
				tattooAdView.setVisibility(View.VISIBLE);
				AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").tagForChildDirectedTreatment(true).build();
				tattooAdView.loadAd(adRequest);
			} else
			{
				// With ads off, the ad view keeps its place in the layout but its height is set to
				// 0 so it takes up no space.
				tattooAdView = (AdView) tattooDialog.findViewById(R.id.mainLayout123);
				ViewGroup.LayoutParams adParams = tattooAdView.getLayoutParams();
				adParams.height = 0;
			}
		} catch (Exception e)
		{
		}
		tattooGrid = (GridView) tattooDialog.findViewById(R.id.gvTattooEditor);
		tattooBottomLayout = (LinearLayout) tattooDialog.findViewById(R.id.linTattooBottom);
		tattooBottomRelative = (RelativeLayout) tattooDialog.findViewById(R.id.relTattooBottom);

		if (mode == 0)
		{
			tattooBottomLayout.setVisibility(View.VISIBLE);
			tattooAdapter = new TattooImageAdapter(this, R.layout.item_image3, items, this, "imagestrfile");
		} else if (mode == 1)
		{
			tattooBottomRelative.getLayoutParams().height = 0;
			tattooBottomLayout.setVisibility(View.GONE);
			tattooAdapter = new TattooImageAdapter(this, R.layout.item_image3, items, this, "imagestrfile");
		}
		tattooGrid.setAdapter(tattooAdapter);
		tattooExtra2View = (ImageView) tattooDialog.findViewById(R.id.tattooExtra2);
		tattooAnimalView = (ImageView) tattooDialog.findViewById(R.id.tattooAnimal);
		tattooColorLoveView = (ImageView) tattooDialog.findViewById(R.id.tattooColorLove);
		tattooExtra1View = (ImageView) tattooDialog.findViewById(R.id.tattooExtra1);

		// The four category buttons get their own listeners, which receive this activity so they
		// can act on the dialog and its adapter.
		tattooExtra2View.setOnClickListener(new TattooExtra2ClickListener(this));
		tattooAnimalView.setOnClickListener(new TattooAnimalClickListener(this));
		tattooColorLoveView.setOnClickListener(new TattooColorLoveClickListener(this));
		tattooExtra1View.setOnClickListener(new TattooExtra1ClickListener(this));

		tattooDialog.show();
	}

	/**
	 * Routes every toolbar button by view id. Each sticker category hides the colour bar and
	 * clears sticker selection, then opens the picker dialog directly when the
	 * "bannder_ads_loader" preference is 1, or the progress dialog when it is anything else,
	 * including absent (default 0). Only the tattoo category uses mode 0; all other categories use
	 * mode 1.
	 */
	@Override
	public void onClick(View button)
	{
		if (button.getId() == R.id.imgTxtStickerText)
		{
			// Text editing opens a full-screen dialog whose submit listener adds the text, so
			// current selections are cleared first.
			clearStickerSelection();
			colorBar.setVisibility(View.GONE);
			showTextDialog();
		} else if (button.getId() == R.id.imgTxtStickerTattoo)
		{
			colorBar.setVisibility(View.GONE);
			clearStickerSelection();
			if(prefs.getInt("bannder_ads_loader", 0) == 1)
			showTattooDialog(0, TattooSet.tattooItems);
			else
				showProgressDialog(0, TattooSet.tattooItems);
		} else if (button.getId() == R.id.imgTxtStickerBindi)
		{
			colorBar.setVisibility(View.GONE);
			clearStickerSelection();
			if(prefs.getInt("bannder_ads_loader", 0) == 1)
			showTattooDialog(1, BindiSets.bindiItems);
			else
				showProgressDialog(1, BindiSets.bindiItems);
		} else if (button.getId() == R.id.imgTxtStickerBindiaya)
		{
			colorBar.setVisibility(View.GONE);
			clearStickerSelection();
			if(prefs.getInt("bannder_ads_loader", 0) == 1)
			showTattooDialog(1, BindiSets.bindiayaItems);
			else
				showProgressDialog(1, BindiSets.bindiayaItems);
		} else if (button.getId() == R.id.imgTxtStickerChain)
		{
			colorBar.setVisibility(View.GONE);
			clearStickerSelection();
			if(prefs.getInt("bannder_ads_loader", 0) == 1)
			showTattooDialog(1, BindiSets.chainItems);
			else
				showProgressDialog(1, BindiSets.chainItems);
		} else if (button.getId() == R.id.imgTxtStickerCrown)
		{
			colorBar.setVisibility(View.GONE);
			clearStickerSelection();
			if(prefs.getInt("bannder_ads_loader", 0) == 1)
			showTattooDialog(1, BindiSets.crownItems);
			else
				showProgressDialog(1, BindiSets.crownItems);
		} else if (button.getId() == R.id.imgTxtStickerEaring)
		{
			colorBar.setVisibility(View.GONE);
			clearStickerSelection();
			if(prefs.getInt("bannder_ads_loader", 0) == 1)
			showTattooDialog(1, BindiSets.earringItems);
			else
				showProgressDialog(1, BindiSets.earringItems);
		} else if (button.getId() == R.id.imgTxtStickerGlasses)
		{
			colorBar.setVisibility(View.GONE);
			clearStickerSelection();
			if(prefs.getInt("bannder_ads_loader", 0) == 1)
			showTattooDialog(1, BindiSets.glassesItems);
			else
				showProgressDialog(1, BindiSets.glassesItems);
		} else if (button.getId() == R.id.imgTxtStickerMangTika)
		{
			colorBar.setVisibility(View.GONE);
			clearStickerSelection();
			if(prefs.getInt("bannder_ads_loader", 0) == 1)
			showTattooDialog(1, BindiSets.mangTikaItems);
			else
				showProgressDialog(1, BindiSets.mangTikaItems);
		} else if (button.getId() == R.id.imgTxtStickerNecklace)
		{
			colorBar.setVisibility(View.GONE);
			clearStickerSelection();
			if(prefs.getInt("bannder_ads_loader", 0) == 1)
			showTattooDialog(1, BindiSets.necklaceItems);
			else
				showProgressDialog(1, BindiSets.necklaceItems);
		} else if (button.getId() == R.id.imgTxtStickerNosePin)
		{
			colorBar.setVisibility(View.GONE);
			clearStickerSelection();
			if(prefs.getInt("bannder_ads_loader", 0) == 1)
			showTattooDialog(1, BindiSets.nosePinItems);
			else
				showProgressDialog(1, BindiSets.nosePinItems);
		} else if (button.getId() == R.id.imgTxtStickerHair)
		{
			colorBar.setVisibility(View.GONE);
			clearStickerSelection();
			if(prefs.getInt("bannder_ads_loader", 0) == 1)
			showTattooDialog(1, BindiSets.hairItems);
			else
				showProgressDialog(1, BindiSets.hairItems);
		} else if (button.getId() == R.id.imgTxtStickerSticker)
		{
			colorBar.setVisibility(View.GONE);
			clearStickerSelection();
			if(prefs.getInt("bannder_ads_loader", 0) == 1)
			showTattooDialog(1, StickerSet.stickerItems);
			else
				showProgressDialog(1, StickerSet.stickerItems);
		} else if (button.getId() == R.id.imgTxtStickerSave)
		{
			// Selection is cleared before capturing so selection handles are not drawn into the
			// saved picture.
			clearStickerSelection();
			// Any exception, including the one Bitmap.createBitmap throws for a zero-sized area,
			// ends the save with the same message as an empty capture.
			try
			{
				if (captureEditorArea() != null)
					saveCollage(captureEditorArea());
				else
					Toast.makeText(this, "Please Add photo and create collage !!!", Toast.LENGTH_LONG).show();
			} catch (Exception e)
			{
				Toast.makeText(this, "Please Add photo and create collage !!!", Toast.LENGTH_LONG).show();
			}

		}

	}

	/**
	 * Draws imageArea as it is now into a new bitmap of its current width and height; before
	 * layout those are 0 and createBitmap throws, which onClick turns into a toast.
	 */
	private Bitmap captureEditorArea()
	{
		Bitmap bitmap = Bitmap.createBitmap(imageArea.getWidth(), imageArea.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		imageArea.draw(canvas);
		return bitmap;
	}

	/**
	 * Opens the full-screen text dialog and wires its toolbar. The dialog is shown before its
	 * views are looked up, and the grid area is given half of AppUtils.screenHeight; on a
	 * 1920-pixel screen that is 960 pixels. The keyboard is forced open so typing can start at
	 * once.
	 */
	private void showTextDialog()
	{
		textDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		textDialog.setContentView(R.layout.dialog_text);
		textDialog.setCancelable(true);
		textDialog.setCanceledOnTouchOutside(true);
		textDialog.show();

		RelativeLayout relGridViewTextDialog = (RelativeLayout) textDialog.findViewById(R.id.relGridViewTextDialog);
		relGridViewTextDialog.getLayoutParams().height = AppUtils.screenHeight / 2;
		keyboardButton = (ImageView) textDialog.findViewById(R.id.keyboardTextDialog);
		fontButton = (ImageView) textDialog.findViewById(R.id.fontTextDialog);
		textColorButton = (ImageView) textDialog.findViewById(R.id.txtColorTextDialog);
		textBgColorButton = (ImageView) textDialog.findViewById(R.id.txtBgColorTextDialog);
		alignButton = (ImageView) textDialog.findViewById(R.id.alignTextDialog);
		submitButton = (ImageView) textDialog.findViewById(R.id.submitTextDialog);
		textEditor = (Adapter_EditText) textDialog.findViewById(R.id.editTextTextDialog);
		fontGrid = (GridView) textDialog.findViewById(R.id.gv1TextDialog);
		bgColorGrid = (GridView) textDialog.findViewById(R.id.gv2TextDialog);
		colorGrid = (GridView) textDialog.findViewById(R.id.gv3TextDialog);
		seekBarLayout = (LinearLayout) textDialog.findViewById(R.id.linSeekBarTextDialog);
		opacitySeekBar = (SeekBar) textDialog.findViewById(R.id.seek1TextDialog);
		// Text starts centred; the align button's listener changes this later.
		textEditor.setGravity(Gravity.CENTER);
		opacitySeekBar.setOnSeekBarChangeListener(new TextOpacitySeekListener(this));

		submitButton.setOnClickListener(new TextSubmitClickListener(this));

		textBgColorButton.setOnClickListener(new TextBgColorClickListener(this));
		alignButton.setOnClickListener(new TextAlignClickListener(this));
		textColorButton.setOnClickListener(new TextColorClickListener(this));
		fontButton.setOnClickListener(new TextFontClickListener(this));
		keyboardButton.setOnClickListener(new TextKeyboardClickListener(this));
		InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

	}

	/**
	 * Shows the interstitial only if one has finished loading; otherwise it starts a load and
	 * shows nothing this time.
	 */
	final void showInterstitialAd()
	{
		if (interstitialAd != null && interstitialAd.isLoaded())
			interstitialAd.show();
		else
			loadInterstitialAd();
	}

	/**
	 * Requests a new ad only when none is loaded, so repeated calls do not replace a ready ad; it
	 * dereferences interstitialAd, so it needs the instance created in onCreate.
	 */
	final void loadInterstitialAd()
	{
		if (!interstitialAd.isLoaded())
		{
			AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
			interstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * A colour equal to the one parsed from "#123123" acts as a marker that opens the free colour
	 * picker, seeded with red, whose result goes to TextColorPickListener; any other colour is
	 * applied to the text directly.
	 */
	@Override
	public void onTextColorPicked(int color)
	{
		if (Color.parseColor("#123123") == color)
			new AmbilWarnaDialog(this, Color.RED, true, new TextColorPickListener(this)).show();
		else
			textEditor.setTextColor(color);
	}

	/**
	 * Handles three cases: the "#f2f1f0" marker opens the free picker, the "#123123" marker clears
	 * the background to 0 (fully transparent), and any other colour becomes the background and is
	 * remembered in backgroundColor.
	 */
	@Override
	public void onBackgroundColorPicked(int color)
	{
		if (Color.parseColor("#f2f1f0") == color)
			new AmbilWarnaDialog(this, Color.RED, true, new BackgroundColorPickListener(this)).show();
		else if (Color.parseColor("#123123") == color)
		{
			backgroundColor = 0;
			textEditor.setBackgroundColor(backgroundColor);
		} else
		{
			backgroundColor = color;
			textEditor.setBackgroundColor(color);
		}
		// This runs for every pick, including the one that only opens the picker, and resets the
		// seek bar to 255. It depends on showTextDialog having assigned opacitySeekBar.
		opacitySeekBar.setProgress(255);
	}

	/**
	 * Loads the typeface from the asset path given by the selected item's string form; a path not
	 * found in assets makes createFromAsset throw.
	 */
	@Override
	public void onFontSelected(Object font)
	{
		Typeface face = Typeface.createFromAsset(getAssets(), font.toString());
		textEditor.setTypeface(face);
	}

	/**
	 * Adds a new sticker as the last child of editorLayer, so it draws above earlier stickers. It
	 * closes the picker dialog, so it needs showTattooDialog to have run, as tattooDialog is read
	 * without a null check.
	 */
	@Override
	public void addStickerView(int stickerId, String itemfile)
	{
		colorBar.setVisibility(View.GONE);
		currentSticker = new StickerView(this, stickerId, this, null, "sticker", itemfile);
		editorLayer.addView(currentSticker);
		if (tattooDialog.isShowing())
			tattooDialog.dismiss();
	}

	/**
	 * Records which view the colour strip acts on and how it should be tinted. The view is looked
	 * up by id in the activity's own layout, so an id found only in a dialog yields null, and
	 * applyHairColor would then fail.
	 */
	@Override
	public void setHairTarget(int hairId, boolean visible, String hairType)
	{
		this.targetType = hairType;
		selectedImageView = (ImageView) findViewById(hairId);
		if (visible)
			colorBar.setVisibility(View.VISIBLE);
		else
			colorBar.setVisibility(View.GONE);

	}

	/**
	 * Writes the bitmap as PNG to DCIM/<app name>/saved/ on external storage under the name from
	 * AppUtils.saveFileName, then asks the media scanner to index the file so the gallery can show
	 * it.
	 */
	public boolean saveBitmapToGallery(String savename, int quality, Bitmap bmp)
	{

		boolean saved = true;
		String galleryPath = Environment.getExternalStorageDirectory().toString() + "/DCIM/" + getApplicationContext().getResources().getString(R.string.app_name) + "/saved/";

		FileOutputStream outstr = null;
		try
		{
			// The result of mkdirs is not checked; a directory that still does not exist shows up
			// as a FileNotFoundException when the stream opens.
			File dire = new File(galleryPath);
			if (!dire.exists())
				dire.mkdirs();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();

			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			File f = new File(galleryPath, AppUtils.saveFileName + ".png");
			Uri contentUri = Uri.fromFile(f);
			intent.setData(contentUri);
			f.createNewFile();
			// Opened in append mode, so if a file of this name already exists its old bytes stay
			// ahead of the new PNG data.
			outstr = new FileOutputStream(f, true);
			// PNG is lossless, so the quality passed to compress has no effect on the
			// output. The whole image is encoded in memory before it is written.
			bmp.compress(Bitmap.CompressFormat.PNG, quality, bytes);
			outstr.write(bytes.toByteArray());
			outstr.close();
			// The broadcast is sent only after a successful write, since any IOException above
			// jumps past it.
			sendBroadcast(intent);

		} catch (FileNotFoundException e)
		{
			saved = false;
			e.printStackTrace();
		} catch (IOException e)
		{
			saved = false;
			e.printStackTrace();
		} finally
		{
			// The finally block closes the stream again if it was opened; closing an already
			// closed FileOutputStream has no effect, and a failure here is ignored.
			try
			{
				if (outstr != null)
					outstr.close();
			} catch (IOException e)
			{
			}
		}
		// Returns false when the file could not be opened or written.
		return saved;
	}

	/**
	 * Sets up the screen in order: layout, preferences, ads, the image area and its background
	 * loading task, the shared editorLayer, the colour strip and the toolbar listeners. prefs is
	 * read by onClick, so it must be set before any button can be pressed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_photo_editor);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		try
		{
			// The interstitial must exist before loadInterstitialAd runs, because that method uses
			// it without a null check.
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.ads_int));
			interstitialAd.setAdListener(new InterstitialAdListener(this));
			loadInterstitialAd();

			TextView headerText = (TextView) findViewById(R.id.relativeTxtHeader);
			// With ads allowed the banner replaces the header text; otherwise the header shows and
			// the banner is hidden and collapsed to zero height.
			if (AppUtils.canShowAds(getApplicationContext()))
			{
				topAdView = (AdView) findViewById(R.id.adviewBanner);
				headerText.setVisibility(View.GONE);
				topAdView.setVisibility(View.VISIBLE);
				AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").tagForChildDirectedTreatment(true).build();
				topAdView.loadAd(adRequest);
			} else
			{
				topAdView = (AdView) findViewById(R.id.adviewBanner);
				headerText.setVisibility(View.VISIBLE);
				topAdView.setVisibility(View.GONE);
				ViewGroup.LayoutParams adParams = topAdView.getLayoutParams();
				adParams.height = 0;
			}
		} catch (Exception e)
		{
		}
		// colorBar must be set before any toolbar click, addStickerView or setHairTarget, all of
		// which change its visibility.
		colorBar = findViewById(R.id.colorHSC);
		imageArea = (RelativeLayout) findViewById(R.id.relativeViewImgSuit);
		galleryImageView = (ScalableImageView) findViewById(R.id.gallviewas);
		// Starts the task that loads the picture in the background; it gets the activity and a
		// single string argument.
		new LoadImageTask(this).execute("hi");

		// Assigned here, replacing the layer of any earlier instance in the static field, so
		// clearStickerSelection and addStickerView work on this screen's layer.
		editorLayer = (RelativeLayout) findViewById(R.id.relativeTouchImageView);

		LinearLayout colorLayout = (LinearLayout) findViewById(R.id.linColorView);
		// colorIndex is never assigned in this class, so the strip is built with its default of 0.
		ColorViewBuilder.build(this, colorLayout, this, colorIndex);

		editorLayer.setOnClickListener(new EditorClickListener(this));
		textStickerButton = (ImageView) findViewById(R.id.imgTxtStickerText);
		tattooStickerButton = (ImageView) findViewById(R.id.imgTxtStickerTattoo);
		bindiButton = (ImageView) findViewById(R.id.imgTxtStickerBindi);
		bindiayaButton = (ImageView) findViewById(R.id.imgTxtStickerBindiaya);
		chainButton = (ImageView) findViewById(R.id.imgTxtStickerChain);
		crownButton = (ImageView) findViewById(R.id.imgTxtStickerCrown);
		earringButton = (ImageView) findViewById(R.id.imgTxtStickerEaring);
		glassesButton = (ImageView) findViewById(R.id.imgTxtStickerGlasses);
		mangTikaButton = (ImageView) findViewById(R.id.imgTxtStickerMangTika);
		necklaceButton = (ImageView) findViewById(R.id.imgTxtStickerNecklace);
		nosePinButton = (ImageView) findViewById(R.id.imgTxtStickerNosePin);
		hairButton = (ImageView) findViewById(R.id.imgTxtStickerHair);
		stickerButton = (ImageView) findViewById(R.id.imgTxtStickerSticker);
		saveButton = (ImageView) findViewById(R.id.imgTxtStickerSave);

		textStickerButton.setOnClickListener(this);
		tattooStickerButton.setOnClickListener(this);
		bindiButton.setOnClickListener(this);
		bindiayaButton.setOnClickListener(this);
		chainButton.setOnClickListener(this);
		crownButton.setOnClickListener(this);
		earringButton.setOnClickListener(this);
		glassesButton.setOnClickListener(this);
		mangTikaButton.setOnClickListener(this);
		necklaceButton.setOnClickListener(this);
		nosePinButton.setOnClickListener(this);
		hairButton.setOnClickListener(this);
		stickerButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);

	}

	/**
	 * Shows a dialog that cannot be dismissed by back or an outside tap; a worker thread running
	 * ProgressRunnable is started, and the done text carries the requested mode and items to
	 * ProgressDoneClickListener.
	 */
	public void showProgressDialog(int mode, int[] items)
	{
		progressCount = 0;
		progressDialog = new Dialog(this, R.style.theme_sms_receive_dialog);
		progressDialog.setContentView(R.layout.dialog_progress_bar);
		progressDialog.setCancelable(false);

		progressBar = (ProgressBar) progressDialog.findViewById(R.id.loadingProgressBar);
		progressText = (TextView) progressDialog.findViewById(R.id.txtProgress);
		progressLayout = (LinearLayout) progressDialog.findViewById(R.id.linLoadingProgress);
		progressDoneText = (TextView) progressDialog.findViewById(R.id.txtLoadingDone);
		try
		{
			if (AppUtils.canShowAds(getApplicationContext()))
			{
				progressBannerAd = (AdView) progressDialog.findViewById(R.id.bannerAds13);
				progressBannerAd.setVisibility(View.VISIBLE);
				AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").tagForChildDirectedTreatment(true).build();
				progressBannerAd.loadAd(adRequest);
			} else
			{
				progressBannerAd = (AdView) progressDialog.findViewById(R.id.bannerAds13);
				ViewGroup.LayoutParams adParams = progressBannerAd.getLayoutParams();
				adParams.height = 0;
			}
		} catch (Exception e)
		{
		}
		// The thread starts before the done listener is attached and the dialog shown, so it may
		// already be running while the dialog is being set up.
		new Thread(new ProgressRunnable(this)).start();

		progressDoneText.setOnClickListener(new ProgressDoneClickListener(this, mode, items));
		progressDialog.show();
	}

	/**
	 * Destroys the ad views that exist, then clears the static editorLayer only if it belongs to
	 * this activity, so a newer instance's layer is left in place while this activity's views are
	 * not kept alive by the static field.
	 */
	@Override
	public void onDestroy()
	{
		if (topAdView != null)
			topAdView.destroy();
		if (tattooAdView != null)
			tattooAdView.destroy();
		if (editorLayer != null && editorLayer.getContext() == this)
			editorLayer = null;
		super.onDestroy();
	}

	/**
	 * Pauses the banner ads while the activity is in the background; onResume resumes them, and
	 * either view may be null if it was never created.
	 */
	@Override
	public void onPause()
	{
		if (topAdView != null)
			topAdView.pause();
		if (tattooAdView != null)
			tattooAdView.pause();
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (topAdView != null)
			topAdView.resume();
		if (tattooAdView != null)
			tattooAdView.resume();
	}

	/**
	 * Maps the tapped swatch's drawable id to the colour at the matching position in
	 * HairColors.colors, hair_color_view_1 to index 0 through hair_color_view_30 to index 29. A
	 * "vectorstrfile" target gets an SRC_ATOP filter, which paints the colour over the image's
	 * opaque pixels; other targets get MULTIPLY, which tints while keeping light and shade. An id
	 * matching no case changes nothing.
	 */
	@Override
	public void applyHairColor(int hairViewId)
	{
		switch (hairViewId)
		{
		// For example, tapping hair_color_view_1 on a "vectorstrfile" target fills it with
		// HairColors.colors[0]; on any other target it multiplies by that colour instead.
		case R.drawable.hair_color_view_1:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[0]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[0]), PorterDuff.Mode.MULTIPLY);
			break;

		case R.drawable.hair_color_view_2:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[1]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[1]), PorterDuff.Mode.MULTIPLY);
			break;

		case R.drawable.hair_color_view_3:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[2]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[2]), PorterDuff.Mode.MULTIPLY);
			break;

		case R.drawable.hair_color_view_4:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[3]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[3]), PorterDuff.Mode.MULTIPLY);
			break;

		case R.drawable.hair_color_view_5:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[4]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[4]), PorterDuff.Mode.MULTIPLY);
			break;

		case R.drawable.hair_color_view_6:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[5]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[5]), PorterDuff.Mode.MULTIPLY);
			break;

		// Swatch 7 uses index 6; each case's index is one less than its swatch number.
		case R.drawable.hair_color_view_7:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[6]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[6]), PorterDuff.Mode.MULTIPLY);
			break;

		case R.drawable.hair_color_view_8:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[7]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[7]), PorterDuff.Mode.MULTIPLY);
			break;

		case R.drawable.hair_color_view_9:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[8]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[8]), PorterDuff.Mode.MULTIPLY);
			break;

		case R.drawable.hair_color_view_10:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[9]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[9]), PorterDuff.Mode.MULTIPLY);
			break;

		case R.drawable.hair_color_view_11:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[10]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[10]), PorterDuff.Mode.MULTIPLY);
			break;

		case R.drawable.hair_color_view_12:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[11]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[11]), PorterDuff.Mode.MULTIPLY);
			break;

		case R.drawable.hair_color_view_13:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[12]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[12]), PorterDuff.Mode.MULTIPLY);
			break;

		case R.drawable.hair_color_view_14:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[13]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[13]), PorterDuff.Mode.MULTIPLY);
			break;

		case R.drawable.hair_color_view_15:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[14]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[14]), PorterDuff.Mode.MULTIPLY);
			break;

		// Swatch 16 uses HairColors.colors[15]; Color.parseColor throws if the entry is not a
		// valid colour string.
		case R.drawable.hair_color_view_16:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[15]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[15]), PorterDuff.Mode.MULTIPLY);
			break;

		case R.drawable.hair_color_view_17:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[16]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[16]), PorterDuff.Mode.MULTIPLY);
			break;

		case R.drawable.hair_color_view_18:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[17]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[17]), PorterDuff.Mode.MULTIPLY);
			break;

		case R.drawable.hair_color_view_19:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[18]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[18]), PorterDuff.Mode.MULTIPLY);
			break;

		case R.drawable.hair_color_view_20:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[19]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[19]), PorterDuff.Mode.MULTIPLY);
			break;

		case R.drawable.hair_color_view_21:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[20]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[20]), PorterDuff.Mode.MULTIPLY);
			break;

		case R.drawable.hair_color_view_22:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[21]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[21]), PorterDuff.Mode.MULTIPLY);
			break;

		case R.drawable.hair_color_view_23:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[22]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[22]), PorterDuff.Mode.MULTIPLY);
			break;

		case R.drawable.hair_color_view_24:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[23]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[23]), PorterDuff.Mode.MULTIPLY);
			break;

		case R.drawable.hair_color_view_25:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[24]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[24]), PorterDuff.Mode.MULTIPLY);
			break;

		case R.drawable.hair_color_view_26:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[25]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[25]), PorterDuff.Mode.MULTIPLY);
			break;

		case R.drawable.hair_color_view_27:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[26]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[26]), PorterDuff.Mode.MULTIPLY);
			break;

		case R.drawable.hair_color_view_28:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[27]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[27]), PorterDuff.Mode.MULTIPLY);
			break;

		case R.drawable.hair_color_view_29:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[28]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[28]), PorterDuff.Mode.MULTIPLY);
			break;

		// The last case reads HairColors.colors[29], so the array must hold at least 30 entries,
		// or this swatch throws an ArrayIndexOutOfBoundsException.
		case R.drawable.hair_color_view_30:
			if (targetType.equalsIgnoreCase("vectorstrfile"))
				selectedImageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(HairColors.colors[29]), PorterDuff.Mode.SRC_ATOP));
			else
				selectedImageView.setColorFilter(Color.parseColor(HairColors.colors[29]), PorterDuff.Mode.MULTIPLY);
			break;
		}
	}
}
