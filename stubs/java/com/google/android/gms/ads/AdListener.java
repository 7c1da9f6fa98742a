// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads); this project's own stand-in,
// not the real library.
package com.google.android.gms.ads;

/**
 * Hears what happens to an ad; every callback does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
