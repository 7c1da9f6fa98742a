/*
 * Click listener for the settings screen's privacy button and the underlined privacy link at its
 * foot: opens the privacy policy page.
 */
package nortavel.photo.frame.train.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import nortavel.photo.frame.train.R;

class SettingsPrivacyClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsPrivacyClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
    }
}
