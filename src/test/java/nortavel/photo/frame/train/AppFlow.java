package nortavel.photo.frame.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.standlib.crop.CropImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import app.util.ImageUtils;
import nortavel.photo.frame.train.activity.EditActivity;
import nortavel.photo.frame.train.activity.MainActivity;

/** Test helper: walks the app's own flows as a user would, from its start screen. */
public final class AppFlow {

    private AppFlow() {
    }

    /** Writes a solid-colour PNG photo of the given size and returns its file. */
    public static File writePhoto(String name, int color, int width, int height) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The host has just asked for a photo (ACTION_PICK): answers it with the photo, runs the crop
     * screen it starts and hands the crop's result back to the host.
     */
    public static void pickAndCrop(Activity host, File photo) {
        ShadowActivity shadow = shadowOf(host);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        CropImageActivity cropActivity = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        ShadowActivity cropShadow = shadowOf(cropActivity);
        shadow.receiveResult(crop, cropShadow.getResultCode(), cropShadow.getResultIntent());
    }

    /** Start screen, Start, pick a 600x400 photo, crop, and the editor opened with it, its photo loaded. */
    public static EditActivity openEditor() throws IOException {
        ImageUtils.shapeItems.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_startMAIN).performClick();
        pickAndCrop(main, writePhoto("start.png", Color.rgb(200, 40, 40), 600, 400));
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        idleUntil(() -> ImageUtils.shapeItems.size() == 1, 10000);
        return editor;
    }

    /** Runs the main looper until the condition holds, failing after the given milliseconds. */
    public static void idleUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
