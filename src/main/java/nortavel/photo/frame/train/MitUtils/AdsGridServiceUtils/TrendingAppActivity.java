/*
 * Shows a full screen of promoted apps in a grid. onCreate reads the endpoint prefix and, when
 * connected, runs the same flow as GridAdsLoader: a download count on first run, then a type-4 ad
 * request handled by TrendingAdsSuccessListener. parseAds fills adsItems from a reply and calls
 * showGrid. Without a connection the screen only shows the no-internet layout and makes no
 * requests. A tap on a cell goes to TrendingItemClickListener, which reads adsItems and calls
 * sendClickCount on this activity.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.Request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import nortavel.photo.frame.train.MitUtils.ConnectivityReceiver;
import nortavel.photo.frame.train.MitUtils.LoadMakSekure;
import nortavel.photo.frame.train.MitUtils.UnderlineTextView;
import nortavel.photo.frame.train.R;

public class TrendingAppActivity extends AppCompatActivity {
          private GridView adsGridView;
          /**
           * Shared with the adapter and TrendingItemClickListener, so a grid position indexes this
           * same list.
           */
          ArrayList<GridAppItem> adsItems;
          /**
           * Holds the last reply to the download-count request, set by
           * TrendingDownloadResponseListener.
           */
          String downloadResponse = "";
          String clickedPackageName = "";
          RelativeLayout adsTextLayout;
          /**
           * Set to this in onCreate. The request classes call getPackageName on it, so it must be
           * set before any request is queued.
           */
          Activity activity;
          private int successFlag = 0;
          private String baseUrl = "";
          private LoadMakSekure sekureLoader;

          /**
           * Uses the same key and preferences file as GridAdsLoader, so one recorded install
           * covers both.
           */
          private static String installPrefKey = "install_pref";

          private boolean isInstallRecorded() {
                    // Returns the flag's old value and sets it on the first call. A first launch
                    // reads false, stores true and returns false; later launches return true.
                    SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(),
                            Context.MODE_PRIVATE);
                    boolean installed = prefs.getBoolean(installPrefKey, false);
                    if (!installed)
                              prefs.edit().putBoolean(installPrefKey, true).apply();
                    return installed;
          }

          private void loadAds() {
                    try {
                              // baseUrl is placed directly before the script name, with no
                              // separator added.
                              String url = baseUrl + AdsConstants.adsEndpoint;

                              TrendingAdsRequest adsRequest = new TrendingAdsRequest(this,
                                      Request.Method.POST, url, new TrendingAdsSuccessListener(this),
                                      new TrendingAdsErrorListener(this));

                              AppController.getInstance().addToRequestQueue(adsRequest);

                    } catch (Exception e) {
                              e.printStackTrace();
                    }
          }

          private void startAdsFlow() {
                    // The count request is queued before the ad request, but their replies can
                    // arrive in either order.
                    if (!isInstallRecorded())
                              sendDownloadCount();
                    loadAds();
          }

          private void showGrid() {
                    // Needs both a success flag of 1 and at least one parsed item; otherwise the
                    // grid is left as the layout defines it.
                    boolean isAdsExist = (successFlag == 1 && adsItems.size() > 0);
                    if (isAdsExist) {
                              if (adsGridView != null) {
                                        adsGridView.setVisibility(View.VISIBLE);
                                        adsTextLayout.setVisibility(View.VISIBLE);
                                        // A new adapter is built on each call over the shared
                                        // list, so repeated calls rebind the whole grid.
                                        GridAdsAdapter adapter = new GridAdsAdapter(
                                                activity, R.layout.ads_griditem, adsItems);
                                        adsGridView.setAdapter(adapter);
                                        adsGridView
                                                .setOnItemClickListener(new TrendingItemClickListener(this));
                              }
                    }
          }

          private void sendDownloadCount() {
                    try {
                              String url = baseUrl + "updatedownloadcount.php";

                              TrendingDownloadRequest downloadRequest = new TrendingDownloadRequest(this,
                                      Request.Method.POST, url, new TrendingDownloadResponseListener(this),
                                      new TrendingDownloadErrorListener(this));

                              AppController.getInstance().addToRequestQueue(downloadRequest);

                    } catch (Exception e) {
                              e.printStackTrace();
                    }
          }

          @Override
          protected void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);
                    setContentView(R.layout.activity_trendind_app);

                    activity = this;

                    sekureLoader=new LoadMakSekure(activity);
                    // Must run before startAdsFlow, because every request URL starts with baseUrl.
                    baseUrl=sekureLoader.KetchAdsService();

                    ImageView back = findViewById(R.id.btn_Adsback);
                    RelativeLayout noInternetLayout = findViewById(R.id.no_internet_layout);
                    adsTextLayout = findViewById(R.id.layout_adstext);
                    adsGridView = findViewById(R.id.ads_gridview);

                    // Created before startAdsFlow, so parseAds and showGrid never see a null list.
                    adsItems = new ArrayList<GridAppItem>();

                    // Connectivity is checked only once; a connection gained later does not start
                    // the flow on this screen.
                    if (ConnectivityReceiver.isConnected())
                    {
                              noInternetLayout.setVisibility(View.GONE);
                              startAdsFlow();
                    }
                    else
                              noInternetLayout.setVisibility(View.VISIBLE);

                    // These listeners are attached in both branches, so the back and privacy views
                    // respond even offline.
                    back.setOnClickListener(new TrendingBackClickListener(this));

                    privacyView = findViewById(R.id.privacy);
                    privacyView.setOnClickListener(new TrendingPrivacyClickListener(this));
          }

          UnderlineTextView privacyView;

          void parseAds(String response) {
                    try {
                              JSONObject jsonObject = new JSONObject(response);
                              // A missing success key throws before the assignment, leaving
                              // successFlag at its previous value, which is 0 on first use.
                              successFlag = jsonObject.getInt("success");
                              if (successFlag == 1) {
                                        JSONArray adsArray = jsonObject.getJSONArray("data");
                                        for (int i = 0; i < adsArray.length(); i++) {
                                        JSONObject obj = adsArray.getJSONObject(i);
                                        // A missing field ends the loop and keeps the earlier
                                        // items. showGrid still runs after the catch.
                                        String name = obj.getString("app_name");
                                        String pckgname = obj.getString("package_name");
                                        String icon = obj.getString("app_icon");

                                        GridAppItem item = new GridAppItem();
                                        item.setName(name);
                                        item.setPackageName(pckgname);
                                        item.setIconUrl(icon);
                                        // Appends without clearing, so a second reply extends the
                                        // list.
                                        adsItems.add(item);
                                        // Shares this list object through GridAppItem's static
                                        // field.
                                        GridAppItem.setItems(adsItems);
                                        }
                              }
                    } catch (JSONException e) {
                              e.printStackTrace();
                    }
                    showGrid();
          }

          /**
           * Stores the tapped package first, because the update request reads it when it is
           * constructed.
           */
          public void sendClickCount(String packagename) {
                    clickedPackageName = packagename;
                    try {
                              String url = baseUrl + "updatecount.php";

                              TrendingUpdateRequest updateRequest = new TrendingUpdateRequest(this,
                                      Request.Method.POST, url, new TrendingUpdateSuccessListener(this), new TrendingUpdateErrorListener(this));

                              AppController.getInstance().addToRequestQueue(updateRequest);

                    } catch (Exception e) {
                              e.printStackTrace();
                    }
          }
}
