/*
 * Wires the start screen's three buttons and the promoted-apps grid. Start runs a chain through
 * onActivityResult: the system picker returns an image Uri, which is sent to CropImage for a 1:1
 * crop, and the cropped Uri is then passed to EditActivity. The ads service is created in
 * onCreate. When onAdsLoaded delivers a list, that list fills the grid and is kept for
 * onItemClick, which records the click and opens the app.
 */
package nortavel.photo.frame.train.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.standlib.crop.CropImage;
import com.standlib.crop.CropImageView;
import com.standlib.imagetasklib.bitmaputils.MessageUtils;

import java.util.ArrayList;

import nortavel.photo.frame.train.MitUtils.AdsActions;
import nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils.AdsGridService;
import nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils.GridAdsAdapter;
import nortavel.photo.frame.train.MitUtils.AdsGridServiceUtils.GridAppItem;
import nortavel.photo.frame.train.R;

/**
 * The start screen: Start picks a photo, has it cropped square and opens the editor with it;
 * My Creations and Settings open their screens. Below them, the promoted apps of the type-1 ads
 * service, whose taps are counted and open the app's store page.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener,
        AdsGridService.OnAdsLoadedListener, AdapterView.OnItemClickListener {

    /**
     * Marks the picker's answer in onActivityResult; the crop's answer comes back under
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE instead.
     */
    private static final int REQUEST_PICK = 1;

    AdsGridService adsGridService;
    /**
     * Null until onAdsLoaded runs; the grid is built from this same list, so a tapped position
     * indexes it directly.
     */
    ArrayList<GridAppItem> promotedApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_startMAIN).setOnClickListener(this);
        findViewById(R.id.btn_creationsMAIN).setOnClickListener(this);
        findViewById(R.id.btn_settingsMAIN).setOnClickListener(this);
        // Kept in a field so onItemClick records clicks through the same service that loaded the
        // ads.
        adsGridService = new AdsGridService(this);
    }

    @Override
    public void onAdsLoaded(ArrayList<GridAppItem> ads) {
        promotedApps = ads;
        GridView grid = findViewById(R.id.ads_gridviewMAIN);
        // The grid is made visible only here, once a list of promoted apps has arrived.
        grid.setVisibility(View.VISIBLE);
        grid.setAdapter(new GridAdsAdapter(this, R.layout.ads_griditem, ads));
        grid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 2 in the grid is promotedApps.get(2), because the adapter shows the list in its
        // own order.
        String packageName = promotedApps.get(position).getPackageName();
        adsGridService.recordClick(packageName);
        AdsActions.openApp(this, packageName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_startMAIN:
                // Any image from shared storage; the result comes back to onActivityResult under
                // REQUEST_PICK.
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pickIntent.setType("image/*");
                startActivityForResult(pickIntent, REQUEST_PICK);
                break;
            case R.id.btn_creationsMAIN:
                startActivity(new Intent(this, CreationActivity.class));
                break;
            case R.id.btn_settingsMAIN:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick matches neither branch and is ignored.
        if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // The same square crop as EditActivity.startCrop.
            CropImage.activity(data.getData()).setGuidelines(CropImageView.Guidelines.ON)
                    .e(false)
                    .d(true)
                    .a(1, 1)
                    .start(this);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // A cancelled crop also ends silently; only the crop's error code shows a message.
            if (resultCode == Activity.RESULT_OK) {
                Uri croppedUri = CropImage.getActivityResult(data).g();
                Intent editIntent = new Intent(this, EditActivity.class);
                // Passed as a string, so EditActivity must parse it back into a Uri.
                editIntent.putExtra("FINAL_URI", croppedUri.toString());
                startActivity(editIntent);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                MessageUtils.showMessage(getApplicationContext(), R.string.error_went_wrong);
            }
        }
    }
}
