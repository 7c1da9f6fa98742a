/*
 * Stores the click-count reply in the loader's lastResponse, overwriting any download-count reply
 * stored there.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

class UpdateCountResponseListener implements Response.Listener<String> {
          final GridAdsLoader loader;

          UpdateCountResponseListener(GridAdsLoader loader) {
                    this.loader = loader;
          }

          @Override
          public void onResponse(String response) {
                    loader.lastResponse = response;
          }
}
