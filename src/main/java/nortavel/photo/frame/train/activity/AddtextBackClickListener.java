/*
 * Click listener that finishes the given AddtextActivity without setting a result or doing any
 * other cleanup.
 */
package nortavel.photo.frame.train.activity;

import android.view.View;

class AddtextBackClickListener implements View.OnClickListener {
    final AddtextActivity activity;

    AddtextBackClickListener(AddtextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
