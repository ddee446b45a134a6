/*
 * Publishes the running Application through a static field that is set in onCreate, so getInstance
 * returns null if it is called before the application has been created.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

import android.app.Application;

/**
 * The application; keeps itself reachable for code that has no context of its own.
 */
public class AndromoApplication extends Application {
    private static AndromoApplication instance;

    public static AndromoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
