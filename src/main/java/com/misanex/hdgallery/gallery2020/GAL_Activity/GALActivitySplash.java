/*
 * Sets a five-second minimum fetch interval on Remote Config, then fetches and activates values
 * and hands control to the splash callback. The settings task is started and the fetch begins
 * without waiting for it.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.os.Bundle;

import com.misanex.hdgallery.gallery2020.R;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import activation.ActivateContinuation;

import continuations.Continuations;

import core.CoreApp;

import fetch.FetchContinuation;

import app.handlers.SplashConfigCallback;

import remoteconfig.ApplySettingsTask;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigProvider;
import remoteconfig.RemoteConfigSettings;

import com.google.android.gms.tasks.Tasks;

import ads.dialog.SplashActivity;

public class GALActivitySplash extends SplashActivity {

    public RemoteConfig remoteConfig;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gal_activity_splash);
        CoreApp firebaseApp = CoreApp.getInstance();
        firebaseApp.ensureActive();
        // Takes the default config instance from the app's component registry; the fetch chain
        // below uses its executor and fetch handler.
        remoteConfig = ((RemoteConfigProvider) firebaseApp.components.get(RemoteConfigProvider.class)).getDefault();

        RemoteConfigSettings.Builder settingsBuilder = new RemoteConfigSettings.Builder();
        settingsBuilder.minimumFetchIntervalInSeconds = 5L;
        RemoteConfigSettings remoteConfigSettings = new RemoteConfigSettings(settingsBuilder);
        // Tasks.call runs the settings task on the config's executor and returns at once.
        Tasks.call(remoteConfig.executor, new ApplySettingsTask(remoteConfig, remoteConfigSettings));

        // Fetch with the stored minimum interval, activate the result, then continue on this screen.
        ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
        long minimumFetchInterval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds", ConfigFetchHandler.i);
        // The success steps are skipped after a failure, which then reaches the completion
        // listener. Registering that listener with this activity ties it to the activity's
        // lifecycle.
        fetchHandler.e.b()
                .continueWithTask(fetchHandler.c, new FetchContinuation(fetchHandler, minimumFetchInterval))
                .onSuccessTask(Continuations.FETCH_SUCCESS)
                .onSuccessTask(remoteConfig.executor, new ActivateContinuation(remoteConfig))
                .addOnCompleteListener(this, new SplashConfigCallback(this));
    }

}
