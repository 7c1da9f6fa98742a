/*
 * Cancel button of CreationActivity's delete dialog; it only dismisses, so the selection state is
 * left as it was.
 */
package nortavel.photo.frame.train.activity;

import android.content.DialogInterface;

class CreationDismissListener implements DialogInterface.OnClickListener {
    final CreationActivity activity;

    CreationDismissListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
