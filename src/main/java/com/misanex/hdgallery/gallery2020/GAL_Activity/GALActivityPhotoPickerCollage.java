/*
 * Builds a photo picker for the collage feature by querying MediaStore for every non-GIF image and
 * grouping the paths into GAL_Folder entries, with a synthetic "All" entry at index 0. The folders
 * feed a spinner, and the chosen folder's paths feed a 3-column grid in ImageAdapter. Selected
 * paths live in the static selectedImages list, which the count label and the done handler read.
 * When Done is pressed with at least two images selected, each image is decoded, shrunk, rotated
 * by its EXIF orientation and written as a JPEG to SettingsManager.outputDir. In "grid" mode the
 * written paths are then handed to GALActivityCollageMaker.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misanex.hdgallery.gallery2020.R;
import com.misanex.hdgallery.gallery2020.GAL_Models.GAL_Folder;

import app.gallery.GalleryUtils;
import ui.ImageAdapter;
import app.gallery.ui.PreviewAdapter;
import app.handlers.FolderSpinnerAdapter;
import app.handlers.ImageCountUpdater;
import app.handlers.PickerSpanSizeLookup;

import androidx.exifinterface.media.ExifInterface;

import utils.SettingsManager;

import utils.PathUtils;

import serialization.ListSerializer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

import ads.dialog.SplashActivity;

public class GALActivityPhotoPickerCollage extends SplashActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, PreviewAdapter.PreviewListener {
   /**
    * Static handle to the current instance, set in onCreate, so other screens can finish the
    * picker without holding an intent result.
    */
   public static Activity pickerActivity;
   /**
    * Shared selection list, replaced with an empty list on every onCreate, so a new picker never
    * inherits an old selection.
    */
   public static ArrayList<String> selectedImages;

   public ImageView doneButton;
   public ImageAdapter imageAdapter;
   public ArrayList<String> currentImages;
   public ProgressBar loader;
   public Spinner folderSpinner;
   public LinearLayout noDataLayout, previewLayout;
   public ArrayList<GAL_Folder> folders;
   public RecyclerView imagesRecycler, previewRecycler;
   public PreviewAdapter previewAdapter;
   public TextView imagesText;
   public RelativeLayout doneLayout;
   public ProgressBar doneProgress;
   /**
    * Index into folders of the spinner's current choice; 0 is always the "All" entry when any
    * images exist.
    */
   public int selectedFolder = 0;

   /**
    * Redraws both the grid and the preview strip, then shows the selection size padded to two
    * digits, so 3 selected images read "Images : 03".
    */
   public void refreshImageCount(int n) {
      imageAdapter.notifyDataSetChanged();
      previewAdapter.notifyDataSetChanged();
      StringBuilder b = new StringBuilder("Images : ");
      b.append(String.format("%02d", selectedImages.size()));
      imagesText.setText(b.toString());
   }
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.gal_activity_photo_picker);
      pickerActivity = this;
      this.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            GALActivityPhotoPickerCollage.this.onBackPressed();
         }
      });
      selectedImages = new ArrayList<>();
      if (this.getIntent() != null) {
         this.getIntent().getIntExtra("type", 0);
      }
      this.previewRecycler = (RecyclerView) this.findViewById(R.id.rv_image);
      this.previewRecycler.setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
      final PreviewAdapter previewAdapter = new PreviewAdapter(this, (PreviewAdapter.PreviewListener) this);
      this.previewAdapter = previewAdapter;
      this.previewRecycler.setAdapter((RecyclerView.Adapter) previewAdapter);
      this.noDataLayout = (LinearLayout) this.findViewById(R.id.llNoData);
      this.doneButton = (ImageView) this.findViewById(R.id.ivDone);
      this.doneLayout = (RelativeLayout) this.findViewById(R.id.rlDone);
      this.doneProgress = (ProgressBar) this.findViewById(R.id.progressDone);
      this.previewLayout = (LinearLayout) this.findViewById(R.id.llPreview);
      this.loader = (ProgressBar) this.findViewById(R.id.pb_loader);
      this.imagesText = (TextView) this.findViewById(R.id.tvImages);
      this.imagesRecycler = (RecyclerView) this.findViewById(R.id.rv_images);
      this.folderSpinner = (Spinner) this.findViewById(R.id.spinner_folder);
      // In "gridChange" mode the preview strip is removed and Done is hidden with INVISIBLE, which
      // keeps its space in the layout; the same check is repeated in the try block below and in
      // onItemSelected.
      if (SettingsManager.getInstance().getGridMode(this).equalsIgnoreCase("gridChange")) {
         previewLayout.setVisibility(View.GONE);
         doneLayout.setVisibility(View.INVISIBLE);
      } else {
         this.previewLayout.setVisibility(View.VISIBLE);
         this.doneLayout.setVisibility(View.VISIBLE);
      }
      this.doneButton.setOnClickListener(this);
      // list holds the folders, with "All" at index 0. allPaths holds every image path in query
      // order.
      final ArrayList<GAL_Folder> list = new ArrayList<GAL_Folder>();
      final ArrayList<String> allPaths = new ArrayList<>();
      final ContentResolver contentResolver = this.getContentResolver();
      final String[] array = {"_data", "bucket_display_name", "date_added"};
      // All images except GIFs, newest first
      final String[] selectionArgs = {MimeTypeMap.getSingleton().getMimeTypeFromExtension("gif")};
      final Cursor query = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, array, "mime_type<>?", selectionArgs, "date_modified DESC");
      if (query != null) {
         // "All" is added only when the cursor has rows, so an empty result leaves the list empty
         // and the no-data view is shown below.
         if (query.getCount() > 0) {
            list.add(new GAL_Folder("All"));
            while (query.moveToNext()) {
               final String path = query.getString(query.getColumnIndexOrThrow("_data"));
               String bucketDisplayName;
               // When MediaStore has no bucket name, the name of the file's parent directory is
               // used instead; requireNonNull throws if the path has no parent.
               if ((bucketDisplayName = query.getString(query.getColumnIndexOrThrow("bucket_display_name"))) == null) {
                  final File parentFile = new File(query.getString(query.getColumnIndexOrThrow("_data"))).getParentFile();
                  Objects.requireNonNull(parentFile);
                  bucketDisplayName = parentFile.getName();
               }
               String folderPath;
               // A bucket named "0" is the storage root itself, so it maps to a fixed root path
               // instead of being cut out of the file path.
               if (bucketDisplayName.equalsIgnoreCase("0")) {
                  folderPath = "/storage/emulated/0/";
               } else {
                  final StringBuilder prefix = new StringBuilder();
                  // The folder path is everything before the last "bucket/" in the file path,
                  // joined with the bucket name and "/". For example,
                  // "/storage/emulated/0/DCIM/Camera/a.jpg" with bucket "Camera" gives a prefix of
                  // "/storage/emulated/0/DCIM/". If "bucket/" is absent, lastIndexOf returns -1
                  // and substring throws.
                  prefix.append(path.substring(0, path.lastIndexOf(bucketDisplayName + "/")));
                  folderPath = PathUtils.concat(prefix, bucketDisplayName, "/");
               }
               final GAL_Folder folder = new GAL_Folder(folderPath);
               // ArrayList.contains and indexOf match by GAL_Folder.equals, so rows from the same
               // directory merge into one entry.
               if (list.contains(folder)) {
                  list.get(list.indexOf(folder)).getArrayList().add(path);
               } else {
                  // Because rows arrive newest first, the first path seen for a folder becomes its
                  // thumbnail.
                  folder.setDirThumb(path);
                  folder.getArrayList().add(path);
                  list.add(folder);
               }
               final GAL_Folder listed = list.get(list.indexOf(folder));
               // The count is stored as a string and rewritten after every row, so it holds the
               // final size once the loop ends.
               listed.setTotalImages(String.valueOf(listed.getArrayList().size()));
               allPaths.add(path);
            }
         }
         // The "All" entry is filled only after the loop: its count is the total, its thumbnail is
         // the newest image overall and its list is every path in query order.
         if (list.size() > 0 && allPaths.size() > 0) {
            list.get(0).setTotalImages(String.valueOf(allPaths.size()));
            list.get(0).setDirThumb(allPaths.get(0));
            list.get(0).getArrayList().addAll(allPaths);
         }
         query.close();
      }
      this.folders = list;
      // Setting the adapter and listener here leads the Spinner to report its initial position, so
      // onItemSelected normally runs once for index 0.
      if (list.size() > 0) {
         this.loader.setVisibility(View.GONE);
         this.noDataLayout.setVisibility(View.GONE);
         final FolderSpinnerAdapter folderSpinnerAdapter = new FolderSpinnerAdapter(this, (Context) this, R.layout.gal_item_spinner_folder, this.folders);
         this.folderSpinner.setAdapter((SpinnerAdapter) folderSpinnerAdapter);
         this.folderSpinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener)this);
      }
      else {
         this.loader.setVisibility(View.GONE);
         this.noDataLayout.setVisibility(View.VISIBLE);
      }
      // With no folders, folders.get(0) throws IndexOutOfBoundsException, and the catch shows the
      // no-data view instead of the grid.
      try {
         if (SettingsManager.getInstance().getGridMode(this).equalsIgnoreCase("gridChange")) {
            previewLayout.setVisibility(View.GONE);
            doneLayout.setVisibility(View.INVISIBLE);
         } else {
            this.previewLayout.setVisibility(View.VISIBLE);
            this.doneLayout.setVisibility(View.VISIBLE);
         }
         this.imagesRecycler.setVisibility(View.VISIBLE);
         this.currentImages = this.folders.get(0).getArrayList();
         // The adapter starts on the "All" list, and ImageCountUpdater ties its selection changes
         // back to this activity.
         this.imageAdapter = new ImageAdapter((Context) this, this.currentImages, new ImageCountUpdater(this));
         final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
         layoutManager.setSpanSizeLookup(new PickerSpanSizeLookup(this));
         this.imagesRecycler.setLayoutManager(layoutManager);
         this.imagesRecycler.setAdapter(this.imageAdapter);
      }
      catch (NullPointerException | IndexOutOfBoundsException ex) {
         this.imagesRecycler.setVisibility(View.GONE);
         this.noDataLayout.setVisibility(View.VISIBLE);
         ex.printStackTrace();
      }
   }

   /**
    * Runs on each spinner choice. It builds a fresh 3-span grid manager and swaps only the
    * adapter's items, so the same ImageAdapter instance is kept. A folder with no paths hides the
    * grid and shows the no-data view.
    */
   public void onItemSelected(final AdapterView<?> adapterView, final View view, final int selectedFolder, final long n) {
      this.selectedFolder = selectedFolder;
      try {
         if (SettingsManager.getInstance().getGridMode(this).equalsIgnoreCase("gridChange")) {
            previewLayout.setVisibility(View.GONE);
            doneLayout.setVisibility(View.INVISIBLE);
         } else {
            this.previewLayout.setVisibility(View.VISIBLE);
            this.doneLayout.setVisibility(View.VISIBLE);
         }
         this.imagesRecycler.setVisibility(View.VISIBLE);
         final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
         layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public int getSpanSize(int v) {
               // View type 1 spans the full row
               if (GALActivityPhotoPickerCollage.this.imageAdapter.getItemViewType(v) == 1) {
                  return 3;
               }
               return 1;
            }
         });
         this.imagesRecycler.setLayoutManager(layoutManager);
         this.currentImages = this.folders.get(selectedFolder).getArrayList();
         if (this.currentImages.size() > 0) {
            this.noDataLayout.setVisibility(View.GONE);
            this.imagesRecycler.setVisibility(View.VISIBLE);
            // If onCreate's try block failed before creating the adapter, this throws
            // NullPointerException, which the catch turns into the no-data view.
            Objects.requireNonNull(this.imageAdapter);
            // The folder's paths are passed through GalleryUtils.insertAdSlotsScaled with the
            // column count 3, and the result replaces the adapter's items.
            this.imageAdapter.items = GalleryUtils.insertAdSlotsScaled(this.currentImages, 3);
            this.imageAdapter.notifyDataSetChanged();
         }
         else {
            this.imagesRecycler.setVisibility(View.GONE);
            this.noDataLayout.setVisibility(View.VISIBLE);
         }
      }
      catch (NullPointerException ex) {
         ex.printStackTrace();
         this.imagesRecycler.setVisibility(View.GONE);
         this.noDataLayout.setVisibility(View.VISIBLE);
      }
   }

   /**
    * Restores the Done button and hides its progress, which onClick swaps while saving. The count
    * refresh is skipped when onCreate never built the adapter.
    */
   public void onResume() {
      super.onResume();
      this.doneButton.setVisibility(View.VISIBLE);
      this.doneProgress.setVisibility(View.GONE);

      if (imageAdapter != null) {
         StringBuilder b = new StringBuilder("Images : ");
         b.append(String.format("%02d", selectedImages.size()));
         imagesText.setText(b.toString());
         imageAdapter.notifyDataSetChanged();
      }

   }

   public void onBackPressed() {
      this.finish();
   }

   public void onClick(final View view) {
      if (view.getId() == R.id.ivDone) {
         // Fewer than two selected images only shows a toast.
         if (selectedImages.size() >= 2) {
            this.doneButton.setVisibility(View.GONE);
            this.doneProgress.setVisibility(View.VISIBLE);
            // The save loop runs 50 ms later on the main thread's looper, after the button and
            // progress visibility change has been posted. The loop then blocks the UI until every
            // image is processed.
            new Handler().postDelayed(new Runnable() {
               public void run() {
                  Activity appCompatActivity = GALActivityPhotoPickerCollage.this;
                  Activity pickerActivity = GALActivityPhotoPickerCollage.pickerActivity;
                  Objects.requireNonNull(appCompatActivity);
                  final ArrayList<String> savedPaths = new ArrayList<String>();

                  for(int i=0;i<selectedImages.size();i++)
                  {
                     Bitmap rotateBitmap;
                     SettingsManager settingsManager = SettingsManager.getInstance();
                     Uri uri = Uri.fromFile(new File(selectedImages.get(i)));

                     try {
                        Bitmap decodeStream =
                                MediaStore.Images.Media.getBitmap(appCompatActivity.getContentResolver(), uri);
                        float width = decodeStream.getWidth();
                        float height = decodeStream.getHeight();
                        // Scale down so the longer side is at most 720 px
                        float max = Math.max(width / 720.0f, height / 720.0f);
                        if (max > 1.0f) {
                           decodeStream = Bitmap.createScaledBitmap(decodeStream, (int) (width / max), (int) (height / max), false);
                        }
                        // A second stream is opened only to read EXIF. A missing Orientation tag
                        // defaults to ORIENTATION_NORMAL, and SettingsManager.rotateBitmap applies
                        // the angle.
                        try (InputStream exifStream = appCompatActivity.getContentResolver().openInputStream(uri)) {
                           rotateBitmap =

                                   settingsManager.rotateBitmap(decodeStream,
                                           new ExifInterface(exifStream)
                                                   .getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL));
                        }
                     } catch (Exception e) {
                        e.printStackTrace();
                        rotateBitmap = null;
                     }
                     // An image that cannot be opened or decoded is left out of the collage.
                     if (rotateBitmap == null) continue;
                     File outputFolder = SettingsManager.outputDir;
                     if (!outputFolder.exists()) {
                        outputFolder.mkdirs();
                     }
                     long currentTimeMillis = System.currentTimeMillis();
                     // Names take the form "<millis>_<i>.jpg"; the loop index keeps names distinct
                     // when several images are written within the same millisecond.
                     String savedPath = outputFolder.getPath() + File.separator + String.valueOf(currentTimeMillis) + "_" + i + ".jpg";
                     // Write errors are only logged; the path is still added to savedPaths below
                     // even if the file was not written.
                     try {
                        FileOutputStream fileOutputStream = new FileOutputStream(savedPath);
                        rotateBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                     } catch (FileNotFoundException e) {
                        e.printStackTrace();
                     } catch (IOException e) {
                        e.printStackTrace();
                     }
                     // Pixel memory is released right after compressing, since only the file path
                     // is passed on.
                     rotateBitmap.recycle();
                     savedPaths.add(savedPath);
                  }
                  // Only "grid" mode starts the collage maker and finishes the picker. In other
                  // modes the files are written, and the activity stays open with Done hidden
                  // until the next onResume.
                  if (SettingsManager.getInstance().getGridMode(appCompatActivity).equalsIgnoreCase("grid")) {
                     Intent intent =
                             new Intent(appCompatActivity, GALActivityCollageMaker.class).putExtra("selectedImages",
                                     new ListSerializer().serialize(savedPaths));
                     appCompatActivity.startActivity(intent);
                     appCompatActivity.finish();
                  }


               }
            }, 50L);
         }
         else {
            Toast.makeText(this.getApplicationContext(), "Select at least 2 Images.", Toast.LENGTH_SHORT).show();
         }
      }
   }

   public void onNothingSelected(final AdapterView<?> adapterView) {
   }

}
