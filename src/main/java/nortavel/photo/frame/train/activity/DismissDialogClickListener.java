package nortavel.photo.frame.train.activity;

import android.content.DialogInterface;

//Dialog click listener that only dismisses the dialog
class DismissDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The activity is kept only to match the other listeners; onClick never uses it.
     */
    final EditActivity editActivity;

    DismissDialogClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismiss the dialog
        dialog.dismiss();
    }
}
