/*
 * Only supplies the unlock destination, GALActivityMain, to the inherited lock screen.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

/** The app lock at launch: the lock screen, whose correct pattern opens the main screen. */
public class GALActivityAppLockScreen extends GALActivityLockScreen {
    @Override
    public Class<?> unlockedTarget() {
        return GALActivityMain.class;
    }
}
