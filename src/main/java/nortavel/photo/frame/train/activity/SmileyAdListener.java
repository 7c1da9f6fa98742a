/*
 * Ad listener for SmileyActivity's banner that only logs load success and failure under the tag
 * "TAG"; the other ad events do nothing.
 */
package nortavel.photo.frame.train.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class SmileyAdListener extends AdListener {
    final SmileyActivity activity;

    SmileyAdListener(SmileyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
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
