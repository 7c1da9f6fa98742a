/*
 * Launches whichever activity the manifest marks MAIN/LAUNCHER, renders its window to a PNG and
 * prints each visible, non-empty text on it. The class to build is read from the launch intent's
 * component, and setup() takes the activity through its start so the window has a size before it
 * is drawn.
 */
package nortavel.photo.frame.train;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host as Android would: the activity the manifest marks MAIN/LAUNCHER,
 * laid out, drawn to target/launch.png, with the texts on it printed. Not part of the default
 * test run: mvn test -Dtest=LaunchRun
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchRun {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage returns null when no activity has the MAIN action with the
        // LAUNCHER category, so the run stops here with a message rather than a
        // NullPointerException further on.
        assertNotNull("no MAIN/LAUNCHER activity", launch);
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and createBitmap throws if either side
        // is zero, so setup() must already have laid the window out.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File out = new File("target/launch.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Started " + launcher.getName() + ", picture: " + out.getAbsolutePath());
        printTexts(root);
    }

    /**
     * Walks the tree depth first. A TextView prints only when it and its ancestors are shown and
     * its text is non-empty; buttons are TextViews too, so their labels print as well.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
