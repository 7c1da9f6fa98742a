/*
 * Builds a settings screen with rate, more-apps, privacy and four social-link buttons, plus an
 * interstitial ad and a grid of promoted apps. onCreate first calls initViews, which needs the
 * layout already set. It then stores the activity reference that onClick and onAdsLoaded pass on,
 * creates the grid loader and the interstitial, and requests an interstitial only when the
 * isAdVisible resource flag is true. Every button in onClick does nothing unless
 * ConnectivityReceiver reports a connection. onAdsLoaded is the GridAdsLoader callback: once items
 * arrive, it makes the ad containers visible and fills the grid.
 */
package nortavel.photo.frame.train.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import app.util.ShareUtils;
import nortavel.photo.frame.train.MitUtils.AdsActions;
import nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils.GridAdsAdapter;
import nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils.GridAdsLoader;
import nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils.GridAppItem;
import nortavel.photo.frame.train.MitUtils.ConnectivityReceiver;
import nortavel.photo.frame.train.MitUtils.UnderlineTextView;
import nortavel.photo.frame.train.R;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener, GridAdsLoader.OnAdsLoadedListener {
    /**
     * Same object as this, assigned in onCreate after initViews; onClick and onAdsLoaded hand it
     * to the helper methods and to the grid adapter.
     */
    Activity activity;
    LinearLayout adsLayout, moreAppsButton;
    GridAdsLoader adsHelper;
    GridView adsGrid;
    TextView rateNowButton, privacyButton;
    ImageView facebookButton, twitterButton, whatsappButton, instagramButton;
    /**
     * Always created in onCreate, but it gets an ad unit id, a listener and a request only when
     * isAdVisible is true; otherwise it never loads, so isLoaded stays false and back just
     * finishes.
     */
    InterstitialAd interstitialAd;
    UnderlineTextView privacyText;
    RelativeLayout adsTextLayout;
    Toolbar toolbar;

    /**
     * Must run after setContentView, because findViewById finds nothing before a layout is set.
     * This activity handles clicks for the rate, more-apps and four social buttons; the ad layout,
     * grid and text layout are only looked up here, and onAdsLoaded changes their visibility.
     */
    private void initViews() {
        toolbar = findViewById(R.id.setting_toolbar);

        rateNowButton = findViewById(R.id.btn_ratenowST);
        moreAppsButton = findViewById(R.id.btn_moreappsST);
        privacyButton = findViewById(R.id.btn_privacyST);
        facebookButton = findViewById(R.id.btn_facebookST);
        twitterButton = findViewById(R.id.btn_twitterST);
        whatsappButton = findViewById(R.id.btn_whatsappST);
        instagramButton = findViewById(R.id.btn_instagramST);
        adsLayout = findViewById(R.id.layout_adsview_setting);
        adsGrid = findViewById(R.id.ads_gridview);

        adsTextLayout = findViewById(R.id.layout_adstext);

        rateNowButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);

        facebookButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);

        // The privacy button has its own listener, which is why onClick has no case for its id.
        privacyButton.setOnClickListener(new SettingsPrivacyClickListener(SettingsActivity.this));
    }

    /**
     * Builds a fresh request on each call and relies on interstitialAd already having an ad unit
     * id, which onCreate sets just before its call.
     */
    final void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // When an interstitial is ready, back shows it instead of leaving; this branch does not
        // call finish, so the screen stays open under the ad.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Each case checks connectivity first, so a tap with no connection is silently ignored;
        // ids not listed fall through the switch with no effect.
        switch (v.getId()) {
            case R.id.btn_ratenowST:
                if (ConnectivityReceiver.isConnected())
                    AdsActions.rateApp(activity);
                break;
            case R.id.btn_moreappsST:
                if (ConnectivityReceiver.isConnected())
                    AdsActions.openMoreApps(activity);
                break;
            case R.id.btn_facebookST:
                if (ConnectivityReceiver.isConnected())
                    ShareUtils.openFacebook(activity);
                break;
            case R.id.btn_twitterST:
                if (ConnectivityReceiver.isConnected())
                    ShareUtils.openTwitter(activity);
                break;
            case R.id.btn_whatsappST:
                if (ConnectivityReceiver.isConnected())
                    ShareUtils.openWhatsapp(activity);
                break;
            case R.id.btn_instagramST:
                if (ConnectivityReceiver.isConnected())
                    ShareUtils.openInstagram(activity);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        initViews();
        activity = this;
        adsHelper = new GridAdsLoader(activity);
        interstitialAd = new InterstitialAd(this);

        // This flag gates the interstitial: when false, no ad unit id is set and no request is
        // made.
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            interstitialAd.setAdListener(new SettingsAdListener(SettingsActivity.this));
            loadInterstitial();
        }

        // The toolbar is registered first; the title, back icon and navigation listener are
        // applied only when getSupportActionBar() returns non-null.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Settings");
            toolbar.setNavigationIcon(ContextCompat.getDrawable(getApplicationContext(),R.drawable.ic_back));
            toolbar.setNavigationOnClickListener(new SettingsExitClickListener(SettingsActivity.this));
        }
        // Looked up here rather than in initViews; this still works because setContentView has
        // already run at the top of onCreate.
        privacyText = findViewById(R.id.privacy);
        privacyText.setOnClickListener(new SettingsPrivacyClickListener(SettingsActivity.this));
    }

    @Override
    public void onAdsLoaded(ArrayList<GridAppItem> gridItems) {
        // A null list leaves the ad views as they were, while an empty non-null list still makes
        // them visible with an empty grid.
        if (gridItems != null) {
            adsLayout.setVisibility(View.VISIBLE);
            adsGrid.setVisibility(View.VISIBLE);
            adsTextLayout.setVisibility(View.VISIBLE);
            GridAdsAdapter itemAdapter = new GridAdsAdapter(activity, R.layout.ads_griditem, gridItems);
            adsGrid.setAdapter(itemAdapter);
            // The listener gets the same list as the adapter, so a grid position maps directly to
            // an index in gridItems.
            adsGrid.setOnItemClickListener(new SettingsAdsItemClickListener(SettingsActivity.this, gridItems));
        }
    }
}
