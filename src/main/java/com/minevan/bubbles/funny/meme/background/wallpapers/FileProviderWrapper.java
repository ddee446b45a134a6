/*
 * Adds no behaviour to the support FileProvider; only a distinct class name.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

import android.support.v4.content.FileProvider;

@SuppressWarnings("NullableProblems")
public class FileProviderWrapper extends FileProvider {
}
