/*
 * Process-wide LRU cache of decoded asset images, created once and shared by all callers.
 * loadDrawable returns a hit at once. On a miss it starts the given ThumbnailLoadTask on the
 * thread pool and passes this cache along, and the task writes its result back through put when
 * decoding finishes.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.LruCache;

/**
 * The app's decoded photos by asset path, kept within an eighth of the app's memory class.
 */
public final class ImageCache {
    private static ImageCache instance;
    private final LruCache<String, BitmapDrawable> drawables;

    private ImageCache(Context context) {
        int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        // The budget is in bytes because sizeOf returns each bitmap's byte count: a memory class
        // of 64 MB gives 64*1024*1024/8, which is 8 MB of images.
        drawables = new LruCache<String, BitmapDrawable>(memoryClass * 1024 * 1024 / 8) {
            @Override
            protected int sizeOf(String assetPath, BitmapDrawable drawable) {
                return drawable.getBitmap().getByteCount();
            }
        };
    }

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            // The constructor only reads the memory class from the context and keeps no reference
            // to it.
            instance = new ImageCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The cached photo, or null after starting the task, which decodes it into this cache and sets
     * it on its view.
     */
    public BitmapDrawable loadDrawable(String assetPath, ThumbnailLoadTask task) {
        BitmapDrawable drawable = drawables.get(assetPath);
        if (drawable == null) {
            // Each call must pass a fresh task, because an AsyncTask can be executed only once.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
        }
        return drawable;
    }

    /**
     * Called from the task's background thread; LruCache synchronizes its own operations.
     */
    void put(String assetPath, BitmapDrawable drawable) {
        drawables.put(assetPath, drawable);
    }
}
