/*
 * The creation viewer: pages through the saved creations one at a time, opened at the creation
 * tapped in the grid, and shows "n / count". The delete button asks first, then deletes the shown
 * file and pages on; with none left the screen closes. A banner ad shows at the top; back shows the
 * interstitial when one is loaded, otherwise it finishes.
 */
package nortavel.photo.frame.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

import nortavel.photo.frame.train.R;

public class CreationViewActivity extends AppCompatActivity implements View.OnClickListener {
    /** The creation files, newest first, as the grid shows them. */
    static File[] pages;
    /** The creations folder, from the extra "filepath". */
    String filePath;
    ViewPager viewPager;
    TextView pageInfoText;
    Button deleteButton;
    AdView adView;
    InterstitialAd interstitialAd;

    private void initViews() {
        adView = findViewById(R.id.banner_adView);
        viewPager = findViewById(R.id.viewpager_creation);
        pageInfoText = findViewById(R.id.txt_pageinfo_creation);
        deleteButton = findViewById(R.id.btn_delete_creationview);
        deleteButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_creation_view);
        initViews();

        adView.setAdListener(new CreationViewAdListener(this));
        adView.loadAd(new AdRequest.Builder().build());

        interstitialAd = new InterstitialAd(this);
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            interstitialAd.setAdListener(new CreationViewAdCloseListener(this));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        filePath = getIntent().getStringExtra("filepath");
        pages = CreationActivity.listCreations(filePath);
        viewPager.setAdapter(new PageAdapter());
        viewPager.addOnPageChangeListener(new CreationViewPageListener(this));
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        updatePageInfo();
    }

    /** Shows the shown page's number and the page count, e.g. "2 / 5". */
    void updatePageInfo() {
        pageInfoText.setText(getString(R.string.creation_page_info, viewPager.getCurrentItem() + 1, pages.length));
    }

    /** Deletes the shown creation and shows the one after it (or the one before, if it was last); none left, the screen closes. */
    void deleteCurrent() {
        int position = viewPager.getCurrentItem();
        pages[position].delete();
        pages = CreationActivity.listCreations(filePath);
        if (pages.length == 0) {
            finish();
            return;
        }
        viewPager.setAdapter(new PageAdapter());
        viewPager.setCurrentItem(Math.min(position, pages.length - 1));
        updatePageInfo();
    }

    /** Called after the interstitial closes: opens the creations grid again, showing the files left. */
    void openNext() {
        Intent intent = new Intent(getApplicationContext(), CreationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /** The delete button: asks before deleting the shown creation. */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_delete_creationview) {
            CreationActivity.askBeforeDelete(this, R.string.creation_view_delete_message, new CreationViewConfirmListener(this), new CreationViewDismissListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    /** One Fragment_comman page per creation file. */
    class PageAdapter extends FragmentStatePagerAdapter {
        PageAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment_comman getItem(int position) {
            return Fragment_comman.newInstance(pages[position].getAbsolutePath());
        }

        @Override
        public int getCount() {
            return pages.length;
        }
    }

    /** One page: the creation file named by the argument "path", loaded with Glide. */
    public static class Fragment_comman extends Fragment {
        ImageView imageView;

        static Fragment_comman newInstance(String path) {
            Fragment_comman fragment = new Fragment_comman();
            Bundle args = new Bundle();
            args.putString("path", path);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_creation_page, container, false);
            imageView = view.findViewById(R.id.img_creation_page);
            Glide.with(getActivity().getApplicationContext()).load(getArguments().getString("path"))
                    .listener(new ImageLoadListener(this)).into(imageView);
            return view;
        }
    }
}
