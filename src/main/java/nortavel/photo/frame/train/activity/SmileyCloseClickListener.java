/*
 * Toolbar back handler of SmileyActivity: finishes the screen without setting a result, so the
 * caller receives RESULT_CANCELED.
 */
package nortavel.photo.frame.train.activity;

import android.view.View;

class SmileyCloseClickListener implements View.OnClickListener {
    final SmileyActivity activity;

    SmileyCloseClickListener(SmileyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
