/*
 * Stores the download-count reply in the loader's lastResponse. The click-count reply writes the
 * same field, so it holds whichever arrived last.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

class DownloadCountResponseListener implements Response.Listener<String> {
          final GridAdsLoader loader;

          DownloadCountResponseListener(GridAdsLoader loader) {
                    this.loader = loader;
          }

          @Override
          public void onResponse(String response) {
                    loader.lastResponse = response;
          }
}
