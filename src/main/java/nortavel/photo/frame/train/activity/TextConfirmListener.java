/*
 * Positive-button handler for the add-text dialog. An empty entry marks the field with an error
 * and reopens the dialog through showAddTextDialog; any other text becomes both the preview text
 * and defaultText.
 */
package nortavel.photo.frame.train.activity;

import android.content.DialogInterface;

class TextConfirmListener implements DialogInterface.OnClickListener {
    final AddtextActivity activity;

    TextConfirmListener(AddtextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String inputText = activity.editText.getText().toString();
        // Only the exact empty string is rejected; text made only of spaces passes and is shown as
        // typed.
        if (inputText.equals("")) {
            activity.editText.setError("* Text Required");
            activity.showAddTextDialog();
        } else {
            activity.previewTextView.setText(inputText);
            activity.defaultText = inputText;
        }
    }
}
