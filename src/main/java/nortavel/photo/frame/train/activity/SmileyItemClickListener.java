/*
 * Records a tapped sticker cell in SmileyActivity's shared selection fields, which enables the
 * done item, and highlights that cell at once.
 */
package nortavel.photo.frame.train.activity;

import android.view.View;
import android.widget.AdapterView;

import nortavel.photo.frame.train.R;

class SmileyItemClickListener implements AdapterView.OnItemClickListener {
    final SmileyActivity activity;

    SmileyItemClickListener(SmileyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The highlight is set directly on the tapped view; invalidateViews binds the cells again,
        // which clears a previously highlighted one.
        activity.hasSelection = true;
        activity.selectedPosition = position;
        view.setBackgroundResource(R.drawable.smiley_selector);
        activity.gridView.setItemChecked(position, true);
        activity.gridView.invalidateViews();
    }
}
