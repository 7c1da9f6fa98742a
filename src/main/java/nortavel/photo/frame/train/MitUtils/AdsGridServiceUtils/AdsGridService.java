/*
 * Fetches a list of app entries (name, package name and icon URL) from a remote service with
 * Volley POST requests and hands them to an OnAdsLoadedListener. The constructor resolves the base
 * URL, adopts the activity as the listener if it implements the interface, and calls start() only
 * when a connection is reported. start() sends a download report once per install, tracked by a
 * SharedPreferences flag, and then queues the fetch. parseAds fills the shared ads list and then
 * notifyListener passes that list on. recordClick must set clickedPackage before it builds the
 * request, because ClickCountRequest copies the field when it is constructed.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import nortavel.photo.frame.train.MitUtils.ConnectivityReceiver;
import nortavel.photo.frame.train.MitUtils.LoadMakSekure;

public class AdsGridService {

    /**
     * Endpoint names such as getad.php are appended with no separator, so any trailing slash has
     * to be part of this value.
     */
    private String baseUrl = "";
    /**
     * Key of the boolean flag kept in the SharedPreferences file named after the app's package.
     */
    private static String installPrefKey = "install_pref";

    Activity activity;
    String lastResponse = "";
    String clickedPackage = "";

    /**
     * Stays null unless the activity implements OnAdsLoadedListener or setListener is called
     * later.
     */
    public OnAdsLoadedListener listener;
    /**
     * Only parseAds adds to this list and nothing in this class clears it, so a second successful
     * fetch appends its entries after the first batch.
     */
    private ArrayList<GridAppItem> ads;

    /**
     * Holds the last "success" value that was read, and stays 0 until a response has been parsed;
     * notifyListener fires only when it is 1.
     */
    private int successFlag = 0;
    private LoadMakSekure keyLoader;

    public interface OnAdsLoadedListener {
        void onAdsLoaded(ArrayList<GridAppItem> ads);
    }

    public AdsGridService(Activity activity) {
        this.activity = activity;
        keyLoader = new LoadMakSekure(this.activity);

        // Every endpoint URL in this class is built from this base.
        baseUrl = keyLoader.KetchAdsService();

        ads = new ArrayList<>();
        setListener(listener);

        if (this.activity instanceof OnAdsLoadedListener)
            listener = (OnAdsLoadedListener) this.activity;

        // When offline, nothing is requested until the caller invokes start() itself.
        if (ConnectivityReceiver.isConnected()){

            start();

        }

    }



    /**
     * Exceptions thrown while building or queueing the request are printed and swallowed, with no
     * retry.
     */
    private void fetchAds() {
        try {
            String url = baseUrl + "getad.php";

            Type1AdsRequest request = new Type1AdsRequest(this, Request.Method.POST, url, new Type1AdsResponseListener(this), new Type1AdsErrorListener(this));

            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Delivers only when the last parse reported success 1 and at least one item is stored. The
     * listener gets the live list, not a copy.
     */
    private void notifyListener() {
        if (successFlag == 1 && ads.size() > 0)
            if (ads != null)
                listener.onAdsLoaded(ads);
    }

    private void reportDownload() {
        try {
            String url = baseUrl + "updatedownloadcount.php";

            Type1DownloadCountRequest request = new Type1DownloadCountRequest(this, Request.Method.POST, url, new Type1DownloadCountResponseListener(this), new Type1DownloadCountErrorListener(this));

            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns whether the flag was already stored and sets it if it was not. On a fresh install
     * the stored value is false, so the method writes true and returns false. Every later call
     * returns true. apply() writes asynchronously.
     */
    private boolean checkFirstLaunch() {
        SharedPreferences sp = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        boolean firstLaunched = sp.getBoolean(installPrefKey, false);

        if (!firstLaunched) {
            sp.edit().putBoolean(installPrefKey, true).apply();
        }

        return firstLaunched;
    }

    public void setListener(OnAdsLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * The download report goes out only when checkFirstLaunch returns false, which is the first
     * start after install or after app data is cleared; the ad fetch is queued every time.
     */
    public void start() {
        if (!checkFirstLaunch())
            reportDownload();

        fetchAds();
    }

    /**
     * Expects JSON of the form {"success":1,"data":[{"app_name","package_name","app_icon"}]}. If
     * the "success" key is missing, the exception fires before the assignment and successFlag
     * keeps its previous value. A missing key inside one item stops the loop, but items already
     * added stay in the list and notifyListener still runs.
     */
    final void parseAds(String resultAds) {
        try {
            JSONObject jObj = new JSONObject(resultAds);
            successFlag = jObj.getInt("success");

            if (successFlag == 1) {
                JSONArray aDataArray = jObj.getJSONArray("data");

                for (int i = 0; i < aDataArray.length(); i++) {

                    JSONObject aDataObj = aDataArray.getJSONObject(i);

                    String appName = aDataObj.getString("app_name");
                    String packageName = aDataObj.getString("package_name");
                    String appIcon = aDataObj.getString("app_icon");

                    GridAppItem item = new GridAppItem();
                    item.setName(appName);
                    item.setPackageName(packageName);
                    item.setIconUrl(appIcon);
                    ads.add(item);
                    // Publishes the shared list to GridAppItem as well.
                    GridAppItem.setItems(ads);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        notifyListener();
    }

    /**
     * Posts to updatecount.php. Each request copies the package at construction, so two clicks in
     * quick succession each carry their own package name.
     */
    public void recordClick(String packageNameString) {
        // Kept in a field because ClickCountRequest reads it when it is constructed.
        clickedPackage = packageNameString;

        try {

            String url = baseUrl + "updatecount.php";

            ClickCountRequest request = new ClickCountRequest(this, Request.Method.POST, url, new Type1UpdateCountResponseListener(this), new Type1UpdateCountErrorListener(this));

            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
