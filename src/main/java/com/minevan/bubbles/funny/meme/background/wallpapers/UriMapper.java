/*
 * Prepares links before they are handed to outside apps: map returns every uri unchanged, and
 * mapForBrowser turns market: links into the store's web address.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

import android.net.Uri;

/**
 * The address that an outside app is handed for a link.
 */
public final class UriMapper {
    private UriMapper() {
    }

    /** The uri that the intent of the given kind carries: the link itself. */
    public static Uri map(Uri uri, int kind) {
        return uri;
    }

    /** The web address of a link for a browser: a store link becomes the store's web page. */
    public static Uri mapForBrowser(Uri uri) {
        if ("market".equals(uri.getScheme())) {
            return Uri.parse("https://play.google.com/store/apps/" + uri.getEncodedSchemeSpecificPart().replaceFirst("^//", ""));
        }
        return uri;
    }
}
