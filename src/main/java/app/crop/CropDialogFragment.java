/*
 * Shows a full-screen dialog where the user can crop, rotate and flip a bitmap and pick a fixed
 * aspect ratio from a horizontal list. The caller passes the bitmap and a callback to newInstance,
 * which also shows the dialog. onViewCreated then wires up the crop view, the ratio list and the
 * toolbar buttons. Ratio taps come back through onRatioSelected. The save button runs CropTask,
 * which crops off the main thread and hands the result to the callback before dismissing the
 * dialog.
 */
package app.crop;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DallaNor.AdmobAds;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivityCollageMaker;
import com.misanex.hdgallery.gallery2020.GAL_SimpleCropView.GAL_CropImageView;
import com.misanex.hdgallery.gallery2020.R;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Dialog fragment to crop images.
 */
public class CropDialogFragment extends DialogFragment implements CropRatioAdapter.OnRatioListener{
    public GAL_CropImageView cropView;
    public OnCropListener listener;
    public Bitmap bitmap;
    public RecyclerView ratioRecycler;
    public RelativeLayout loadingLayout;


    public CropDialogFragment() {
    }

    /**
     * The fields are set directly on the new instance before show is called, so they are in place
     * by the time onViewCreated binds the bitmap.
     */
    public static CropDialogFragment newInstance(AppCompatActivity activity, OnCropListener listener, Bitmap croppedBitmap) {
        CropDialogFragment cropDialog=new CropDialogFragment();
        cropDialog.bitmap=croppedBitmap;
        cropDialog.listener=listener;
        cropDialog.show(activity.getSupportFragmentManager(), "CropDialogFragment");
        return cropDialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {

        AdmobAds admobAds = AdmobAds.getInstance(getActivity());
        admobAds.showNativeAdOfStyle((ViewGroup) v.findViewById(R.id.ad_native_banner),
                4);

        ratioRecycler = v.findViewById(R.id.rv_ratio);
        cropView = v.findViewById(R.id.crop_view);
        // The dialog opens in free mode, which matches the free entry the default ratio list
        // starts on.
        cropView.setCropMode(GAL_CropImageView.CropMode.FREE);
        cropView.setImageBitmap(bitmap);
        loadingLayout=v.findViewById(R.id.rl_photo_crop_loader);
        // The loader stays hidden until CropTask starts.
        loadingLayout.setVisibility(View.GONE);
        getContext();
        // Horizontal, not reversed.
        ratioRecycler.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        CropRatioAdapter adapter = new CropRatioAdapter();
        adapter.listener = this;
        ratioRecycler.setAdapter(adapter);

        // While the collage maker's static transform mode flag is set, the ratio list is hidden,
        // leaving free cropping, rotation and flips.
        if(GALActivityCollageMaker.isTransformMode) ratioRecycler.setVisibility(View.GONE);
        else ratioRecycler.setVisibility(View.VISIBLE);
        v.findViewById(R.id.iv_rotate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropView.rotateImage(1);
            }
        });
        v.findViewById(R.id.iv_h_flip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GAL_CropImageView whi = cropView;
                // Multiplying by -1 toggles the flip, so a second tap restores the original
                // orientation; the matrix is then rebuilt and the view redrawn.
                whi.horizontalFlip *= -1;
                whi.updateMatrix();
                whi.invalidate();
            }
        });
        v.findViewById(R.id.iv_v_flip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GAL_CropImageView wvi = cropView;
                wvi.verticalFlip *= -1;
                wvi.updateMatrix();
                wvi.invalidate();
            }
        });
        v.findViewById(R.id.iv_save_crop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CropTask task=new CropTask();
                task.execute();
            }
        });
        v.findViewById(R.id.iv_close_crop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing dismisses the dialog without calling the listener, so the caller gets no
                // bitmap.
                dismiss();
            }
        });
    }

    @Override
    public void onRatioSelected(AspectRatio selectedRatio) {
        // Setting this static flag stops the adapter from forcing the highlight onto the free
        // entry once any ratio has been picked.
        CropRatioAdapter.freeRatioSelected=true;
        // A 10 by 10 ratio is the free entry; any other ratio, for example 16 by 9, is passed on
        // as a custom ratio.
        if(selectedRatio.a==10 && selectedRatio.b==10){//freeRatio
             cropView.setCropMode(GAL_CropImageView.CropMode.FREE);
        }else{
             cropView.setCustomRatio(selectedRatio.a, selectedRatio.b);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the normal style with the app theme instead of the default dialog theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gal_fragment_dialog_crop, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public interface OnCropListener {
        void onCropped(Bitmap bitmap);
    }

    /**
     * Runs its steps in this order: show the loader on the main thread, crop in the background,
     * then hide the loader, deliver the bitmap to the listener and dismiss the dialog.
     */
    public class CropTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public void onPreExecute() {
            loadingLayout.setVisibility(View.VISIBLE);

        }

        @Override
        public Bitmap doInBackground(Void... voids) {

           Bitmap bitmap = cropView.getCroppedBitmap();
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            loadingLayout.setVisibility(View.GONE);
            listener.onCropped(bitmap);
            dismiss();
        }
    }
}
