/*
 * Runs a photo-frame editor screen. It places one or more photos, each masked into a shape, over a
 * chosen frame image, and lets the user add clip-art and text stickers, pick frames, shapes and
 * effects from horizontal lists, and confirm the result in a dialog. At start, onCreate parses the
 * "FINAL_URI" extra and runs LoadImageTask, which loads 16 frame bitmaps and decodes the photo off
 * the main thread; its onPostExecute then shows the frame, adds the photo as the first shape and
 * attaches the adapters. Each further photo goes through the permission request, the gallery pick,
 * the crop screen and onActivityResult before addShape runs. The screen shares state through the
 * static ImageUtils.shapeItems list, the frameBitmaps list, the per-kind id counters and the
 * imageSelected flag.
 */
package nortavel.photo.frame.train.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lyrebirdstudio.lyrebirdlibrary.EffectFragment;
import com.standlib.crop.CropImage;
import com.standlib.crop.CropImageView;
import com.standlib.imagetasklib.bitmaputils.MessageUtils;

import java.util.ArrayList;

import app.util.AssetCatalog;
import app.util.BitmapLoader;
import app.util.ImageUtils;
import app.util.PathResolver;
import app.util.SmileyArrays;
import nortavel.photo.frame.train.MitUtils.crypto.StandImageProvider;
import nortavel.photo.frame.train.R;
import nortavel.photo.frame.train.ShapeUtils.ShapeItem;
import nortavel.photo.frame.train.ShapeUtils.ShapeView;
import nortavel.photo.frame.train.StickUtils.ClipArt;
import nortavel.photo.frame.train.StickUtils.StickerTextView;
import nortavel.photo.frame.train.StickUtils.StickerView;

/**
 * A single onClick handles every button and panel registered in initViews; adapters and listeners
 * reach the activity through their EditActivity references.
 */
public class EditActivity extends RuntimePermissionsActivity implements View.OnClickListener {

    /**
     * Adapter for the effect list; prepareEffects assigns it and onPostExecute sets it on
     * recyclerEffect, so it stays null until the first photo has loaded.
     */
    com.lyrebirdstudio.lyrebirdlibrary.o effectAdapter;
    /**
     * Recreated in onResume and again in onPostExecute; only the one built in onPostExecute is set
     * on recyclerFrame.
     */
    FrameAdapter frameAdapter;
    ShapeAdapter shapeAdapter;

    /**
     * shapeCount is incremented before use, so the first shape id is 1, while clipArtCount and
     * textCount are post-incremented, so the first ids of those kinds are 0. shapeIndex chooses
     * the mask for new photos, selectedFrame is the frame shown when the image loads, and
     * selectedIndex becomes -1 when the background is tapped.
     */
    int selectedFrame=0, shapeIndex=0,shapeCount = 0, clipArtCount = 0, textCount = 0,selectedIndex = 0,effectIndex;

    ShapeView shapeView;
    ClipArt clipArt;

    ImageView imageFrame;

    ImageView backShapeButton;

    ImageView backFrameButton;

    ImageView backEffectButton;

    /**
     * maskedBitmap and shapeMaskBitmap are overwritten by every maskWithShape call. sourceBitmap
     * holds the last photo given to addShape, and effectSourceBitmap holds a mutable copy of the
     * photo, made once.
     */
    Bitmap maskedBitmap, shapeMaskBitmap, originalBitmap , sourceBitmap,effectSourceBitmap;

    /**
     * Filled on the background thread by loadFrames; FrameAdapter keeps whatever list object this
     * field holds when the adapter is constructed.
     */
    ArrayList<Bitmap> frameBitmaps;

    RecyclerView recyclerFrame;
    RecyclerView recyclerShape;
    RecyclerView recyclerEffect;

    RelativeLayout editLayout;

    RelativeLayout stickerLayout;

    LinearLayout navigationMenu;

    LinearLayout shapeLayout;
    LinearLayout frameLayout;
    LinearLayout effectLayout;

    /**
     * Request code passed with the storage permission request and matched in onPermissionsGranted.
     */
    private static final int REQUEST_PERMISSION = 200;

    /**
     * hasShape, hasClipArt and hasText only gate deselectAll. imageSelected must be true before
     * the shape or effect panel can open; the code here resets it to false after a background tap
     * or after a sticker is added.
     */
    boolean hasShape = false;
    boolean hasClipArt = false;
    boolean hasText = false;
    boolean imageSelected = false;

    /**
     * Reset to 0 by the add button and in onDestroy.
     */
    int pendingPhotoIndex = 0;

    StickerTextView stickerTextView;
    int frameIndex=0;

    LinearLayout addButton;

    LinearLayout shapeButton;

    LinearLayout frameButton;

    LinearLayout effectButton;

    LinearLayout navStickerButton;
    LinearLayout navTextButton;
    LinearLayout navConfirmButton;

    LinearLayout layoutOpacityShape;
    SeekBar seekbarOpacityShape;

    /**
     * Parsed from the "FINAL_URI" extra and handed to LoadImageTask.
     */
    Uri imageUri;
    Activity hostActivity;

    /**
     * Supplies frame bitmaps by index; loadFrames asks it for indexes 0 to 15.
     */
    StandImageProvider frameBitmapLoader;
    /**
     * Always constructed, but given an ad unit, a listener and a load request only when the
     * isAdVisible resource is true.
     */
    InterstitialAd interstitialAd;



    /**
     * An empty frame list leaves the frame view unchanged. An index outside the list throws, which
     * is caught and reported with the generic error message.
     */
    final void showFrame(int index) {


        try {
            if (frameBitmaps.size()!=0) imageFrame.setImageBitmap(frameBitmaps.get(index));

        } catch (Exception e) {
            MessageUtils.showMessage(getApplicationContext(), R.string.error_went_wrong);
        }
    }

    /**
     * Must run after setContentView, because every lookup here reads the inflated layout. It
     * registers this activity as the click listener for the navigation buttons, the back buttons
     * and the containers.
     */
    private void initViews(){
        imageFrame = findViewById(R.id.imageFrame);


        editLayout = findViewById(R.id.relative_edit);
        stickerLayout = findViewById(R.id.relative_stickerview);

        recyclerFrame = findViewById(R.id.recyclerViewFrame);
        recyclerShape = findViewById(R.id.recyclerViewShape);
        recyclerEffect = findViewById(R.id.recyclerViewEffect);


        navigationMenu = findViewById(R.id.layout_navigation_menu);

        shapeLayout = findViewById(R.id.layout_shape);
        frameLayout = findViewById(R.id.layout_frame);
        effectLayout = findViewById(R.id.layout_effect);

        layoutOpacityShape= findViewById(R.id.layout_opacity_shape);



        addButton = findViewById(R.id.btn_addNAVMENU);
        shapeButton = findViewById(R.id.btn_shapeNAVMENU);
        frameButton = findViewById(R.id.btn_frameNAVMENU);
        effectButton = findViewById(R.id.btn_effectNAVMENU);
        navStickerButton = findViewById(R.id.btn_stickerNAVMENU);
        navTextButton = findViewById(R.id.btn_textNAVMENU);
        navConfirmButton = findViewById(R.id.btn_confirmNAVMENU);

        backShapeButton = findViewById(R.id.btn_back_shape);
        backFrameButton = findViewById(R.id.btn_back_frame);
        backEffectButton = findViewById(R.id.btn_back_effect);

        seekbarOpacityShape= findViewById(R.id.seekbar_opacity_shape);


        addButton.setOnClickListener(this);
        shapeButton.setOnClickListener(this);
        frameButton.setOnClickListener(this);
        effectButton.setOnClickListener(this);
        navStickerButton.setOnClickListener(this);
        navTextButton.setOnClickListener(this);
        navConfirmButton.setOnClickListener(this);

        backShapeButton.setOnClickListener(this);
        backFrameButton.setOnClickListener(this);
        backEffectButton.setOnClickListener(this);

        navigationMenu.setOnClickListener(this);
        shapeLayout.setOnClickListener(this);
        frameLayout.setOnClickListener(this);
        editLayout.setOnClickListener(this);


    }



    /**
     * Does nothing until at least one shape, clip art or text sticker has been added. After that
     * it hides the controls of all three kinds, so a newly added item also ends up unselected.
     */
    final void deselectAll() {
        if (hasText || hasShape || hasClipArt) {
            deselectShapes();
            deselectClipArts();

            hideStickerControls();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen mode hides the status bar for the whole editor.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit);
        // Views are bound here, before any code below touches them.
        initViews();
        hostActivity = this;
        interstitialAd = new InterstitialAd(this);


        // Ads are configured and requested only when this boolean resource is true.
        if(getResources().getBoolean(R.bool.isAdVisible)){
            interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));

            interstitialAd.setAdListener(new AdClosedListener(this));
            loadAd();
        }

        // Created before the task starts, because the task's doInBackground calls loadFrames,
        // which uses this loader.
        frameBitmapLoader = new StandImageProvider(hostActivity);
        try {
            Intent intent = getIntent();
            if (intent != null) {

                // A missing extra makes the parse throw. The catch below then prints it, the task
                // never starts, and the screen stays without frames or photo.
                imageUri = Uri.parse(intent.getStringExtra("FINAL_URI"));
                new LoadImageTask(imageUri).execute();

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Shape, frame and effect lists all scroll horizontally; the effect list gets its
        // orientation through a separate setter.
        LinearLayoutManager shapeLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager frameLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

        recyclerShape.setLayoutManager(shapeLayoutManager);
        recyclerFrame.setLayoutManager(frameLayoutManager);
        LinearLayoutManager effectLayoutManager = new LinearLayoutManager(this);
        effectLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerEffect.setLayoutManager(effectLayoutManager);


    }



    /**
     * Clearing the static shapeItems list lets the next editor start with zero photos counted
     * toward the limit of three. The reset runs only when that list is non-empty.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(ImageUtils.shapeItems.size()!=0) {
        ImageUtils.shapeItems.clear();
        frameBitmaps.clear();
        sourceBitmap =null;
        effectSourceBitmap = null;
        imageSelected = false;
        pendingPhotoIndex = 0;
        }

    }

    /**
     * Builds a FrameAdapter from the current frameBitmaps reference on every resume. Any exception
     * is printed, and this adapter is not set on the list here.
     */
    @Override
    protected void onResume() {
        super.onResume();

        try{
            frameAdapter = new FrameAdapter(this);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Requests a new interstitial with the test-device id exactly as written here; the
     * AdClosedListener set in onCreate receives its events.
     */
    final void loadAd(){

        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());

    }

    /**
     * Asks for external storage read and write; a grant comes back through onPermissionsGranted,
     * which opens the gallery.
     */
    @Override
    public void requestStoragePermission() {
        requestPermissionsIfNeeded(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        }, REQUEST_PERMISSION);
    }




    /**
     * Each call creates a fresh list, so the loop always runs and stores 16 stand images, indexes
     * 0 to 15, in that order. An index used by showFrame or FrameAdapter must therefore lie
     * between 0 and 15.
     */
    private void loadFrames(){
        frameBitmaps = new ArrayList<Bitmap>();
        if (frameBitmaps.size()==0) {

            for (int i = 0; i < 16; i++) {



                frameBitmaps.add(frameBitmapLoader.loadStandImage(i));


            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // Only the storage request code leads anywhere: it opens the image picker.
        switch (requestCode) {
            case REQUEST_PERMISSION:
                pickImage();
                break;
        }
    }

    /**
     * A denial is ignored, so the add button then has no visible effect.
     */
    @Override
    public void onPermissionsDenied(int requestCode) {

    }

    /**
     * Needs sourceBitmap, so it does nothing before the first photo is added. The ARGB_8888 copy
     * is made only on the first successful call; later calls reuse it even after other photos are
     * added. An OutOfMemoryError is printed and leaves effectAdapter as it was.
     */
    public void prepareEffects() {
        try{
        if(sourceBitmap!=null) {

            if(effectSourceBitmap==null)effectSourceBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            if(EffectFragment.e_3 == null) EffectFragment.c();
            // Builds the effect list with EffectApplyListener and ValueChangeListener as callbacks
            // into this activity.
            effectAdapter = new com.lyrebirdstudio.lyrebirdlibrary.o(com.lyrebirdstudio.lyrebirdlibrary.e.b_4, new EffectApplyListener(this), R.color.colorWhite, R.color.colorWhite, 100, false);
            effectAdapter.a(new ValueChangeListener(this));


       }
    }  catch (OutOfMemoryError e){
        e.printStackTrace();
        }

    }

    /**
     * A value of -1, set on a background tap, marks that nothing is selected.
     */
    public void setSelectedIndex(int index){
        selectedIndex = index;
    }

    public int getSelectedIndex(){
        return selectedIndex;
    }

    /**
     * Scans only direct children of editLayout, so shapes nested deeper keep their controls.
     */
    public void deselectShapes() {
        for (int i = 0; i < editLayout.getChildCount(); i++) {
            if (editLayout.getChildAt(i) instanceof ShapeView) {
                ((ShapeView) editLayout.getChildAt(i)).hideControls();
            }
        }

    }



    /**
     * Only direct ClipArt children of stickerLayout are affected; text stickers are handled by
     * hideStickerControls.
     */
    public void deselectClipArts() {
        for (int i = 0; i < stickerLayout.getChildCount(); i++) {
            if (stickerLayout.getChildAt(i) instanceof ClipArt) {
                ((ClipArt) stickerLayout.getChildAt(i)).hideControls();
            }
        }
    }

    /**
     * Hides the control handles of every direct StickerView child of stickerLayout; any exception
     * is printed and ends the loop early.
     */
    public void hideStickerControls() {
        try {
            for (int k = 0; k < stickerLayout.getChildCount(); k++) {
                if (stickerLayout.getChildAt(k) instanceof StickerView) {
                    ((StickerView) stickerLayout.getChildAt(k)).setControlItemsHidden();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * onPreExecute shows a blocking progress dialog, doInBackground loads the frames and decodes
     * the photo, and onPostExecute, on the main thread, builds the editor around the result and
     * then closes the dialog.
     */
    private class LoadImageTask extends AsyncTask<Object, Void, Bitmap> {


        /**
         * Holds the URI passed to the constructor, separate from the activity field of the same
         * name.
         */
        private Uri imageUri;

        ProgressDialog progressDialog;

        public LoadImageTask(Uri uri) {
            this.imageUri = uri;



        }


        @Override
        protected void onPostExecute(Bitmap bitmap) {


            // A null bitmap means path resolution or decoding failed in doInBackground; the editor
            // then shows only the error message.
            if (bitmap != null) {

                // The frame is shown first, then the photo is added as shape id 1, masked with the
                // current shapeIndex.
                showFrame(selectedFrame);
                addShape(bitmap);


               // The frame list is attached only when loadFrames produced bitmaps, so thumbnails
               // never bind against an empty list.
               if(frameBitmaps.size()!=0) {
                  frameAdapter = new FrameAdapter(hostActivity);
                  recyclerFrame.setAdapter(frameAdapter);
               }
               // The shape list gets one entry per element of AssetCatalog.shapeResIds.
               if(AssetCatalog.shapeResIds.length>0) {
                   shapeAdapter = new ShapeAdapter(getApplicationContext(), AssetCatalog.shapeResIds);
                   recyclerShape.setAdapter(shapeAdapter);
               }

                // prepareEffects assigns effectAdapter, so it must run before the adapter is set
                // on the list below.
                prepareEffects();

                recyclerEffect.setAdapter(effectAdapter);

            } else {
                MessageUtils.showMessage(getApplicationContext(), R.string.error_went_wrong);
            }

            // The dialog is closed on both the success and the error path.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }


        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            progressDialog = new ProgressDialog(EditActivity.this);
            progressDialog.setMessage("Please wait while loading image...");
            progressDialog.show();
            // Not cancelable by back press or outside touch, so the user waits until onPostExecute
            // dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Bitmap doInBackground(Object... params) {


            Bitmap bitmap = null;
            try {

                    // Runs on the worker thread, so frameBitmaps is replaced off the main thread
                    // before onPostExecute reads it.
                    loadFrames();



                // The URI's path is turned into a file path and wrapped back into a Uri, which
                // BitmapLoader decodes.
                String realPath = PathResolver.getRealPath(getApplicationContext(), imageUri.getPath());

                Uri realUri = Uri.parse(realPath);

                bitmap = BitmapLoader.decodeUri(realUri);


            } catch (Exception e) {
                // Any failure leaves bitmap null, which sends onPostExecute down its error branch.
                e.printStackTrace();
            }

            return bitmap;
        }

    }






    /**
     * Request code 1 is the gallery pick, 2 the text editor and 3 the sticker picker. The crop
     * screen's result is checked separately after the switch.
     */
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {

        switch (reqCode) {
            case 1: {
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // A null result intent throws here, and the catch below prints it without
                        // starting the crop.
                        Uri imageUri = data.getData();
                      // The cropped image arrives back in this method under
                      // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                      startCrop(imageUri);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }

            case 2: {
                if (resultCode == Activity.RESULT_OK) {
                    // Missing extras fall back to 0 or false, so an empty result still adds a
                    // sticker that uses the first font, pattern and shader entries.
                    String text = data.getStringExtra("TEXT");
                    int textColor = data.getIntExtra("TEXT_COLOR", 0);
                    int typefacePos = data.getIntExtra("TEXT_TYPEFACE_POS", 0);
                    int shaderPos = data.getIntExtra("TEXT_PATTERN_POS", 0);
                    boolean isShader = data.getBooleanExtra("TEXT_PATTERN_ENABLED", false);
                    int shadeColorPos = data.getIntExtra("TEXT_SHADER_POS", 0);
                    boolean isShadeCombo = data.getBooleanExtra("TEXT_SHADER_ENABLED", false);
                    addTextSticker(text, textColor, typefacePos, shaderPos, isShader, shadeColorPos, isShadeCombo);
                }


                break;
            }
            case 3: {
                if (resultCode == Activity.RESULT_OK) {
                    // The category is a string from "1" to "8", mapped to an image array in
                    // addClipArtByCategory.
                    String category = data.getStringExtra("CATAGORY_NAME");
                    int smileyPosition = data.getIntExtra("SELECT_SMILEY_POSITION", 0);

                    addClipArtByCategory(category, smileyPosition);
                }
                break;
            }

        }


        // result of the crop screen started in startCrop
        if (reqCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            // The crop result is read before the result code is checked, so it is available to
            // both branches below.
            CropImageView.CropResult crop = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {

                try {
                    // The cropped image goes through the same path resolution and decoding as in
                    // LoadImageTask and is then added as a new shape.
                    Uri resultUri = crop.g();


                    String realPath = PathResolver.getRealPath(getApplicationContext(), resultUri.getPath());

                    Uri realUri = Uri.parse(realPath);

                    Bitmap bitmap = BitmapLoader.decodeUri(realUri);

                    addShape(bitmap);




                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, R.string.error_went_wrong , Toast.LENGTH_LONG).show();
            }
        }

    }








    @Override
    public void onBackPressed() {
        super.onBackPressed();
            finish();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_addNAVMENU:
                imageSelected =false;
                pendingPhotoIndex=0;
                // The limit counts ImageUtils.shapeItems entries, which addShape appends, so the
                // fourth photo is refused. For example, with three photos added, the size is 3 and
                // the toast shows.
                if (ImageUtils.shapeItems.size() == 3) {
                    MessageUtils.showMessage(getApplicationContext(), "Sorry, you can't add more than 3 photos");
                } else {
                    requestStoragePermission();

                }

                break;
            case R.id.btn_shapeNAVMENU:
                // The shape and effect panels open only when editLayout holds more than one child
                // and a photo is marked selected; otherwise a toast explains why.
                if(editLayout.getChildCount()==1){
                    Toast.makeText(getApplicationContext(), "Please Add More Shape", Toast.LENGTH_SHORT).show();
                    break;
                }
                else if (!imageSelected) {
                    Toast.makeText(getApplicationContext(), "Please Tap to Select Image", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    navigationMenu.setVisibility(View.GONE);

                    shapeLayout.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.btn_back_shape:

                // Each back button scrolls its list back to the start, hides its panel and shows
                // the navigation menu again.
                recyclerShape.scrollToPosition(0);

                shapeLayout.setVisibility(View.GONE);
                navigationMenu.setVisibility(View.VISIBLE);

                break;

            case R.id.btn_back_effect:
                recyclerEffect.scrollToPosition(0);

                effectLayout.setVisibility(View.GONE);
                navigationMenu.setVisibility(View.VISIBLE);


                break;
            case R.id.btn_back_frame:
                recyclerFrame.scrollToPosition(0);

                frameLayout.setVisibility(View.GONE);
                navigationMenu.setVisibility(View.VISIBLE);


                break;

            // Unlike the shape and effect panels, the frame panel opens without any check.
            case R.id.btn_frameNAVMENU:

                navigationMenu.setVisibility(View.GONE);

                frameLayout.setVisibility(View.VISIBLE);

                break;

            case R.id.btn_effectNAVMENU:


                if(editLayout.getChildCount()==1){
                    Toast.makeText(getApplicationContext(), "Please Add More Shape", Toast.LENGTH_SHORT).show();
                    break;
                }
                else if (!imageSelected) {
                    Toast.makeText(getApplicationContext(), "Please Tap to Select Image", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    navigationMenu.setVisibility(View.GONE);
                    effectLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btn_stickerNAVMENU:
                // The sticker picker replies under request code 3.
                Intent i = new Intent(getApplicationContext(), SmileyActivity.class);
                startActivityForResult(i, 3);
                break;

            case R.id.btn_textNAVMENU:

                // Everything is deselected before the text editor opens, so no control handles
                // remain visible when it returns.
                deselectShapes();
                deselectClipArts();
                hideStickerControls();
                Intent intent=new Intent(getApplicationContext(), AddtextActivity.class);
                startActivityForResult(intent, 2);
                break;

            case R.id.btn_confirmNAVMENU:
                try{

                    // Custom confirmation view. Its checkbox is hidden, and because the dialog is
                    // not cancelable, only YES (ShowAdDialogClickListener) or CANCEL
                    // (DismissDialogClickListener) closes it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertNativeStyle);
                    LayoutInflater inflater =  LayoutInflater.from(this);
                    View dialog = inflater.inflate(R.layout.native_dialoglayout, null);

                    CheckBox checkBox = dialog.findViewById(R.id.chk_deletecreation);
                    TextView txtTitleAlert = dialog.findViewById(R.id.txt_titleAlert);
                    TextView txtTitleMessage = dialog.findViewById(R.id.txt_titleMessage);
                    txtTitleAlert.setText(R.string.native_confirmationtitle);
                    txtTitleMessage.setText(R.string.native_confirmmessage);
                    checkBox.setVisibility(View.GONE);

                    // One params object is shared by the title, the message and the checkbox; the
                    // margins are in pixels.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = 35;
                    layoutParams.topMargin = 2;
                    layoutParams.bottomMargin = 2;
                    txtTitleAlert.setLayoutParams(layoutParams);
                    txtTitleMessage.setLayoutParams(layoutParams);
                    checkBox.setLayoutParams(layoutParams);
                    builder.setView(dialog);
                    builder.setCancelable(false);
                    builder.setPositiveButton("YES",new ShowAdDialogClickListener(this));
                    builder.setNegativeButton("CANCEL",new DismissDialogClickListener(this));
                    builder.show();

                }catch(Exception e){
                    e.printStackTrace();
                }

                break;


            case R.id.relative_edit:

            // A tap on the empty background closes the opacity bar, drops the photo selection,
            // deselects every item and sets selectedIndex to -1.
            layoutOpacityShape.setVisibility(View.GONE);


                // The navigation menu reappears only when no shape, frame or effect panel is open;
                // otherwise it stays hidden so the two bars do not overlap.
                if (shapeLayout.getVisibility() != View.VISIBLE && frameLayout.getVisibility() != View.VISIBLE && effectLayout.getVisibility() != View.VISIBLE) {
                    navigationMenu.setVisibility(View.VISIBLE);
                } else {
                    navigationMenu.setVisibility(View.GONE);
                }
                imageSelected = false;

                deselectAll();

                setSelectedIndex(-1);
                break;

            case R.id.relative_stickerview:

                // Only clip-art controls are hidden here; text stickers and shapes keep theirs.
                deselectClipArts();
                break;

            default:
                break;
        }
    }



    /**
     * Opens the gallery for images and replies under request code 1. Any failure is printed and
     * reported with the generic error message.
     */
    private void pickImage() {
        try {
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickIntent.setType("image/*");
            startActivityForResult(pickIntent, 1);
        } catch (Exception e) {
            e.printStackTrace();
            MessageUtils.showMessage(getApplicationContext(), R.string.error_went_wrong);
        }
    }


    /**
     * Masks the photo with the current shapeIndex, adds a ShapeView to editLayout with the next
     * shapeCount id, and records a matching ShapeItem in the shared list. An exception part-way
     * through leaves the earlier steps in place, for example a view added with no list entry.
     */
    private void addShape(Bitmap bitmap) {

        deselectShapes();

        try {

            if (editLayout.getChildCount() != 0) {

                deselectShapes();

            }
            sourceBitmap = bitmap;
            // shapeIndex picks the entry of AssetCatalog.shapeResIds used as the mask, so it must
            // stay within that array's length.
            Bitmap resultBitmap = maskWithShape(shapeIndex, bitmap);
            // The opacity bar and the four panels are passed in so the view can show or hide them
            // itself.
            shapeView = new ShapeView(getApplicationContext(), resultBitmap, seekbarOpacityShape, layoutOpacityShape, navigationMenu, shapeLayout, frameLayout, effectLayout);
            editLayout.addView(shapeView);
            shapeCount++;
            // The view and its ShapeItem share the same id, so ids are 1, 2, 3 in the order photos
            // are added.
            shapeView.setId(shapeCount);

            ShapeItem shapeItem = new ShapeItem();
            shapeItem.setImageView(shapeView.getImageView());
            shapeItem.setId(shapeCount);
            // The unmasked photo is kept next to the masked one, and the layer records which mask
            // index was used.
            shapeItem.setOriginalBitmap(bitmap);
            shapeItem.setFilteredBitmap(resultBitmap);
            shapeItem.setLayer(shapeIndex);
            shapeItem.setThumbnail(sourceBitmap);
            // The add button reads this shared list for its three-photo limit, and onDestroy
            // clears it.
            ImageUtils.shapeItems.add(shapeItem);

            hasShape = true;
            // Clears every selection, so the new shape appears without control handles until it is
            // tapped.
            deselectAll();
            shapeView.setOnClickListener(new ShapeSelectClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // Keeps only the parts of the image covered by the shape mask at the given index (DST_IN).
    Bitmap maskWithShape(int layer, Bitmap imageBitmap) {

        // A null image skips all work, leaving the fields from the previous call unchanged.
        if (imageBitmap != null) {
            try {
                int width = imageBitmap.getWidth();
                int height = imageBitmap.getHeight();

                maskedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // The mask resource is scaled to the photo's exact size so that each mask pixel
                // lines up with a photo pixel; an 800×600 photo gets an 800×600 mask.
                shapeMaskBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),

                        AssetCatalog.shapeResIds[layer]

                ), width,

                        height, true);

                Canvas canvas = new Canvas(maskedBitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);


                // With DST_IN, each result pixel keeps the photo's colour multiplied by the mask's
                // alpha. Mask alpha 255 keeps the pixel, 0 makes it transparent, and about 128
                // roughly halves its opacity.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

                // The photo must be drawn first so it is the destination; the mask drawn second
                // acts as the source that cuts it.
                canvas.drawBitmap(imageBitmap, 0, 0, null);
                canvas.drawBitmap(shapeMaskBitmap, 0, 0, paint);
                paint.setXfermode(null);
                paint.setStyle(Paint.Style.STROKE);


            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                maskedBitmap = null;
            }

        }
        // On OutOfMemoryError this returns null; for a null image it returns whatever
        // maskedBitmap held from the previous call, which is null only if no mask has been built yet.
        return maskedBitmap;
    }

    /**
     * Category "1" to "8" selects an image array, and position indexes into it. Any other category
     * leaves drawableId null, so unboxing it throws; that exception, like an out-of-range
     * position, is caught and no sticker is added.
     */
    private void addClipArtByCategory(String category, int position) {
        try {
            Integer drawableId = null;
            if (category.equalsIgnoreCase("1"))
                drawableId = SmileyArrays.cakes[position];
            else if (category.equalsIgnoreCase("2"))
                drawableId = SmileyArrays.cartoons[position];
            else if (category.equalsIgnoreCase("3"))
                drawableId = SmileyArrays.comics[position];
            else if (category.equalsIgnoreCase("4"))
                drawableId = SmileyArrays.emojis[position];
            else if (category.equalsIgnoreCase("5"))
                drawableId = SmileyArrays.faces[position];
            else if (category.equalsIgnoreCase("6"))
                drawableId = SmileyArrays.flowers[position];
            else if (category.equalsIgnoreCase("7"))
                drawableId = SmileyArrays.glasses[position];
            else if (category.equalsIgnoreCase("8"))
                drawableId = SmileyArrays.loves[position];


            Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), drawableId);
            addClipArt(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a text sticker with the chosen text, colour, font, pattern and colour combination,
     * and centres it in stickerLayout. Its id comes from textCount, which starts at 0.
     */
    private void addTextSticker(String text, int textColor, int typefacePos, int shaderPos, boolean isShader, int shaderColorPos, boolean isShaderCombo) {

        try {
            stickerTextView = new StickerTextView(this,seekbarOpacityShape,layoutOpacityShape,navigationMenu, shapeLayout, frameLayout, effectLayout);
            stickerTextView.settext(text);
            stickerTextView.settextcolor(textColor);

            // Fonts load from the assets "style" folder; if fontFiles[typefacePos] were "a.ttf",
            // the path would be "style/a.ttf". An out-of-range position throws and is caught
            // below.
            Typeface typeface = Typeface.createFromAsset(getAssets(), "style/" + ImageUtils.fontFiles[typefacePos]);
            stickerTextView.settypeface(typeface);
            stickerTextView.setshader(shaderPos, isShader);
            stickerTextView.setColorCombinationShaderAddText(shaderColorPos, isShaderCombo);

            // The sticker starts at a fixed 400×250 pixels, centred in stickerLayout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(400, 250);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            stickerLayout.addView(stickerTextView, layoutParams);
            stickerTextView.setId(textCount++);
            hasText = true;
            imageSelected = false;
            deselectAll();
            stickerTextView.setOnClickListener(new DeselectClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the crop screen with guidelines shown; its result comes back to onActivityResult under
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public void startCrop(Uri imageUri) {
        CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON)
                .e(false)
                .d(true)
                .a(1, 1)
                .start(this);
    }



    /**
     * Adds the drawable as a new ClipArt in stickerLayout with the next clipArtCount id, starting
     * at 0. It then deselects everything and attaches the click listener.
     */
    private void addClipArt(Drawable drawable) {
        try {
            clipArt = new ClipArt(this, drawable, seekbarOpacityShape, navigationMenu, layoutOpacityShape, shapeLayout, frameLayout, effectLayout);
            stickerLayout.addView(clipArt);
            imageSelected = false;
            hasClipArt = true;
            clipArt.setId(clipArtCount++);
            deselectAll();
            clipArt.setOnClickListener(new EditActivityClickListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The item count comes from the shapes array, but thumbnails load from AssetCatalog.shapeUrls
     * by the same position, so shapeUrls must be at least as long as shapes.
     */
    public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder> {

        private Context context;
       private Integer[] shapes;
        /** The editor whose selected photo a tapped shape re-masks. */
        final EditActivity editActivity = EditActivity.this;

        public ShapeAdapter(Context context, Integer[] shapes) {
            this.context = context;
            this.shapes = shapes;
        }

        class ShapeViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;


            ShapeViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.gallery_shape_imageview);

            }
        }

        @Override
        public void onBindViewHolder(ShapeViewHolder holder, int position) {


            // Glide loads the shape thumbnail for this position, centre-cropped to fit the row
            // image view.
            Glide.with(this.context).load(AssetCatalog.shapeUrls[position]).centerCrop().into(holder.imageView);

            // Each bind attaches a fresh ShapeClickListener tied to this holder.
            holder.itemView.setOnClickListener(new ShapeClickListener(this, holder));

        }

        @Override
        public ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_shape_row, parent, false);
            return new ShapeViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return shapes.length;
        }
    }

    /**
     * Lists the frame bitmaps as thumbnails; a tap hands the bound position to
     * PositionClickListener.
     */
    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {

        Context context;
        ArrayList<Bitmap> frames;
        /** The editor whose stand image a tapped frame changes. */
        final EditActivity editActivity = EditActivity.this;
        public FrameAdapter(Context context) {
            this.context = context;


                // Keeps the list object frameBitmaps holds right now. Because loadFrames assigns a
                // new list, an adapter built before loading finishes never sees those frames.
                this.frames = frameBitmaps;
            }


        public class FrameViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;


            public FrameViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.gallery_frame_imageview);


            }
        }

        @Override
        public void onBindViewHolder(FrameViewHolder holder, int position) {
            // A new 250×100 thumbnail, scaled without filtering, is created on every bind.
            Bitmap bitmap = Bitmap.createScaledBitmap(frames.get(position), 250, 100, false);
            holder.imageView.setImageBitmap(bitmap);

            // The listener keeps the position captured at bind time.
            holder.itemView.setOnClickListener(new PositionClickListener(this, position));
        }

        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_frame_row, parent, false);
            return new FrameViewHolder(view);
        }


        @Override
        public int getItemCount() {
            // The count comes from the list captured in the constructor.
            return frames.size();
        }
    }

}
