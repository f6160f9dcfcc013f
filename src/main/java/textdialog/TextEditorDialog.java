/*
 * Shows a full-screen dialog where the user types a short text and styles it. Every change shows
 * at once on a preview label and is written into one shared TextStyle object. onViewCreated binds
 * the views, builds a default style when none was assigned, wires a listener to each control and
 * ends with applyStyle, which pushes the whole style onto the preview. The toolbar's onClick
 * switches between the keyboard and the font, color and alignment panels, loading each panel's
 * controls from the style as it opens. Saving waits half a second, copies the preview's measured
 * size into the style, hands it to the callback and dismisses; closing without a save reports
 * onDismissed instead.
 */
package textdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import compat.ColorCompat;
import app.util.DpUtils;
import app.font.FontUtils;
import com.divyanshu.colorseekbar.ColorSeekBar;
import com.misanex.hdgallery.gallery2020.R;
import com.misanex.hdgallery.gallery2020.GAL_CustomView.GAL_CarouselPicker;
import com.misanex.hdgallery.gallery2020.GAL_Functions.GAL_AddText.GAL_CustomEditText;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import textdialog.adapter.FontAdapter;
import textdialog.adapter.ShadowAdapter;

/**
 * Acts as the click listener for the toolbar and alignment icons and as the font and shadow
 * adapter listener, so all three kinds of event arrive in this one object and edit its textStyle.
 */
public class TextEditorDialog extends DialogFragment
        implements View.OnClickListener, FontAdapter.FontListener, ShadowAdapter.ShadowListener {
    public Boolean isEdit = Boolean.FALSE;
    /** Set once save hands the style on; a dismissal without it tells the callback. */
    public boolean saved;
    public LinearLayout toolbar;
    public ImageView keyboardIcon;
    public ImageView fontIcon;
    public ImageView colorIcon;
    public ImageView saveIcon;
    public ImageView alignIcon;
    public RecyclerView fontList;
    public RecyclerView shadowList;
    public SeekBar textSizeSeekBar, borderRadiusSeekBar, backgroundWidthSeekBar, backgroundHeightSeekBar;
    public SeekBar textAlphaSeekBar, backgroundAlphaSeekBar;
    /**
     * Swipeable pickers over the shared colors list. The position a picker settles on is stored in
     * textStyle, so reopening the color panel can scroll back to it.
     */
    public GAL_CarouselPicker textColorPicker, backgroundColorPicker;
    public GAL_CustomEditText inputEditText;
    /**
     * Fixed palette of 37 hex strings shared by both pickers. The default style's indices point
     * into it: 16 is #ffffff and 20 is #626567.
     */
    public List<GAL_CarouselPicker.CarouselItem> colors;
    public NestedScrollView fontPanel, colorPanel, alignPanel;
    /**
     * Free color sliders. A color chosen here is stored in textStyle, but the matching picker
     * index keeps its previous value.
     */
    public ColorSeekBar textColorBar, backgroundColorBar;
    public TextView previewText;
    public FontAdapter fontAdapter;
    public ShadowAdapter shadowAdapter;
    public InputMethodManager inputMethodManager;
    /**
     * Marker views made visible once a text or background color is picked. The text marker is
     * hidden again when the color panel opens on a style that carries a shader.
     */
    public View selectedColorView, selectedBackgroundColorView;
    public SwitchCompat backgroundSwitch;
    public AppCompatCheckBox backgroundCheckBox;
    public ImageView alignLeftIcon;
    public ImageView alignCenterIcon;
    public ImageView alignRightIcon;
    /**
     * Style being edited. It stays null until onViewCreated builds a default, unless the caller
     * assigns one first to edit an existing text.
     */
    public TextStyle textStyle;
    /**
     * Receiver of the saved style or of the dismissal. It must be set before a save runs, because
     * save calls it directly while onDismiss checks it for null.
     */
    public TextEditCallback callback;

    /**
     * Builds the dialog with a bundle holding a sample text and the white text color resource,
     * shows it under a fixed tag and returns it. Because show commits its transaction
     * asynchronously, a caller can still set textStyle and callback on the result before
     * onViewCreated runs.
     */
    public static TextEditorDialog showEditor(final AppCompatActivity activity) {


        // show dialog
        int color = ColorCompat.getColor(activity, R.color.text_white);
        Bundle dialogArgs = new Bundle();
        dialogArgs.putString("extra_input_text", "Test");
        dialogArgs.putInt("extra_color_code", color);


        TextEditorDialog fragment = new TextEditorDialog();
        fragment.setArguments(dialogArgs);
        fragment.show(activity.getSupportFragmentManager(), "TextEditorDialogFragment");
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Adjust-resize makes the dialog window shrink when the soft keyboard opens, so the
        // toolbar and panels stay above it. It is set here because requireDialog already returns
        // the dialog by the time the view is inflated.
        requireDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return inflater.inflate(R.layout.gal_fragment_dialog_add_text, container, false);
    }

    @Override
    public void onResume() {
super.onResume();


        View rootView = requireDialog().getWindow().getDecorView();

        // Rewrites the insets the decor view receives. The top inset is forced to 0 while left,
        // right and bottom are kept, so content is not pushed down by the status bar but is still
        // pushed up by the bottom inset. The listener is registered again on every resume and
        // replaces the previous one.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                View rootView = requireDialog().getWindow().getDecorView();
                return ViewCompat.onApplyWindowInsets(rootView, insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), 0, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom()));
            }
        });
    }

    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // Views must be bound first, because every later step in this method uses the fields
        // without checks.
        initViews(rootView);

        // A style the caller assigned is kept unchanged; only a fresh dialog gets these defaults.
        if (textStyle == null) {
            // creating new text style
            textStyle = new TextStyle();
            // Defaults: size 30, centered, white text at full alpha, the background color #626567
            // prepared but switched off, corner radius 8 and 12 dp of side padding. The two color
            // indices point at those same colors in the palette below.
            textStyle.textSize = 30;
            textStyle.alignment = View.TEXT_ALIGNMENT_CENTER;
            textStyle.fontName = "10.ttf";
            textStyle.textColor = Color.WHITE;
            textStyle.backgroundColor = Color.parseColor("#626567");
            textStyle.textAlpha = 255;
            textStyle.backgroundAlpha = 255;
            textStyle.paddingHorizontal = 12;
            textStyle.backgroundColorIndex = 20;
            textStyle.textColorIndex = 16;
            textStyle.fontIndex = 0;
            textStyle.backgroundEnabled = false;
            textStyle.backgroundLocked = false;
            textStyle.cornerRadius = 8;
            textStyle.alignment = View.TEXT_ALIGNMENT_CENTER;
        }



        // limit the input length


        inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        // Gives the custom edit text a reference to this dialog fragment.
        inputEditText.setDialogFragment(this);


        ArrayList<ImageView> iconsList = new ArrayList<>();
        iconsList.add(keyboardIcon);
        iconsList.add(fontIcon);
        iconsList.add(colorIcon);
        iconsList.add(alignIcon);
        iconsList.add(saveIcon);
        // setting on click listeners
        keyboardIcon.setOnClickListener(this);
        fontIcon.setOnClickListener(this);
        colorIcon.setOnClickListener(this);
        alignIcon.setOnClickListener(this);
        alignCenterIcon.setOnClickListener(this);
        alignLeftIcon.setOnClickListener(this);
        alignRightIcon.setOnClickListener(this);
        saveIcon.setOnClickListener(this);


        // All three tool panels start hidden, so the edit field and keyboard own the lower area at
        // first.
        fontPanel.setVisibility(View.GONE);
        colorPanel.setVisibility(View.GONE);
        alignPanel.setVisibility(View.GONE);
        // This runs before the width listener is attached further down, so it only places the
        // thumb and does not yet change the preview's padding.
        backgroundWidthSeekBar.setProgress(textStyle.paddingHorizontal);
        // Order matters: textColorIndex and backgroundColorIndex are positions in this list, so
        // inserting or reordering entries changes which color a stored index means.
        colors = new ArrayList<>();
        colors.add(new GAL_CarouselPicker.ColorItem("#f1948a"));
        colors.add(new GAL_CarouselPicker.ColorItem("#e74c3c"));
        colors.add(new GAL_CarouselPicker.ColorItem("#DC143C"));
        colors.add(new GAL_CarouselPicker.ColorItem("#FF0000"));
        colors.add(new GAL_CarouselPicker.ColorItem("#bb8fce"));
        colors.add(new GAL_CarouselPicker.ColorItem("#8e44ad"));
        colors.add(new GAL_CarouselPicker.ColorItem("#6c3483"));
        colors.add(new GAL_CarouselPicker.ColorItem("#FF00FF"));
        colors.add(new GAL_CarouselPicker.ColorItem("#3498db"));
        colors.add(new GAL_CarouselPicker.ColorItem("#2874a6"));
        colors.add(new GAL_CarouselPicker.ColorItem("#1b4f72"));
        colors.add(new GAL_CarouselPicker.ColorItem("#0000FF"));
        colors.add(new GAL_CarouselPicker.ColorItem("#73c6b6"));
        colors.add(new GAL_CarouselPicker.ColorItem("#16a085"));
        colors.add(new GAL_CarouselPicker.ColorItem("#117a65"));
        colors.add(new GAL_CarouselPicker.ColorItem("#0b5345"));
        colors.add(new GAL_CarouselPicker.ColorItem("#ffffff"));
        colors.add(new GAL_CarouselPicker.ColorItem("#D7DBDC"));
        colors.add(new GAL_CarouselPicker.ColorItem("#bdc3c7"));
        colors.add(new GAL_CarouselPicker.ColorItem("#909497"));
        colors.add(new GAL_CarouselPicker.ColorItem("#626567"));
        colors.add(new GAL_CarouselPicker.ColorItem("#000000"));
        colors.add(new GAL_CarouselPicker.ColorItem("#239b56"));
        colors.add(new GAL_CarouselPicker.ColorItem("#186a3b"));
        colors.add(new GAL_CarouselPicker.ColorItem("#f8c471"));
        colors.add(new GAL_CarouselPicker.ColorItem("#f39c12"));
        colors.add(new GAL_CarouselPicker.ColorItem("#FFA500"));
        colors.add(new GAL_CarouselPicker.ColorItem("#FFFF00"));
        colors.add(new GAL_CarouselPicker.ColorItem("#7e5109"));
        colors.add(new GAL_CarouselPicker.ColorItem("#e59866"));
        colors.add(new GAL_CarouselPicker.ColorItem("#d35400"));
        colors.add(new GAL_CarouselPicker.ColorItem("#a04000"));
        colors.add(new GAL_CarouselPicker.ColorItem("#6e2c00"));
        colors.add(new GAL_CarouselPicker.ColorItem("#808b96"));
        colors.add(new GAL_CarouselPicker.ColorItem("#2c3e50"));
        colors.add(new GAL_CarouselPicker.ColorItem("#212f3d"));
        colors.add(new GAL_CarouselPicker.ColorItem("#17202a"));



        DisplayMetrics displaymetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().
                getMetrics(displaymetrics);
        // get ref of input method manager
        inputMethodManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // The edit field keeps a fixed look of size 20, centered and white; only the preview
        // reflects the style.
        inputEditText.requestFocus();
        inputEditText.setTextSize(20);
        inputEditText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        inputEditText.setTextColor(getResources().getColor(R.color.white));


        // Marks the keyboard tool as active, matching the visible edit field. initViews has
        // already reset every tool icon to white.
        keyboardIcon.setColorFilter(getResources().getColor(R.color.main_theme_color));
        // setup font recycler view
        fontList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Font taps come back through onFontSelected, because this fragment is set as the
        // adapter's listener.
        fontAdapter = new FontAdapter(getContext(), FontUtils.getFonts());
        fontAdapter.listener = this;
        fontList.setAdapter(fontAdapter);
        // text shadow list


        shadowList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));


        // Shadow presets come from TextStyle, and a tap on one comes back through
        // onShadowSelected.
        shadowAdapter = new ShadowAdapter(getContext(), TextStyle.getShadowPresets());
        shadowAdapter.listener = this;
        shadowList.setAdapter(shadowAdapter);

        // color listener of text


        textColorPicker.setAdapter(new GAL_CarouselPicker.CarouselAdapter(getContext(), colors, 0));
        textColorPicker.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float offset, int offsetPixels) {
                // The offset is 0 once a page settles, so the style is rewritten only while the
                // pager moves. The rounded position picks the nearest page: page 3 with offset 0.6
                // gives index 4, which is #bb8fce.
                if (offset > 0) {
                    selectedColorView.setVisibility(View.VISIBLE);

                    // A solid color replaces any gradient shader, both on the preview's paint and
                    // in the style.
                    previewText.getPaint().setShader(null);
                    int color = Color.BLACK;
                    // A rounded index past the last palette entry falls back to black.
                    if (Math.round(pos + offset) < colors.size())
                        color = Color.parseColor(colors.get(Math.round(pos + offset)).getColor());

                    // The picked color goes onto the preview at full opacity. textAlpha is applied
                    // again only when the alpha bar moves or applyStyle runs.
                    previewText.setTextColor(color);
                    // updating in style
                    textStyle.textColorIndex = Math.round(pos + offset);
                    textStyle.textColor = color;
                    textStyle.shader = null;
                }
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int state) {

            }
        });
        // custom text color from the color seek bar
        textColorBar.setOnColorChangeListener(new ColorSeekBar.a_2() {
            @Override
            public void a(int color) {
                // Works like the picker except for the index: textColorIndex keeps its last value.
                selectedColorView.setVisibility(View.VISIBLE);
                // update the preview
                previewText.getPaint().setShader(null);
                previewText.setTextColor(color);
                // updating the style
                textStyle.textColor = color;
                textStyle.shader = null;
            }
        });

        // text alpha
        textAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The bar runs backwards: progress 0 means opaque (alpha 255), and progress 55
                // gives alpha 200. Only the alpha is new; the red, green and blue come from the
                // stored textColor.
                int alpha = 255 - progress;
                textStyle.textAlpha = alpha;
                previewText.setTextColor(Color.argb(alpha, Color.red(textStyle.textColor), Color.green(textStyle.textColor), Color.blue(textStyle.textColor)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // text input change listener
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the preview and the style text in step on each keystroke. The setText that
                // applyStyle makes on the edit field also passes through here.
                previewText.setText(s.toString());
                textStyle.text = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // background switch
        backgroundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking clears the background and returns the preview to wrap-content width,
                // which also drops a full-width layout while leaving textStyle.fullWidth as it
                // was.
                if (isChecked) {
                    // isPressed separates a finger tap from a programmatic setChecked. A
                    // programmatic check while the style's background is off is undone at once, so
                    // syncing the switch from the style cannot turn the background on.
                    if (!backgroundSwitch.isPressed()) {
                        if (!textStyle.backgroundEnabled) {
                            backgroundSwitch.setChecked(false);
                            textStyle.backgroundEnabled = false;
                            applyStyle();
                            return;
                        }

                    }
                    // A user tap, or a programmatic check while the background is already on,
                    // enables the background and redraws everything through applyStyle.
                    textStyle.backgroundEnabled = true;
                    applyStyle();

                } else {
                    textStyle.backgroundEnabled = false;
                    // Resource 0 removes the preview's background drawable.
                    previewText.setBackgroundResource(0);
                    previewText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                }


            }
        });
        // background color picker


        backgroundColorPicker.setAdapter(new GAL_CarouselPicker.CarouselAdapter(getContext(), colors, 0));
        backgroundColorPicker.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (positionOffset > 0) {
                    // update the preview
                    selectedBackgroundColorView.setVisibility(View.VISIBLE);
                    // setting background enabled true
                    textStyle.backgroundEnabled = true;

                    // backgroundEnabled is set before the switch is checked, so the switch
                    // listener treats it as on and keeps the programmatic check.
                    if (!backgroundSwitch.isChecked()) {
                        backgroundSwitch.setChecked(true);
                    }
                    // Picks the nearest page as the text picker does, but clamps it to 0..36
                    // before the lookup; a rounded 37 becomes 36, which is #17202a.
                    int pos = Math.round(position + positionOffset);

                    if (pos >= colors.size())
                        pos = colors.size() - 1;
                    else if (pos < 0)
                        pos = 0;

                    int color = Color.parseColor(colors.get(pos).getColor());
                    int r = Color.red(color);
                    int g = Color.green(color);
                    int b = Color.blue(color);
                    // A new GradientDrawable carries the color with the current background alpha
                    // and the dp corner radius converted to pixels. The other background listeners
                    // and applyStyle build the same drawable.
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(Color.argb(textStyle.backgroundAlpha, r, g, b));
                    drawable.setCornerRadius(DpUtils.toPx(requireContext(), textStyle.cornerRadius));
                    previewText.setBackground(drawable);
                    // updating the style
                    textStyle.backgroundColor = color;
                    // The stored index is the unclamped rounded position, so at the ends of the
                    // list it can differ from pos.
                    textStyle.backgroundColorIndex = Math.round(position + positionOffset);
                    // The radius bar is enabled once there is a background to round.
                    borderRadiusSeekBar.setEnabled(true);

                }
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int state) {

            }
        });
        // custom background color from the color seek bar
        backgroundColorBar.setOnColorChangeListener(new ColorSeekBar.a_2() {
            @Override
            public void a(int color) {
                // update the preview
                selectedBackgroundColorView.setVisibility(View.VISIBLE);

                // setting background enabled true
                textStyle.backgroundEnabled = true;

                // Follows the picker's path: set the flag, then check the switch, then build the
                // rounded drawable. backgroundColorIndex is left unchanged.
                if (!backgroundSwitch.isChecked()) {
                    backgroundSwitch.setChecked(true);
                }
                int r = Color.red(color);
                int g = Color.green(color);
                int b = Color.blue(color);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.argb(textStyle.backgroundAlpha, r, g, b));
                drawable.setCornerRadius(DpUtils.toPx(requireContext(), textStyle.cornerRadius));
                previewText.setBackground(drawable);

                // updating the style
                textStyle.backgroundColor = color;
                borderRadiusSeekBar.setEnabled(true);

            }
        });


        // backgroundWidthSeekbar
        backgroundWidthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Progress is a dp value, converted to pixels for the left and right padding; top
                // and bottom keep their current padding.
                previewText.setPadding(DpUtils.toPx(requireContext(), progress),
                        previewText.getPaddingTop(), DpUtils.toPx(getContext(), progress), previewText.getPaddingBottom());

                // Stored in dp, the unit that applyStyle converts in its last padding step.
                textStyle.paddingHorizontal = progress;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }
        });


        // background height

        backgroundHeightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Same as the width bar, but for the top and bottom padding.
                previewText.setPadding(previewText.getPaddingLeft(),
                        DpUtils.toPx(requireContext(), progress), previewText.getPaddingRight(), DpUtils.toPx(getContext(), progress));
                textStyle.paddingVertical = progress;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }
        });
        // background checkbox
        backgroundCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Full width stretches the preview across its LinearLayout parent;
                    // wrap-content shrinks it back to the text's own width.
                    previewText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                } else {
                    previewText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }

                textStyle.fullWidth = isChecked;
            }
        });


        // background alpha listener


        backgroundAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Progress 0 is opaque and progress 255 fully transparent. The value is stored
                // even when no background is showing, so a later enable uses it.
                textStyle.backgroundAlpha = 255 - progress; // reversed

                // updating the drawable

                if (textStyle.backgroundEnabled) {

                    // Rebuilds the drawable only while a background is enabled, keeping the stored
                    // color and radius and swapping in the new alpha.
                    int r = Color.red(textStyle.backgroundColor);
                    int g = Color.green(textStyle.backgroundColor);
                    int b = Color.blue(textStyle.backgroundColor);
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(Color.argb(textStyle.backgroundAlpha, r, g, b));
                    drawable.setCornerRadius(DpUtils.toPx(requireContext(), textStyle.cornerRadius));
                    previewText.setBackground(drawable);

                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // text size seek bar

        textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Sizes below 15 are raised to 15, so progress values 0 to 14 all give 15.
                // setTextSize reads the value as sp.
                int size = progress < 15 ? 15 : progress;
                previewText.setTextSize(size);
                textStyle.textSize = size;


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // seek bar for border radius
        borderRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The radius is stored even when the background is off; the drawable is rebuilt
                // only while the background shows.
                textStyle.cornerRadius = progress;
                if (textStyle.backgroundEnabled) {

                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setCornerRadius(DpUtils.toPx(requireContext(), progress));
                    drawable.setColor(Color.argb(textStyle.backgroundAlpha, Color.red(textStyle.backgroundColor), Color.green(textStyle.backgroundColor), Color.blue(textStyle.backgroundColor)));
                    previewText.setBackground(drawable);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // saved keyboard height

        SharedPreferences sharedPref = requireContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE);


        // A stored keyboard height that is missing (-1) or 0 skips the offset step.
        int height = sharedPref.getInt("height_of_keyboard", -1);


        if (height > 0) {
            // Reads the same preference key a second time, so this value equals height.
            int heightOfExtraPanels = getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE)
                    .getInt("height_of_keyboard", -1);



            // Posting runs the task after onViewCreated and the applyStyle call below have
            // returned, with this fragment and the stored height passed in.
            new Handler().post(new KeyboardOffsetTask(this, heightOfExtraPanels));


        }

        // apply text style
        applyStyle();
    }

    /**
     * Pushes the whole textStyle onto the preview and a few controls. It runs at the end of
     * onViewCreated and whenever the background switch turns the background on. Later steps can
     * override earlier ones, so their order decides what the preview ends up with.
     */
    public void applyStyle() {


        // fullWidth can only widen the preview here; a false value does not reset its layout.
        if (textStyle.fullWidth)
            previewText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // backgroundLocked keeps the background from being drawn even when it is enabled.
        if (textStyle.backgroundEnabled && !textStyle.backgroundLocked) {

            // The three steps build on one another: a plain color, then that color with the alpha
            // if alpha is below 255, then a rounded drawable if the radius is above 0. Alpha 128
            // with radius 8 ends as a rounded drawable at alpha 128. A color value of 0 skips the
            // first step.
            if (textStyle.backgroundColor != 0)
                previewText.setBackgroundColor(textStyle.backgroundColor);

            if (textStyle.backgroundAlpha < 255) {
                previewText.setBackgroundColor(Color.argb(textStyle.backgroundAlpha,
                        Color.red(textStyle.backgroundColor), Color.green(textStyle.backgroundColor), Color.blue(textStyle.backgroundColor)));

            }
            if (textStyle.cornerRadius > 0) {

                GradientDrawable drawable = new GradientDrawable();

                drawable.setCornerRadius(DpUtils.toPx(requireContext(), textStyle.cornerRadius));

                drawable.setColor(Color.argb(textStyle.backgroundAlpha, Color.red(textStyle.backgroundColor), Color.green(textStyle.backgroundColor), Color.blue(textStyle.backgroundColor)));
                previewText.setBackground(drawable);

            }


        }

        // padding
        if (textStyle.paddingVertical > 0) {
            // Applied only for positive values, so a style with 0 keeps whatever vertical padding
            // the preview already has.
            previewText.setPadding(previewText.getPaddingLeft(), DpUtils.toPx(getContext(), textStyle.paddingVertical), previewText.getPaddingRight(), DpUtils.toPx(getContext(), textStyle.paddingVertical));
            // The padding is in dp, as the bar's listener applies it when setProgress changes the
            // value.
            backgroundHeightSeekBar.setProgress(textStyle.paddingVertical);
        }

        if (textStyle.paddingHorizontal > 0) {
            // The raw value is set as pixels here, but the dp-converted padding at the end of the
            // method replaces left and right. setProgress also fires the width listener, which
            // applies the value in dp.
            previewText.setPadding(textStyle.paddingHorizontal, previewText.getPaddingTop(), textStyle.paddingHorizontal, previewText.getPaddingBottom());
            backgroundWidthSeekBar.setProgress(textStyle.paddingHorizontal);
        }

        // Writing the edit field fires its watcher, which sets the preview text and textStyle.text
        // again. The selection then places the cursor after the last character.
        if (textStyle.text != null) {
            previewText.setText(textStyle.text);
            inputEditText.setText(textStyle.text);
            inputEditText.setSelection(textStyle.text.toString().length());

        }

        if (textStyle.shader != null) {
            // The preview is switched to a software layer before the gradient shader is set on its
            // paint. Solid-color choices in the listeners clear the shader again.
            previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            previewText.getPaint().setShader(textStyle.shader);
        }

        // Only the toolbar icon follows the alignment here; any other alignment value leaves the
        // icon unchanged.
        if (textStyle.alignment == View.TEXT_ALIGNMENT_CENTER)
            alignIcon.setImageDrawable(getResources().getDrawable(R.drawable.gal_edit_icon_alignment_center));
        else if (textStyle.alignment == View.TEXT_ALIGNMENT_TEXT_END)
            alignIcon.setImageDrawable(getResources().getDrawable(R.drawable.gal_edit_icon_alignment_right));
        else if (textStyle.alignment == View.TEXT_ALIGNMENT_TEXT_START)
            alignIcon.setImageDrawable(getResources().getDrawable(R.drawable.gal_edit_icon_alignment_left));

        // This is the last write of the left and right padding, so it wins over the raw value set
        // above.
        previewText.setPadding(DpUtils.toPx(getContext(), textStyle.paddingHorizontal),
                previewText.getPaddingTop(), DpUtils.toPx(getContext(), textStyle.paddingHorizontal), previewText.getPaddingBottom());
        // Rebuilds the text color from the stored red, green and blue plus textAlpha.
        previewText.setTextColor(Color.argb(textStyle.textAlpha, Color.red(textStyle.textColor), Color.green(textStyle.textColor), Color.blue(textStyle.textColor)));
        previewText.setTextAlignment(textStyle.alignment);
        previewText.setTextSize(textStyle.textSize);
        FontUtils.applyFont(getContext(), previewText, textStyle.fontName);
        // A null shadow leaves any shadow layer the preview already has in place.
        if (textStyle.shadow != null) {
            previewText.setShadowLayer(textStyle.shadow.radius, textStyle.shadow.dx, textStyle.shadow.dy, textStyle.shadow.color);
        }

        previewText.invalidate();
    }

    /**
     * Binds every field from the inflated layout. The IDs must exist in that layout, because later
     * code uses the fields directly.
     */
    private void initViews(View rootView) {
        previewText = rootView.findViewById(R.id.tvPreview);
        inputEditText = rootView.findViewById(R.id.cet_original);
        toolbar = rootView.findViewById(R.id.ll_add_text_tool);
        keyboardIcon = rootView.findViewById(R.id.iv_keyboard);
        fontIcon = rootView.findViewById(R.id.iv_font);
        colorIcon = rootView.findViewById(R.id.iv_color);
        saveIcon = rootView.findViewById(R.id.iv_save);
        alignIcon = rootView.findViewById(R.id.iv_align);

        fontPanel = rootView.findViewById(R.id.nsv_text_font);
        shadowList = rootView.findViewById(R.id.rv_text_shadow);
        fontList = rootView.findViewById(R.id.rv_font);
        textSizeSeekBar = rootView.findViewById(R.id.sb_text_size);

        colorPanel = rootView.findViewById(R.id.nsv_text_color);

        textColorBar = rootView.findViewById(R.id.csb_text);
        textColorPicker = rootView.findViewById(R.id.cp_text);
        selectedColorView = rootView.findViewById(R.id.v_selected_color);
        textAlphaSeekBar = rootView.findViewById(R.id.sb_text_transparency);

        backgroundSwitch = rootView.findViewById(R.id.sc_text_background);
        backgroundColorPicker = rootView.findViewById(R.id.cp_text_background);
        selectedBackgroundColorView = rootView.findViewById(R.id.v_selected_background_color);
        backgroundColorBar = rootView.findViewById(R.id.csb_text_background);
        backgroundAlphaSeekBar = rootView.findViewById(R.id.sb_text_background_transparency);
        backgroundCheckBox = rootView.findViewById(R.id.cb_text_background);
        borderRadiusSeekBar = rootView.findViewById(R.id.sb_text_background_border_radius);
        backgroundWidthSeekBar = rootView.findViewById(R.id.sb_text_background_width);
        backgroundHeightSeekBar = rootView.findViewById(R.id.sb_text_background_height);

        alignPanel = rootView.findViewById(R.id.nsv_text_align);
        alignLeftIcon = rootView.findViewById(R.id.iv_align_left);
        alignCenterIcon = rootView.findViewById(R.id.iv_align_center);
        alignRightIcon = rootView.findViewById(R.id.iv_align_right);


        // Starts every tool icon untinted; onViewCreated then highlights the keyboard.
        resetIconTints();
    }

    @Override
    public void onClick(View v) {


        // Each tap first clears the tool tints, and the chosen case then tints its own icon. The
        // save icon is not part of this reset.
        resetIconTints();

        switch (v.getId()) {
            case R.id.iv_align:
                // Opening the alignment panel hides the keyboard and the edit field and closes the
                // font and color panels. Each panel-opening case keeps the three panels mutually
                // exclusive.
                alignIcon.setColorFilter(getResources().getColor(R.color.main_theme_color));
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                inputEditText.setVisibility(View.GONE);

                alignPanel.setVisibility(View.VISIBLE);
                colorPanel.setVisibility(View.GONE);
                fontPanel.setVisibility(View.GONE);

                break;
            case R.id.iv_align_right:
                resetIconTints();
                // The three alignment cases differ only in the alignment constant; the style, the
                // preview and the tool tint all change the same way.
                alignIcon.setColorFilter(getResources().getColor(R.color.main_theme_color));
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                textStyle.alignment = View.TEXT_ALIGNMENT_TEXT_END;
                previewText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                // The text is set twice, once with a trailing space and once without, which hands
                // the preview new text so it is laid out again at the new alignment. trim also
                // strips leading and trailing spaces from the preview, while textStyle.text keeps
                // them.
                previewText.setText(previewText.getText().toString().trim() + " ");
                previewText.setText(previewText.getText().toString().trim());
                break;
            case R.id.iv_align_left:
                resetIconTints();
                alignIcon.setColorFilter(getResources().getColor(R.color.main_theme_color));
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                textStyle.alignment = View.TEXT_ALIGNMENT_TEXT_START;
                previewText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                previewText.setText(previewText.getText().toString().trim() + " ");
                previewText.setText(previewText.getText().toString().trim());
                break;
            case R.id.iv_align_center:
                resetIconTints();
                alignIcon.setColorFilter(getResources().getColor(R.color.main_theme_color));
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                textStyle.alignment = View.TEXT_ALIGNMENT_CENTER;
                previewText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                previewText.setText(previewText.getText().toString().trim() + " ");
                previewText.setText(previewText.getText().toString().trim());
                break;

            case R.id.iv_save:

                // Empty text only shows a toast. requireNonNull throws if getText returns null.
                if (Objects.requireNonNull(inputEditText.getText()).length() >= 1) {
                    // One save per dialog: a second tap before it closes does nothing.
                    v.setEnabled(false);
                    resetIconTints();
                    saveIcon.setColorFilter(getResources().getColor(R.color.main_theme_color));
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    // The size is read 500 ms after the keyboard hide is requested, so it reflects
                    // the preview's layout at that moment rather than at the tap.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // set width and height
                            textStyle.width = previewText.getMeasuredWidth();
                            textStyle.height = previewText.getMeasuredHeight();

                            // saved is set before the callback and dismiss run, so onDismiss then
                            // skips onDismissed.
                            saved = true;
                            callback.onStyleSaved(textStyle);


                            dismiss();
                        }
                    }, 500);
                } else
                    Toast.makeText(getContext(), "Please enter text !", Toast.LENGTH_SHORT).show();

                break;
            case R.id.iv_keyboard:

                // The keyboard tool brings back the edit field: it is made focusable again, shown
                // and focused. toggleSoftInput flips the keyboard's state, which opens it when it
                // is hidden.
                alignPanel.setVisibility(View.GONE);
                resetIconTints();
                keyboardIcon.setColorFilter(getResources().getColor(R.color.main_theme_color));

                setEditEnabled(true);
                inputEditText.setVisibility(View.VISIBLE);
                inputEditText.requestFocus();
                fontPanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                toolbar.invalidate();
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);


                break;
            case R.id.iv_font:
                // Opening the font panel locks the edit field and loads the size bar and both
                // adapters' selection from the style. Setting the size bar fires its listener, so
                // a stored size below 15 becomes 15.
                alignPanel.setVisibility(View.GONE);

                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                fontPanel.setVisibility(View.VISIBLE);

                colorPanel.setVisibility(View.GONE);
                inputEditText.setVisibility(View.GONE);
                setEditEnabled(false);
                resetIconTints();

                fontIcon.setColorFilter(getResources().getColor(R.color.main_theme_color));

                textSizeSeekBar.setProgress(textStyle.textSize);
                fontAdapter.selectedIndex = textStyle.fontIndex;
                shadowAdapter.selectedIndex = textStyle.shadowIndex;
                break;

            case R.id.iv_color:
                alignPanel.setVisibility(View.GONE);

                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                colorPanel.setVisibility(View.VISIBLE);
                resetIconTints();

                colorIcon.setColorFilter(getResources().getColor(R.color.main_theme_color));



                setEditEnabled(false);
                fontPanel.setVisibility(View.GONE);
                inputEditText.setVisibility(View.GONE);

                // Loads each stored value back into its control. Each setProgress fires that bar's
                // listener, which writes the value back: alpha 200 gives progress 55 and turns
                // back into 200. Checking the switch programmatically keeps the background off
                // when the style says off, through the switch's isPressed rule.
                textColorPicker.setCurrentItem(textStyle.textColorIndex);
                textAlphaSeekBar.setProgress(255 - textStyle.textAlpha);
                backgroundSwitch.setChecked(textStyle.backgroundEnabled);
                backgroundColorPicker.setCurrentItem(textStyle.backgroundColorIndex);
                backgroundAlphaSeekBar.setProgress((255 - textStyle.backgroundAlpha));
                backgroundCheckBox.setChecked(textStyle.fullWidth);
                borderRadiusSeekBar.setProgress(textStyle.cornerRadius);
                backgroundWidthSeekBar.setProgress(textStyle.paddingHorizontal);
                backgroundHeightSeekBar.setProgress(textStyle.paddingVertical);
                backgroundSwitch.setChecked(textStyle.backgroundEnabled);





                // A gradient is not one palette color, so the text color marker is hidden.
                if(textStyle.shader!=null)
                    selectedColorView.setVisibility(View.GONE);

                break;
        }

    }


    /**
     * Tints the four tool icons white; the save icon is left as it is.
     */
    public final void resetIconTints() {
        keyboardIcon.setColorFilter(getResources().getColor(R.color.text_white));
        fontIcon.setColorFilter(getResources().getColor(R.color.text_white));
        colorIcon.setColorFilter(getResources().getColor(R.color.text_white));
        alignIcon.setColorFilter(getResources().getColor(R.color.text_white));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // normal dialog style with the app theme
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only a close without a save reports through onDismissed, and only when a callback is
        // set. A save sets saved first, which skips this.
        if (!saved && callback != null) {
            callback.onDismissed(Boolean.TRUE);
        }
    }

    /**
     * Turning these off keeps the hidden edit field from taking focus or taps while a panel is
     * shown.
     */
    public final void setEditEnabled(boolean isEnabled) {
        inputEditText.setFocusable(isEnabled);
        inputEditText.setFocusableInTouchMode(isEnabled);
        inputEditText.setClickable(isEnabled);
    }


    /**
     * Contract with the caller: onStyleSaved receives the style after a save, and onDismissed runs
     * when the dialog closes without one.
     */
    public interface TextEditCallback {
        void onStyleSaved(TextStyle textStyle);

        void onDismissed(Boolean isSaved);
    }

    // inherited method for font
    @Override
    public void onFontSelected(String fontName, int index) {
        // Records the font by name and by list position; the index lets the font panel reselect
        // it. requestLayout makes the preview measure again, since a new font changes the text's
        // width.
        textStyle.fontName = fontName;
        textStyle.fontIndex = index;
        FontUtils.applyFont(getContext(), previewText, fontName);
        previewText.requestLayout();
    }

    // inherited method for shadow adapter


    @Override
    public void onShadowSelected(TextStyle.TextShadow shadow, int index) {
        // Stores the preset and its index so the font panel can reselect it, and draws it on the
        // preview at once. applyStyle reads the same fields later.
        textStyle.shadow = shadow;
        textStyle.shadowIndex = index;
        previewText.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);

    }



}
