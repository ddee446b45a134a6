/*
 * Robolectric smoke run that finds the launcher activity in the package's manifest the way a home
 * screen would, drives it through setup, and prints its title and every list row to standard
 * output. It asserts nothing, so it fails only if startup or a lookup throws.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, and prints what the start screen lists. Run it with
 * mvn -q test -Dtest=AppStart; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.minevan.bubbles.funny.meme.background.wallpapers");
        ResolveInfo launcher = RuntimeEnvironment.getApplication()
                .getPackageManager().queryIntentActivities(launch, 0).get(0);
        Activity screen = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class)).setup().get();
        System.out.println(screen.getTitle());
        ListView list = (ListView) screen.findViewById(R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("  " + list.getItemAtPosition(i));
        }
    }
}
