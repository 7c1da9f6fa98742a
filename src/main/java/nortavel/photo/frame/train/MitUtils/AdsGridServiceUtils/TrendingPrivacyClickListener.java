/*
 * Click listener for one TrendingAppActivity. It reads the privacy-policy address from the string
 * resources only when clicked. It then starts whichever app handles ACTION_VIEW for that address,
 * usually a browser.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import nortavel.photo.frame.train.R;

/**
 * The privacy link of the trending screen: opens the privacy policy page.
 */
class TrendingPrivacyClickListener implements View.OnClickListener {
          final TrendingAppActivity activity;

          TrendingPrivacyClickListener(TrendingAppActivity activity) {
                    this.activity = activity;
          }

          @Override
          public void onClick(View v) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
          }
}
