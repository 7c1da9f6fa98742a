package nortavel.photo.frame.train.activity;

import android.content.pm.PackageManager;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the screens that need run-time permissions: asks Android only for what is not granted
 * yet and reports the outcome to the subclass.
 */
public abstract class RuntimePermissionsActivity extends AppCompatActivity {

    /**
     * Calls onPermissionsGranted at once when every permission is granted, else asks Android for
     * them; the answer arrives in onRequestPermissionsResult.
     */
    public void requestPermissionsIfNeeded(String[] permissions, int requestCode) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            onPermissionsGranted(requestCode);
        } else {
            requestPermissions(permissions, requestCode);
        }
    }

    /** Android's answer: granted only when every asked permission was granted. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            onPermissionsGranted(requestCode);
        } else {
            onPermissionsDenied(requestCode);
        }
    }

    /** Asks for the storage permissions the subclass needs. */
    public abstract void requestStoragePermission();

    /** Runs the work the permissions of this request code were asked for. */
    public abstract void onPermissionsGranted(int requestCode);

    /** Called when Android refused a permission of this request code. */
    public abstract void onPermissionsDenied(int requestCode);
}
