/*
 * Builds the download-count POST for an AdsGridService, sending only the app's package name as a
 * URL-encoded form. The name is read from the service's activity when Volley encodes the body.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class Type1DownloadCountRequest extends StringRequest {
          final AdsGridService loader;

          Type1DownloadCountRequest(AdsGridService loader, int method, String url, Response.Listener s, Response.ErrorListener er) {
                    super(method,url,s,er);
                    this.loader = loader;
          }

          @Override
          protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // No ad type is sent, unlike in the ad fetch requests.
                    params.put(AdsConstants.packageNameParam, loader.activity.getPackageName());
                    return params;
          }

          @Override
          public String getBodyContentType() {
                    return AdsConstants.formContentType;
          }
}
