/*
 * Runs the add-text screen, where the user types a caption and styles it with a font, a plain
 * colour, a gradient shader or a background pattern, all previewed live on one TextView. onCreate
 * binds the views, then builds the scrolling font, swatch and pattern strips, and the gradient
 * buttons and toolbar buttons all go through the single onClick. The current choice lives in
 * textColor, typefacePosition, patternPosition, shaderPosition and the two enabled flags, which
 * each handler updates together. Tapping the done item packs these values into a result Intent and
 * finishes, so the result carries indexes and flags rather than the rendered view.
 */
package nortavel.photo.frame.train.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.util.GradientColors;
import app.util.ImageUtils;
import nortavel.photo.frame.train.R;
import nortavel.photo.frame.train.ShapeUtils.ShapeProgress;

public class AddtextActivity extends AppCompatActivity implements View.OnClickListener {
    Activity activity;
    /**
     * Banner ad; a request is sent only when a network is available at creation time.
     */
    AdView adView;
    String defaultText = "hello";
    EditText editText;
    LinearLayout colorPlatterLayout, multiColorPlatterLayout;
    HorizontalScrollView hscrollViewPattern, hscrollViewColor, hscrollViewStyle;
    TextView previewTextView;
    Toolbar toolbar;
    ImageView addNewTextButton, setStyleButton, setPatternButton, setColorButton, backColorPlatterButton, backMultiColorPlatterButton,
            multiColorSelectButton, rainbowColorButton, yellowOrangeColorButton,
            redBlueColorButton, orangePinkColorButton, tealGreyColorButton,
            cyanBlueColorButton, yellowGreenColorButton, ltBlueGreenColorButton;
    ImageView dpOrangeBlueGreyColorButton, dpOrangePurpleColorButton, tealPinkButton, purpleOrangeButton, tealLightBlueButton, cyanLightGreenButton;

    /**
     * ARGB colour last picked from the swatch strip; until a swatch is tapped it is black, the
     * colour the preview starts in.
     */
    int textColor = Color.BLACK;
    /**
     * Index into ImageUtils.fontFiles; 0 by default, which matches the font onCreate gives the
     * preview.
     */
    int typefacePosition;
    /**
     * Index into ImageUtils.patterns for the last pattern tapped; it is only meaningful to the
     * caller when patternEnabled is true.
     */
    int patternPosition;
    /**
     * True once a gradient button has been tapped; applyShader draws nothing while this is false.
     */
    boolean shaderEnabled = false;
    /**
     * Gradient choice from 0 to 13, in the same order as the if-chain in applyShader.
     */
    int shaderPosition;
    /**
     * True while a background pattern is the current fill; the style and colour handlers reset it
     * to false.
     */
    boolean patternEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView so the layout is laid out without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_addtext);
        // Must run before the strip builders and the ad code below, since they use the view fields
        // this fills in.
        bindViews();
        activity = this;

        // Without a connection no request is sent, and the banner stays empty.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        // Both callbacks only pass through to the base listener, so load results change nothing on
        // this screen.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });

        addStyleViews();
        addColorViews();
        // Patterns must be loaded before addPatternViews, which makes one thumbnail per entry of
        // ImageUtils.patterns.
        loadPatterns();
        addPatternViews();

        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the title, back arrow and navigation listener
        // are only set up when a bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("ADD TEXT");
            toolbar.setNavigationIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back));
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // Starts the preview in font 0, the same font that typefacePosition reports if no style is
        // tapped.
        previewTextView.setTypeface(Typeface.createFromAsset(getAssets(), "style/" + ImageUtils.fontFiles[0]));

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.addtext_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Fills the static ImageUtils.patterns list with the 52 pattern drawables. Their order fixes
     * each pattern's index, so patternPosition 0 is the first entry added here.
     */
    private void loadPatterns() {
        try {
            // The list is static and outlives this activity, so the guard stops a second visit to
            // the screen from appending all 52 patterns again.
            if (ImageUtils.patterns.isEmpty()) {
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern1));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern2));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern3));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern4));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern5));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern6));

                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern7));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern8));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern9));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern10));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern11));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern12));

                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern13));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern14));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern15));

                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern16));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern17));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern18));


                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern19));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern20));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern21));


                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern22));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern23));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern24));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern25));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern26));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern27));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern28));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern29));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern30));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern31));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern32));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern33));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern34));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern35));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern36));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern37));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern38));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern39));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern40));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern41));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern42));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern43));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern44));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern45));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern46));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern47));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern48));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern49));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern50));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern51));
                ImageUtils.patterns.add(new ShapeProgress(R.drawable.pattern52));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the done item is handled here; every other item, including home, goes to the base
        // class.
        if (item.getItemId() == R.id.addtext_done) {
            Intent intent = new Intent();
            // The text is read from the preview, so it is whatever setTextToViews last accepted,
            // not the raw dialog input.
            intent.putExtra("TEXT", previewTextView.getText().toString());
            intent.putExtra("TEXT_COLOR", textColor);
            intent.putExtra("TEXT_TYPEFACE_POS", typefacePosition);
            intent.putExtra("TEXT_PATTERN_POS", patternPosition);
            intent.putExtra("TEXT_PATTERN_ENABLED", patternEnabled);
            intent.putExtra("TEXT_SHADER_POS", shaderPosition);
            intent.putExtra("TEXT_SHADER_ENABLED", shaderEnabled);
            // The result is delivered to whoever started this activity for a result, then finish
            // closes the screen.
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Reports true when the active network is connected or still connecting.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Builds one 100 by 100 px thumbnail per pattern in a horizontal row and puts that row into
     * the pattern scroll view.
     */
    private void addPatternViews() {
        try {
            LinearLayout hPattern = new LinearLayout(this);
            hPattern.setOrientation(LinearLayout.HORIZONTAL);

            for (int i = 0; i < ImageUtils.patterns.size(); i++) {
                ImageView image = new ImageView(this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // The loop index is copied into a final local so each anonymous listener keeps its
                // own pattern index.
                final int position = i;
                // The bitmap is decoded at a requested 90 by 90 size to keep memory low, then
                // stretched to fill the 100 px slot by CENTER_CROP.
                image.setImageBitmap(ImageUtils.decodeSampledBitmap(this.getResources(), ImageUtils.patterns.get(i).getValue(), 90, 90));
                hPattern.addView(image);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(100, 100);
                image.setLayoutParams(param);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Switching to a pattern removes any gradient and makes the glyphs
                            // transparent, so what shows behind them is the pattern set as the
                            // view's background.
                            previewTextView.getPaint().setShader(null);
                            previewTextView.setTextColor(Color.TRANSPARENT);
                            setTextToViews(previewTextView.getText().toString());
                            previewTextView.setBackgroundResource(ImageUtils.patterns.get(position).getValue());
                            patternPosition = position;
                            // A pattern and a gradient are kept exclusive here: choosing a pattern
                            // turns shaderEnabled off.
                            shaderEnabled = false;
                            patternEnabled = true;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
            hscrollViewPattern.addView(hPattern);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows a dialog with a text field; OK hands the typed text to setTextToViews, CANCEL only
     * dismisses.
     */
    void showAddTextDialog() {
        try {
            View linearLayout = LayoutInflater.from(this).inflate(R.layout.addtext_edittext, null);
            AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.AlertNativeStyle);
            alert.setTitle("Add New Text");
            alert.setView(linearLayout);
            // The editText field is replaced by the field of each newly inflated dialog, so the OK
            // listener always reads the current dialog's input.
            editText = linearLayout.findViewById(R.id.edt_addtext);
            editText.requestFocus();
            editText.setHint("Enter Text");
            editText.setTextColor(Color.parseColor("#4d6571"));
            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // An empty entry leaves the preview's current text in place instead of
                    // blanking it.
                    setTextToViews(editText.getText().toString());

                }
            });
            alert.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alert.create().show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the preview text, except that an empty string keeps the text already shown. Any
     * exception is logged and swallowed, so the preview is left as it was.
     */
    void setTextToViews(String text) {
        try {
            if (!text.equals("")) {
                previewTextView.setText(text);
            } else {
                // This local hides the defaultText field; setting it back gives the preview the
                // same text it already has.
                String defaultText = previewTextView.getText().toString();
                previewTextView.setText(defaultText);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a row with one "Style" sample per font file, each drawn in its own typeface, and puts
     * it into the style scroll view.
     */
    private void addStyleViews() {
        try {
            LinearLayout horizontalStyleLayout = new LinearLayout(this);
            horizontalStyleLayout.setOrientation(LinearLayout.HORIZONTAL);
            horizontalStyleLayout.setGravity(Gravity.CENTER);
            for (int i = 0; i < ImageUtils.fontFiles.length; i++) {
                final int position = i;
                TextView view = new TextView(this);
                horizontalStyleLayout.addView(view);
                view.setText("Style");
                view.setTextColor(Color.BLACK);
                view.setTextSize(24);
                // Fonts are loaded from the assets "style/" folder by the file name at the same
                // index.
                view.setTypeface(Typeface.createFromAsset(getAssets(), "style/" + ImageUtils.fontFiles[position]));
                view.setPadding(20, 8, 20, 8);
                horizontalStyleLayout.setBackgroundColor(Color.parseColor("#bcbcbc"));
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(param);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Picking a font returns the preview to the plain-colour mode: both
                            // flags are cleared, the gradient is removed and the stored textColor
                            // comes back.
                            shaderEnabled = false;
                            patternEnabled = false;
                            previewTextView.getPaint().setShader(null);
                            previewTextView.setTextColor(textColor);
                            typefacePosition = position;
                            // This also drops any pattern background a pattern tap set earlier.
                            previewTextView.setBackgroundColor(Color.TRANSPARENT);
                            previewTextView.setTypeface(Typeface.createFromAsset(getAssets(), "style/" + ImageUtils.fontFiles[position]));
                            setTextToViews(previewTextView.getText().toString());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
            hscrollViewStyle.addView(horizontalStyleLayout);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Looks up every view in the inflated layout and makes this activity the click listener for
     * all panel and gradient buttons. It must run after setContentView, because findViewById reads
     * the current layout.
     */
    private void bindViews() {
        adView = findViewById(R.id.banner_adView);
        toolbar = findViewById(R.id.addtext_toolbar);
        colorPlatterLayout = findViewById(R.id.layout_colorplatteADDTEXT);
        multiColorPlatterLayout = findViewById(R.id.layout_multicolorplatteADDTEXT);
        backColorPlatterButton = findViewById(R.id.btn_backcolorplatterADDTEXT);
        backMultiColorPlatterButton = findViewById(R.id.btn_backmulticolorplatterADDTEXT);
        multiColorSelectButton = findViewById(R.id.btn_multicolorcolorselectADDTEXT);
        rainbowColorButton = findViewById(R.id.btn_rainbowcolorADDTEXT);
        yellowOrangeColorButton = findViewById(R.id.btn_yelloworangecolorADDTEXT);
        redBlueColorButton = findViewById(R.id.btn_redbluecolorADDTEXT);
        orangePinkColorButton = findViewById(R.id.btn_orangepinkcolorADDTEXT);
        tealGreyColorButton = findViewById(R.id.btn_tealgreycolorADDTEXT);
        cyanBlueColorButton = findViewById(R.id.btn_cyanbluecolorADDTEXT);
        yellowGreenColorButton = findViewById(R.id.btn_yellowgreencolorADDTEXT);
        ltBlueGreenColorButton = findViewById(R.id.btn_ltbluegreencolorADDTEXT);
        dpOrangeBlueGreyColorButton = findViewById(R.id.btn_dporangebluegreycolorADDTEXT);
        dpOrangePurpleColorButton = findViewById(R.id.btn_dporangepurplecolorADDTEXT);
        tealPinkButton = findViewById(R.id.btn_tealpinkcolorADDTEXT);
        purpleOrangeButton = findViewById(R.id.btn_purpleorangecolorADDTEXT);
        tealLightBlueButton = findViewById(R.id.btn_teallightbluecolorADDTEXT);
        cyanLightGreenButton = findViewById(R.id.btn_cyanlightgreencolorADDTEXT);
        // All fourteen gradient buttons share this activity's onClick, which tells them apart by
        // view id.
        rainbowColorButton.setOnClickListener(this);
        yellowOrangeColorButton.setOnClickListener(this);
        redBlueColorButton.setOnClickListener(this);
        orangePinkColorButton.setOnClickListener(this);
        tealGreyColorButton.setOnClickListener(this);
        cyanBlueColorButton.setOnClickListener(this);
        yellowGreenColorButton.setOnClickListener(this);
        ltBlueGreenColorButton.setOnClickListener(this);
        dpOrangeBlueGreyColorButton.setOnClickListener(this);
        dpOrangePurpleColorButton.setOnClickListener(this);
        tealPinkButton.setOnClickListener(this);
        purpleOrangeButton.setOnClickListener(this);
        tealLightBlueButton.setOnClickListener(this);
        cyanLightGreenButton.setOnClickListener(this);

        addNewTextButton = findViewById(R.id.btn_addnewtext);
        setStyleButton = findViewById(R.id.btn_setstyletext);
        setColorButton = findViewById(R.id.btn_setcolortext);
        setPatternButton = findViewById(R.id.btn_setpatterntext);
        previewTextView = findViewById(R.id.txt_previewtext);
        hscrollViewPattern = findViewById(R.id.hscrollview_pattern);
        hscrollViewColor = findViewById(R.id.hscrollview_color);
        hscrollViewStyle = findViewById(R.id.hscrollview_style);
        // The toolbar buttons for new text, style, colour and pattern go through the same onClick
        // dispatch.
        addNewTextButton.setOnClickListener(this);
        setStyleButton.setOnClickListener(this);
        setColorButton.setOnClickListener(this);
        setPatternButton.setOnClickListener(this);
        backColorPlatterButton.setOnClickListener(this);
        backMultiColorPlatterButton.setOnClickListener(this);
        multiColorSelectButton.setOnClickListener(this);
    }

    /**
     * Builds one swatch per colour in GradientColors.getColorList(); when the list is empty no row
     * is added to the colour scroll view.
     */
    private void addColorViews() {
        try {
            if (!GradientColors.getColorList().isEmpty()) {
                LinearLayout horizontalColorLayout = new LinearLayout(this);
                horizontalColorLayout.setOrientation(LinearLayout.HORIZONTAL);
                for (int i = 0; i < GradientColors.getColorList().size(); i++) {
                    final int position = i;
                    ImageView view = new ImageView(this);
                    // Each swatch carries its list index as its view id and its ARGB colour as its
                    // tag; the click handler reads the colour back from the tag.
                    view.setId(position);
                    view.setTag(GradientColors.getColorList().get(i));
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    view.setImageResource(R.drawable.img_color);
                    // MULTIPLY tints the shared img_color drawable with the swatch colour, so one
                    // image serves every entry.
                    view.setColorFilter(new PorterDuffColorFilter(GradientColors.getColorList().get(i), PorterDuff.Mode.MULTIPLY));
                    horizontalColorLayout.addView(view);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    view.setLayoutParams(param);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The tag was set to an Integer colour above, so the cast unboxes
                                // it back to the int colour.
                                applyTextColor((Integer) v.getTag());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }
                hscrollViewColor.addView(horizontalColorLayout);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Applies a plain text colour and remembers it in textColor. If a gradient or pattern was
     * active, the gradient and the pattern background are removed first and both flags are
     * cleared, so the result reports a plain colour.
     */
    final void applyTextColor(int color) {
        try {
            if (shaderEnabled || patternEnabled) {
                previewTextView.getPaint().setShader(null);
                previewTextView.setBackgroundColor(Color.TRANSPARENT);
                previewTextView.setTextColor(color);
                textColor = color;
                shaderEnabled = false;
                patternEnabled = false;
            } else {
                previewTextView.setTextColor(color);
                textColor = color;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Draws the gradient chosen by position onto the preview text, but only while shaderEnabled is
     * true. For example, position 2 takes GradientColors.getRedBlueColors().
     */
    public void applyShader(int position) {
        try {
            // Starts empty; it is only filled when position is one of 0 to 13.
            int[] colors = {};
            // The gradient is only applied once a shader button has enabled it
            if (shaderEnabled) {
                if (position == 0) {
                    colors = GradientColors.getRainbowColors();
                } else if (position == 1) {
                    colors = GradientColors.getYellowOrangeColors();
                } else if (position == 2) {
                    colors = GradientColors.getRedBlueColors();
                } else if (position == 3) {
                    colors = GradientColors.getOrangePinkColors();
                } else if (position == 4) {
                    colors = GradientColors.getTealGreyColors();
                } else if (position == 5) {
                    colors = GradientColors.getCyanBlueColors();
                } else if (position == 6) {
                    colors = GradientColors.getYellowGreenColors();
                } else if (position == 7) {
                    colors = GradientColors.getLtBlueGreenColors();
                } else if (position == 8) {
                    colors = GradientColors.getDpOrangeBlueGreyColors();
                } else if (position == 9) {
                    colors = GradientColors.getDpOrangePurpleColors();
                } else if (position == 10) {
                    colors = GradientColors.getTealPinkColors();
                } else if (position == 11) {
                    colors = GradientColors.getPurpleOrangeColors();
                } else if (position == 12) {
                    colors = GradientColors.getTealLightBlueColors();
                } else if (position == 13) {
                    colors = GradientColors.getCyanLightGreenColors();
                }
                // A gradient replaces a pattern: its flag, its background and the transparent
                // glyphs it left go.
                patternEnabled = false;
                previewTextView.setBackgroundColor(Color.TRANSPARENT);
                previewTextView.setTextColor(textColor);
                // A vertical gradient over the first 150 px; MIRROR reflects it beyond that, so y
                // = 225 gets the colour at y = 75. The positions argument is null, so the colours
                // are spaced evenly.
                Shader textShader = new LinearGradient(0f, 0f, 0, 150f, colors, null, Shader.TileMode.MIRROR);
                Matrix matrix = new Matrix();
                matrix.setRotate(180f);
                textShader.setLocalMatrix(matrix);
                // The view is drawn in a software layer that uses its own paint, which is the
                // paint the shader is set on.
                previewTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, previewTextView.getPaint());
                String text = previewTextView.getText().toString();
                setTextToViews(text);
                // The shader goes onto the TextView's own paint, so it stays until a style, colour
                // or pattern handler sets it back to null.
                previewTextView.getPaint().setShader(textShader);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Single dispatch for the toolbar, panel and gradient buttons set in bindViews, chosen by view
     * id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_addnewtext) {
            showAddTextDialog();
        } else if (id == R.id.btn_backcolorplatterADDTEXT) {
            colorPlatterLayout.setVisibility(View.GONE);
        } else if (id == R.id.btn_backmulticolorplatterADDTEXT) {
            // Back from the multi-colour panel swaps it for the plain colour panel, but only while
            // the multi-colour panel is visible.
            if (multiColorPlatterLayout.getVisibility() == View.VISIBLE) {
                multiColorPlatterLayout.setVisibility(View.GONE);
                colorPlatterLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.btn_multicolorcolorselectADDTEXT) {
            // The reverse swap: the multi-colour panel opens only while the plain colour panel is
            // showing.
            if (colorPlatterLayout.getVisibility() == View.VISIBLE) {
                colorPlatterLayout.setVisibility(View.GONE);
                multiColorPlatterLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.btn_setstyletext) {
            // Toggle: if the font strip is hidden it is shown and the other panels are hidden; if
            // it is showing, all panels are hidden.
            if (hscrollViewStyle.getVisibility() == View.GONE) {
                hscrollViewPattern.setVisibility(View.GONE);
                colorPlatterLayout.setVisibility(View.GONE);
                multiColorPlatterLayout.setVisibility(View.GONE);
                hscrollViewStyle.setVisibility(View.VISIBLE);
            } else {
                hscrollViewStyle.setVisibility(View.GONE);
                colorPlatterLayout.setVisibility(View.GONE);
                multiColorPlatterLayout.setVisibility(View.GONE);
                hscrollViewPattern.setVisibility(View.GONE);
            }
        } else if (id == R.id.btn_setcolortext) {
            // Toggles the plain colour panel and hides the pattern and font strips in both cases.
            if (colorPlatterLayout.getVisibility() == View.GONE) {
                colorPlatterLayout.setVisibility(View.VISIBLE);
                hscrollViewPattern.setVisibility(View.GONE);
                hscrollViewStyle.setVisibility(View.GONE);
            } else {
                colorPlatterLayout.setVisibility(View.GONE);
                hscrollViewPattern.setVisibility(View.GONE);
                hscrollViewStyle.setVisibility(View.GONE);
            }
        } else if (id == R.id.btn_setpatterntext) {
            // Same toggle pattern as the style button, for the pattern strip.
            if (hscrollViewPattern.getVisibility() == View.GONE) {
                hscrollViewPattern.setVisibility(View.VISIBLE);
                colorPlatterLayout.setVisibility(View.GONE);
                multiColorPlatterLayout.setVisibility(View.GONE);
                hscrollViewStyle.setVisibility(View.GONE);
            } else {
                hscrollViewPattern.setVisibility(View.GONE);
                colorPlatterLayout.setVisibility(View.GONE);
                multiColorPlatterLayout.setVisibility(View.GONE);
                hscrollViewStyle.setVisibility(View.GONE);
            }
        } else if (id == R.id.btn_rainbowcolorADDTEXT) {
            // Each gradient button sets the flag first, because applyShader does nothing while
            // shaderEnabled is false, then passes its fixed index. That index must match the order
            // of the if-chain in applyShader.
            shaderEnabled = true;
            shaderPosition = 0;
            applyShader(shaderPosition);
        } else if (id == R.id.btn_yelloworangecolorADDTEXT) {
            shaderEnabled = true;
            shaderPosition = 1;
            applyShader(shaderPosition);
        } else if (id == R.id.btn_redbluecolorADDTEXT) {
            shaderEnabled = true;
            shaderPosition = 2;
            applyShader(shaderPosition);
        } else if (id == R.id.btn_orangepinkcolorADDTEXT) {
            shaderEnabled = true;
            shaderPosition = 3;
            applyShader(shaderPosition);
        } else if (id == R.id.btn_tealgreycolorADDTEXT) {
            shaderEnabled = true;
            shaderPosition = 4;
            applyShader(shaderPosition);
        } else if (id == R.id.btn_cyanbluecolorADDTEXT) {
            shaderEnabled = true;
            shaderPosition = 5;
            applyShader(shaderPosition);
        } else if (id == R.id.btn_yellowgreencolorADDTEXT) {
            shaderEnabled = true;
            shaderPosition = 6;
            applyShader(shaderPosition);
        } else if (id == R.id.btn_ltbluegreencolorADDTEXT) {
            shaderEnabled = true;
            shaderPosition = 7;
            applyShader(shaderPosition);
        } else if (id == R.id.btn_dporangebluegreycolorADDTEXT) {
            shaderEnabled = true;
            shaderPosition = 8;
            applyShader(shaderPosition);
        } else if (id == R.id.btn_dporangepurplecolorADDTEXT) {
            shaderEnabled = true;
            shaderPosition = 9;
            applyShader(shaderPosition);
        } else if (id == R.id.btn_tealpinkcolorADDTEXT) {
            shaderEnabled = true;
            shaderPosition = 10;
            applyShader(shaderPosition);
        } else if (id == R.id.btn_purpleorangecolorADDTEXT) {
            shaderEnabled = true;
            shaderPosition = 11;
            applyShader(shaderPosition);
        } else if (id == R.id.btn_teallightbluecolorADDTEXT) {
            shaderEnabled = true;
            shaderPosition = 12;
            applyShader(shaderPosition);
        } else if (id == R.id.btn_cyanlightgreencolorADDTEXT) {
            shaderEnabled = true;
            shaderPosition = 13;
            applyShader(shaderPosition);
        }
    }
}
