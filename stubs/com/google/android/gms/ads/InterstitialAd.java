// Stand-in for the ad SDK's InterstitialAd (the SDK is not served here and ads are not rebuilt):
// loadAd makes an ad loaded at once, with no network; show() uses it up and logs that it was shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest adRequest) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * No ad screen appears here, unlike the SDK's full-screen ad.
	 */
	public void show() {
		loaded = false;
		Log.i("InterstitialAd", "Interstitial shown for " + adUnitId);
	}
}
