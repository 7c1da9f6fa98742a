/*
 * StickerTextView puts a TextView inside a StickerView. Each setter changes one trait of the text.
 * The two shader methods fill the letters with a tiled pattern bitmap or with a vertical colour
 * gradient. AddtextActivity's choices of text, colour, font, pattern and gradient are applied
 * through these setters. Dragging, resizing and opacity come from StickerView.
 */
package nortavel.photo.frame.train.StickUtils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.util.GradientColors;
import app.util.ImageUtils;

/**
 * A text sticker: a StickerView whose text is sized to fill it, in a colour, a font and
 * optionally a pattern or a gradient as AddtextActivity chose them.
 */
public class StickerTextView extends StickerView {

    TextView textView;

    public StickerTextView(Context context, SeekBar opacitySeekBar, LinearLayout opacityPanel, LinearLayout toolsPanel, LinearLayout shapePanel, LinearLayout framePanel, LinearLayout effectPanel) {
        super(context, opacitySeekBar, opacityPanel, toolsPanel, shapePanel, framePanel, effectPanel);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // The text size is chosen between 8 and 200 sp in 2 sp steps, so the text fills the inner
        // area. Growing the sticker with the turn handle makes the text larger.
        textView.setAutoSizeTextTypeUniformWithConfiguration(8, 200, 2, TypedValue.COMPLEX_UNIT_SP);
        setMainView(textView);
    }

    public void settext(String text) {
        textView.setText(text);
    }

    public void settextcolor(int color) {
        textView.setTextColor(color);
    }

    public void settypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    /**
     * When enabled, fills the letters with the pattern ImageUtils.patterns[patternPos], tiled.
     */
    public void setshader(int patternPos, boolean enabled) {
        // Passing false does nothing. It does not remove a shader already set, so an earlier
        // pattern or gradient stays on the text.
        if (enabled) {
            // The resource id comes from entry patternPos of ImageUtils.patterns, so that list
            // must already be filled. An index past its end throws IndexOutOfBoundsException. The
            // bitmap is decoded again on every call.
            textView.getPaint().setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(), ImageUtils.patterns.get(patternPos).getValue()),
                    Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            // Setting a shader on the paint does not redraw the view by itself, so the view is
            // invalidated here.
            textView.invalidate();
        }
    }

    /**
     * When enabled, fills the letters with gradient gradientPos, numbered and drawn as
     * AddtextActivity.applyShader does.
     */
    public void setColorCombinationShaderAddText(int gradientPos, boolean enabled) {
        if (enabled) {
            // The order of this table defines the gradient numbers: 0 is the rainbow, 1 is
            // yellow-orange, and so on down to 13, cyan-light-green. Reordering it changes which
            // gradient each number shows.
            int[][] gradients = {GradientColors.getRainbowColors(), GradientColors.getYellowOrangeColors(),
                    GradientColors.getRedBlueColors(), GradientColors.getOrangePinkColors(),
                    GradientColors.getTealGreyColors(), GradientColors.getCyanBlueColors(),
                    GradientColors.getYellowGreenColors(), GradientColors.getLtBlueGreenColors(),
                    GradientColors.getDpOrangeBlueGreyColors(), GradientColors.getDpOrangePurpleColors(),
                    GradientColors.getTealPinkColors(), GradientColors.getPurpleOrangeColors(),
                    GradientColors.getTealLightBlueColors(), GradientColors.getCyanLightGreenColors()};
            // This gradient is vertical and 150 pixels tall. Its stops are spread evenly because
            // no positions are given. For example, the rainbow puts its stops at 0, 75 and 150.
            // MIRROR reflects the colours back beyond that span rather than repeating them.
            Shader textShader = new LinearGradient(0f, 0f, 0, 150f, gradients[gradientPos], null, Shader.TileMode.MIRROR);
            Matrix matrix = new Matrix();
            matrix.setRotate(180f);
            textShader.setLocalMatrix(matrix);
            // A shader on the paint takes the place of the text colour when the letters are
            // filled.
            textView.getPaint().setShader(textShader);
            textView.invalidate();
        }
    }
}
