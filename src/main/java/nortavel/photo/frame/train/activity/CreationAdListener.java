/*
 * Ad listener for CreationActivity that only logs load success and failure under the tag "TAG";
 * the other ad events do nothing.
 */
package nortavel.photo.frame.train.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class CreationAdListener extends AdListener {
    final CreationActivity activity;

    CreationAdListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The errorCode is dropped, so every failure reason produces the same log line.
        Log.e("TAG", "onAdFailedToLoad: fail");
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }

    @Override
    public void onAdOpened() {
    }
}
