/*
 * Receives the AdsGridService click-count reply. The same lastResponse field also takes the
 * download-count reply, so it holds whichever reply came last.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

/**
 * Stores the click-count reply in lastResponse, replacing any earlier value.
 */
class Type1UpdateCountResponseListener implements Response.Listener<String> {
          final AdsGridService loader;

          Type1UpdateCountResponseListener(AdsGridService loader) {
                    this.loader = loader;
          }

          @Override
          public void onResponse(String response) {
                    loader.lastResponse = response;
          }
}
