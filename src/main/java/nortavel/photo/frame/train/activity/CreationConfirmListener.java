/*
 * Confirm button of CreationActivity's delete dialog; it calls deleteSelected first and dismisses
 * the dialog afterwards.
 */
package nortavel.photo.frame.train.activity;

import android.content.DialogInterface;

class CreationConfirmListener implements DialogInterface.OnClickListener {
    final CreationActivity activity;

    CreationConfirmListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.deleteSelected();
        dialogInterface.dismiss();
    }
}
