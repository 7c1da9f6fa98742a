/*
 * Click handler for an EditActivity view: it clears the activity's imageSelected flag, swaps the
 * opacity panel for the navigation menu if that panel is showing, then deselects everything.
 */
package nortavel.photo.frame.train.activity;

import android.view.View;

class EditActivityClickListener implements View.OnClickListener {

    final EditActivity activity;

    EditActivityClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.imageSelected = false;
        if (this.activity.layoutOpacityShape.getVisibility() == View.VISIBLE) {
            this.activity.layoutOpacityShape.setVisibility(View.GONE);
            this.activity.navigationMenu.setVisibility(View.VISIBLE);
        }
        this.activity.deselectAll();
    }
}
