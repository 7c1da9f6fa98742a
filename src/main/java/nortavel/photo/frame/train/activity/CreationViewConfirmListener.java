/*
 * Confirm button of CreationViewActivity's delete dialog; it calls deleteCurrent and then
 * dismisses the dialog.
 */
package nortavel.photo.frame.train.activity;

import android.content.DialogInterface;

class CreationViewConfirmListener implements DialogInterface.OnClickListener {
    final CreationViewActivity activity;

    CreationViewConfirmListener(CreationViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.deleteCurrent();
        dialogInterface.dismiss();
    }
}
