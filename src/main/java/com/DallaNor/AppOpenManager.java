/*
 * Stores the Application passed in as its only state, in a final field.
 */
package com.DallaNor;

import android.app.Application;

/** App-open ads: set up when the config enables them and names an app-open unit. */
public class AppOpenManager {
    public final Application application;

    public AppOpenManager(Application application) {
        this.application = application;
    }
}
