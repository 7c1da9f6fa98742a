/*
 * Toolbar navigation listener for SettingsActivity: acts as the back key, so a ready
 * interstitial is shown first.
 */
package nortavel.photo.frame.train.activity;

import android.view.View;

class SettingsExitClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsExitClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
