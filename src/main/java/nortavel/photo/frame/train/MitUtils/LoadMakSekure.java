package nortavel.photo.frame.train.MitUtils;

import android.content.Context;

import nortavel.photo.frame.train.R;

/**
 * Hands over the stand images' key and the ads service address, both read from this project's
 * own string settings.
 */
public class LoadMakSekure {

    Context context;

    public LoadMakSekure(Context context) {
        this.context = context;
    }

    /** The AES key that the stand images under assets/standImage are encrypted with. */
    public String xsdjzfrop() {
        return context.getString(R.string.stand_image_key);
    }

    /** The ads service base address, ending in "/". */
    public String KetchAdsService() {
        return context.getString(R.string.ads_service_url);
    }
}
