/*
 * Robolectric tests for the settings screen as the main screen opens it, run against the AdsServer
 * rule, which records each request as a line of text that count() matches. They check the
 * promoted-app grid, its icons and click reporting, the rate, more-apps, share and privacy
 * buttons, and the toolbar's back button. Work that finishes later is waited on with idleUntil,
 * which polls a condition up to the given limit and returns whether it became true.
 */
package nortavel.photo.frame.train.activity;

import static nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils.AdsServer.idleUntil;
import static nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils.AdsServer.openSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils.AdsServer;
import nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import nortavel.photo.frame.train.R;

/** Settings as MainActivity opens it, against the ads stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * As a JUnit rule on an instance field, each test method gets its own server object and its
     * own request counts.
     */
    @Rule
    public AdsServer server = new AdsServer();

    /**
     * Prefix of the store links the screen builds; appending a package name gives the expected
     * data string, e.g. STORE + "com.example.sketch.pad".
     */
    private static final String STORE = "market://details?id=";

    @Test
    public void showsPromotedAppsWithIconsAndATapCountsAndOpensItsStorePage() {
        SettingsActivity settings = openSettings();
        GridView grid = settings.findViewById(R.id.ads_gridview);
        // Waits for the grid to be visible with exactly three cells, the number of entries the
        // server answers with.
        assertTrue(idleUntil(() -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() == 3, 10000));
        // Exactly one ad request with adtype 3 and this app's package must have been sent; a
        // second fetch would make the count 2.
        assertEquals(1, server.count("POST /getad.php adtype=3 packagename=nortavel.photo.frame.train"));

        // The stand-in leaves out the asking app; each cell shows a name and its icon from the server.
        View first = grid.getChildAt(0);
        assertEquals("Collage Maker", ((TextView) first.findViewById(R.id.txt_grid_appname)).getText().toString());
        assertEquals("Sticker Studio", ((TextView) grid.getChildAt(2).findViewById(R.id.txt_grid_appname)).getText().toString());
        ImageView icon = first.findViewById(R.id.appicon);
        // Icons arrive after the names, so the test waits for a bitmap drawable before reading its
        // pixels.
        assertTrue(idleUntil(() -> icon.getDrawable() instanceof BitmapDrawable, 10000));
        Bitmap bitmap = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        // Compares the pixel at (32, 32) with a fixed ARGB value, which shows the server's image
        // was decoded and set.
        assertEquals(0xFFE53935, bitmap.getPixel(32, 32));

        // Clicking the cell at position 1 must open that cell's package's store page and also
        // report the click to updatecount.php.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(STORE + "com.example.sketch.pad", shadowOf(settings).getNextStartedActivity().getDataString());
        // The store intent is checked without waiting, but the report is polled for; the recorded
        // line includes the server's reply of one click.
        assertTrue(idleUntil(() -> server.count("POST /updatecount.php clickedpackagename=com.example.sketch.pad "
                + "frompackagename=nortavel.photo.frame.train -> clicks 1") == 1, 10000));
    }

    @Test
    public void buttonsOpenWhatTheyName() {
        SettingsActivity settings = openSettings();
        ShadowActivity shadow = shadowOf(settings);

        settings.findViewById(R.id.btn_ratenowST).performClick();
        // Rate now links to this app's own store page.
        assertEquals(STORE + "nortavel.photo.frame.train", shadow.getNextStartedActivity().getDataString());

        settings.findViewById(R.id.btn_moreappsST).performClick();
        // More apps opens an activity in the app, so the component is checked rather than a data
        // string.
        assertEquals(TrendingAppActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // The arrays run in parallel: buttons[i] must send an ACTION_SEND intent limited to
        // package apps[i], with text ending in this app's store id.
        int[] buttons = {R.id.btn_facebookST, R.id.btn_twitterST, R.id.btn_whatsappST, R.id.btn_instagramST};
        String[] apps = {"com.facebook.katana", "com.twitter.android", "com.whatsapp", "com.instagram.android"};
        for (int i = 0; i < buttons.length; i++) {
            settings.findViewById(buttons[i]).performClick();
            Intent share = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals(apps[i], share.getPackage());
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=nortavel.photo.frame.train"));
        }

        // Both the privacy button and the privacy view must open the same URL taken from the
        // string resources.
        String policy = settings.getString(R.string.privacy_policy_url);
        settings.findViewById(R.id.btn_privacyST).performClick();
        assertEquals(policy, shadow.getNextStartedActivity().getDataString());
        settings.findViewById(R.id.privacy).performClick();
        assertEquals(policy, shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void toolbarBackLeavesSettings() {
        SettingsActivity settings = openSettings();
        // The action bar shows the title "Settings" once the screen is set up.
        assertEquals("Settings", settings.getSupportActionBar().getTitle().toString());
        android.widget.Toolbar toolbar = settings.findViewById(R.id.setting_toolbar);
        // The toolbar's navigation button is found by its type rather than by id, so every
        // ImageButton child is clicked; the screen finishing afterwards shows the back arrow
        // closes it.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        assertTrue(settings.isFinishing());
    }
}
