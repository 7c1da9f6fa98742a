package nortavel.photo.frame.train.StickUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import nortavel.photo.frame.train.R;

/**
 * A movable sticker of the editor's sticker layer: a touch drags it, the corner handle scales and
 * rotates it, the delete handle removes it. A touch also shows its border and handles and opens
 * the opacity panel with the shared seek bar bound to it; setControlItemsHidden hides them.
 */
public class StickerView extends FrameLayout implements View.OnTouchListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Side of a handle in pixels; the border and the content sit half a handle inside the edges.
     */
    static final int HANDLE_SIZE = 60;
    /**
     * Resizing never makes a side shorter than this many pixels.
     */
    static final int MIN_SIZE = 150;

    View mainView;
    View borderView;
    TextView deleteHandle, turnHandle;
    SeekBar opacitySeekBar;
    LinearLayout opacityPanel, toolsPanel, shapePanel, framePanel, effectPanel;
    /**
     * Alpha from 0 to 255 of the content, set by the opacity seek bar.
     */
    int opacity = 255;

    // drag: finger offset from the translation
    float touchDownX, touchDownY;
    // scale and rotate: the sticker's center on screen and the handle's start
    float centerX, centerY, startDistance, startAngle, startRotation;
    int startWidth, startHeight;

    public StickerView(Context context, SeekBar opacitySeekBar, LinearLayout opacityPanel, LinearLayout toolsPanel, LinearLayout shapePanel, LinearLayout framePanel, LinearLayout effectPanel) {
        super(context);
        this.opacitySeekBar = opacitySeekBar;
        this.opacityPanel = opacityPanel;
        this.toolsPanel = toolsPanel;
        this.shapePanel = shapePanel;
        this.framePanel = framePanel;
        this.effectPanel = effectPanel;

        borderView = new View(context);
        borderView.setId(R.id.sticker_border);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(3, getResources().getColor(R.color.stickerBorder, null));
        borderView.setBackground(border);
        addView(borderView, innerParams());

        deleteHandle = addHandle(R.id.sticker_delete, "DEL", R.color.stickerDelete, Gravity.TOP | Gravity.START);
        turnHandle = addHandle(R.id.sticker_turn, "TURN", R.color.stickerTurn, Gravity.BOTTOM | Gravity.END);

        setOnTouchListener(this);
        turnHandle.setOnTouchListener(this);
        deleteHandle.setOnClickListener(this);
    }

    private FrameLayout.LayoutParams innerParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(HANDLE_SIZE / 2, HANDLE_SIZE / 2, HANDLE_SIZE / 2, HANDLE_SIZE / 2);
        return params;
    }

    private TextView addHandle(int id, String word, int colorRes, int gravity) {
        TextView handle = new TextView(getContext());
        handle.setId(id);
        handle.setText(word);
        handle.setTextSize(10);
        handle.setTextColor(Color.WHITE);
        handle.setGravity(Gravity.CENTER);
        handle.setBackgroundColor(getResources().getColor(colorRes, null));
        addView(handle, new FrameLayout.LayoutParams(HANDLE_SIZE, HANDLE_SIZE, gravity));
        return handle;
    }

    /**
     * Puts the sticker's content under the border and the handles.
     */
    protected void setMainView(View view) {
        mainView = view;
        addView(view, 0, innerParams());
    }

    public void setControlItemsHidden() {
        borderView.setVisibility(View.INVISIBLE);
        deleteHandle.setVisibility(View.INVISIBLE);
        turnHandle.setVisibility(View.INVISIBLE);
    }

    public void setControlItemsVisible() {
        borderView.setVisibility(View.VISIBLE);
        deleteHandle.setVisibility(View.VISIBLE);
        turnHandle.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the opacity panel, as ShapeView's opacity button does, and binds the shared seek
     * bar to this sticker; the listener goes first so the progress set here reaches no other one.
     */
    void openOpacityPanel() {
        toolsPanel.setVisibility(View.GONE);
        shapePanel.setVisibility(View.GONE);
        framePanel.setVisibility(View.GONE);
        effectPanel.setVisibility(View.GONE);
        opacityPanel.setVisibility(View.VISIBLE);
        opacitySeekBar.setOnSeekBarChangeListener(this);
        opacitySeekBar.setProgress(opacity);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view == turnHandle) return turn(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                bringToFront();
                // The editor's click listener deselects every sticker and closes its panels
                // first, then this one shows its controls and its opacity panel.
                performClick();
                setControlItemsVisible();
                openOpacityPanel();
                touchDownX = event.getRawX() - getTranslationX();
                touchDownY = event.getRawY() - getTranslationY();
                break;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(event.getRawX() - touchDownX);
                setTranslationY(event.getRawY() - touchDownY);
                break;
        }
        return true;
    }

    /**
     * Scales the sticker by the handle's distance from its center and rotates it by the angle
     * the handle is moved around that center.
     */
    private boolean turn(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                int[] location = new int[2];
                ((View) getParent()).getLocationOnScreen(location);
                centerX = location[0] + getLeft() + getTranslationX() + getWidth() / 2f;
                centerY = location[1] + getTop() + getTranslationY() + getHeight() / 2f;
                startDistance = (float) Math.hypot(event.getRawX() - centerX, event.getRawY() - centerY);
                startAngle = (float) Math.toDegrees(Math.atan2(event.getRawY() - centerY, event.getRawX() - centerX));
                startRotation = getRotation();
                startWidth = getWidth();
                startHeight = getHeight();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float distance = (float) Math.hypot(event.getRawX() - centerX, event.getRawY() - centerY);
                float angle = (float) Math.toDegrees(Math.atan2(event.getRawY() - centerY, event.getRawX() - centerX));
                float scale = Math.max(distance / startDistance, (float) MIN_SIZE / Math.min(startWidth, startHeight));
                ViewGroup.LayoutParams params = getLayoutParams();
                params.width = Math.round(startWidth * scale);
                params.height = Math.round(startHeight * scale);
                setLayoutParams(params);
                setRotation((startRotation + angle - startAngle) % 360);
                break;
            }
        }
        return true;
    }

    /**
     * The delete handle: closes the opacity panel bound to this sticker and removes it.
     */
    @Override
    public void onClick(View view) {
        if (opacityPanel.getVisibility() == View.VISIBLE) {
            opacityPanel.setVisibility(View.GONE);
            toolsPanel.setVisibility(View.VISIBLE);
        }
        ((ViewGroup) getParent()).removeView(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        opacity = progress;
        mainView.setAlpha(progress / 255f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
