/*
 * When the interstitial closes, it finishes CreationViewActivity and then calls openNext; finish
 * only schedules teardown, so openNext still runs.
 */
package nortavel.photo.frame.train.activity;

import com.google.android.gms.ads.AdListener;

class CreationViewAdCloseListener extends AdListener {
    final CreationViewActivity activity;

    CreationViewAdCloseListener(CreationViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.finish();
        activity.openNext();
    }

    @Override
    public void onAdLoaded() {
    }
}
