/*
 * When an interstitial closes, asks the activity to load a fresh one.
 */
package com.EvreRo.jewellery.PhotoEditor;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener
{
	private final Act_Suit_Editor activity;

	InterstitialAdListener(Act_Suit_Editor activity)
	{
		this.activity = activity;
	}

	@Override
	public void onAdClosed()
	{
		activity.loadInterstitialAd();
	}
}
