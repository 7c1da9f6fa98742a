/*
 * Passes the raw body of a successful ad fetch to GridAdsLoader.parseAds, which fills the ad list
 * and then notifies the loader's listener.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

class AdsResponseListener implements Response.Listener<String> {
          final GridAdsLoader loader;

          AdsResponseListener(GridAdsLoader loader) {
                    this.loader = loader;
          }

          @Override
          public void onResponse(String response) {
                    loader.parseAds(response);
          }
}
