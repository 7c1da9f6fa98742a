/*
 * Decodes a bitmap from an AES-encrypted asset. It opens the asset's file descriptor, wraps its
 * stream in a CipherInputStream keyed from the given string, and lets BitmapFactory read the
 * decrypted bytes. The streams and context sit in static fields that each call overwrites.
 */
package nortavel.photo.frame.train.MitUtils.crypto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

@SuppressLint("StaticFieldLeak")
public class EncryptedBitmapLoader {

    private static AssetFileDescriptor afd;
    private static FileInputStream fis;
    private static Context context;
    private static CipherInputStream cis;

    public static Bitmap decodeEncryptedBitmap(Context ctx, String fileName, String assetsFolder, String key) throws IOException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        context = ctx;

        // The asset path is folder + "/" + name. openFd works only on assets stored uncompressed
        // and throws otherwise.
        afd = context.getAssets().openFd(assetsFolder + "/" + fileName);
        fis = afd.createInputStream();

        // The key bytes come from the platform default charset. AES accepts only 16, 24 or 32
        // bytes, and any other length makes init throw InvalidKeyException.
        SecretKey secretKey = new SecretKeySpec(key.getBytes(), "AES");
        // A bare "AES" uses the provider's default mode and padding, so the asset must have been
        // encrypted with the same defaults.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        cis = new CipherInputStream(fis, cipher);

        // decodeStream returns null when the decrypted bytes are not a decodable image, for
        // example when the key is wrong.
        Bitmap bitmap = BitmapFactory.decodeStream(cis, null, null);

        // Closing the cipher stream also closes the underlying file stream.
        cis.close();

        return bitmap;
    }
}
