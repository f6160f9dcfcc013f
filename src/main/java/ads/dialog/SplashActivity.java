/*
 * Activity that, after the CompatActivity onCreate setup, sets the static
 * GAL_MyApplication.appOpenEnabled flag to false.
 */
package ads.dialog;

import android.os.Bundle;

import com.misanex.hdgallery.gallery2020.GAL_MyApplication;

import compat.CompatActivity;

public class SplashActivity extends CompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GAL_MyApplication.appOpenEnabled = false;
    }
}
