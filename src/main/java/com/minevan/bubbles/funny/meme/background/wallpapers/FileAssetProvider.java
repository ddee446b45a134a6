/*
 * Serves files bundled under the APK's assets through a read-only ContentProvider, labelling every
 * item as JPEG. onCreate caches the AssetManager, which both open methods and query then use. A
 * URI path is mapped to an asset name by dropping its leading slash. The open methods return the
 * asset's file descriptor, and query returns a one-row cursor describing the asset. Insert,
 * update, delete and openFile do nothing and return 0 or null.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Provides access to the wallpapers put under assets/
 */
public class FileAssetProvider extends ContentProvider {
    /**
     * Returned by getType and placed in every query row whatever the asset's actual extension.
     */
    private static final String MIME_TYPE = "image/jpeg";
    /**
     * Set in onCreate, which Android calls before the provider serves any request; the open and
     * query methods depend on it.
     */
    private AssetManager assetManager;

    /**
     * Formats the localized unable-to-open-file string with the URI; both open methods use it as
     * their FileNotFoundException message.
     */
    private static String buildErrorMessage(Uri uri) {
        return AndromoApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return MIME_TYPE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode)
            throws FileNotFoundException {
        // Turns a URI path such as /wall1.jpg into the asset name wall1.jpg by removing the first
        // character.
        String path = uri.getPath().substring(1);
        if (path == null) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
        try {
            // openFd returns an offset and length into the APK, which works only for assets stored
            // uncompressed; any IOException becomes FileNotFoundException, the checked exception
            // this signature allows.
            return assetManager.openFd(path);
        } catch (IOException e) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter,
                                                  Bundle opts)
            throws FileNotFoundException {
        // Same mapping as openAssetFile; the MIME filter and options are not consulted, so every
        // request gets the asset itself.
        String path = uri.getPath().substring(1);
        if (path == null) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
        try {
            return assetManager.openFd(path);
        } catch (IOException e) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        String path = uri.getPath().substring(1);
        // Stays 0 when the asset cannot be opened or reports no length, which later removes the
        // _size column.
        long size = 0;
        if (path != null) {
            try {
                AssetFileDescriptor afd = assetManager.openFd(path);
                if (afd != null) {
                    size = afd.getLength();
                    try {
                        // The descriptor is opened only to read its length, so it is closed at
                        // once; a failed close is ignored because the size is already read.
                        afd.close();
                    } catch (IOException ignored) {
                    }
                }
            } catch (IOException ignored) {
            }
        }
        // The size column is only reported when the asset length is known
        String[] columns = size == 0
                ? new String[]{"_display_name", "mime_type", "_data"}
                : new String[]{"_display_name", "_size", "mime_type", "_data"};
        MatrixCursor result = new MatrixCursor(columns);
        // Display name and _data both hold the last path segment; for wall1.jpg with length 204800
        // the row is wall1.jpg, 204800, image/jpeg, wall1.jpg.
        Object[] data = size == 0
                ? new Object[]{uri.getLastPathSegment(), MIME_TYPE, uri.getLastPathSegment()}
                : new Object[]{uri.getLastPathSegment(), size, MIME_TYPE, uri.getLastPathSegment()};
        result.addRow(data);
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }
}
