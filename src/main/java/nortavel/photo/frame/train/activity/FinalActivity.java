/*
 * The result screen: shows the composition the editor left in ImageUtils.cachedBitmap and saves it
 * as a new PNG file in the creations folder, saying where in a message and under the picture.
 */
package nortavel.photo.frame.train.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.standlib.imagetasklib.bitmaputils.MessageUtils;

import java.io.File;
import java.io.FileOutputStream;

import app.util.ImageUtils;
import nortavel.photo.frame.train.R;

public class FinalActivity extends AppCompatActivity {
    ImageView imageView;
    TextView savedPathText;
    /** The file the composition was saved to. */
    File savedFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_final);
        imageView = findViewById(R.id.img_final);
        savedPathText = findViewById(R.id.txt_savedpath_final);

        try {
            imageView.setImageBitmap(ImageUtils.cachedBitmap);
            savedFile = saveCreation(ImageUtils.cachedBitmap);
            String message = getString(R.string.creation_saved_to, savedFile.getAbsolutePath());
            savedPathText.setText(message);
            MessageUtils.showMessage(getApplicationContext(), message);
        } catch (Exception e) {
            e.printStackTrace();
            MessageUtils.showMessage(getApplicationContext(), R.string.error_went_wrong);
        }
    }

    /** Writes the bitmap as a PNG named after the current time into the creations folder and returns the file. */
    File saveCreation(Bitmap bitmap) throws Exception {
        File folder = CreationActivity.getCreationsFolder(this);
        long time = System.currentTimeMillis();
        File file = new File(folder, "Creation_" + time + ".png");
        // Two saves within one millisecond still get two files.
        while (file.exists()) {
            file = new File(folder, "Creation_" + (++time) + ".png");
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }
}
