/*
 * One instance per font cell, each holding its index into ImageUtils.fontFiles. A tap stores that
 * index in typefacePosition and applies the font loaded from assets under "style/".
 */
package nortavel.photo.frame.train.activity;

import android.graphics.Typeface;
import android.view.View;

import app.util.ImageUtils;

class FontClickListener implements View.OnClickListener {
    final AddtextActivity activity;
    final int fontIndex;

    FontClickListener(AddtextActivity activity, int fontIndex) {
        this.activity = activity;
        this.fontIndex = fontIndex;
    }

    @Override
    public void onClick(View v) {
        activity.typefacePosition = fontIndex;
        // Reads a new Typeface from assets on every tap; an index past the end of fontFiles throws
        // ArrayIndexOutOfBoundsException.
        activity.previewTextView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "style/" + ImageUtils.fontFiles[fontIndex]));
    }
}
