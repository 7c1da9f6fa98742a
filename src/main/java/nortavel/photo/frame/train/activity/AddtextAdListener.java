/*
 * Ad listener for AddtextActivity that only logs load success and failure under the tag "TAG";
 * close, open and leave-app events trigger nothing.
 */
package nortavel.photo.frame.train.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AddtextAdListener extends AdListener {
    final AddtextActivity activity;

    AddtextAdListener(AddtextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The errorCode is not logged, so this line reads the same for every failure reason.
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
