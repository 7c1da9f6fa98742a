/*
 * Interstitial listener for SettingsActivity: the interstitial is shown on back, so closing it
 * finishes the screen.
 */
package nortavel.photo.frame.train.activity;

import com.google.android.gms.ads.AdListener;

class SettingsAdListener extends AdListener {
    final SettingsActivity activity;

    SettingsAdListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }
}
