/*
 * Returns the theme resource id for a context. For an activity it is the manifest theme of its
 * component; for any other context, or when the lookup fails, it is the application's theme.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Finds the theme resource a screen runs under: its own from the manifest, else the application's.
 */
public final class ThemeResolver {
    private ThemeResolver() {
    }

    public static int resolveThemeResId(Context context) {
        if (context instanceof Activity) {
            try {
                Activity activity = (Activity) context;
                // getThemeResource already returns the application theme when the activity
                // declares none.
                return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return context.getApplicationInfo().theme;
    }
}
