/*
 * Loads numbered stand images from the standImage asset folder by decrypting them with a key
 * obtained from keyLoader.xsdjzfrop(). The id is zero-based and failures come back as null.
 */
package nortavel.photo.frame.train.MitUtils.crypto;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

import nortavel.photo.frame.train.MitUtils.LoadMakSekure;

public class StandImageProvider {

    Context context;
    LoadMakSekure keyLoader;

    public StandImageProvider(Context context) {
        this.context = context;
        keyLoader = new LoadMakSekure(this.context);
    }

    public Bitmap loadStandImage(int id) {
        // File numbers start at 1: id 0 maps to img1.jpg and id 4 to img5.jpg.
        String FILE_NAME = "img" + (id + 1) + ".jpg";
        Bitmap bitmap = null;

        try {
            bitmap = EncryptedBitmapLoader.decodeEncryptedBitmap(context, FILE_NAME, "standImage", keyLoader.xsdjzfrop());
        } catch (IOException | NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
