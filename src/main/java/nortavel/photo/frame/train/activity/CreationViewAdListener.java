/*
 * Ad listener for CreationViewActivity that only logs load success and failure under the tag
 * "TAG"; the other ad events do nothing.
 */
package nortavel.photo.frame.train.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class CreationViewAdListener extends AdListener {
    final CreationViewActivity activity;

    CreationViewAdListener(CreationViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The errorCode is not included, so every failure reason gives the same log line.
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
