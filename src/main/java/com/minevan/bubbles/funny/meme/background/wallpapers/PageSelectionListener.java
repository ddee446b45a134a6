/*
 * Callback through which the gallery reports the index of the chosen photo.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

/**
 * Told which photo of a gallery was picked.
 */
public interface PageSelectionListener {
    void onPageSelected(int position);
}
