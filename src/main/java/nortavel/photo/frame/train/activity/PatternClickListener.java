/*
 * Fills the preview text with a tiled image pattern chosen by index into ImageUtils.patterns. It
 * then flags AddtextActivity with patternEnabled on and shaderEnabled off, so the two fill modes
 * never stay on together after this tap.
 */
package nortavel.photo.frame.train.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;

import app.util.ImageUtils;

class PatternClickListener implements View.OnClickListener {
    final AddtextActivity activity;
    final int patternIndex;

    PatternClickListener(AddtextActivity activity, int patternIndex) {
        this.activity = activity;
        this.patternIndex = patternIndex;
    }

    @Override
    public void onClick(View v) {
        // The current preview string goes to setTextToViews before the view is reset to
        // defaultText, the last text accepted by TextConfirmListener.
        activity.setTextToViews(activity.previewTextView.getText().toString());
        activity.previewTextView.setText(activity.defaultText);
        // Decodes the pattern resource at full size on every tap; REPEAT on both axes tiles it, so
        // a small pattern still covers long text.
        Bitmap bitmapPattern = BitmapFactory.decodeResource(activity.getResources(), ImageUtils.patterns.get(patternIndex).getValue());
        BitmapShader patternBMPshader = new BitmapShader(bitmapPattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        activity.previewTextView.getPaint().setShader(patternBMPshader);
        activity.patternPosition = patternIndex;
        activity.patternEnabled = true;
        activity.shaderEnabled = false;
    }
}
