/*
 * Loads a drawable resource by trying the AppCompat loader first and falling back to
 * ResourcesCompat with the given theme or the context's own theme.
 */
package app.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class VectorDrawableLoader {

    /**
     * Shared by every call; once it is cleared, later loads skip the AppCompat path, and nothing
     * here sets it back to true.
     */
    public static volatile boolean nativeVectorsEnabled = true;

    public static Drawable loadDrawable(
            @NonNull Context appContext,
            @NonNull Context context,
            @DrawableRes int resId,
            @Nullable Resources.Theme theme) {

        try {
            if (nativeVectorsEnabled) {
                Context themedContext = context;
                if (theme != null) {
                    // A non-null theme is applied by wrapping the context, so AppCompat resolves
                    // theme attributes against it.
                    themedContext = new ContextThemeWrapper(context, theme);
                }
                return AppCompatResources.getDrawable(themedContext, resId);
            }
        } catch (NoClassDefFoundError e) {
            // This path is disabled for all later loads.
            nativeVectorsEnabled = false;
        } catch (IllegalStateException e) {
            if (appContext.getPackageName().equals(context.getPackageName())) {
                // Failures for resources of the own package are passed on.
                throw e;
            }


            // For a resource of another package, this plain lookup does not use the theme
            // argument.
            return ContextCompat.getDrawable(context, resId);
        } catch (Resources.NotFoundException e) {
            // Fall through to the themed resources lookup below.
        }
        // Reached when vectors are disabled, after a NoClassDefFoundError, or after a missing
        // resource; a null theme defaults to the context's theme.
        if (theme == null) {
            theme = context.getTheme();
        }
        return ResourcesCompat.getDrawable(
                context.getResources(), resId, theme);
    }
}
