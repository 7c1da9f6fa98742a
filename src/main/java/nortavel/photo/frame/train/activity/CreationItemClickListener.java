/*
 * Handles a tap on a saved-creation cell. Outside selection mode, it opens CreationViewActivity
 * with the folder path, item count and this holder's position as the extras "filepath", "size" and
 * "position". In selection mode, it passes the cell's position to selectItem instead.
 */
package nortavel.photo.frame.train.activity;

import android.content.Intent;
import android.view.View;

class CreationItemClickListener implements View.OnClickListener {
    final CreationActivity.CreationAdapter adapter;
    final CreationActivity.CreationAdapter.ItemHolder holder;

    CreationItemClickListener(CreationActivity.CreationAdapter adapter, CreationActivity.CreationAdapter.ItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        try {
            if (!adapter.activity.selectionMode) {
                Intent intent = new Intent(adapter.activity.getApplicationContext(), CreationViewActivity.class);
                intent.putExtra("filepath", adapter.activity.filePath);
                // For example, tapping the third of ten items sends size 10 and position 2.
                intent.putExtra("size", adapter.items.size());
                intent.putExtra("position", holder.getPosition());
                adapter.activity.startActivity(intent);
            } else {
                // In this branch the position comes from looking up the tapped view through
                // itemAdapter, not from the holder.
                int itempos = adapter.activity.itemAdapter.getPosition(view);
                adapter.activity.selectItem(itempos);
            }
        } catch (Exception e) {
            // Any exception is printed and the tap is dropped, so a failure neither opens the
            // viewer nor changes the selection.
            e.printStackTrace();
        }
    }
}
