// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads); this project's own stand-in,
// not the real library. No ad service is rebuilt: a load never fills, so no ad is ever ready to show.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad that never fills: a load reports {@link AdRequest#ERROR_CODE_NO_FILL} to the listener
 * already set, {@link #isLoaded()} stays false and {@link #show()} does nothing.
 */
public class InterstitialAd {
    final Context context;
    String adUnitId;
    AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Asks for an ad; the stand-in service has none, so the listener hears the no-fill failure. */
    public void loadAd(AdRequest request) {
        if (adListener != null) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    /** Whether an ad is ready: never, as nothing fills. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows a ready ad; there never is one, so nothing is shown. */
    public void show() {
    }
}
