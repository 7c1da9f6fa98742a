/*
 * Builds an on-canvas image overlay that can be dragged, scaled, rotated, deleted and faded. It
 * inflates R.layout.shape into itself, shows the bitmap as the background of the clipart view, and
 * wires its handle buttons to the listener classes in this package. Those listeners share its
 * package-private gesture fields, such as the touch origin, pivot, start margins, sizes and
 * layoutParams. The frozen flag makes those listeners, setOpacity and setColor ignore edits. The
 * panels passed in are shown and hidden by the delete and opacity listeners.
 */
package nortavel.photo.frame.train.ShapeUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import nortavel.photo.frame.train.R;

public class ShapeView extends RelativeLayout {

    Context context;
    /**
     * Re-read from getParent() by the listeners, which cast it, so the parent must be a
     * RelativeLayout.
     */
    RelativeLayout parentLayout;
    /**
     * Set to this in the constructor; the listeners use this name for the view they move and
     * resize.
     */
    RelativeLayout shapeLayout;
    ImageView clipartView;
    ImageView borderImage;
    ImageButton deleteButton;
    ImageButton scaleButton;
    ImageButton rotateButton;
    ImageButton opacityButton;
    public LayoutInflater inflater;
    Bitmap clipartBitmap;
    LinearLayout opacityPanel, toolsPanel, shapePanel, framePanel, effectPanel;
    RelativeLayout spareLayout;
    /**
     * Shared by the drag, scale and rotate listeners. The scale and rotate listeners re-read it
     * from the view, while the drag listener writes into whatever object is stored here.
     */
    RelativeLayout.LayoutParams layoutParams;
    Bitmap placeholderBitmap;

    SeekBar opacitySeekBar;

    /**
     * Their meaning depends on the gesture: the finger-to-margin offset for drag, the raw down
     * point for scale, and the finger's vector from the pivot for rotate.
     */
    int touchDownX, touchDownY;
    // rotate and scale
    int startTopMargin;
    int startLeftMargin;
    int originalWidth;
    int originalHeight;
    float startRotation; // rotation
    int pivotX, pivotY; // rotation



    /**
     * Added to the view id in setImageId and then incremented.
     */
    int imageIdCounter;
    /**
     * Last seek bar value applied to this shape; 0 until the bar is moved.
     */
    int opacity = 0;
    int shapeProgress;



    public interface ShapeCallback {
        public void onShapeAction();
    }

    @SuppressWarnings({"deprecation", "static-access"})
    public ShapeView(Context context, Bitmap bitmap, SeekBar opacitySeekBar, LinearLayout opacityPanel, LinearLayout toolsPanel, LinearLayout shapePanel, LinearLayout framePanel, LinearLayout effectPanel) {
        super(context);

        this.context = context;

        shapeLayout = this;

        this.clipartBitmap = bitmap;

        this.opacityPanel = opacityPanel;
        this.opacitySeekBar = opacitySeekBar;
        this.toolsPanel = toolsPanel;
        this.shapePanel = shapePanel;
        this.framePanel = framePanel;
        this.effectPanel = effectPanel;

        touchDownX = 0;
        touchDownY = 0;
        pivotX = 0;
        pivotY = 0;



        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.shape, this, true);

        // setting controls for each ImageView
        deleteButton = findViewById(R.id.del);
        rotateButton = findViewById(R.id.rotate);
        scaleButton = findViewById(R.id.sacle);
        opacityButton = findViewById(R.id.opacity);
        borderImage = findViewById(R.id.image);


        // Every shape starts at a fixed 500x500 px.
        layoutParams = new LayoutParams(500, 500);
        shapeLayout.setLayoutParams(layoutParams);

        clipartView = findViewById(R.id.clipart);


        BitmapDrawable bDrawable = new BitmapDrawable(getResources(), clipartBitmap);
        // The bitmap is the background rather than the image content, so alpha and colour filters
        // are applied to this drawable.
        clipartView.setBackground(bDrawable);

        // whole
        setOnTouchListener(new DragTouchListener(this));
        // scale
        scaleButton.setOnTouchListener(new ScaleTouchListener(this));
        // rotate
        rotateButton.setOnTouchListener(new RotateTouchListener(this));
        // delete
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        //opacity

        opacityButton.setOnClickListener(new OpacityClickListener(this));


    }

    /**
     * Returns the ImageView's own alpha, from 0 to 1. setOpacity and the seek bar change the
     * background drawable's alpha instead, so their changes do not show up here.
     */
    public float getOpacity() {
        return clipartView.getAlpha();
    }

    /**
     * Hides only the handles and border; the clipart stays visible.
     */
    public void hideControls() {
        deleteButton.setVisibility(View.INVISIBLE);
        rotateButton.setVisibility(View.INVISIBLE);
        scaleButton.setVisibility(View.INVISIBLE);
        borderImage.setVisibility(View.INVISIBLE);
        opacityButton.setVisibility(View.INVISIBLE);
    }

    public void showControls() {
        deleteButton.setVisibility(View.VISIBLE);
        rotateButton.setVisibility(View.VISIBLE);
        scaleButton.setVisibility(View.VISIBLE);
        borderImage.setVisibility(View.VISIBLE);
        opacityButton.setVisibility(View.VISIBLE);
    }

    /**
     * Set through setFreeze. When true, the edit listeners do nothing, although a touch still
     * shows the controls.
     */
    boolean frozen = false;

    public void setFreeze(boolean freeze) {
        frozen = freeze;
    }

    /**
     * The view must already be attached to a parent that has been laid out. Example: in a
     * 1080x1920 parent, the top margin is drawn from 0 up to 1520 and the left margin from 0 up to
     * 680. A parent smaller than 400 px would give negative margins.
     */
    public void setLocation() {
        parentLayout = (RelativeLayout) getParent();

        LayoutParams layoutParams = (LayoutParams) shapeLayout.getLayoutParams();

        layoutParams.topMargin = (int) (Math.random() * (parentLayout.getHeight() - 400));
        layoutParams.leftMargin = (int) (Math.random() * (parentLayout.getWidth() - 400));

        shapeLayout.setLayoutParams(layoutParams);
    }

    /**
     * With a shape id of 7, the first call gives the clipart id 7 and the next call gives it 8.
     */
    public void setImageId() {
        clipartView.setId(shapeLayout.getId() + imageIdCounter);
        imageIdCounter++;
    }

    public void setOpacity(int opacity) {
        if (!frozen) {
            Log.e("freeze", "" + frozen);
            // The bitmap is set as the background, so the alpha goes there.
            clipartView.getBackground().setAlpha(opacity);
        }
    }

    public int getShapeProgressValue() {
        return shapeProgress;
    }

    public void setShapeProgressValue(int progressValue) {
        shapeProgress = progressValue;
    }

    /**
     * Each output colour channel is 0.33 times the sum of the pixel's R, G and B, plus that
     * channel of the given colour as an offset, and alpha is unchanged. Example: pixel
     * (90,120,150) with pure red gives about 119+255, clamped to 255, for red, and about 119 for
     * green and for blue. The colour is also stored as the view's tag.
     */
    public void setColor(int color) {
        if (!frozen) {
            float[] nmat = new float[]{0.33f, 0.33f, 0.33f, 0, Color.red(color), 0.33f, 0.33f, 0.33f, 0, Color.green(color), 0.33f, 0.33f, 0.33f, 0, Color.blue(color), 0, 0, 0, 1, 0};
            ColorMatrix matrix = new ColorMatrix();
            matrix.set(nmat);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            clipartView.getBackground().setColorFilter(filter);
            clipartView.setTag(color);
            shapeLayout.performLongClick();
        }
    }

    /**
     * Returns the clipart view, not the whole shape.
     */
    public ImageView getImageView() {


        return clipartView;
    }


}
