/*
 * Builds the POST that reports a first run to the download-count script, sending only the app's
 * package name as a URL-encoded form body. GridAdsLoader queues it only while the stored install
 * flag is unset.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class DownloadCountRequest extends StringRequest {
          final GridAdsLoader loader;

          DownloadCountRequest(GridAdsLoader loader, int method, String url, Response.Listener s, Response.ErrorListener er) {
                    super(method,url,s,er);
                    this.loader = loader;
          }

          @Override
          protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();

                    params.put(AdsConstants.packageNameParam, loader.activity.getPackageName());

                    return params;
          }

          @Override
          public String getBodyContentType() {
                    return AdsConstants.formContentType;
          }
}
