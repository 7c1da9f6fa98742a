/*
 * Cancel button of CreationViewActivity's delete dialog; it only dismisses, so the current item is
 * kept.
 */
package nortavel.photo.frame.train.activity;

import android.content.DialogInterface;

class CreationViewDismissListener implements DialogInterface.OnClickListener {
    final CreationViewActivity activity;

    CreationViewDismissListener(CreationViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
