/*
 * Reads the color int stored as the tapped view's tag and passes it to
 * AddtextActivity.applyTextColor.
 */
package nortavel.photo.frame.train.activity;

import android.view.View;

class TagClickListener implements View.OnClickListener {
    final AddtextActivity activity;

    TagClickListener(AddtextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer. A missing tag fails the unboxing with NullPointerException,
        // and another type fails with ClassCastException.
        int selectedColor = (Integer) v.getTag();
        activity.applyTextColor(selectedColor);
    }
}
