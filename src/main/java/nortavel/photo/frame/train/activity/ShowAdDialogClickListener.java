package nortavel.photo.frame.train.activity;

import android.content.DialogInterface;
import android.content.Intent;

import app.util.ImageUtils;

//Dialog click listener that shows the interstitial ad or opens FinalActivity
class ShowAdDialogClickListener implements DialogInterface.OnClickListener {
    final EditActivity editActivity;

    ShowAdDialogClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Check if the interstitial ad is loaded
        if (editActivity.interstitialAd.isLoaded()) {
            // Show the interstitial ad
            editActivity.interstitialAd.show();
        } else {
            // If ad is not loaded, simply navigate to FinalActivity
            editActivity.deselectShapes();
            editActivity.hideStickerControls();
            editActivity.deselectClipArts();

            // Create a bitmap of the current layout for caching
            ImageUtils.cachedBitmap = ImageUtils.createBitmapFromViews(editActivity.editLayout, editActivity.stickerLayout);

            // This is the same clear-capture-start sequence as AdClosedListener.onAdClosed, so
            // keep the two in step. No new ad is requested on this path.
            Intent intent = new Intent(editActivity, FinalActivity.class);
            editActivity.startActivity(intent);
        }

        // Dismiss the dialog in both cases
        dialog.dismiss();
    }
}
