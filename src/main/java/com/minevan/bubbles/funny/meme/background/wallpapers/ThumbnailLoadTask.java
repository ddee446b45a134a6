/*
 * Background half of ImageCache.loadDrawable. The constructor captures the view, path and
 * resources on the calling thread. doInBackground decodes the asset and stores it in the cache
 * passed to execute. onPostExecute then runs on the main thread and sets the image only if the
 * view's tag still equals the path.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes one asset off the main thread into the cache, then shows it on the view if the view's
 * tag still names that asset (a recycled view may wait on another one by then).
 */
public final class ThumbnailLoadTask extends AsyncTask<ImageCache, Void, BitmapDrawable> {
    private final ImageView imageView;
    private final String assetPath;
    private final Resources resources;

    public ThumbnailLoadTask(ImageView imageView, String assetPath) {
        this.imageView = imageView;
        this.assetPath = assetPath;
        // Resources are taken here on the caller's thread, so the background step never touches
        // the view.
        this.resources = imageView.getResources();
    }

    @Override
    protected BitmapDrawable doInBackground(ImageCache... caches) {
        try (InputStream in = resources.getAssets().open(assetPath)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot decode; like a missing asset, that
            // yields null and nothing is cached.
            if (bitmap == null) {
                return null;
            }
            BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
            // Only the first argument is used; ImageCache passes itself.
            caches[0].put(assetPath, drawable);
            return drawable;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(BitmapDrawable drawable) {
        // A result whose view has moved on to another path stays cached but is not shown.
        if (drawable != null && assetPath.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
        }
    }
}
