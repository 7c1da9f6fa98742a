/*
 * Lets the user pick one sticker image from eight categories and returns that choice to the
 * calling screen. A category button swaps the grid's adapter and resets the selection.
 * SmileyItemClickListener writes the tapped position into the shared fields hasSelection and
 * selectedPosition. The done menu item packs selectedCategory and selectedPosition into the result
 * intent. The inner SmileyAdapter reads selectedPosition each time it binds a cell, to decide the
 * highlight, and decodes every image downsampled; a banner ad loads only when a network is
 * connected or connecting.
 */
package nortavel.photo.frame.train.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.standlib.imagetasklib.bitmaputils.MessageUtils;

import app.util.ImageUtils;
import app.util.SmileyArrays;
import nortavel.photo.frame.train.R;

public class SmileyActivity extends AppCompatActivity implements View.OnClickListener {
    Activity activity;
    Toolbar toolbar;
    /**
     * Holds the category code "1" to "8", in the order the cases appear in onClick; onCreate sets
     * "1" to match the cakes grid shown first.
     */
    String selectedCategory = "";
    AdView adView;
    /**
     * -1 means nothing is chosen. Grid positions start at 0, so no cell matches in getView and
     * none is highlighted.
     */
    int selectedPosition = -1;
    /**
     * Gates the done item. Only SmileyItemClickListener sets it true, and every category change
     * clears it.
     */
    boolean hasSelection = false;
    ImageView faceButton, cakeButton, comicButton, cartoonButton, emojiButton, loveButton, glassButton, flowerButton;
    SmileyAdapter adapter;
    GridView gridView;

    private void initViews() {
        adView = findViewById(R.id.banner_adView);
        toolbar = findViewById(R.id.smiley_toolbar);
        gridView = findViewById(R.id.gridview_smiley);
        cakeButton = findViewById(R.id.btn_cakeSMILEY);
        cartoonButton = findViewById(R.id.btn_cartoonSMILEY);
        comicButton = findViewById(R.id.btn_comicSMILEY);
        emojiButton = findViewById(R.id.btn_emojiSMILEY);
        faceButton = findViewById(R.id.btn_faceSMILEY);
        flowerButton = findViewById(R.id.btn_flowerSMILEY);
        glassButton = findViewById(R.id.btn_glassSMILEY);
        loveButton = findViewById(R.id.btn_loveSMILEY);

        cakeButton.setOnClickListener(this);
        cartoonButton.setOnClickListener(this);
        comicButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        flowerButton.setOnClickListener(this);
        glassButton.setOnClickListener(this);
        loveButton.setOnClickListener(this);
    }

    /**
     * Returns true only when an active network exists and is connected or connecting; with no
     * active network, getActiveNetworkInfo gives null and the result is false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        // No setResult is called on this path, so the caller receives RESULT_CANCELED with no
        // extras.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        // All eight cases do the same three resets before setAdapter, because the new adapter
        // reads selectedPosition when it draws. For example, after choosing position 4 in cakes,
        // tapping flowers gives category "6" and position -1. No flower cell is highlighted, and
        // done refuses until a new tap.
        switch (v.getId()) {
            case R.id.btn_cakeSMILEY:
                selectedCategory = "1";
                selectedPosition = -1;
                hasSelection = false;
                gridView.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyArrays.cakes));
                break;
            case R.id.btn_cartoonSMILEY:
                selectedCategory = "2";
                selectedPosition = -1;
                hasSelection = false;
                gridView.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyArrays.cartoons));
                break;
            case R.id.btn_comicSMILEY:
                selectedCategory = "3";
                selectedPosition = -1;
                hasSelection = false;
                gridView.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyArrays.comics));
                break;
            case R.id.btn_emojiSMILEY:
                selectedCategory = "4";
                selectedPosition = -1;
                hasSelection = false;
                gridView.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyArrays.emojis));
                break;
            case R.id.btn_faceSMILEY:
                selectedCategory = "5";
                selectedPosition = -1;
                hasSelection = false;
                gridView.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyArrays.faces));
                break;
            case R.id.btn_flowerSMILEY:
                selectedCategory = "6";
                selectedPosition = -1;
                hasSelection = false;
                gridView.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyArrays.flowers));
                break;
            case R.id.btn_glassSMILEY:
                selectedCategory = "7";
                selectedPosition = -1;
                hasSelection = false;
                gridView.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyArrays.glasses));
                break;
            case R.id.btn_loveSMILEY:
                selectedCategory = "8";
                selectedPosition = -1;
                hasSelection = false;
                gridView.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyArrays.loves));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the layout is inflated into the
        // fullscreen window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_smiley);
        initViews();
        activity = this;

        // Without a connection no request is made, yet the ad listener is still attached on the
        // next line.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new SmileyAdListener(SmileyActivity.this));

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("ADD SMILEY");
            toolbar.setNavigationIcon(ContextCompat.getDrawable(getApplicationContext(),R.drawable.ic_back));
            toolbar.setNavigationOnClickListener(new SmileyCloseClickListener(SmileyActivity.this));
        }

        // Matches the cakes grid installed below; selectedPosition -1 and hasSelection false
        // already hold from the field initializers.
        selectedCategory = "1";
        adapter = new SmileyAdapter(getApplicationContext(), SmileyArrays.cakes);
        gridView.setAdapter(adapter);
        // Set once; it stays in force when onClick replaces the adapter, because setAdapter does
        // not clear the item click listener.
        gridView.setOnItemClickListener(new SmileyItemClickListener(SmileyActivity.this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.smiley_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // With nothing chosen, a message is shown and the screen stays. With a selection, it
        // returns RESULT_OK under the keys "CATAGORY_NAME" and "SELECT_SMILEY_POSITION", spelled
        // as the caller must read them. For example, tapping the third emoji returns "4" and 2.
        if (id == R.id.smiley_done) {
            if (hasSelection) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("CATAGORY_NAME", selectedCategory);
                resultIntent.putExtra("SELECT_SMILEY_POSITION", selectedPosition);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            } else MessageUtils.showMessage(getApplicationContext(), "Select Atleast 1 Smiley");
            // Returns true on both branches, so the done item counts as handled even when no
            // selection exists.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An inner, non-static class, so getView can read the outer selectedPosition and getResources.
     * getItem and getItemId return placeholders because click handling uses only the position.
     */
    public class SmileyAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        /**
         * Drawable resource ids; the index in this array is the grid position.
         */
        Integer[] smileys;
        private Context context;
        /**
         * Overwritten on every getView call, so it only ever refers to the most recently bound
         * cell.
         */
        ImageView imageView;

        SmileyAdapter(Context context, Integer[] smileys) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
            this.smileys = smileys;
        }

        @Override
        public int getCount() {
            return smileys.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The constructor already sets the inflater; this fallback runs only if
            // LayoutInflater.from returned null.
            if (inflater == null)
                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Recycled cells are reused, so both branches below must reset the background and
            // selected state, or a reused cell would keep an old highlight.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.grid_smiley_row, null);

            if (selectedPosition != position) {
                convertView.setBackgroundColor(Color.TRANSPARENT);
                convertView.setSelected(false);
            } else {
                convertView.setBackgroundResource(R.drawable.smiley_selector);
                convertView.setSelected(true);
            }
            imageView = convertView.findViewById(R.id.img_gridsmiley);
            // Decodes from resources on every bind with no caching, bounded by the 160 by 160
            // request to keep the bitmaps small.
            Bitmap bitmap = ImageUtils.decodeSampledBitmap(getResources(), smileys[position], 160, 160);
            imageView.setImageBitmap(bitmap);
            return convertView;
        }
    }
}
