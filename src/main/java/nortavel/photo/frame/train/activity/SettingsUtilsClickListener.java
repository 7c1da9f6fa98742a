/*
 * Click listener for the underlined privacy link at the foot of the settings screen: opens the
 * privacy policy page.
 */
package nortavel.photo.frame.train.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import nortavel.photo.frame.train.R;

class SettingsUtilsClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsUtilsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
    }
}
