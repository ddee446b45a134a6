/*
 * Static entry points for leaving and re-entering the app. Store, web and message links go out as
 * ACTION_VIEW or ACTION_SENDTO intents. andromo: links are resolved by reflection to screen
 * classes in this package. Fixed flags report that wallpapers are enabled and that this build
 * targets Google Play. The manufacturer check here also drives DeviceSupport.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/**
 * Links out of the app (stores, web, messages) and into it (andromo: links), and the app's
 * wallpaper and store settings.
 */
public final class WallpaperSupport {
    /**
     * Taken from the class itself, so internal links resolve against whatever package this code is
     * built into.
     */
    private static final String PACKAGE = WallpaperSupport.class.getPackage().getName();

    private WallpaperSupport() {
    }

    /** Setting a photo as the wallpaper is offered in this app. */
    public static boolean isDisabled() {
        return false;
    }

    public static boolean isAmazonDevice() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Amazon's id for a "details?id=PACKAGE" sublink; other sublinks have none (""). */
    public static String getAmazonAppId(String sublink) {
        // For example, details?id=com.a.b gives android?p=com.a.b; any other sublink gives an
        // empty string, which callers must read as no id.
        return sublink.startsWith("details?id=") ? "android?p=" + sublink.substring("details?id=".length()) : "";
    }

    /** This build is for Google Play, not for another Android store. */
    public static boolean isAlternateStore() {
        return false;
    }

    /** The store link for a sublink on another Android store, which takes market: links. */
    public static String resolveStoreUrl(Context context, String sublink) {
        return "market://" + sublink;
    }

    /** Views the url; throws ActivityNotFoundException when no app takes it. */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openUrl(Context context, String url, String fallbackUrl) {
        try {
            // If the first url has no handler, the fallback is tried once; if that also fails, its
            // ActivityNotFoundException reaches the caller.
            openUrl(context, url);
        } catch (ActivityNotFoundException e) {
            openUrl(context, fallbackUrl);
        }
    }

    /**
     * Opens the screen that an andromo://SCREEN_CLASS/PAGE link names, with PAGE as its navigation
     * page; false when the app has no such screen.
     */
    public static boolean openInternalLink(Activity activity, Uri uri) {
        try {
            Class<?> screen = Class.forName(PACKAGE + "." + uri.getHost());
            // Rejects classes in the package that are not activities, since only an activity can
            // be started with this intent.
            if (!Activity.class.isAssignableFrom(screen)) {
                return false;
            }
            Intent intent = new Intent(activity, screen);
            intent.putExtra(PACKAGE + ".NAVIGATION_PAGE", uri.getPath());
            ActivityLauncher.launch(activity, intent);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** An sms: link views the conversation, an smsto: link writes to the number. */
    public static Intent createMessageIntent(Uri uri, String scheme) {
        return new Intent("smsto".equals(scheme) ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, uri);
    }
}
