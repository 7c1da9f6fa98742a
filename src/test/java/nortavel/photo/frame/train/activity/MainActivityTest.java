/*
 * Robolectric tests for the main screen: the start button's pick-and-crop path into the editor,
 * the two buttons that open other screens, and the two ways a pick ends without an editor. The
 * editor path is driven through AppFlow.openEditor. The result is read back from the static
 * ImageUtils.shapeItems list, so the first test relies on the crop having filled it.
 */
package nortavel.photo.frame.train.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.util.ImageUtils;
import nortavel.photo.frame.train.AppFlow;
import nortavel.photo.frame.train.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startPicksCropsSquareAndOpensTheEditorWithThePhoto() throws Exception {
        EditActivity editor = AppFlow.openEditor();
        // The editor gets the cropped file's location as a string extra under FINAL_URI; parsing
        // it back gives the path whose file is checked.
        Uri finalUri = Uri.parse(editor.getIntent().getStringExtra("FINAL_URI"));
        // The crop cut the largest centred square out of the 600x400 photo.
        assertTrue(new File(finalUri.getPath()).isFile());
        // Cropping the 600x400 source to a square gives min(600, 400) = 400 per side; width and
        // height are both checked, so a crop that trimmed only one side fails.
        assertEquals(400, ImageUtils.shapeItems.get(0).getOriginalBitmap().getWidth());
        assertEquals(400, ImageUtils.shapeItems.get(0).getOriginalBitmap().getHeight());
    }

    @Test
    public void creationsAndSettingsOpenTheirScreens() {
        // setup() takes the activity through create, start and resume, so its views are inflated
        // before the clicks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_creationsMAIN).performClick();
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // settings button's launch.
        assertEquals(CreationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_settingsMAIN).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledPickOrUnreadablePhotoOpensNoEditor() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        main.findViewById(R.id.btn_startMAIN).performClick();
        // Answering the picker intent with RESULT_CANCELED and no data must start nothing further.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        main.findViewById(R.id.btn_startMAIN).performClick();
        // The second pick points at a file in the cache directory that was never written, so
        // reading it fails; the screen must show error_went_wrong in a toast instead of starting
        // the editor.
        AppFlow.pickAndCrop(main, new File(main.getCacheDir(), "missing.png"));
        assertNull(shadow.getNextStartedActivity());
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(main.getString(R.string.error_went_wrong), ShadowToast.getTextOfLatestToast());
    }
}
