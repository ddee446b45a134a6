/*
 * Robolectric tests of the start screen and of Up navigation. They check that the manifest's
 * launcher is MainActivity with eleven titled rows, that rows 0 and 1 start in-app screens, and
 * that rows 2 to 10 view the app's market: link. They also cover the browser and
 * "Amazon"-manufacturer forms of that link, and check that Up from each child screen restarts
 * MainActivity and finishes.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String PACKAGE = "com.minevan.bubbles.funny.meme.background.wallpapers";

    private static Intent clickEntry(int position) {
        // A fresh MainActivity is built for each click, so each started intent is read from its
        // own activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.list);
        // A null view is enough because onItemClick reads only the position.
        list.performItemClick(null, position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void launcherListsElevenEntriesAndOpensEach() {
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PACKAGE), 0).get(0);
        assertEquals(MainActivity.class.getName(), launcher.activityInfo.name);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.list);
        // Eleven rows match the switch cases 0 to 10 in MainActivity.
        assertEquals(11, list.getCount());
        assertEquals("Wallpapers", list.getItemAtPosition(0));
        assertEquals("Website", list.getItemAtPosition(1));

        assertEquals(Photogallery_1600449633_b91c691953.class.getName(), clickEntry(0).getComponent().getClassName());
        assertEquals(Website_1600449633_323e3d598f.class.getName(), clickEntry(1).getComponent().getClassName());
        for (int i = 2; i < 11; i++) {
            Intent store = clickEntry(i);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=" + PACKAGE, store.getDataString());
        }
    }

    @Test
    public void storeLinkFallsBackToThePlayWebPage() {
        // checkActivities(true) makes startActivity throw for intents that nothing resolves, so
        // the market: link fails and only the registered http page can be opened.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "http://play.google.com/store/apps/details?id=" + PACKAGE;
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // Row 2 must end on the address registered for the browser entry.
        assertEquals(web, clickEntry(2).getDataString());
    }

    @Test
    public void storeLinkOnAnAmazonDeviceOpensAmazonsStore() {
        ShadowBuild.setManufacturer("Amazon");
        assertEquals("amzn://apps/android?p=" + PACKAGE, clickEntry(3).getDataString());
    }

    @Test
    public void upFromAScreenReturnsToTheLauncher() {
        for (Class<? extends AndromoActivity> screen : java.util.Arrays.asList(Photogallery_1600449633_b91c691953.class,
                Photogallery_1600449633_b91c691953_Content.class, Website_1600449633_323e3d598f.class)) {
            AndromoActivity activity = Robolectric.buildActivity(screen).setup().get();
            // clickMenuItem returns true only if the screen handled home itself, which also
            // requires isParentReachable to be true.
            assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
            // All three screens must start MainActivity and finish themselves.
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }
}
