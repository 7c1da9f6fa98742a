package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

/**
 * Stores the reply in the loader's lastResponse field, replacing what was there.
 */
class Type1DownloadCountResponseListener implements Response.Listener<String> {
          final AdsGridService loader;

          Type1DownloadCountResponseListener(AdsGridService loader) {
                    this.loader = loader;
          }

          @Override
          public void onResponse(String response) {
                    loader.lastResponse = response;
          }
}
