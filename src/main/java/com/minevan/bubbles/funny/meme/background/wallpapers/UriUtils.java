/*
 * Static helpers that classify a Uri by its scheme (andromo: for in-app links, file: for local
 * pages) and reshape it for dialing, for display, or into a local path.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

import android.net.Uri;

/**
 * Tells the kinds of links apart and words them for messages.
 */
public final class UriUtils {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    private UriUtils() {
    }

    /** The app's own links, andromo:, which name one of its screens. */
    public static boolean isInternalLink(Uri uri) {
        return "andromo".equals(uri.getScheme());
    }

    /** The link as a person reads it, with its escapes decoded. */
    public static String getDisplayString(Uri uri) {
        return Uri.decode(uri.toString());
    }

    /** tel://NUMBER, as some pages write it, becomes the dialer's tel:NUMBER. */
    public static Uri toDialUri(Uri uri) {
        String number = uri.getSchemeSpecificPart();
        return Uri.fromParts("tel", number.startsWith("//") ? number.substring(2) : number, null);
    }

    /** A page on this device, in the app's assets or in a file. */
    public static boolean isLocalUrl(Uri uri) {
        return "file".equals(uri.getScheme());
    }

    /** A local address without its file:// part, and an asset's without the asset folder's. */
    public static String formatLocalPath(String url) {
        if (url.startsWith(ASSET_PREFIX)) {
            return url.substring(ASSET_PREFIX.length());
        }
        return url.startsWith("file://") ? url.substring("file://".length()) : url;
    }
}
