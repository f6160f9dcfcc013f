/*
 * Shows a swipeable full-screen viewer over the static slideImages list, opening at
 * currentPosition. From it the user can rename, delete, hide or unhide, share, favourite, edit,
 * inspect, send to a "Set as" chooser, or auto-advance the visible item. The caller must fill
 * slideImages, currentPosition and currentMode before launching, because onCreate reads all three
 * at once. The click handlers look up their item with pager.getCurrentItem(), so they act on the
 * page on screen. Moves that need user consent on newer Android return through onActivityResult,
 * which routes by request code to renameFile, a rescan, or hideFile. The page fragments are static
 * and reach the bars, handler and runnable through static fields.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.DallaNor.AdmobAds;
import com.bumptech.glide.Glide;
import com.misanex.hdgallery.gallery2020.GAL_Models.GAL_ModelImage;
import com.misanex.hdgallery.gallery2020.GAL_MyApplication;
import com.misanex.hdgallery.gallery2020.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import transformers.AccordionTransformer;
import transformers.BackgroundToForegroundTransformer;
import transformers.CubeInTransformer;
import transformers.CubeOutTransformer;
import transformers.DefaultTransformer;
import transformers.DepthPageTransformer;
import transformers.DrawFromBackTransformer;
import transformers.FlipHorizontalTransformer;
import transformers.FlipVerticalTransformer;
import transformers.ForegroundToBackgroundTransformer;
import transformers.RotateDownTransformer;
import transformers.RotateUpTransformer;
import transformers.StackTransformer;
import transformers.TabletTransformer;
import transformers.ZoomInTransformer;
import transformers.ZoomOutSlideTransformer;
import transformers.ZoomOutTransformer;

import app.gallery.FavoritesDbHelper;
import app.handlers.CursorIdReader;
import app.handlers.DeleteMediaClickListener;
import app.handlers.DialogDismissClickListener;
import app.handlers.DismissClickListener;
import app.handlers.ImageScanListener;
import app.handlers.MediaScanListener;
import app.handlers.MultiModeHandler;
import app.handlers.RenameImageClickListener;
import app.handlers.SlideshowAutoAdvanceRunnable;
import app.handlers.SlideshowStartTask;
import app.handlers.StartActivityTask;

import ads.dialog.SplashActivity;

import org.apache.commons.io.FileUtils;
import fileutils.FileSeparators;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

public class GALActivityImageSlideshow extends SplashActivity {
    public ViewPager pager;
    /**
     * Page index on screen. onCreate reads it once to open the pager there, and onPageSelected
     * rewrites it. Because it is static, it must be set before the activity starts, and it keeps
     * its last value after the activity closes.
     */
    public static int currentPosition;
    /**
     * Handler and runnable of the running auto-advance. They are static so a page fragment can
     * cancel them on a tap and onDestroy can remove them. Both stay null until the first slideshow
     * starts.
     */
    public static Handler slideHandler;
    public static Runnable slideRunnable;
    /**
     * Items to page through, handed by reference to the adapter. It must hold at least one entry
     * covering currentPosition, since onCreate indexes into it straight away.
     */
    public static ArrayList<GAL_ModelImage> slideImages = new ArrayList<>();
    public TextView titleView;
    public SlideshowPagerAdapter pagerAdapter;
    /**
     * Auto-advance delay in milliseconds, set by the timer dialog. It starts at 0 and keeps its
     * previous value when Done is pressed with no timer button checked.
     */
    public int slideDelay;
    /**
     * Static so the static fragment class can show and hide both bars on a tap.
     */
    public static LinearLayout toolbarLayout, optionLayout;
    public static LinearLayout editLayout;
    public FavoritesDbHelper favoriteDb;
    /**
     * Must be non-null before onCreate runs. The value "hidden" turns the lock button into an
     * unhide action and gives it the unlock icon.
     */
    public static String currentMode;
    /**
     * Set to the page shown when a slideshow is started from the timer dialog; stays -1 until
     * then.
     */
    public int slideshowStartIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gal_activity_image_slideshow);

        // Puts a banner ad into the ad_banner container before the rest of the screen is wired.
        AdmobAds.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.ad_banner));

        // Favourites store, queried by file path to choose the selected or unselected heart icon.
        favoriteDb = new FavoritesDbHelper(this);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        editLayout = findViewById(R.id.llEditImage);
        titleView = findViewById(R.id.tvTitle);

        pager = findViewById(R.id.viewPager);
        toolbarLayout = findViewById(R.id.llToolbar);
        optionLayout = findViewById(R.id.llOption);

        pagerAdapter = new SlideshowPagerAdapter(getSupportFragmentManager(), slideImages, this);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(currentPosition);

        // This preset survives only if reading the preference throws. Otherwise a missing
        // "SelectedTransformer" key yields 0, which matches no case below and leaves the pager
        // without a custom transformer.
        int selectedRadioButton = R.id.rbAccordionTransformer;
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            selectedRadioButton = preferences.getInt("SelectedTransformer", 0);
        } catch (Exception e) {

        }

        // The saved value is a radio button id from the slider-effect dialog, mapped here to its
        // transformer. The same table is repeated in that dialog's listener, so a new effect has
        // to be added in both places. The true argument reverses ViewPager's drawing order for the
        // transformer.
        switch (selectedRadioButton) {
            case R.id.rbAccordionTransformer:
                pager.setPageTransformer(true, new AccordionTransformer());
                break;
            case R.id.rbBackgroundToForegroundTransformer:
                pager.setPageTransformer(true, new BackgroundToForegroundTransformer());
                break;
            case R.id.rbCubeInTransformer:
                pager.setPageTransformer(true, new CubeInTransformer());
                break;
            case R.id.rbCubeOutTransformer:
                pager.setPageTransformer(true, new CubeOutTransformer());
                break;
            case R.id.rbDefaultTransformer:
                pager.setPageTransformer(true, new DefaultTransformer());
                break;
            case R.id.rbDepthPageTransformer:
                pager.setPageTransformer(true, new DepthPageTransformer());
                break;
            case R.id.rbDrawFromBackTransformer:
                pager.setPageTransformer(true, new DrawFromBackTransformer());
                break;
            case R.id.rbFlipHorizontalTransformer:
                pager.setPageTransformer(true, new FlipHorizontalTransformer());
                break;
            case R.id.rbFlipVerticalTransformer:
                pager.setPageTransformer(true, new FlipVerticalTransformer());
                break;
            case R.id.rbForegroundToBackgroundTransformer:
                pager.setPageTransformer(true, new ForegroundToBackgroundTransformer());
                break;
            case R.id.rbRotateDownTransformer:
                pager.setPageTransformer(true, new RotateDownTransformer());
                break;
            case R.id.rbRotateUpTransformer:
                pager.setPageTransformer(true, new RotateUpTransformer());
                break;
            case R.id.rbStackTransformer:
                pager.setPageTransformer(true, new StackTransformer());
                break;
            case R.id.rbTabletTransformer:
                pager.setPageTransformer(true, new TabletTransformer());
                break;
            case R.id.rbZoomInTransformer:
                pager.setPageTransformer(true, new ZoomInTransformer());
                break;
            case R.id.rbZoomOutSlideTransformer:
                pager.setPageTransformer(true, new ZoomOutSlideTransformer());
                break;
            case R.id.rbZoomOutTranformer:
                pager.setPageTransformer(true, new ZoomOutTransformer());
                break;
        }

        // Throughout this class media_type 3 is handled as video (video MediaStore table, play
        // button), and video items hide the edit button.
        titleView.setText(slideImages.get(pager.getCurrentItem()).name);
        if (slideImages.get(pager.getCurrentItem()).media_type == 3) {
            editLayout.setVisibility(View.GONE);
        } else {
            editLayout.setVisibility(View.VISIBLE);

        }

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page change first goes through the full-screen ad call, then the screen
                // state is updated.
                AdmobAds.getInstance(GALActivityImageSlideshow.this).showFullScreenAd(2, CursorIdReader.INSTANCE);
                // Keeps the static position in step with the visible page.
                currentPosition = position;

                titleView.setText(slideImages.get(pager.getCurrentItem()).name);
                if (slideImages.get(pager.getCurrentItem()).media_type == 3) {
                    editLayout.setVisibility(View.GONE);
                } else {
                    editLayout.setVisibility(View.VISIBLE);

                }

                // Same favourite check as the one run for the first page further down.
                if (favoriteDb.isFavorite(slideImages.get(pager.getCurrentItem()).thumb_img)) {
                    ((ImageView) findViewById(R.id.ivFav)).setImageResource(R.drawable.gal_icon_fav_sel);
                } else {
                    ((ImageView) findViewById(R.id.ivFav)).setImageResource(R.drawable.gal_icon_fav_unsel);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Sets the heart icon for the opening page, since onPageSelected was not called for it.
        if (favoriteDb.isFavorite(slideImages.get(pager.getCurrentItem()).thumb_img)) {
            ((ImageView) findViewById(R.id.ivFav)).setImageResource(R.drawable.gal_icon_fav_sel);
        } else {
            ((ImageView) findViewById(R.id.ivFav)).setImageResource(R.drawable.gal_icon_fav_unsel);
        }


        findViewById(R.id.llRename).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Renames the file behind the page currently shown.
                showRenameDialog(GALActivityImageSlideshow.this, slideImages.get(pager.getCurrentItem()).thumb_img);
            }
        });

        findViewById(R.id.llSlideShow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back and outside touches are disabled, so only Cancel or Done closes this
                // dialog.
                final Dialog dialog = new Dialog(GALActivityImageSlideshow.this, R.style.FullWidth_Dialog);
                dialog.setContentView(R.layout.gal_dialog_slideshow);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                final RadioGroup group = (RadioGroup) dialog.findViewById(R.id.rgSeconds);
                // Pre-checks the saved timer button. When no button has the saved id, the lookup
                // gives null and the catch leaves the group as inflated.
                try {
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(GALActivityImageSlideshow.this);
                    ((RadioButton) dialog.findViewById(preferences.getInt("SlideShowTimer", 0))).setChecked(true);
                } catch (Exception e) {
                }
                dialog.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.tvDone).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With nothing checked this is -1. It is saved anyway and matches no case,
                        // so slideDelay keeps its previous value.
                        int selectedRadioButton = group.getCheckedRadioButtonId();
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(GALActivityImageSlideshow.this).edit();
                        editor.putInt("SlideShowTimer", selectedRadioButton);
                        editor.commit();
                        // Example: rb3Sec sets 3000, so the first advance runs three seconds after
                        // Done.
                        switch (selectedRadioButton) {
                            case R.id.rb1Sec:
                                slideDelay = 1000;
                                break;
                            case R.id.rb2Sec:
                                slideDelay = 2000;
                                break;
                            case R.id.rb3Sec:
                                slideDelay = 3000;
                                break;
                            case R.id.rb4Sec:
                                slideDelay = 4000;
                                break;
                            case R.id.rb5Sec:
                                slideDelay = 5000;
                                break;
                        }
                        slideshowStartIndex = pager.getCurrentItem();

                        // Created on the UI thread, so the runnable posted to it also runs on the
                        // main looper.
                        slideHandler = new Handler();

                        // The runnable gets the activity and is posted once here; any further
                        // advances are scheduled by the runnable itself.
                        slideRunnable = new SlideshowAutoAdvanceRunnable(GALActivityImageSlideshow.this);
                        slideHandler.postDelayed(slideRunnable, slideDelay);
                        // Hides both bars for the slideshow. A tap on the photo cancels the
                        // pending advance and toggles them back into view.
                        toolbarLayout.setVisibility(View.GONE);
                        optionLayout.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        findViewById(R.id.llEditImage).setOnClickListener(new LaunchClickListener());

        findViewById(R.id.llFavorite).setOnClickListener(new FavoriteClickListener());

        findViewById(R.id.llDetails).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDetailsDialog(slideImages.get(pager.getCurrentItem()));

            }
        });

        findViewById(R.id.llDelete).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                // The item is captured when the sheet opens and passed, with its File, to
                // DeleteMediaClickListener, which performs the deletion on Done.
                GAL_ModelImage slideImage = slideImages.get(pager.getCurrentItem());
                final BottomSheetDialog dialog = new BottomSheetDialog(GALActivityImageSlideshow.this, R.style.SheetDialog);
                dialog.setContentView(R.layout.gal_dialog_delete);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);

                File file = new File(slideImage.thumb_img);

                dialog.findViewById(R.id.tvCancel).setOnClickListener(new DismissClickListener(GALActivityImageSlideshow.this, dialog));
                dialog.findViewById(R.id.tvDone).setOnClickListener(new DeleteMediaClickListener(GALActivityImageSlideshow.this, file, slideImage, dialog));
                dialog.show();
            }
        });

        // The lock icon shows what the button will do: unlock in hidden mode, lock otherwise.
        if (currentMode.equals("hidden")) {
            ((ImageView) findViewById(R.id.ivLock)).setImageResource(R.drawable.gal_icon_unlock);
        } else {
            ((ImageView) findViewById(R.id.ivLock)).setImageResource(R.drawable.gal_icon_lock);
        }
        findViewById(R.id.ivLock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside hidden mode the button hides the current item; in hidden mode it offers
                // to unhide it.
                if (!currentMode.equals("hidden")) {
                    final Dialog dialog = new Dialog(GALActivityImageSlideshow.this, R.style.FullWidth_Dialog);
                    dialog.setContentView(R.layout.gal_dialog_hide);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.findViewById(R.id.tvDone).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PreferenceManager.getDefaultSharedPreferences(GALActivityImageSlideshow.this);
                            // An empty stored "answer" means no security question has been set
                            // yet. The user is then sent to set one up instead of hiding the file.
                            String answer = PreferenceManager.getDefaultSharedPreferences(GALActivityImageSlideshow.this).getString("answer", "");
                            if (answer.equals("")) {
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(GALActivityImageSlideshow.this);
                                alertDialog.setTitle((CharSequence) "Access Private Data");
                                alertDialog.setMessage((CharSequence) "You have to set\n1. \"Security question\" for forgotten password\n2. \"Pattern lock\" to access private data");
                                alertDialog.setPositiveButton((CharSequence) "OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                        startActivity(new Intent(GALActivityImageSlideshow.this, GALActivitySecurityQuestion.class));
                                        dialogInterface.dismiss();
                                    }
                                });
                                alertDialog.show();
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                File file = new File(slideImages.get(pager.getCurrentItem()).thumb_img);
                                String path = file.getAbsolutePath();
                                ArrayList<Uri> MediaList = new ArrayList<>();
                                // Finds the MediaStore Files rows whose DATA column equals the
                                // file's absolute path.
                                Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{MediaStore.Files.FileColumns._ID}, MediaStore.Files.FileColumns.DATA + "=?", new String[]{path}, null);
                                // Stays 0 when no row matches. With several matches the loop keeps
                                // the last id.
                                long id = 0;
                                if (cursor != null)
                                    while (cursor.moveToNext()) {
                                        id = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)));
                                    }
                                if (cursor != null) cursor.close();
                                Uri deleteUri = null;
                                // Type 1 uses the images table and type 3 the video table; the
                                // found id is appended to form the item URI, e.g. id 57 under the
                                // images URI.
                                if (slideImages.get(pager.getCurrentItem()).media_type == 1) {
                                    Uri uri = MediaStore.Images.Media.getContentUri("external");
                                    deleteUri = ContentUris.withAppendedId(uri, id);
                                } else if (slideImages.get(pager.getCurrentItem()).media_type == 3) {
                                    Uri uri = MediaStore.Video.Media.getContentUri("external");
                                    deleteUri = ContentUris.withAppendedId(uri, id);
                                }
                                // Requests a media scan of the current path. The empty callback
                                // ignores its result.
                                MediaScannerConnection.scanFile(GALActivityImageSlideshow.this, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String s, Uri uri) {
                                    }
                                });
                                MediaList.add(deleteUri);
                                // Scoped storage: ask the user for write access before moving the file
                                PendingIntent pi = MediaStore.createWriteRequest(getContentResolver(), MediaList);
                                try {
                                    // Request code 40000: once the user approves, onActivityResult
                                    // calls hideFile for the page shown at that moment.
                                    GALActivityImageSlideshow.this.startIntentSenderForResult(pi.getIntentSender(), 40000, null, 0, 0, 0, null);
                                } catch (IntentSender.SendIntentException e) {
                                    e.printStackTrace();
                                    e.getMessage();
                                }
                            } else {
                                hideFile(slideImages.get(pager.getCurrentItem()));
                            }
                            // Closes the hide dialog on every branch, including when the consent
                            // request was just launched.
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    // Reuses the hide layout, with the title and message replaced for unhiding.
                    final Dialog dialog = new Dialog(GALActivityImageSlideshow.this, R.style.FullWidth_Dialog);
                    dialog.setContentView(R.layout.gal_dialog_hide);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    TextView title = (TextView) dialog.findViewById(R.id.tvTitle);
                    TextView message = (TextView) dialog.findViewById(R.id.tvMessage);
                    title.setText("Unhide");
                    message.setText("Are you sure want to unhide file?");
                    dialog.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.findViewById(R.id.tvDone).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            File file = new File(slideImages.get(pager.getCurrentItem()).thumb_img);
                            // The target keeps the file name inside GAL_MyApplication.unhideDir,
                            // so a hidden a.jpg becomes unhideDir/a.jpg.
                            File unhidden = new File(GAL_MyApplication.unhideDir, file.getName());
                            try {
                                // The activity finishes only if moveFile returns. An IOException
                                // leaves it open on the same page, and says so.
                                FileUtils.moveFile(file, unhidden);
                                finish();
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(GALActivityImageSlideshow.this, "File not unhidden.", Toast.LENGTH_SHORT).show();
                            }
                            // Runs after success as well, while the activity is already finishing.
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });

        findViewById(R.id.ivShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(slideImages.get(pager.getCurrentItem()).thumb_img);
                Uri uri;
                // From API 23 the file goes out through the app's FileProvider, using the package
                // name plus ".provider" as authority. Earlier versions send a plain file URI.
                if (Build.VERSION.SDK_INT >= 23) {
                    uri = FileProvider.getUriForFile(GALActivityImageSlideshow.this, getPackageName() + ".provider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                // Started directly with startActivity rather than through a chooser.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(share);
            }
        });

        findViewById(R.id.ivMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                PopupMenu popup = new PopupMenu(GALActivityImageSlideshow.this, view);
                popup.inflate(R.menu.gal_menu_slideshow);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Returning true consumes the handled entries. Unknown ids return false
                        // and fall through to default menu handling.
                        switch (menuItem.getItemId()) {
                            case R.id.menu_rename:
                                showRenameDialog(GALActivityImageSlideshow.this, slideImages.get(pager.getCurrentItem()).thumb_img);
                                return true;
                            case R.id.menu_details:
                                showDetailsDialog(slideImages.get(pager.getCurrentItem()));
                                return true;
                            case R.id.menu_slider_effect:
                                // Back can close this dialog but an outside touch cannot, since
                                // only setCanceledOnTouchOutside is turned off.
                                final Dialog dialog = new Dialog(GALActivityImageSlideshow.this, R.style.FullWidth_Dialog);
                                dialog.setContentView(R.layout.gal_dialog_slider_effect);
                                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                dialog.setCanceledOnTouchOutside(false);
                                final RadioGroup group = (RadioGroup) dialog.findViewById(R.id.rgTransformer);
                                try {
                                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(GALActivityImageSlideshow.this);
                                    ((RadioButton) dialog.findViewById(preferences.getInt("SelectedTransformer", 0))).setChecked(true);
                                } catch (Exception e) {
                                }
                                // Each change is saved and applied at once, then the dialog
                                // closes. An id outside the table, such as -1, returns before the
                                // dismiss and leaves the dialog open.
                                group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                        int selectedRadioButton = group.getCheckedRadioButtonId();
                                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(GALActivityImageSlideshow.this).edit();
                                        editor.putInt("SelectedTransformer", selectedRadioButton);
                                        editor.commit();
                                        switch (selectedRadioButton) {
                                            case R.id.rbAccordionTransformer:
                                                pager.setPageTransformer(true, new AccordionTransformer());
                                                break;
                                            case R.id.rbBackgroundToForegroundTransformer:
                                                pager.setPageTransformer(true, new BackgroundToForegroundTransformer());
                                                break;
                                            case R.id.rbCubeInTransformer:
                                                pager.setPageTransformer(true, new CubeInTransformer());
                                                break;
                                            case R.id.rbCubeOutTransformer:
                                                pager.setPageTransformer(true, new CubeOutTransformer());
                                                break;
                                            case R.id.rbDefaultTransformer:
                                                pager.setPageTransformer(true, new DefaultTransformer());
                                                break;
                                            case R.id.rbDepthPageTransformer:
                                                pager.setPageTransformer(true, new DepthPageTransformer());
                                                break;
                                            case R.id.rbDrawFromBackTransformer:
                                                pager.setPageTransformer(true, new DrawFromBackTransformer());
                                                break;
                                            case R.id.rbFlipHorizontalTransformer:
                                                pager.setPageTransformer(true, new FlipHorizontalTransformer());
                                                break;
                                            case R.id.rbFlipVerticalTransformer:
                                                pager.setPageTransformer(true, new FlipVerticalTransformer());
                                                break;
                                            case R.id.rbForegroundToBackgroundTransformer:
                                                pager.setPageTransformer(true, new ForegroundToBackgroundTransformer());
                                                break;
                                            case R.id.rbRotateDownTransformer:
                                                pager.setPageTransformer(true, new RotateDownTransformer());
                                                break;
                                            case R.id.rbRotateUpTransformer:
                                                pager.setPageTransformer(true, new RotateUpTransformer());
                                                break;
                                            case R.id.rbStackTransformer:
                                                pager.setPageTransformer(true, new StackTransformer());
                                                break;
                                            case R.id.rbTabletTransformer:
                                                pager.setPageTransformer(true, new TabletTransformer());
                                                break;
                                            case R.id.rbZoomInTransformer:
                                                pager.setPageTransformer(true, new ZoomInTransformer());
                                                break;
                                            case R.id.rbZoomOutSlideTransformer:
                                                pager.setPageTransformer(true, new ZoomOutSlideTransformer());
                                                break;
                                            case R.id.rbZoomOutTranformer:
                                                pager.setPageTransformer(true, new ZoomOutTransformer());
                                                break;
                                            default:
                                                return;
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                                return true;

                            case R.id.menu_wallpaper:
                                try {
                                    String imagePath = slideImages.get(pager.getCurrentItem()).thumb_img;
                                    // Nothing happens for a path that no longer exists on disk.
                                    if (new File(imagePath).exists()) {
                                        new BitmapDrawable(BitmapFactory.decodeFile(imagePath));
                                        try {
                                            File file = new File(imagePath);
                                            Uri uri;
                                            if (Build.VERSION.SDK_INT >= 23) {
                                                uri = FileProvider.getUriForFile(GALActivityImageSlideshow.this, getPackageName() + ".provider", file);
                                            } else {
                                                uri = Uri.fromFile(file);
                                            }
                                            // ACTION_ATTACH_DATA with an image type, wrapped in a
                                            // "Set as" chooser, lets the user pick an app to
                                            // attach the image to.
                                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                                            intent.setDataAndType(uri, "image/*");
                                            intent.putExtra("mimeType", "image/*");
                                            // Lets the chosen app read the content URI.
                                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            // Request code 200 has no branch in onActivityResult,
                                            // so whatever comes back is ignored.
                                            startActivityForResult(Intent.createChooser(intent, "Set as"), 200);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The click counts as handled even when the file is missing or the
                                // intent fails.
                                return true;
                            default:
                                return false;
                        }
                    }
                });
                popup.show();
            }
        });
    }

    /**
     * Static, but it needs the activity because it stores the File in context.currentFile for the
     * Done handler and renameFile to use. The box starts with the name minus its last extension:
     * "IMG_1.final.jpg" shows "IMG_1.final". A name like ".nomedia", whose only dot is at index 0,
     * stays whole.
     */
    public static void showRenameDialog(final GALActivityImageSlideshow context, final String path) {
        final Dialog dialog = new Dialog(context, R.style.FullWidth_Dialog);
        dialog.setContentView(R.layout.gal_dialog_rename);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        context.currentFile = new File(path);

        final EditText editText = (EditText) dialog.findViewById(R.id.etRename);
        String name = context.currentFile.getName();
        if (name != null && name.lastIndexOf(".") > 0)
            name = name.substring(0, name.lastIndexOf("."));
        editText.setText(name);

        dialog.findViewById(R.id.tvCancel).setOnClickListener(new DialogDismissClickListener(context, dialog));

        // Done passes the edit box and dialog to RenameImageClickListener.
        dialog.findViewById(R.id.tvDone).setOnClickListener(new RenameImageClickListener(context, editText, dialog));

        dialog.show();
    }

    /**
     * Set by showRenameDialog; read by renameFile and by the 20000 branch of onActivityResult.
     */
    public File currentFile;
    /**
     * Passed as the new base name when request 20000 returns, so it must hold that name before the
     * request is sent.
     */
    public String parentPath;

    /**
     * Renames file inside its own folder to newName plus the extension taken from currentFile's
     * name, then rescans and closes. The call in onActivityResult passes currentFile as file, so
     * both sources agree there. The suffix always begins with the "." appended first.
     */
    public void renameFile(File file, String newName) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(".");
        String name = this.currentFile.getName();
        String extension;
        if (name == null) {
            extension = null;
        } else {
            // On Windows a ':' after the last separator marks an NTFS data stream and is rejected
            if (FileSeparators.systemSeparator == '\\') {
                int offset = name.lastIndexOf(FileSeparators.systemSeparator);
                int otherOffset = name.lastIndexOf(FileSeparators.otherSeparator);
                if (offset == -1) {
                    if (otherOffset == -1) {
                        offset = 0;
                    } else {
                        offset = otherOffset + 1;
                    }
                } else {
                    if (otherOffset != -1) {
                        offset = Math.max(offset, otherOffset);
                    }
                    offset++;
                }
                if (name.indexOf(':', offset) != -1) {
                    throw new IllegalArgumentException("NTFS ADS separator (':') in file name is forbidden.");
                }
            }
            // Only a dot after the last separator counts. For "photo.jpg" the index is 5 and the
            // extension is "jpg". A name with no dot gives "", so the suffix becomes just ".".
            int dotIndex = name.lastIndexOf('.');
            if (Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) > dotIndex) {
                dotIndex = -1;
            }
            extension = dotIndex == -1 ? "" : name.substring(dotIndex + 1);
        }
        stringBuilder.append(extension);
        String suffix = stringBuilder.toString();
        // A file that no longer exists makes the method return silently, with no toast, no rescan,
        // and the activity left open.
        if (file.exists()) {
            // This is the directory part with its trailing separator: /sdcard/DCIM/photo.jpg gives
            // /sdcard/DCIM/. With newName "beach" the target is /sdcard/DCIM/beach.jpg.
            String folder = file.getAbsoluteFile().getParent() + File.separator;
            stringBuilder = new StringBuilder();
            stringBuilder.append(folder);
            stringBuilder.append(newName);
            stringBuilder.append(suffix);
            File renamed = new File(stringBuilder.toString());
            try {
                // Another file of that name is kept, and a failed rename leaves the screen open.
                if (renamed.exists() || !file.renameTo(renamed)) {
                    Toast.makeText(this, "File not renamed.", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(this, "File renamed successfully.", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }
            // These flags are set before the rescan and finish, as in hideFile and the 30000
            // result branch.
            GAL_MyApplication.adLoaded = true;
            GAL_MyApplication.adShowing = true;
            // Scans the new path so the media store picks up the renamed file before the viewer
            // closes.
            MediaScannerConnection.scanFile(this, new String[]{renamed.getAbsolutePath()}, null, ImageScanListener.INSTANCE);
            finish();
        }
    }


    /** The edit button: opens the editor on this photo after the ad. */
    public class LaunchClickListener implements View.OnClickListener {
        public final GALActivityImageSlideshow activity = GALActivityImageSlideshow.this;

        @Override
        public void onClick(View v) {
            // The edit screen receives the image path under "single_image_path". The intent is
            // wrapped in StartActivityTask rather than started here.
            Intent intent = new Intent(GALActivityImageSlideshow.this, GALActivityEditImage.class);
            intent.putExtra("single_image_path", slideImages.get(pager.getCurrentItem()).thumb_img);
            AdmobAds.getInstance(GALActivityImageSlideshow.this).showFullScreenAd(3, new StartActivityTask(this, intent));
        }
    }

    /** The favourite button: adds or removes this item after the ad. */
    public class FavoriteClickListener implements View.OnClickListener {
        public final GALActivityImageSlideshow activity = GALActivityImageSlideshow.this;

        @Override
        public void onClick(View v) {
            AdmobAds.getInstance(GALActivityImageSlideshow.this).showFullScreenAd(4, new MultiModeHandler(this, 0));
        }
    }

    /**
     * Pages over the list it is given; the activity passes slideImages, so getCount follows that
     * list's size.
     */
    public class SlideshowPagerAdapter extends FragmentPagerAdapter {
        public ArrayList<GAL_ModelImage> images;

        public SlideshowPagerAdapter(FragmentManager fm, ArrayList<GAL_ModelImage> images, Activity activity) {
            super(fm);
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page receives its path and media type as arguments rather than through fields.
            // This lets the FragmentManager rebuild the fragment after recreation.
            Fragment fragment = new SlideshowImageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("media_type",images.get(position).media_type);
            bundle.putString("path", images.get(position).thumb_img);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Static so the framework can recreate it with its no-argument constructor. For the same
     * reason it reaches the bars, handler and runnable only through the activity's static fields.
     */
    public static class SlideshowImageFragment extends Fragment {
        public PhotoView photoView;
        public ImageView playVideoButton;
        public LinearLayout playVideoLayout;

        @Override
        public View onCreateView(LayoutInflater gal_grid_inflater, ViewGroup gal_grid_container,
                                 Bundle gal_grid_savedInstanceState) {
            View rootView = gal_grid_inflater.inflate(
                    R.layout.gal_fragment_slideshow_image, gal_grid_container, false);
            // Needs the "path" and "media_type" keys put in by the adapter's getItem().
            imagePath = requireArguments().getString("path");

            photoView = (PhotoView) rootView.findViewById(R.id.imageIntro);
            playVideoLayout = (LinearLayout) rootView.findViewById(R.id.llPlayVideo);
            playVideoButton = (ImageView) rootView.findViewById(R.id.ivPlayVideo);

            // Glide loads the path for photos and videos alike, so a video page shows a still
            // frame under the play button.
            Glide.with(requireActivity()).load(imagePath).into(photoView);
            // A missing key reads as 0, which is treated as a photo.
            if (requireArguments().getInt("media_type", 0) == 3) {
                playVideoLayout.setVisibility(View.VISIBLE);
                // Raises the play overlay above the PhotoView so it receives taps.
                playVideoLayout.bringToFront();
            } else {
                playVideoLayout.setVisibility(View.GONE);
            }
            playVideoButton.setOnClickListener(new StartClickListener());
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap cancels any pending auto-advance first. The toolbar's state then
                    // decides both bars: if it is visible, both are hidden, and otherwise both are
                    // shown.
                    if (slideHandler != null && slideRunnable != null)
                        slideHandler.removeCallbacks(slideRunnable);

                    int visibility = toolbarLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                    toolbarLayout.setVisibility(visibility);
                    optionLayout.setVisibility(visibility);
                }
            });
            return rootView;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {

        }

        /**
         * Set in onCreateView from the "path" argument and read by StartClickListener.
         */
        public String imagePath;

        /** The play button of a video page: opens the player on this file after the ad. */
        public class StartClickListener implements View.OnClickListener {
            public final SlideshowImageFragment activity = SlideshowImageFragment.this;

            @Override
            public void onClick(View view) {
                // The player receives a one-item list holding only this path, so position 0 is
                // this video and no other model fields are filled.
                ArrayList<GAL_ModelImage> videos = new ArrayList<>();
                GAL_ModelImage video = new GAL_ModelImage();
                video.thumb_img = imagePath;
                videos.add(video);
                // Handed over through the player's static field rather than the intent.
                GALActivityVideoPlayer.videoList = videos;
                int position = 0;
                Intent intent = new Intent(requireActivity(), GALActivityVideoPlayer.class);
                intent.putExtra("VideoPosition", position);
                intent.putExtra("AdsLoaded", "No");
                AdmobAds ads = AdmobAds.getInstance(requireActivity());
                // The intent is not started here. It is handed to AdmobAds as closeListener
                // inside a SlideshowStartTask.
                ads.closeListener = new SlideshowStartTask(this, intent);
                AdmobAds.isNetworkAvailable(AdmobAds.currentActivity);
                ads.closeDialog();
            }
        }
    }

    /**
     * Returns the images-table content URI for the row whose DATA equals path, e.g. id 57 gives
     * EXTERNAL_CONTENT_URI plus "/57". Returns null when the cursor is null or has no rows. The
     * cursor is closed on both paths.
     */
    public static Uri findImageUri(GALActivityImageSlideshow context, String path, Context mContext) {
        Uri uri = null;
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{path}, null);

        if (cursor != null && cursor.moveToFirst()) {

            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);

            cursor.close();
            return uri;
        }
        if (cursor != null) cursor.close();
        return uri;
    }

    /**
     * Same lookup as findImageUri, but against the video table, so the returned URI is a video
     * item URI.
     */
    public static Uri findVideoUri(GALActivityImageSlideshow context, String path, Context mContext) {
        Uri uri = null;
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{path}, null);

        if (cursor != null && cursor.moveToFirst()) {

            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + id);

            cursor.close();
            return uri;
        }
        if (cursor != null) cursor.close();
        return uri;
    }

    /**
     * slideImage.size must be a decimal string. Otherwise Long.parseLong throws before the sheet
     * is shown.
     */
    public void showDetailsDialog(GAL_ModelImage slideImage) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.SheetDialog);
        dialog.setContentView(R.layout.gal_dialog_details);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        File file = new File(slideImage.thumb_img);
        ((TextView) dialog.findViewById(R.id.tvFileName)).setText("Name : " + file.getName());
        ((TextView) dialog.findViewById(R.id.tvFilePath)).setText("Path : " + file.getAbsolutePath());
        long size = Long.parseLong(slideImage.size);
        String readableSize;
        if (size < 1024L) {
            readableSize = size + " B";
        } else {
            // Binary unit index: 1 = K, 2 = M, 3 = G, ...
            int unit = (63 - Long.numberOfLeadingZeros(size)) / 10;
            readableSize = String.format("%.1f %sB", (double) size / (1L << unit * 10), " KMGTPE".charAt(unit));
        }
        ((TextView) dialog.findViewById(R.id.tvFileSize)).setText("Size : " + readableSize);
        ((TextView) dialog.findViewById(R.id.tvFileDate)).setText("Last Modified : " + new Date(file.lastModified()));
        dialog.findViewById(R.id.tvDone).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Moves the file into GAL_MyApplication.hiddenDir under the same name. FileUtils.moveFile
     * throws when the target already exists or the move fails. The toast and early return then
     * leave the viewer open on the same page.
     */
    public void hideFile(GAL_ModelImage hideImages) {

        File file = new File(hideImages.thumb_img);

        File hidden = new File(GAL_MyApplication.hiddenDir, file.getName());
        try {
            FileUtils.moveFile(file.getAbsoluteFile(), hidden.getAbsoluteFile());
            Toast.makeText(this, "file hide successfully", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "File not hidden.", Toast.LENGTH_SHORT).show();
            return;
        }
        GAL_MyApplication.adLoaded = true;
        GAL_MyApplication.adShowing = true;
        // The scan and finish() run once the file has moved.
        MediaScannerConnection.scanFile(this, new String[]{hidden.getAbsolutePath()}, null, ImageScanListener.INSTANCE);

        finish();
    }


    /**
     * Routes by request code once the user approved the request. 20000 renames currentFile using
     * parentPath as the new base name, 30000 rescans the current file and closes, and 40000 (the
     * write request from the hide flow) moves the file to the hidden folder.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A denied or cancelled request ends here with nothing changed.
        if (resultCode != RESULT_OK) return;

        if (requestCode == 20000) {
            renameFile(this.currentFile, this.parentPath);
        } else if (requestCode == 30000) {
            GAL_MyApplication.adLoaded = true;
            GAL_MyApplication.adShowing = true;
            // The file is read from the page shown when the result arrives, not when the request
            // was made.
            File file = new File(slideImages.get(this.pager.getCurrentItem()).thumb_img);
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, MediaScanListener.slideshowScanListener);
            finish();
        } else if (requestCode == 40000) {
            hideFile(slideImages.get(pager.getCurrentItem()));
        }
    }


    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling the superclass back handling.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending advance so it cannot fire after the activity is gone. The handler is
        // static and would otherwise still hold the runnable and its activity.
        if (slideHandler != null && slideRunnable != null)
            slideHandler.removeCallbacks(slideRunnable);
    }
}
