/*
 * Exercises the photo editor from the state AppFlow.openEditor leaves: a 600x400 red photo picked,
 * cropped and shown as the one ShapeItem, masked by the first shape over the first of sixteen
 * stand images. Tests press the editor's buttons and list cells or send touches to a photo's
 * handles. They then read ImageUtils.shapeItems, the edit layout's children and the bitmap behind
 * each photo's background. The stand image is child 0 of editLayout, so shape(1) is the first
 * photo. Helpers find list items by adapter position, build touch events and compare colours
 * within a tolerance.
 */
package nortavel.photo.frame.train.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.util.AssetCatalog;
import app.util.ImageUtils;
import nortavel.photo.frame.train.AppFlow;
import nortavel.photo.frame.train.R;
import nortavel.photo.frame.train.ShapeUtils.ShapeItem;
import nortavel.photo.frame.train.ShapeUtils.ShapeView;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    /**
     * The toast that the shape and effect buttons show when no photo is selected.
     */
    private static final String SELECT = "Please Tap to Select Image";
    /**
     * The colour AppFlow paints the start photo with, so pixels inside the mask must equal it
     * exactly.
     */
    private static final int RED = Color.rgb(200, 40, 40);
    private EditActivity editor;

    @Before
    public void openEditor() throws Exception {
        ImageUtils.shapeItems.clear();
        editor = AppFlow.openEditor();
    }

    @Test
    public void opensThePhotoMaskedByTheFirstShapeOverTheFirstStandImage() {
        // Sixteen stand images are loaded, and the frame view shows the very first bitmap;
        // assertNear allows a difference of up to 4 per channel.
        assertEquals(16, editor.frameBitmaps.size());
        Bitmap stand = ((BitmapDrawable) editor.imageFrame.getDrawable()).getBitmap();
        assertSame(editor.frameBitmaps.get(0), stand);
        assertNear(Color.rgb(0xF4, 0xE1, 0xC1), stand.getPixel(200, 200));
        // the 16 stand images all differ
        for (int i = 1; i < 16; i++) {
            assertNotEquals(stand.getPixel(200, 200), editor.frameBitmaps.get(i).getPixel(200, 200));
        }
        // The stand image is child 0 and the first photo child 1, the layout that shape(1) relies
        // on.
        assertSame(editor.imageFrame, editor.editLayout.getChildAt(0));
        assertTrue(editor.editLayout.getChildAt(1) instanceof ShapeView);
        ShapeItem item = ImageUtils.shapeItems.get(0);
        assertEquals(0, item.getLayer());
        // Inside the mask the photo keeps its own red; at (5, 5), near the corner, the first shape
        // leaves it fully transparent.
        Bitmap shown = background(item);
        assertEquals(RED, shown.getPixel(200, 200));
        assertEquals(0, Color.alpha(shown.getPixel(5, 5)));
        // The shape list offers every entry of AssetCatalog.shapeResIds, and the frame list has
        // one cell per stand image.
        assertEquals(AssetCatalog.shapeResIds.length, items(editor.recyclerShape));
        assertEquals(16, items(editor.recyclerFrame));
    }

    @Test
    public void addTakesUpToThreePhotosRefusesAFourthAndAllowsOneAfterADelete() throws Exception {
        // With storage already granted, Add starts the pick intent at once instead of asking
        // first.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Two more photos bring the count to 2 and then 3; the third keeps its 300-pixel width in
        // its original bitmap.
        for (int n = 2; n <= 3; n++) {
            click(R.id.btn_addNAVMENU);
            AppFlow.pickAndCrop(editor, AppFlow.writePhoto("add" + n + ".png", Color.BLUE, 300, 500));
            assertEquals(n, ImageUtils.shapeItems.size());
        }
        assertEquals(300, ImageUtils.shapeItems.get(2).getOriginalBitmap().getWidth());
        // The stand image plus three photos makes four children.
        assertEquals(4, editor.editLayout.getChildCount());

        // With three photos the limit is reached: Add shows the refusal toast and starts no pick.
        click(R.id.btn_addNAVMENU);
        assertEquals("Sorry, you can't add more than 3 photos", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());

        // Deleting a photo with its own delete handle frees a place, so Add starts a pick again.
        shape(1).findViewById(R.id.del).performClick();
        assertEquals(2, ImageUtils.shapeItems.size());
        click(R.id.btn_addNAVMENU);
        assertEquals(Intent.ACTION_PICK, shadowOf(editor).getNextStartedActivity().getAction());
    }

    @Test
    public void addAsksForStorageFirstAndPicksOnlyOnceGranted() {
        // Without the permissions, Add records a permission request instead of a pick.
        click(R.id.btn_addNAVMENU);
        assertNotEquals(Intent.ACTION_PICK, shadowOf(editor).getNextStartedActivity().getAction());
        String[] asked = shadowOf(editor).getLastRequestedPermission().requestedPermissions;
        // A result with one permission denied starts nothing; only when both are granted does the
        // pick follow.
        editor.onRequestPermissionsResult(200, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(editor).getNextStartedActivity());
        editor.onRequestPermissionsResult(200, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_PICK, shadowOf(editor).getNextStartedActivity().getAction());
    }

    @Test
    public void tappingAPhotoSelectsItAndTheShapePanelReMasksIt() {
        shape(1).performClick();
        assertTrue(editor.imageSelected);
        // The selected index is the tapped photo's id.
        assertEquals(ImageUtils.shapeItems.get(0).getId(), editor.getSelectedIndex());

        click(R.id.btn_shapeNAVMENU);
        assertEquals(View.VISIBLE, editor.shapeLayout.getVisibility());
        assertEquals(View.GONE, editor.navigationMenu.getVisibility());
        // square keeps (60, 60); the circle cuts it away
        assertEquals(255, Color.alpha(background(ImageUtils.shapeItems.get(0)).getPixel(60, 60)));
        // This alpha must survive the change of shape: re-masking replaces the bitmap but keeps
        // the photo's opacity, as checked below.
        ImageUtils.shapeItems.get(0).getImageView().getBackground().setAlpha(120);
        item(editor.recyclerShape, 1).performClick();

        ShapeItem item = ImageUtils.shapeItems.get(0);
        // Choosing shape 1 is stored both on the item as its layer and on the editor as
        // shapeIndex; the new mask clears (60, 60) while the centre stays red.
        assertEquals(1, item.getLayer());
        assertEquals(1, editor.shapeIndex);
        assertEquals(0, Color.alpha(background(item).getPixel(60, 60)));
        assertEquals(RED, background(item).getPixel(200, 200));
        assertEquals(120, item.getImageView().getBackground().getAlpha());

        click(R.id.btn_back_shape);
        assertEquals(View.GONE, editor.shapeLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.navigationMenu.getVisibility());
    }

    @Test
    public void framePanelChangesTheStandImage() {
        click(R.id.btn_frameNAVMENU);
        assertEquals(View.VISIBLE, editor.frameLayout.getVisibility());
        item(editor.recyclerFrame, 2).performClick();
        Bitmap stand = ((BitmapDrawable) editor.imageFrame.getDrawable()).getBitmap();
        // The stand image becomes the tapped cell's bitmap, the same object that frameBitmaps
        // holds.
        assertSame(editor.frameBitmaps.get(2), stand);
        assertNear(Color.rgb(0xBB, 0xDE, 0xFB), stand.getPixel(10, 10));
        click(R.id.btn_back_frame);
        assertEquals(View.VISIBLE, editor.navigationMenu.getVisibility());
    }

    @Test
    public void effectPanelChangesTheSelectedPhotosColours() {
        shape(1).performClick();
        click(R.id.btn_effectNAVMENU);
        assertEquals(View.VISIBLE, editor.effectLayout.getVisibility());
        // Invert turns the red photo (200, 40, 40) into 255 minus each channel, giving (55, 215,
        // 215).
        cell("Invert").performClick();
        Bitmap shown = background(ImageUtils.shapeItems.get(0));
        assertEquals(Color.rgb(55, 215, 215), shown.getPixel(200, 200));
        // still cut by its mask, still opaque
        assertEquals(0, Color.alpha(shown.getPixel(5, 5)));
        assertEquals(255, ImageUtils.shapeItems.get(0).getImageView().getBackground().getAlpha());
    }

    @Test
    public void aPhotoDragsScalesRotatesFadesAndDeletes() {
        ShapeView photo = shape(1);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) photo.getLayoutParams();
        // touch() moves each event's local position to the view centre while the raw position
        // keeps x and y, so the 40 and 30 shift in the margins shows the drag follows raw
        // coordinates.
        touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        touch(photo, MotionEvent.ACTION_MOVE, 140, 130);
        assertEquals(40, params.leftMargin);
        assertEquals(30, params.topMargin);
        assertTrue(editor.imageSelected);
        assertEquals(View.VISIBLE, photo.findViewById(R.id.del).getVisibility());
        // Idling lets the new margins and sizes be laid out before getWidth and getHeight are
        // read.
        layout();

        int width = photo.getWidth();
        View scale = photo.findViewById(R.id.sacle);
        touch(scale, MotionEvent.ACTION_DOWN, 300, 300);
        touch(scale, MotionEvent.ACTION_MOVE, 330, 300);
        // A 30-pixel drag to the right on the scale handle widens the photo by 60, twice the drag.
        assertEquals(width + 60, params.width);
        layout();

        int[] at = new int[2];
        editor.editLayout.getLocationOnScreen(at);
        // The photo's centre on screen: the edit layout's screen position, plus the photo's
        // margins, plus half its size.
        int cx = at[0] + params.leftMargin + photo.getWidth() / 2;
        int cy = at[1] + params.topMargin + photo.getHeight() / 2;
        View rotate = photo.findViewById(R.id.rotate);
        // Dragging the rotate handle from 100 pixels right of the centre to 100 pixels below it
        // turns the photo a quarter, clockwise on screen, which reads as 90 degrees.
        touch(rotate, MotionEvent.ACTION_DOWN, cx + 100, cy);
        touch(rotate, MotionEvent.ACTION_MOVE, cx, cy + 100);
        assertEquals(90f, photo.getRotation(), 0.01f);
        // turned a quarter, a drag is measured along the photo's own sides
        layout();
        int height = photo.getHeight();
        touch(scale, MotionEvent.ACTION_DOWN, 300, 300);
        touch(scale, MotionEvent.ACTION_MOVE, 330, 340);
        // Turned 90 degrees clockwise, the drag (30, 40) becomes 40 along the photo's width and
        // -30 along its height, so the height changes by twice -30, that is 60 less, within 2
        // pixels.
        assertEquals(height - 60, params.height, 2f);

        // The opacity handle opens the opacity panel in place of the navigation menu; its seek bar
        // runs from 0 to 255 and sets the background alpha directly, as setOpacity does.
        photo.findViewById(R.id.opacity).performClick();
        assertEquals(View.VISIBLE, editor.layoutOpacityShape.getVisibility());
        assertEquals(View.GONE, editor.navigationMenu.getVisibility());
        SeekBar seekBar = editor.findViewById(R.id.seekbar_opacity_shape);
        assertEquals(255, seekBar.getMax());
        seekBar.setProgress(100);
        assertEquals(100, photo.getImageView().getBackground().getAlpha());
        photo.setOpacity(50);
        assertEquals(50, photo.getImageView().getBackground().getAlpha());

        // Deleting the last photo leaves only the stand image, and the shape button then reports
        // that there is nothing to reshape.
        photo.findViewById(R.id.del).performClick();
        assertEquals(0, ImageUtils.shapeItems.size());
        assertEquals(1, editor.editLayout.getChildCount());
        assertEquals(View.VISIBLE, editor.navigationMenu.getVisibility());
        click(R.id.btn_shapeNAVMENU);
        assertEquals("Please Add More Shape", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shapeAndEffectNeedASelectedPhotoAndATapOnTheBackgroundDropsIt() {
        // With no photo selected, shape and effect only show the toast and open no panel.
        click(R.id.btn_shapeNAVMENU);
        assertEquals(SELECT, ShadowToast.getTextOfLatestToast());
        click(R.id.btn_effectNAVMENU);
        assertEquals(SELECT, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.shapeLayout.getVisibility());
        assertEquals(View.GONE, editor.effectLayout.getVisibility());

        shape(1).performClick();
        click(R.id.btn_effectNAVMENU);
        // A tap on the edit area clears the selection, with -1 as the index for none, while the
        // effect cells can still be tapped.
        editor.editLayout.performClick();
        assertFalse(editor.imageSelected);
        assertEquals(-1, editor.getSelectedIndex());
        ShadowToast.reset();
        // an effect tapped after the photo lost its selection leaves it as it was
        cell("Grey").performClick();
        assertEquals(SELECT, ShadowToast.getTextOfLatestToast());
        // The photo's centre is still the original red, so Grey was not applied.
        assertEquals(RED, background(ImageUtils.shapeItems.get(0)).getPixel(200, 200));
    }

    @Test
    public void maskingKeepsOnlyTheMasksAreaInThePhotosOwnColours() {
        // Every shape masks a 300x200 green image without resizing it; (150, 110) lies inside each
        // mask and both top corners fall outside.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        for (int i = 0; i < AssetCatalog.shapeResIds.length; i++) {
            Bitmap masked = editor.maskWithShape(i, photo);
            assertEquals(300, masked.getWidth());
            assertEquals(200, masked.getHeight());
            assertEquals(Color.GREEN, masked.getPixel(150, 110));
            assertEquals(0, Color.alpha(masked.getPixel(2, 2)));
            assertEquals(0, Color.alpha(masked.getPixel(297, 2)));
        }
    }

    @Test
    public void confirmAsksCancelClosesAndYesOpensTheSavedPicture() {
        click(R.id.btn_confirmNAVMENU);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog uses the app's own title view, so the title is read from txt_titleAlert.
        assertEquals(editor.getString(R.string.native_confirmationtitle),
                ((TextView) dialog.findViewById(R.id.txt_titleAlert)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(editor).getNextStartedActivity());

        click(R.id.btn_confirmNAVMENU);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // YES renders the edit area into ImageUtils.cachedBitmap at the layout's width and starts
        // FinalActivity; the point (100, 100) falls on the red photo.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(FinalActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertEquals(editor.editLayout.getWidth(), ImageUtils.cachedBitmap.getWidth());
        assertEquals(RED, ImageUtils.cachedBitmap.getPixel(100, 100));
    }

    @Test
    public void anUnreadablePhotoSaysSomethingWentWrong() {
        ImageUtils.shapeItems.clear();
        // FINAL_URI names a file that does not exist, so loading fails: the editor shows the error
        // toast, adds no photo and keeps only the stand image.
        Intent intent = new Intent(editor, EditActivity.class)
                .putExtra("FINAL_URI", Uri.fromFile(new File(editor.getCacheDir(), "gone.png")).toString());
        EditActivity broken = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // The error arrives after setup returns, so the test idles until the toast appears.
        AppFlow.idleUntil(() -> broken.getString(R.string.error_went_wrong).equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(0, ImageUtils.shapeItems.size());
        assertEquals(1, broken.editLayout.getChildCount());
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
    }

    private ShapeView shape(int child) {
        return (ShapeView) editor.editLayout.getChildAt(child);
    }

    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap background(ShapeItem item) {
        // The masked photo is the bitmap behind the photo view's background, not its image
        // drawable.
        return ((BitmapDrawable) item.getImageView().getBackground()).getBitmap();
    }

    private static void touch(View view, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // obtain sets the local and raw position to (x, y); setLocation then moves only the local
        // position to the view centre, so the touch always lands inside the view while its
        // handlers still get x and y as raw values.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        event.setLocation(view.getWidth() / 2f, view.getHeight() / 2f);
        view.dispatchTouchEvent(event);
    }

    private static int items(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The item view of the list at the position. */
    private static View item(RecyclerView list, int position) {
        View found = find(list, list, position);
        assertTrue(found != null);
        return found;
    }

    /**
     * Searches from the list's children downwards for the view whose adapter position equals the
     * wanted one, skipping the list itself; returns null when none matches.
     */
    private static View find(RecyclerView list, View view, int position) {
        if (view != list && list.getChildAdapterPosition(view) == position) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(list, ((ViewGroup) view).getChildAt(i), position);
                if (found != null) return found;
            }
        }
        return null;
    }

    private View cell(String label) {
        for (int i = 0; i < editor.recyclerEffect.getAdapter().getItemCount(); i++) {
            View cell = item(editor.recyclerEffect, i);
            // Effect cells are TextViews labelled with the effect's name; an unknown label fails
            // with the label as its message.
            if (((TextView) cell).getText().toString().equals(label)) return cell;
        }
        throw new AssertionError(label);
    }

    /**
     * Passes when red, green and blue each differ by at most 4; alpha is not compared, and on
     * failure the message is the actual colour in hex.
     */
    private static void assertNear(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) <= 4
                && Math.abs(Color.green(expected) - Color.green(actual)) <= 4
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 4);
    }
}
