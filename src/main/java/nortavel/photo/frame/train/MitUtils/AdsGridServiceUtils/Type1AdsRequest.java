/*
 * Builds the POST that asks for type-1 ads for an AdsGridService, sending the app's package name
 * and the ad type as a URL-encoded form body.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class Type1AdsRequest extends StringRequest {
          final AdsGridService loader;

          Type1AdsRequest(AdsGridService loader, int method, String url, Response.Listener s, Response.ErrorListener er) {
                    super(method,url,s,er);
                    this.loader = loader;
          }

          @Override
          protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // Reads the package from the service's activity field when Volley encodes the
                    // body, so that field must be set before sending.
                    params.put(AdsConstants.packageNameParam, loader.activity.getPackageName());
                    params.put(AdsConstants.adTypeParam, AdsConstants.adType1);
                    return params;
          }

          @Override
          public String getBodyContentType() {
                    return AdsConstants.formContentType;
          }
}
