/*
 * Gives screens a single static call for starting another activity from an existing one;
 * MainActivity and internal links both go through it.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the screens that one screen opens from another.
 */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static void launch(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
