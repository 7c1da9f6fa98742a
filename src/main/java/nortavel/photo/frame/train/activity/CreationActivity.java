/*
 * My Creations: a grid of the saved compositions, newest first. A tap opens CreationViewActivity at
 * the tapped creation; a long press starts selection mode, where taps mark or unmark cells and the
 * delete bar's button deletes the marked files after a confirm dialog. A banner ad shows at the top;
 * back shows the interstitial when one is loaded, otherwise it finishes.
 */
package nortavel.photo.frame.train.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import nortavel.photo.frame.train.R;

public class CreationActivity extends AppCompatActivity implements View.OnClickListener {
    /** True from a long press until the marked creations are deleted or all are unmarked. */
    boolean selectionMode = false;
    /** The creations folder, sent to CreationViewActivity as "filepath". */
    String filePath;
    CreationAdapter itemAdapter;
    /** Positions of the marked cells. */
    ArrayList<Integer> selectedItems = new ArrayList<Integer>();
    RecyclerView recyclerView;
    LinearLayout hintLayout, deleteBar;
    TextView hintText;
    Button deleteButton;
    AdView adView;
    InterstitialAd interstitialAd;

    /** The creations folder: a folder in the app's own pictures folder, made when missing. */
    static File getCreationsFolder(Context context) {
        File folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Creations");
        folder.mkdirs();
        return folder;
    }

    /** The creation files in a folder, newest first (their names hold the time they were saved). */
    static File[] listCreations(String folderPath) {
        File[] files = new File(folderPath).listFiles();
        if (files == null) return new File[0];
        Arrays.sort(files, Collections.reverseOrder());
        return files;
    }

    private void initViews() {
        adView = findViewById(R.id.banner_adView);
        recyclerView = findViewById(R.id.recycler_creation);
        hintLayout = findViewById(R.id.layout_hint_creation);
        hintText = findViewById(R.id.txt_hint_creation);
        deleteBar = findViewById(R.id.layout_delete_creation);
        deleteButton = findViewById(R.id.btn_delete_creation);
        deleteButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_creation);
        initViews();

        adView.setAdListener(new CreationAdListener(this));
        adView.loadAd(new AdRequest.Builder().build());

        interstitialAd = new InterstitialAd(this);
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            interstitialAd.setAdListener(new CreationAdCloseListener(this));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        filePath = getCreationsFolder(this).getAbsolutePath();
        itemAdapter = new CreationAdapter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(itemAdapter);
    }

    /** Lists the folder again on every return, so creations deleted in the viewer are gone. */
    @Override
    protected void onResume() {
        super.onResume();
        showCreations();
    }

    /** Fills the grid from the folder, clears the selection and shows the hint for the files found. */
    void showCreations() {
        itemAdapter.items.clear();
        itemAdapter.items.addAll(Arrays.asList(listCreations(filePath)));
        selectedItems.clear();
        selectionMode = false;
        deleteBar.setVisibility(View.GONE);
        hintLayout.setVisibility(View.VISIBLE);
        hintText.setText(itemAdapter.items.isEmpty() ? R.string.creation_empty : R.string.creation_hint);
        itemAdapter.notifyDataSetChanged();
    }

    /** Marks the cell at the position, or unmarks it when marked; unmarking the last one leaves selection mode. */
    void selectItem(int position) {
        if (selectedItems.contains(position)) {
            selectedItems.remove(Integer.valueOf(position));
        } else {
            selectedItems.add(position);
        }
        if (selectedItems.isEmpty()) {
            selectionMode = false;
            deleteBar.setVisibility(View.GONE);
            hintLayout.setVisibility(View.VISIBLE);
        }
        itemAdapter.notifyDataSetChanged();
    }

    /** Deletes the files of the marked cells and shows the grid again. */
    void deleteSelected() {
        for (int position : selectedItems) {
            itemAdapter.items.get(position).delete();
        }
        showCreations();
    }

    /** Called after the interstitial closes: back to the start screen. */
    void openCreationView() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /** The delete bar's button: asks before deleting the marked creations. */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_delete_creation) {
            askBeforeDelete(this, R.string.creation_delete_message, new CreationConfirmListener(this), new CreationDismissListener(this));
        }
    }

    /** The delete confirm dialog of both creation screens: native_dialoglayout with the message, YES and CANCEL. */
    static void askBeforeDelete(Activity activity, int message, DialogInterface.OnClickListener yes, DialogInterface.OnClickListener cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertNativeStyle);
        View dialog = LayoutInflater.from(activity).inflate(R.layout.native_dialoglayout, null);
        ((TextView) dialog.findViewById(R.id.txt_titleAlert)).setText(R.string.native_confirmationtitle);
        ((TextView) dialog.findViewById(R.id.txt_titleMessage)).setText(message);
        dialog.findViewById(R.id.chk_deletecreation).setVisibility(View.GONE);
        builder.setView(dialog);
        builder.setCancelable(false);
        builder.setPositiveButton("YES", yes);
        builder.setNegativeButton("CANCEL", cancel);
        builder.show();
    }

    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    /** The grid's adapter: one SquareLayout cell per saved file, with a mark on the selected ones. */
    public static class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.ItemHolder> {
        final CreationActivity activity;
        /** The saved files, newest first. */
        final ArrayList<File> items = new ArrayList<File>();

        CreationAdapter(CreationActivity activity) {
            this.activity = activity;
        }

        /** The grid position of a cell view. */
        int getPosition(View view) {
            return activity.recyclerView.getChildAdapterPosition(view);
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_creation, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            Glide.with(activity.getApplicationContext()).load(items.get(position).getAbsolutePath()).centerCrop().into(holder.imageView);
            holder.markView.setVisibility(activity.selectedItems.contains(position) ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /** One cell: the picture and its selection mark; taps and long presses go to the creation listeners. */
        public class ItemHolder extends RecyclerView.ViewHolder {
            ImageView imageView, markView;

            ItemHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.img_creation);
                markView = itemView.findViewById(R.id.img_selected_creation);
                itemView.setOnClickListener(new CreationItemClickListener(CreationAdapter.this, this));
                itemView.setOnLongClickListener(new CreationItemLongClickListener(CreationAdapter.this));
            }
        }
    }
}
