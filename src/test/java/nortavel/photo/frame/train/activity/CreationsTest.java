/*
 * Covers saving compositions and the My Creations grid and viewer: how files are written, listed
 * newest first, selected, paged and deleted. save() puts a bitmap in ImageUtils.cachedBitmap and
 * builds FinalActivity, which writes the file. openCreations() and openViewer() follow the intents
 * the start screen and the grid start, cells() finds grid items as SquareLayout views, and
 * deleteAndAnswer() answers the confirm dialog. The shared statics are reset before each test.
 * Files are counted through CreationActivity's own listing, so the assertions see what the screens
 * see.
 */
package nortavel.photo.frame.train.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.ImageUtils;
import nortavel.photo.frame.train.AppFlow;
import nortavel.photo.frame.train.R;

@RunWith(RobolectricTestRunner.class)
public class CreationsTest {

    @Before
    public void clearState() {
        // cachedBitmap and CreationViewActivity.pages are static, so they would carry over between
        // tests in the same process; clearing them gives each test a clean start.
        ImageUtils.cachedBitmap = null;
        CreationViewActivity.pages = null;
    }

    /** The creation files, newest first. */
    private static File[] creations() {
        // Uses the app's own folder and listing, so the order asserted is the order the grid uses.
        return CreationActivity.listCreations(CreationActivity.getCreationsFolder(RuntimeEnvironment.getApplication()).getPath());
    }

    /** Saves a solid-colour composition as the editor hands it over (cachedBitmap, then FinalActivity). */
    private static FinalActivity save(int color) {
        // A 120x120 bitmap filled with one colour lets later checks tell files apart by any single
        // pixel.
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The intent built below carries no picture, so FinalActivity gets the composition from
        // this static, which must therefore be set before the activity is built.
        ImageUtils.cachedBitmap = bitmap;
        return Robolectric.buildActivity(FinalActivity.class, new Intent(RuntimeEnvironment.getApplication(), FinalActivity.class)).setup().get();
    }

    /** Start screen, My Creations: the grid screen as the app opens it. */
    private static ActivityController<CreationActivity> openCreations() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_creationsMAIN).performClick();
        // The controller is kept, not just the activity, so tests can later pause, stop, restart
        // and resume the grid and check what it shows afterwards.
        return Robolectric.buildActivity(CreationActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /** Taps the grid cell and opens the viewer it starts. */
    private static CreationViewActivity openViewer(CreationActivity grid, int cell) {
        cells(grid).get(cell).performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(CreationViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CreationViewActivity.class, intent).setup().get();
    }

    private static List<View> cells(CreationActivity grid) {
        List<View> found = new ArrayList<View>();
        collect(grid.recyclerView, found);
        return found;
    }

    /**
     * Collecting stops at the first SquareLayout on each branch, so views inside a cell are not
     * searched; the order follows child order, so index 0 is the first cell.
     */
    private static void collect(View view, List<View> found) {
        if (view instanceof SquareLayout) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static boolean marked(CreationActivity grid, int cell) {
        // A cell counts as marked when its selection overlay is visible.
        return cells(grid).get(cell).findViewById(R.id.img_selected_creation).getVisibility() == View.VISIBLE;
    }

    /** Clicks the delete button, then YES or CANCEL in the confirm dialog it shows. */
    private static void deleteAndAnswer(View deleteButton, boolean yes) {
        deleteButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Positive is YES and negative is CANCEL. Idling afterwards runs whatever the button
        // posted to the main looper before the dialog is checked as closed.
        dialog.getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /** The colour at the middle of the picture the viewer shows, once Glide has loaded it. */
    private static int shownColor(CreationViewActivity viewer) {
        shadowOf(Looper.getMainLooper()).idle();
        ImageView shown = null;
        // The last visible child of the pager is taken as the page shown; pages it has hidden are
        // skipped.
        for (int i = 0; i < viewer.viewPager.getChildCount(); i++) {
            if (viewer.viewPager.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown = (ImageView) viewer.viewPager.getChildAt(i);
            }
        }
        ImageView imageView = shown;
        // The picture loads asynchronously, so the looper is idled until a drawable with a
        // positive intrinsic width is set.
        AppFlow.idleUntil(() -> imageView.getDrawable() != null && imageView.getDrawable().getIntrinsicWidth() > 0, 10000);
        Drawable drawable = imageView.getDrawable();
        // Glide cross-fades: the picture is the top layer.
        if (drawable instanceof LayerDrawable) {
            drawable = ((LayerDrawable) drawable).getDrawable(((LayerDrawable) drawable).getNumberOfLayers() - 1);
        }
        // Drawing the drawable into a 10x10 bitmap and reading its centre gives the colour
        // whatever the file's size; a one-colour picture shows the same colour at any scale.
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 10, 10);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(5, 5);
    }

    @Test
    public void savingTwoCompositionsFromTheEditorLeavesTwoFilesAndSaysWhere() throws Exception {
        // Runs the full editor flow twice. YES in the confirm dialog starts FinalActivity, which
        // saves the picture and shows its path both in a toast and on screen.
        EditActivity editor = AppFlow.openEditor();
        for (int i = 0; i < 2; i++) {
            deleteAndAnswer(editor.findViewById(R.id.btn_confirmNAVMENU), true);
            Intent intent = shadowOf(editor).getNextStartedActivity();
            assertEquals(FinalActivity.class.getName(), intent.getComponent().getClassName());
            FinalActivity result = Robolectric.buildActivity(FinalActivity.class, intent).setup().get();
            String saidWhere = ((TextView) result.findViewById(R.id.txt_savedpath_final)).getText().toString();
            assertEquals(saidWhere, ShadowToast.getTextOfLatestToast());
            // endsWith lets the text shown carry words before the absolute path.
            assertTrue(saidWhere.endsWith(result.savedFile.getAbsolutePath()));
            Bitmap saved = BitmapFactory.decodeFile(result.savedFile.getPath());
            // The saved picture has exactly the edit area's width and height.
            assertEquals(editor.editLayout.getWidth(), saved.getWidth());
            assertEquals(editor.editLayout.getHeight(), saved.getHeight());
        }
        // Two saves leave two separate files, so the second save does not overwrite the first.
        assertEquals(2, creations().length);
    }

    @Test
    public void myCreationsShowsBothNewestFirstAndATapOpensTheViewerAtIt() {
        // Red is saved first and blue second, so newest first puts blue in cell 0 and red in cell
        // 1.
        save(Color.RED);
        save(Color.BLUE);
        CreationActivity grid = openCreations().get();
        assertEquals(2, cells(grid).size());
        assertEquals(grid.getString(R.string.creation_hint), ((TextView) grid.findViewById(R.id.txt_hint_creation)).getText().toString());

        CreationViewActivity viewer = openViewer(grid, 1);
        // The viewer opens at the tapped cell: index 1 is shown as page 2 of 2, with red on it.
        assertEquals("2 / 2", viewer.pageInfoText.getText().toString());
        assertEquals(Color.RED, shownColor(viewer));

        // Ads never fill, so back closes both screens.
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
        grid.onBackPressed();
        assertTrue(grid.isFinishing());
    }

    @Test
    public void viewerPagesAndDeletesTheShownCreationAfterConfirming() {
        File older = save(Color.RED).savedFile;
        File newer = save(Color.BLUE).savedFile;
        ActivityController<CreationActivity> gridController = openCreations();
        CreationViewActivity viewer = openViewer(gridController.get(), 0);
        // The grid is paused and stopped while the viewer is in front, as Android does with a
        // covered screen, and is restarted later to check what it shows.
        gridController.pause().stop();
        assertEquals("1 / 2", viewer.pageInfoText.getText().toString());
        // Cell 0 is the newer, blue file; moving to page 1 then shows the older one.
        assertEquals(Color.BLUE, shownColor(viewer));

        viewer.viewPager.setCurrentItem(1);
        assertEquals("2 / 2", viewer.pageInfoText.getText().toString());

        // CANCEL keeps both files. Back on page 0, YES deletes only the newer file, leaving one
        // page that shows red, and the viewer stays open.
        deleteAndAnswer(viewer.deleteButton, false);
        assertEquals(2, creations().length);
        viewer.viewPager.setCurrentItem(0);
        deleteAndAnswer(viewer.deleteButton, true);
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals("1 / 1", viewer.pageInfoText.getText().toString());
        assertEquals(Color.RED, shownColor(viewer));
        assertFalse(viewer.isFinishing());

        // Back in the grid, only the creation left is shown.
        gridController.restart().resume();
        // After the grid restarts and resumes, the deleted file no longer has a cell.
        assertEquals(1, cells(gridController.get()).size());
    }

    @Test
    public void longPressSelectsATapAddsAndDeleteRemovesThemOnlyAfterConfirming() {
        // Saved red, green, blue; newest first gives cell 0 blue, cell 1 green and cell 2 red.
        save(Color.RED);
        save(Color.GREEN);
        save(Color.BLUE);
        CreationActivity grid = openCreations().get();
        assertEquals(View.GONE, grid.deleteBar.getVisibility());

        // A long press starts selection mode: the delete bar replaces the hint and the pressed
        // cell is marked.
        assertTrue(cells(grid).get(0).performLongClick());
        assertEquals(View.VISIBLE, grid.deleteBar.getVisibility());
        assertEquals(View.GONE, grid.hintLayout.getVisibility());
        // In selection mode a tap marks the cell instead of opening the viewer, so no activity is
        // started.
        cells(grid).get(2).performClick();
        assertNull(shadowOf(grid).getNextStartedActivity());
        assertTrue(marked(grid, 0));
        assertFalse(marked(grid, 1));
        assertTrue(marked(grid, 2));

        deleteAndAnswer(grid.findViewById(R.id.btn_delete_creation), false);
        assertEquals(3, creations().length);
        // CANCEL keeps both marks, so the same selection can be deleted next.
        assertTrue(marked(grid, 0) && marked(grid, 2));

        deleteAndAnswer(grid.findViewById(R.id.btn_delete_creation), true);
        File[] left = creations();
        assertEquals(1, left.length);
        // The file left is the green one, because deleting cells 0 and 2 removed blue and red.
        assertEquals(Color.GREEN, BitmapFactory.decodeFile(left[0].getPath()).getPixel(0, 0));
        assertEquals(1, cells(grid).size());
        assertFalse(grid.selectionMode);
        assertEquals(View.GONE, grid.deleteBar.getVisibility());
    }

    @Test
    public void tappingASelectedCellUnmarksItAndTheLastUnmarkEndsSelection() {
        save(Color.RED);
        save(Color.BLUE);
        CreationActivity grid = openCreations().get();
        // Long press cell 1, tap cell 0 to add it, then tap cell 1 to drop it; one cell is still
        // marked, so selection mode continues.
        cells(grid).get(1).performLongClick();
        cells(grid).get(0).performClick();
        cells(grid).get(1).performClick();
        assertTrue(grid.selectionMode);
        assertTrue(marked(grid, 0));
        assertFalse(marked(grid, 1));

        // Unmarking the last marked cell ends selection mode, restores the hint and hides the
        // delete bar.
        cells(grid).get(0).performClick();
        assertFalse(grid.selectionMode);
        assertFalse(marked(grid, 0));
        assertEquals(View.GONE, grid.deleteBar.getVisibility());
        assertEquals(View.VISIBLE, grid.hintLayout.getVisibility());
        // Out of selection mode a tap opens the viewer again.
        assertEquals(CreationViewActivity.class.getName(), openViewer(grid, 0).getClass().getName());
    }

    @Test
    public void deletingTheLastCreationClosesTheViewerAndTheGridSaysThereAreNone() {
        // Deleting the only creation finishes the viewer. After the grid is paused and resumed it
        // shows no cells, and the empty-folder text replaces the hint.
        File only = save(Color.RED).savedFile;
        ActivityController<CreationActivity> gridController = openCreations();
        CreationViewActivity viewer = openViewer(gridController.get(), 0);
        assertEquals("1 / 1", viewer.pageInfoText.getText().toString());
        deleteAndAnswer(viewer.deleteButton, true);
        assertFalse(only.exists());
        assertTrue(viewer.isFinishing());

        gridController.pause().resume();
        assertEquals(0, cells(gridController.get()).size());
        assertEquals(gridController.get().getString(R.string.creation_empty),
                ((TextView) gridController.get().findViewById(R.id.txt_hint_creation)).getText().toString());
    }
}
