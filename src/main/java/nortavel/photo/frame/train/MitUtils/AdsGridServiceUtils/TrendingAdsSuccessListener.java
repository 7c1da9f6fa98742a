/*
 * Volley success callback for the trending screen's ads-list request. Volley hands it the reply
 * body as one string, and it passes that string unchanged to TrendingAppActivity.parseAds.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

/**
 * Sends the ads-list body to the trending screen's parser.
 */
class TrendingAdsSuccessListener implements Response.Listener<String> {
          final TrendingAppActivity activity;

          TrendingAdsSuccessListener(TrendingAppActivity activity) {
                    this.activity = activity;
          }

          @Override
          public void onResponse(String response) {
                    activity.parseAds(response);
          }
}
