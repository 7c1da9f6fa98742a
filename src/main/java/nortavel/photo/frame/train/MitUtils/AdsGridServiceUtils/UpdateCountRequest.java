/*
 * Builds the POST that reports an ad click, sending the host app's package and the tapped app's
 * package as a URL-encoded form body.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class UpdateCountRequest extends StringRequest {
          final GridAdsLoader loader;
          final String clickedPackageName;

          UpdateCountRequest(GridAdsLoader loader, int method, String url, Response.Listener s, Response.ErrorListener er) {
                    super(method,url,s,er);
                    this.loader = loader;
                    // Copies the clicked package now, so a later click that changes
                    // loader.clickedPackageName does not alter this queued request's body.
                    this.clickedPackageName = loader.clickedPackageName;
          }

          @Override
          protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();

                    params.put(AdsConstants.fromPackageNameParam, loader.activity.getPackageName());
                    params.put(AdsConstants.clickedPackageNameParam, clickedPackageName);

                    return params;
          }

          @Override
          public String getBodyContentType() {
                    return AdsConstants.formContentType;
          }
}
