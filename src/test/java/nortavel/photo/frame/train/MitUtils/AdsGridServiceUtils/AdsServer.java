package nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import nortavel.photo.frame.train.R;
import nortavel.photo.frame.train.activity.MainActivity;
import nortavel.photo.frame.train.activity.SettingsActivity;

/**
 * Test rule: runs the ads stand-in (stubs/ads-server) for one test on the port of the app's
 * ads_service_url setting and keeps the request lines it prints.
 */
public class AdsServer extends ExternalResource {
    private Process process;
    private final List<String> lines = Collections.synchronizedList(new ArrayList<>());

    @Override
    protected void before() throws Exception {
        URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.ads_service_url));
        process = new ProcessBuilder("python3", "stubs/ads-server/server.py", "--port", String.valueOf(url.getPort()),
                "--apps", "stubs/ads-server/apps.json").redirectErrorStream(true).start();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (Exception ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        long end = System.currentTimeMillis() + 10000;
        while (count("ads stand-in serving") == 0) {
            if (!process.isAlive() || System.currentTimeMillis() > end)
                throw new IllegalStateException("ads stand-in did not start: " + lines);
            Thread.sleep(20);
        }
    }

    @Override
    protected void after() {
        process.destroy();
        try {
            process.waitFor(5, TimeUnit.SECONDS);
        } catch (InterruptedException ignored) {
        }
    }

    /** The lines printed so far, for failure messages. */
    @Override
    public String toString() {
        synchronized (lines) {
            return String.join("\n", lines);
        }
    }

    /** How many printed lines start with the given text, e.g. "POST /updatecount.php". */
    public int count(String prefix) {
        synchronized (lines) {
            return (int) lines.stream().filter(l -> l.startsWith(prefix)).count();
        }
    }

    /**
     * Runs the paused main looper (moving its clock, as Volley's image replies are batched with a
     * delay) until the condition holds or the time is up; returns the condition.
     */
    public static boolean idleUntil(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Opens Settings as the app does: MainActivity's Settings button and the intent it starts. */
    public static SettingsActivity openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_settingsMAIN).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }
}
