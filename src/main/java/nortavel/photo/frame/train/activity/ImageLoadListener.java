/*
 * Listener attached to an image load for a Fragment_comman. Both a methods return false. The
 * three-argument a does nothing, while the five-argument a clears the bitmap on fragment.imageView
 * before returning.
 */
package nortavel.photo.frame.train.activity;

class ImageLoadListener implements b.b.a.g.f<String, b.b.a.d.d.b.b_2> {
    final CreationViewActivity.Fragment_comman fragment;

    ImageLoadListener(CreationViewActivity.Fragment_comman fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(Exception e, String s, b.b.a.g.b.m<b.b.a.d.d.b.b_2> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(b.b.a.d.d.b.b_2 resource, String model, b.b.a.g.b.m<b.b.a.d.d.b.b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        fragment.imageView.setImageBitmap(null);
        return false;
    }
}
