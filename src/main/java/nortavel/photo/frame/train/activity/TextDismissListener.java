/*
 * Negative-button handler that only dismisses the dialog, so previewTextView and defaultText keep
 * their values.
 */
package nortavel.photo.frame.train.activity;

import android.content.DialogInterface;

class TextDismissListener implements DialogInterface.OnClickListener {
    final AddtextActivity activity;

    TextDismissListener(AddtextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
