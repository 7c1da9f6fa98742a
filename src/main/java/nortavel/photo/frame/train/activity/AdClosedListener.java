package nortavel.photo.frame.train.activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import app.util.ImageUtils;

//Listener that navigates to FinalActivity once the ad is closed
class AdClosedListener extends AdListener {
    /**
     * Holds the activity so the listener can reach its views and helpers after the ad closes.
     */
    final EditActivity editActivity;

    AdClosedListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onAdLoaded() {
        // No action needed on load
    }

    @Override
    public void onAdClosed() {
        // Deselect shapes, hide sticker controls, and deselect clip arts
        editActivity.deselectShapes();
        // All selection markers and sticker controls are cleared first, so the captured bitmap
        // shows only the edited content.
        editActivity.hideStickerControls();
        editActivity.deselectClipArts();

        // Create a bitmap from the views
        ImageUtils.cachedBitmap = ImageUtils.createBitmapFromViews(editActivity.editLayout, editActivity.stickerLayout);

        // Start FinalActivity
        Intent intent = new Intent(editActivity, FinalActivity.class);
        // The bitmap is cached before FinalActivity starts, so it is already set when that
        // activity opens.
        editActivity.startActivity(intent);

        // Load a new ad
        editActivity.loadAd();
    }
}
