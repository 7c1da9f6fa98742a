/*
 * When the interstitial closes, it finishes CreationActivity and then calls openCreationView;
 * finish only schedules teardown, so the second call still runs.
 */
package nortavel.photo.frame.train.activity;

import com.google.android.gms.ads.AdListener;

class CreationAdCloseListener extends AdListener {
    final CreationActivity activity;

    CreationAdCloseListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.finish();
        activity.openCreationView();
    }

    @Override
    public void onAdLoaded() {
    }
}
