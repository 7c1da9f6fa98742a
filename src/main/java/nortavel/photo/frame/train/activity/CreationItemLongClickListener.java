/*
 * A long press enters selection mode: it sets selectionMode, hides the hint, shows the delete bar
 * and selects the pressed item, which switches later taps to selection.
 */
package nortavel.photo.frame.train.activity;

import android.view.View;

class CreationItemLongClickListener implements View.OnLongClickListener {
    final CreationActivity.CreationAdapter adapter;

    CreationItemLongClickListener(CreationActivity.CreationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.activity.selectionMode = true;
        adapter.activity.hintLayout.setVisibility(View.GONE);
        adapter.activity.deleteBar.setVisibility(View.VISIBLE);
        int itempos = adapter.activity.itemAdapter.getPosition(view);
        adapter.activity.selectItem(itempos);
        // Returning true consumes the long press, so no ordinary click fires for the same gesture.
        return true;
    }
}
