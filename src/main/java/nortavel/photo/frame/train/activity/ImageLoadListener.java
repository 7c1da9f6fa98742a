/*
 * Listener attached to an image load for a Fragment_comman. Both methods return false. onException
 * does nothing, while onResourceReady clears the bitmap on fragment.imageView before returning.
 */
package nortavel.photo.frame.train.activity;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageLoadListener implements RequestListener<String, GlideDrawable> {
    final CreationViewActivity.Fragment_comman fragment;

    ImageLoadListener(CreationViewActivity.Fragment_comman fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        fragment.imageView.setImageBitmap(null);
        return false;
    }
}
