/*
 * Checks the app's promoted-apps features against the local ads server that the AdsServer rule
 * starts, asserting on both the screens and the request lines that server prints. Each test opens
 * screens the way a user does, then idles the main looper until the expected grid or count
 * appears. Offline cases remove the active network through the shadow ConnectivityManager. The
 * last test passes JSON straight to the three parsers to check how each treats a zero success flag
 * and a list that breaks partway through.
 */
package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import static nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils.AdsServer.idleUntil;
import static nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils.AdsServer.openSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nortavel.photo.frame.train.R;
import nortavel.photo.frame.train.activity.MainActivity;
import nortavel.photo.frame.train.activity.SettingsActivity;

/** More apps, the offline path, the install count and the type-1 client, against the ads stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsServiceTest {
    /**
     * JUnit runs the rule's before() ahead of each test and after() once it ends, so every test
     * gets a new server process and an empty line list, and its counts start from zero.
     */
    @Rule
    public AdsServer server = new AdsServer();

    /**
     * The install report line without its reply part, so count(INSTALL) matches it whatever
     * install number the server answers with.
     */
    private static final String INSTALL = "POST /updatedownloadcount.php packagename=nortavel.photo.frame.train";

    /** Settings' More apps button, and the screen it starts. */
    private static TrendingAppActivity openMoreApps(SettingsActivity settings) {
        settings.findViewById(R.id.btn_moreappsST).performClick();
        // Robolectric only records the started intent, so the screen is built from that intent by
        // hand.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(TrendingAppActivity.class, intent).setup().get();
    }

    private static void goOffline() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network the screens take their offline path, as the offline test shows,
        // while the server itself keeps running.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void moreAppsShowsPromotedAppsATapCountsAndOpensItsStorePageBackLeaves() {
        TrendingAppActivity trending = openMoreApps(openSettings());
        GridView grid = trending.findViewById(R.id.ads_gridview);
        // Grid cells appear only after the reply has been parsed on the main looper, so the test
        // idles until there are three of them instead of asserting at once.
        assertTrue(idleUntil(() -> grid.getChildCount() == 3, 10000));
        // The full line, reply summary included, must appear exactly once: a single type-4 request
        // for this package that returned three apps.
        assertEquals(1, server.count("POST /getad.php adtype=4 packagename=nortavel.photo.frame.train -> 3 apps"));
        assertEquals(View.GONE, trending.findViewById(R.id.no_internet_layout).getVisibility());
        assertEquals("Sketch Pad", ((TextView) grid.getChildAt(1).findViewById(R.id.txt_grid_appname)).getText().toString());

        // Taps the third cell; its package is the one whose store page must open and whose click
        // must be counted.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals("market://details?id=com.example.sticker.studio", shadowOf(trending).getNextStartedActivity().getDataString());
        // downloadResponse holds the raw body of the click-count reply, so waiting for the success
        // body shows that the post was sent and answered.
        assertTrue(idleUntil(() -> "{\"success\": 1}".equals(trending.downloadResponse), 10000));
        assertEquals(1, server.count("POST /updatecount.php clickedpackagename=com.example.sticker.studio "
                + "frompackagename=nortavel.photo.frame.train -> clicks 1"));

        trending.findViewById(R.id.privacy).performClick();
        assertEquals(trending.getString(R.string.privacy_policy_url), shadowOf(trending).getNextStartedActivity().getDataString());
        trending.findViewById(R.id.btn_Adsback).performClick();
        assertTrue(trending.isFinishing());
    }

    @Test
    public void offlineMoreAppsShowsItsPanelAndNothingAsksTheService() {
        // Settings is opened online first so that its own type-3 request is counted once before
        // the network goes away.
        SettingsActivity online = openSettings();
        assertTrue(idleUntil(() -> server.count("POST /getad.php adtype=3") == 1, 10000));
        online.findViewById(R.id.btn_moreappsST).performClick();
        Intent moreApps = shadowOf(online).getNextStartedActivity();

        // The More apps intent is captured before going offline, so the screen built from it is
        // created offline and must show its panel without sending a request.
        goOffline();
        TrendingAppActivity trending = Robolectric.buildActivity(TrendingAppActivity.class, moreApps).setup().get();
        assertEquals(View.VISIBLE, trending.findViewById(R.id.no_internet_layout).getVisibility());
        SettingsActivity offline = openSettings();
        // Rate now and More apps are both tapped while offline; the null check below shows that
        // neither click started an activity.
        offline.findViewById(R.id.btn_ratenowST).performClick();
        offline.findViewById(R.id.btn_moreappsST).performClick();
        assertNull(shadowOf(offline).getNextStartedActivity());

        // The condition is never true, so this only idles the looper for a second, giving any late
        // request or grid change time to appear before the last checks.
        idleUntil(() -> false, 1000);
        assertEquals(View.GONE, trending.findViewById(R.id.ads_gridview).getVisibility());
        // No type-4 request and still a single type-3 request show that neither offline screen
        // reached the server.
        assertEquals(0, server.count("POST /getad.php adtype=4"));
        assertEquals(1, server.count("POST /getad.php adtype=3"));
    }

    @Test
    public void theInstallIsCountedOnceAcrossRunsAndScreens() {
        openSettings();
        // Passing server.toString() as the message puts every printed line into the failure
        // report.
        assertTrue(server.toString(), idleUntil(() -> server.count(INSTALL + " -> installs 1") == 1, 10000));
        openMoreApps(openSettings());
        // Opening Settings again and then More apps adds a second type-3 request and one type-4
        // request, yet the install line below stays at one, so later screens do not report the
        // install again.
        assertTrue(server.toString(), idleUntil(() -> server.count("POST /getad.php adtype=4") == 1
                && server.count("POST /getad.php adtype=3") == 2, 10000));
        assertEquals(1, server.count(INSTALL));
    }

    @Test
    public void startScreenShowsType1AppsCountsTheInstallOnceAndPostsClicks() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.ads_gridviewMAIN);
        // The adapter is set only once the reply is parsed, so the test waits for the adapter as
        // well as for three children.
        assertTrue(idleUntil(() -> grid.getAdapter() != null && grid.getChildCount() == 3, 10000));
        assertEquals(1, server.count("POST /getad.php adtype=1 packagename=nortavel.photo.frame.train -> 3 apps"));
        assertEquals("Sketch Pad", ((TextView) grid.getChildAt(1).findViewById(R.id.txt_grid_appname)).getText().toString());

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("market://details?id=com.example.collage.maker", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(idleUntil(() -> server.count("POST /updatecount.php clickedpackagename=com.example.collage.maker "
                + "frompackagename=nortavel.photo.frame.train -> clicks 1") == 1, 10000));

        // A second start screen in the same run sends a second type-1 request but must not post
        // the install again.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(idleUntil(() -> server.count("POST /getad.php adtype=1") == 2, 10000));
        assertEquals(1, server.count(INSTALL));
    }

    @Test
    public void successZeroDeliversNothingAndAListBrokenMidwayDeliversWhatCameBefore() {
        // Going offline first keeps the screens built here from sending anything, so the final
        // count of lines starting with POST must stay zero.
        goOffline();
        String app = "{\"app_name\":\"Collage Maker\",\"package_name\":\"com.example.collage.maker\",\"app_icon\":\"x.png\"}";
        // The success flag is 0 although data holds a valid app, so each parser must deliver
        // nothing.
        String zero = "{\"success\":0,\"data\":[" + app + "]}";
        // The second entry has only a name, so parsing stops at it; the first entry, read before
        // it, must still be delivered.
        String broken = "{\"success\":1,\"data\":[" + app + ",{\"app_name\":\"Half\"}]}";

        SettingsActivity settings = openSettings();
        GridView settingsGrid = settings.findViewById(R.id.ads_gridview);
        // The loader is built on the settings screen and fills that screen's grid, looked up
        // above.
        GridAdsLoader loader = new GridAdsLoader(settings);
        loader.parseAds(zero);
        assertEquals(View.GONE, settingsGrid.getVisibility());
        loader.parseAds(broken);
        assertEquals(View.VISIBLE, settingsGrid.getVisibility());
        assertEquals(1, settingsGrid.getAdapter().getCount());

        TrendingAppActivity trending = Robolectric.buildActivity(TrendingAppActivity.class,
                new Intent(settings, TrendingAppActivity.class)).setup().get();
        GridView trendingGrid = trending.findViewById(R.id.ads_gridview);
        trending.parseAds(zero);
        assertEquals(View.GONE, trendingGrid.getVisibility());
        trending.parseAds(broken);
        assertEquals(View.VISIBLE, trendingGrid.getVisibility());
        assertEquals("Collage Maker", ((GridAppItem) trendingGrid.getAdapter().getItem(0)).getName());
        assertEquals(1, trendingGrid.getAdapter().getCount());

        List<List<GridAppItem>> deliveries = new ArrayList<>();
        AdsGridService service = new AdsGridService(settings);
        // Each delivery is copied when it arrives, so later changes to the list the service passes
        // cannot alter what was recorded.
        service.setListener(ads -> deliveries.add(new ArrayList<>(ads)));
        service.parseAds(zero);
        assertEquals(0, deliveries.size());
        service.parseAds(broken);
        assertEquals(1, deliveries.size());
        assertEquals("com.example.collage.maker", deliveries.get(0).get(0).getPackageName());
        assertEquals(1, deliveries.get(0).size());
        assertEquals(0, server.count("POST"));
    }
}
