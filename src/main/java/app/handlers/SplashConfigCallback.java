/*
 * Completion handler for a Boolean task on the splash screen. On success it looks for a JSON
 * string under the key gallery, first in the configs from configSettings.c and otherwise in those
 * from configSettings.d. It maps the string to an AdmobModel and saves it under response_data. It
 * then shows an update dialog or schedules SplashDelayedRunnable.
 */
package app.handlers;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.DallaNor.AdmobAds;
import com.DallaNor.AdmobModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.misanex.hdgallery.gallery2020.GAL_Activity.GALActivitySplash;
import com.misanex.hdgallery.gallery2020.GAL_MyApplication;
import com.misanex.hdgallery.gallery2020.R;

import ads.dialog.DismissAndFinishListener;
import ads.dialog.RateAppListener;

import g7.xb0;

import java.util.Objects;

import org.json.JSONException;

public class SplashConfigCallback implements OnCompleteListener<Boolean> {

    public final GALActivitySplash splashActivity;

    public SplashConfigCallback(GALActivitySplash splash) {
        this.splashActivity = splash;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // When task.isSuccessful() is false, no config is read and the splash goes on after the delay at the
        // end.
        if (task.isSuccessful()) {
            w9.g_2 configSettings = splashActivity.remoteConfig.g;
            w9.d_2 activeConfigs = w9.g_2.a(configSettings.c);
            String configJson = null;
            // Looks up "gallery" in the configs from configSettings.c. A missing entry or a
            // JSONException leaves configJson null.
            if (activeConfigs != null) {
                try {
                    configJson = activeConfigs.b.getString("gallery");
                } catch (JSONException unused) {
                }
            }
            // Found in configSettings.c: each entry of configSettings.a, read under a lock on that
            // collection, goes with the key gallery, the configs just fetched and 2 into an xb0
            // passed to configSettings.b.execute.
            if (configJson != null) {
                w9.d_2 currentConfigs = w9.g_2.a(configSettings.c);
                if (currentConfigs != null) {
                    synchronized (configSettings.a) {
                        for (b7.c_2<String, w9.d_2> next : configSettings.a) {
                            configSettings.b.execute(new xb0(next, "gallery", currentConfigs, 2));
                        }
                    }
                }
            } else {
                // Not found there, so the same lookup is tried on the configs from
                // configSettings.d.
                w9.d_2 defaultConfigs = w9.g_2.a(configSettings.d);
                if (defaultConfigs != null) {
                    try {
                        configJson = defaultConfigs.b.getString("gallery");
                    } catch (JSONException unused) {
                    }
                }
                if (configJson == null) {
                    String.format("No value of type '%s' exists for parameter key '%s'.", "String", "gallery");
                    configJson = "";
                }
            }
            // Gson maps the chosen string and then writes the model back out, so response_data
            // holds the fields AdmobModel maps, not the raw config text.
            AdmobModel admobModel = new Gson().fromJson(configJson, AdmobModel.class);
            GAL_MyApplication application = GAL_MyApplication.instance;
            Objects.requireNonNull(application);
            String json = new Gson().toJson(admobModel);
            application.prefsEditor.putString("response_data", json);
            application.prefsEditor.apply();
            // String.valueOf(9) gives "9"; the update dialog is shown only when getVersionCode()
            // contains that text.
            if (admobModel.getVersionCode().contains(String.valueOf(9))) {
                AdmobAds admobAds = AdmobAds.getInstance(splashActivity);
                AppCompatActivity activity = splashActivity;
                Objects.requireNonNull(admobAds);
                // Built on the splash activity with no title, a transparent background, full
                // width, wrapped height and centred position; Back and outside taps cannot close
                // it.
                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.gal_popup_update);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.setCancelable(false);
                StringBuilder sb = new StringBuilder();
                sb.append("A new version of ");
                sb.append(activity.getResources().getString(R.string.app_name));
                sb.append(" is available. Please update to latest version now.");
                ((TextView) dialog.findViewById(R.id.tvUpdate)).setText(sb.toString());
                dialog.show();
                // Both button listeners receive the ad helper, this dialog and the activity; this
                // branch posts no SplashDelayedRunnable.
                dialog.findViewById(R.id.btnNotNow).setOnClickListener(new DismissAndFinishListener(admobAds, dialog, activity));
                dialog.findViewById(R.id.btnRateNow).setOnClickListener(new RateAppListener(admobAds, dialog, activity));
            } else {
                GALActivitySplash splashActivity = this.splashActivity;
                Objects.requireNonNull(splashActivity);
                AdmobAds.getInstance(splashActivity);
                // Same two-second post as the failure path below, reached when the version code
                // lacks "9".
                new Handler().postDelayed(new SplashDelayedRunnable(splashActivity), 2000L);
            }
            // Returning here keeps the success path from also reaching the post below, so only one
            // runnable is scheduled.
            return;
        }
        GALActivitySplash splashActivity = this.splashActivity;
        Objects.requireNonNull(splashActivity);
        AdmobAds.getInstance(splashActivity);
        new Handler().postDelayed(new SplashDelayedRunnable(splashActivity), 2000L);
    }

}
