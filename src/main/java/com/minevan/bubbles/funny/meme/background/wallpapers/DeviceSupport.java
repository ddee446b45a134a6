/*
 * Decides whether the wallpaper flow goes through the set-as chooser or the fallback picker, both
 * keyed on WallpaperSupport's manufacturer check, and starts the platform's ACTION_SET_WALLPAPER
 * picker as that fallback.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

import android.app.Activity;
import android.content.Intent;

/**
 * Device quirks in setting a wallpaper. Amazon's devices have no "set as" handler for a photo, but
 * a wallpaper picker of their own.
 */
public final class DeviceSupport {
    private DeviceSupport() {
    }

    /** Whether the "set as" chooser is used even where the wallpaper could be set directly. */
    public static boolean forceSetAsChooser() {
        return WallpaperSupport.isAmazonDevice();
    }

    /** Whether runSetAsFallback can stand in when no app takes the "set as" intent. */
    public static boolean hasSetAsFallback() {
        return WallpaperSupport.isAmazonDevice();
    }

    /** Opens the device's wallpaper picker. */
    public static void runSetAsFallback(Activity activity) {
        // The intent carries no data. If no app handles it, startActivity throws
        // ActivityNotFoundException, which this method passes on to its caller.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
