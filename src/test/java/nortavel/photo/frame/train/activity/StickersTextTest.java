/*
 * Robolectric tests for the editor's sticker and caption screens. Each test opens SmileyActivity
 * or AddtextActivity from the editor's navigation buttons, works it, then hands its result back so
 * the editor adds a ClipArt or StickerTextView to stickerLayout. Robolectric does not launch
 * started activities by itself: startFromEditor builds the requested screen from the recorded
 * intent, and done replays the screen's result into the editor. A 100 ms main-looper idle then
 * lets layout and posted work finish before views are measured.
 */
package nortavel.photo.frame.train.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.util.ImageUtils;
import app.util.SmileyArrays;
import nortavel.photo.frame.train.AppFlow;
import nortavel.photo.frame.train.R;
import nortavel.photo.frame.train.StickUtils.ClipArt;
import nortavel.photo.frame.train.StickUtils.StickerTextView;

@RunWith(RobolectricTestRunner.class)
public class StickersTextTest {

    @Before
    public void clearPatterns() {
        // patterns is static and outlives a single test, and the 52-entry check expects exactly
        // what one opening of the text screen loads.
        ImageUtils.patterns.clear();
    }

    /** Clicks the editor's nav button and starts the screen it asked for, as Android would. */
    private static <T extends Activity> T startFromEditor(EditActivity editor, int button, Class<T> screen) {
        editor.findViewById(button).performClick();
        // peek leaves the intent queued, so done can later take it with getNextStartedActivity and
        // match the result to that request.
        Intent intent = shadowOf(editor).peekNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the captured intent gives the screen every extra the editor put in it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps done and hands the screen's result to the editor under the code it was started with. */
    private static void done(EditActivity editor, Activity screen, int doneId) {
        // clickMenuItem calls the options-item handler for doneId as a toolbar tap would.
        shadowOf(screen).clickMenuItem(doneId);
        assertTrue(screen.isFinishing());
        ShadowActivity shadow = shadowOf(screen);
        // The result is delivered against the intent the editor started, which is how Robolectric
        // finds the request code to pass to onActivityResult.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), shadow.getResultCode(), shadow.getResultIntent());
        layout();
    }

    private static void layout() {
        // idleFor advances the paused main looper's clock by 100 ms and runs whatever falls due,
        // so views are laid out before sizes or children are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are 0 and meta state is 0; the coordinates are given as-is to
        // the view's dispatch.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void pick(SmileyActivity smiley, int position) {
        layout();
        // Layout first so the grid has created its child views; getChildAt returns null for an
        // index that has no child yet.
        smiley.gridView.performItemClick(smiley.gridView.getChildAt(position), position, 0);
        layout();
    }

    private static AlertDialog typeText(AddtextActivity screen, String text) {
        screen.findViewById(R.id.btn_addnewtext).performClick();
        // The add-text button opens a dialog, and the latest dialog is taken to be that one.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_addtext)).setText(text);
        // The positive button applies the typed text to the preview.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        layout();
        return dialog;
    }

    private static View stripItem(View strip, int index) {
        // A strip's first child is the group that holds the items, so index counts items inside
        // that inner group.
        return ((ViewGroup) ((ViewGroup) strip).getChildAt(0)).getChildAt(index);
    }

    @Test
    public void pickedStickerBecomesClipArtThatDragsScalesRotatesFadesAndDeletes() throws Exception {
        EditActivity editor = AppFlow.openEditor();
        SmileyActivity smiley = startFromEditor(editor, R.id.btn_stickerNAVMENU, SmileyActivity.class);
        // Done with nothing picked must show a toast and keep the screen open.
        shadowOf(smiley).clickMenuItem(R.id.smiley_done);
        assertEquals("Select Atleast 1 Smiley", ShadowToast.getTextOfLatestToast());
        assertFalse(smiley.isFinishing());

        smiley.findViewById(R.id.btn_flowerSMILEY).performClick();
        // Cells 1 and 2 of the flower category are tapped in turn, so the second tap has to
        // replace the first.
        pick(smiley, 1);
        pick(smiley, 2);
        // Only the last tapped cell is highlighted.
        assertFalse(smiley.gridView.getChildAt(1).getBackground() instanceof BitmapDrawable);
        assertTrue(smiley.gridView.getChildAt(2).getBackground() instanceof BitmapDrawable);
        done(editor, smiley, R.id.smiley_done);

        assertEquals(1, editor.stickerLayout.getChildCount());
        ClipArt clip = (ClipArt) editor.stickerLayout.getChildAt(0);
        View turn = clip.findViewById(R.id.sticker_turn);
        assertEquals(View.INVISIBLE, turn.getVisibility());
        // After the 100 ms idle the new clip is laid out 300 px wide.
        assertEquals(300, clip.getWidth());

        // A touch shows the handles and the opacity panel; a move drags the sticker.
        touch(clip, MotionEvent.ACTION_DOWN, 150, 150);
        assertEquals(View.VISIBLE, turn.getVisibility());
        assertEquals(View.VISIBLE, clip.findViewById(R.id.sticker_border).getVisibility());
        assertEquals(View.VISIBLE, editor.layoutOpacityShape.getVisibility());
        assertEquals(View.GONE, editor.navigationMenu.getVisibility());
        // Down at (150, 150) then a move to (200, 180) gives a translation of 200 - 150 = 50 and
        // 180 - 150 = 30.
        touch(clip, MotionEvent.ACTION_MOVE, 200, 180);
        assertEquals(50f, clip.getTranslationX(), 0.01f);
        assertEquals(30f, clip.getTranslationY(), 0.01f);

        // The shared seek bar now fades this sticker's image.
        editor.seekbarOpacityShape.setProgress(102);
        // Progress 102 becomes alpha 102 / 255 = 0.4 on the clip's first child, the image.
        assertEquals(0.4f, clip.getChildAt(0).getAlpha(), 0.01f);

        // The corner handle dragged from 100 px right of the center to 200 px below it doubles
        // the size and turns it by 90 degrees.
        int[] location = new int[2];
        editor.stickerLayout.getLocationOnScreen(location);
        // The centre in screen coordinates is the layout's screen position plus the clip's left or
        // top, its drag translation and half its size; the handle's events use these raw
        // coordinates.
        float cx = location[0] + clip.getLeft() + clip.getTranslationX() + clip.getWidth() / 2f;
        float cy = location[1] + clip.getTop() + clip.getTranslationY() + clip.getHeight() / 2f;
        // Moving the handle from (cx + 100, cy) to (cx, cy + 200) doubles its distance from the
        // centre, 100 to 200, so 300 px becomes 600; the angle goes from 0 to 90 degrees.
        touch(turn, MotionEvent.ACTION_DOWN, cx + 100, cy);
        touch(turn, MotionEvent.ACTION_MOVE, cx, cy + 200);
        assertEquals(600, clip.getLayoutParams().width);
        assertEquals(600, clip.getLayoutParams().height);
        assertEquals(90f, clip.getRotation(), 0.5f);

        // Deleting the only sticker hides the opacity panel and brings the navigation menu back.
        clip.findViewById(R.id.sticker_delete).performClick();
        assertEquals(0, editor.stickerLayout.getChildCount());
        assertEquals(View.GONE, editor.layoutOpacityShape.getVisibility());
        assertEquals(View.VISIBLE, editor.navigationMenu.getVisibility());
    }

    @Test
    public void styledCaptionBecomesTextStickerDrawnThatWay() throws Exception {
        EditActivity editor = AppFlow.openEditor();
        AddtextActivity screen = startFromEditor(editor, R.id.btn_textNAVMENU, AddtextActivity.class);
        typeText(screen, "Hi there");
        assertEquals("Hi there", screen.previewTextView.getText().toString());

        // The third style sets typefacePosition to 2 and keeps the default black; the third colour
        // entry then turns the text red.
        stripItem(screen.hscrollViewStyle, 2).performClick();
        assertEquals(2, screen.typefacePosition);
        assertEquals(Color.BLACK, screen.previewTextView.getCurrentTextColor());
        stripItem(screen.hscrollViewColor, 2).performClick();
        assertEquals(Color.RED, screen.previewTextView.getCurrentTextColor());
        // The gradient button puts a LinearGradient shader on the preview's paint on top of the
        // chosen colour.
        screen.findViewById(R.id.btn_redbluecolorADDTEXT).performClick();
        assertTrue(screen.previewTextView.getPaint().getShader() instanceof LinearGradient);
        done(editor, screen, R.id.addtext_done);

        StickerTextView sticker = (StickerTextView) editor.stickerLayout.getChildAt(0);
        TextView text = (TextView) sticker.getChildAt(0);
        assertEquals("Hi there", text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertNotNull(text.getTypeface());
        assertTrue(text.getPaint().getShader() instanceof LinearGradient);
        // A text sticker that has just been added starts with its delete handle hidden.
        assertEquals(View.INVISIBLE, sticker.findViewById(R.id.sticker_delete).getVisibility());
        // Drawn, the letters take the gradient's blue end as well as its red start.
        Bitmap drawn = Bitmap.createBitmap(text.getWidth(), text.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing into an ARGB_8888 bitmap of the text view's size renders the shader as it would
        // appear on screen.
        text.draw(new Canvas(drawn));
        boolean red = false, blue = false;
        // Scans every pixel for at least one opaque, strongly red pixel (red > 200, blue < 100)
        // and one strongly blue one (blue > 200, red < 100); the flags only ever go from false to
        // true.
        for (int y = 0; y < drawn.getHeight(); y++) {
            for (int x = 0; x < drawn.getWidth(); x++) {
                int p = drawn.getPixel(x, y);
                red |= Color.alpha(p) == 255 && Color.red(p) > 200 && Color.blue(p) < 100;
                blue |= Color.alpha(p) == 255 && Color.blue(p) > 200 && Color.red(p) < 100;
            }
        }
        assertTrue(red && blue);
    }

    @Test
    public void categoryCodesAndPositionsMatchTheLists() throws Exception {
        // The arrays run in parallel: category c uses button c and list c and expects
        // selectedCategory c + 1, so the codes run from "1" to "8".
        int[] buttons = {R.id.btn_cakeSMILEY, R.id.btn_cartoonSMILEY, R.id.btn_comicSMILEY, R.id.btn_emojiSMILEY,
                R.id.btn_faceSMILEY, R.id.btn_flowerSMILEY, R.id.btn_glassSMILEY, R.id.btn_loveSMILEY};
        Integer[][] lists = {SmileyArrays.cakes, SmileyArrays.cartoons, SmileyArrays.comics, SmileyArrays.emojis,
                SmileyArrays.faces, SmileyArrays.flowers, SmileyArrays.glasses, SmileyArrays.loves};
        EditActivity editor = AppFlow.openEditor();
        for (int c = 0; c < buttons.length; c++) {
            // Each category opens a new sticker screen on the same editor, so stickers pile up and
            // this category's sticker is child c.
            SmileyActivity smiley = startFromEditor(editor, R.id.btn_stickerNAVMENU, SmileyActivity.class);
            smiley.findViewById(buttons[c]).performClick();
            assertEquals(lists[c].length, smiley.gridView.getAdapter().getCount());
            int last = lists[c].length - 1;
            // Picking the last cell checks that the final position maps to the last resource in
            // the list.
            pick(smiley, last);
            assertEquals(String.valueOf(c + 1), smiley.selectedCategory);
            done(editor, smiley, R.id.smiley_done);
            assertEquals(Activity.RESULT_OK, shadowOf(smiley).getResultCode());
            // The result carries the grid position under SELECT_SMILEY_POSITION; the -1 default
            // makes a missing extra fail.
            assertEquals(last, shadowOf(smiley).getResultIntent().getIntExtra("SELECT_SMILEY_POSITION", -1));

            ClipArt clip = (ClipArt) editor.stickerLayout.getChildAt(c);
            BitmapDrawable shown = (BitmapDrawable) ((ImageView) clip.getChildAt(0)).getDrawable();
            // sameAs compares the shown bitmap pixel by pixel with the list's last resource
            // decoded directly, so an off-by-one index fails.
            assertTrue(shown.getBitmap().sameAs(BitmapFactory.decodeResource(editor.getResources(), lists[c][last])));
        }
        // A category change drops the earlier pick, so done refuses again.
        SmileyActivity smiley = startFromEditor(editor, R.id.btn_stickerNAVMENU, SmileyActivity.class);
        pick(smiley, 0);
        // Switching to the love category after picking position 0 must clear that pick.
        smiley.findViewById(R.id.btn_loveSMILEY).performClick();
        shadowOf(smiley).clickMenuItem(R.id.smiley_done);
        assertFalse(smiley.isFinishing());
    }

    @Test
    public void patternAndGradientExcludeEachOtherAndEmptyTextIsKeptOut() throws Exception {
        EditActivity editor = AppFlow.openEditor();
        AddtextActivity screen = startFromEditor(editor, R.id.btn_textNAVMENU, AddtextActivity.class);
        // Opening the text screen fills the shared patterns list with 52 entries.
        assertEquals(52, ImageUtils.patterns.size());
        typeText(screen, "");
        // Empty input is not applied, so the preview keeps its default caption "hello".
        assertEquals("hello", screen.previewTextView.getText().toString());

        // The pattern at index 5 turns pattern mode on.
        stripItem(screen.hscrollViewPattern, 5).performClick();
        assertTrue(screen.patternEnabled);
        // A gradient turns pattern mode off as it turns the shader on.
        screen.findViewById(R.id.btn_tealpinkcolorADDTEXT).performClick();
        assertTrue(screen.shaderEnabled);
        assertFalse(screen.patternEnabled);
        // The gradient shows: opaque glyphs, no pattern behind them.
        assertEquals(Color.BLACK, screen.previewTextView.getCurrentTextColor());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) screen.previewTextView.getBackground()).getColor());

        // Pattern 5 is chosen again before the plain colour, so the next check shows the colour
        // alone turns it off.
        stripItem(screen.hscrollViewPattern, 5).performClick();
        // a plain colour takes the pattern away
        stripItem(screen.hscrollViewColor, 2).performClick();
        assertFalse(screen.patternEnabled);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) screen.previewTextView.getBackground()).getColor());
        // A pattern chosen after the gradient clears the shader flag and leaves no shader on the
        // preview paint.
        stripItem(screen.hscrollViewPattern, 5).performClick();
        assertTrue(screen.patternEnabled);
        assertFalse(screen.shaderEnabled);
        assertNull(screen.previewTextView.getPaint().getShader());
        done(editor, screen, R.id.addtext_done);

        // The result carries the text, the pattern position and the shader flag; the defaults of
        // -1 and true make a missing extra fail.
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("hello", result.getStringExtra("TEXT"));
        assertEquals(5, result.getIntExtra("TEXT_PATTERN_POS", -1));
        assertFalse(result.getBooleanExtra("TEXT_SHADER_ENABLED", true));
        TextView text = (TextView) ((StickerTextView) editor.stickerLayout.getChildAt(0)).getChildAt(0);
        // On the editor's sticker the pattern is drawn through a BitmapShader on the text paint,
        // although the preview paint had no shader.
        assertTrue(text.getPaint().getShader() instanceof BitmapShader);
    }
}
