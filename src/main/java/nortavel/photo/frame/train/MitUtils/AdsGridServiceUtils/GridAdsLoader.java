/*
 * Loads a list of promoted apps for an activity, records a first run once per install and reports
 * ad clicks. Construction reads the endpoint prefix and makes the activity the listener if it
 * implements OnAdsLoadedListener. When connected, it then calls start, which sends the download
 * count if the shared install flag was unset and then queues the type-3 ad request. That reply
 * reaches parseAds, which appends items and calls deliverAds. The request classes read activity
 * and clickedPackageName from this object.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request.Method;
import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import nortavel.photo.frame.train.MitUtils.ConnectivityReceiver;
import nortavel.photo.frame.train.MitUtils.LoadMakSekure;

public class GridAdsLoader {
	private ArrayList<GridAppItem> adsItems;
	private int successFlag = 0;
	public OnAdsLoadedListener listener;
	Activity activity;
	/**
	 * Written by both the download-count and the click-count reply listeners; holds the latest of
	 * either.
	 */
	String lastResponse = "";
	String clickedPackageName = "";
	/**
	 * Uses the same key and preferences file as TrendingAppActivity, so whichever of the two runs
	 * first records the install for both.
	 */
	private static String installPrefKey = "install_pref";
	private LoadMakSekure sekureLoader;
	private String adsEndpoint = "";

	public GridAdsLoader(Activity activity) {

		this.activity = activity;

		sekureLoader=new LoadMakSekure(this.activity);
		adsEndpoint=sekureLoader.KetchAdsService();

		adsItems = new ArrayList<GridAppItem>();

		setAdsListener(listener);

		if (this.activity instanceof OnAdsLoadedListener) {
			listener = (OnAdsLoadedListener) this.activity;
		}

		if (ConnectivityReceiver.isConnected()) {
			start();
		}
	}

	private void fetchAds() {
		try {
			// The endpoint prefix is joined to the script name with no separator added.
			String url = adsEndpoint + AdsConstants.adsEndpoint;

			Response.Listener<String> responseListener = new AdsResponseListener(this);
			Response.ErrorListener errorListener = new AdsErrorListener(this);

			AppController.getInstance().addToRequestQueue(
					new AdType3Request(this, Method.POST, url,
							responseListener, errorListener));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void deliverAds() {
		// Expects listener to be set by the time a reply arrives, since it is called without a
		// null check. A failed or empty reply delivers nothing.
		if (successFlag == 1 && adsItems.size() > 0 && adsItems != null) {
			listener.onAdsLoaded(adsItems);
		}
	}

	private void sendDownloadCount() {
		try {
			String url = adsEndpoint + "updatedownloadcount.php";

			DownloadCountResponseListener responseListener = new DownloadCountResponseListener(
					this);
			DownloadCountErrorListener errorListener = new DownloadCountErrorListener(
					this);

			DownloadCountRequest downloadRequest = new DownloadCountRequest(
					this, Method.POST, url, responseListener, errorListener);

			AppController.getInstance().addToRequestQueue(downloadRequest);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean isInstallRecorded() {
		// Returns the flag's old value but sets it to true on the first call. For example, a first
		// launch reads false, writes true and returns false; later calls return true.
		SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
		boolean installed = prefs.getBoolean(installPrefKey, false);
		if (!installed)
			prefs.edit().putBoolean(installPrefKey, true).apply();
		return installed;
	}

	public void setAdsListener(OnAdsLoadedListener l) {
		listener = l;
	}

	public void start() {
		if (!isInstallRecorded()) {
			sendDownloadCount();
		}
		fetchAds();
	}

	final void parseAds(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			// A missing success key throws before this assignment, which leaves the previous flag
			// in place.
			successFlag = jsonObject.getInt("success");
			if (successFlag == 1) {
				JSONArray adsArray = jsonObject.getJSONArray("data");
				for (int i = 0; i < adsArray.length(); i++) {
					JSONObject obj = adsArray.getJSONObject(i);
					// A missing field throws here and ends the loop, keeping the items already
					// added. deliverAds still runs after the catch.
					String name = obj.getString("app_name");
					String pckgname = obj.getString("package_name");
					String icon = obj.getString("app_icon");

					GridAppItem item = new GridAppItem();
					item.setName(name);
					item.setPackageName(pckgname);
					item.setIconUrl(icon);
					// Items are appended and never cleared, so a second successful reply adds to
					// the first list.
					adsItems.add(item);
					// The static list becomes this same list object, so later additions are
					// visible through GridAppItem.getItems.
					GridAppItem.setItems(adsItems);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		deliverAds();
	}

	/**
	 * Stores the tapped package before queuing, because the request reads it when it is
	 * constructed.
	 */
	public void sendClickCount(String packagename) {
		clickedPackageName = packagename;
		try {
			String url = adsEndpoint + "updatecount.php";

			UpdateCountResponseListener responseListener = new UpdateCountResponseListener(
					this);
			UpdateCountErrorListener errorListener = new UpdateCountErrorListener(
					this);

			UpdateCountRequest updateRequest = new UpdateCountRequest(
					this, Method.POST, url, responseListener,
					errorListener);

			AppController.getInstance().addToRequestQueue(updateRequest);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static interface OnAdsLoadedListener {
		public void onAdsLoaded(ArrayList<GridAppItem> items);
	}
}
