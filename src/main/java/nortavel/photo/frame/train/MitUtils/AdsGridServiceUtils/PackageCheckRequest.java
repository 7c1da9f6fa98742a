/*
 * Volley string request that POSTs the host app's package name as the form field "packagename" to
 * a URL the caller supplies, with the caller's listeners.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class PackageCheckRequest extends StringRequest {
    final AdsGridService owner;

    PackageCheckRequest(AdsGridService owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    /**
     * Volley calls this when it builds the request body and form-encodes the returned map.
     */
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        // Read when the body is built, not when the request is constructed.
        params.put("packagename", owner.activity.getPackageName());

        return params;
    }

    /**
     * Declares the form encoding that matches the parameter map above.
     */
    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
