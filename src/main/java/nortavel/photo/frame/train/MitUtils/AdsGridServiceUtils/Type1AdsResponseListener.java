/*
 * Forwards the raw body of a successful type-1 ad fetch to AdsGridService.parseAds, without
 * handling it here.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

class Type1AdsResponseListener implements Response.Listener<String> {
          final AdsGridService loader;

          Type1AdsResponseListener(AdsGridService loader) {
                    this.loader = loader;
          }

          @Override
          public void onResponse(String response) {
                    loader.parseAds(response);
          }
}
