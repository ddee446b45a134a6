/*
 * Drives the photo grid screen under Robolectric and checks what a user sees and starts from it:
 * the thumbnail grid, the viewer it opens, and the wallpaper and share actions of a long-pressed
 * photo. Each test builds a fresh activity. The wallpaper and share tests pick an item from
 * contextMenu and pass it straight to onContextItemSelected. They then check the copied file, the
 * started chooser intent, the shown dialog or the toast. Byte counts are always checked against
 * the asset at PHOTO, so that asset must be the one behind the grid's second cell.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotogalleryTest {
    /**
     * An asset path, not a file path: tests open it with getAssets().openFd and compare only its
     * length with the copied, set or shared bytes.
     */
    static final String PHOTO = "Photogallery_1600449633_b91c691953/gallery_0/green.jpg";

    /** Runs the main looper until the image view shows a picture: thumbnails decode off the main thread. */
    static void awaitImage(ImageView view) throws InterruptedException {
        // Up to 500 rounds of 10 ms, so a thumbnail has about five seconds to appear before
        // assertNotNull fails; each round idles the main looper so the decoded image posted back
        // can reach the view.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(view.getDrawable());
    }

    /** The context menu of the grid's second photo: long-pressing a thumbnail builds it. */
    private static ContextMenuBuilder contextMenu(Photogallery_1600449633_b91c691953 grid) {
        // Building the menu against the activity gives items that the tests hand straight to
        // onContextItemSelected; item 0 is used as the wallpaper action and item 1 as share.
        ContextMenuBuilder menu = new ContextMenuBuilder(grid);
        ((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(1).createContextMenu(menu);
        return menu;
    }

    /**
     * The folder where the tests expect wallpaper copies under the public Pictures directory; a
     * copy is found here by name and measured with File.length, which is 0 for a missing file.
     */
    static File picturesFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Funny Wallpapers");
    }

    @Test
    public void gridShowsAThumbnailPerPhotoInColumnsAndATapOpensTheViewer() throws Exception {
        Photogallery_1600449633_b91c691953 grid = Robolectric.buildActivity(Photogallery_1600449633_b91c691953.class).setup().get();
        RecyclerView recycler = (RecyclerView) grid.findViewById(R.id.recycler);
        // Four columns, but only three photos, so the next check also proves all three share the
        // first row.
        assertEquals(4, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        assertEquals(3, recycler.getChildCount());
        for (int i = 0; i < 3; i++) {
            awaitImage((ImageView) recycler.getChildAt(i).findViewById(R.id.thumbnail));
            // Each cell's top must equal the first cell's top; a wrap to a second row would break
            // this.
            assertEquals(recycler.getChildAt(0).getTop(), recycler.getChildAt(i).getTop());
        }
        // The third cell (index 2) is clicked; the viewer must receive that same position in
        // "index_position", and the default of -1 shows up if the extra is missing.
        recycler.getChildAt(2).performClick();
        Intent viewer = shadowOf(grid).getNextStartedActivity();
        assertEquals(Photogallery_1600449633_b91c691953_Content.class.getName(), viewer.getComponent().getClassName());
        assertEquals(2, viewer.getIntExtra("index_position", -1));
    }

    @Test
    public void setAsWallpaperCopiesThePhotoUnderANewNameAndStartsTheSetAsChooser() throws Exception {
        // Granting storage permission up front makes the action copy at once instead of asking
        // first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Photogallery_1600449633_b91c691953 grid = Robolectric.buildActivity(Photogallery_1600449633_b91c691953.class).setup().get();
        MenuItem wallpaper = contextMenu(grid).getItem(0);
        assertEquals(grid.getString(R.string.photo_context_menu_wallpaper), wallpaper.getTitle());
        // The action is run twice: the first run must write wallpaper.jpg, and the second, finding
        // that name taken, must write wallpaper1.jpg rather than overwrite it.
        for (String name : new String[] {"wallpaper.jpg", "wallpaper1.jpg"}) {
            assertTrue(grid.onContextItemSelected(wallpaper));
            File copy = new File(picturesFolder(), name);
            // Only the length is compared, so a copy that is cut short or missing fails, but one
            // with the same length and different bytes would not.
            try (AssetFileDescriptor photo = grid.getAssets().openFd(PHOTO)) {
                assertEquals(photo.getLength(), copy.length());
            }
            Intent chooser = shadowOf(grid).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
            assertTrue(setAs.getData().toString().startsWith("content://media/"));
        }
    }

    @Test
    public void setAsWallpaperAsksForStoragePermissionThenCarriesOn() {
        // No permission is granted here, so the first selection must only request
        // WRITE_EXTERNAL_STORAGE.
        Photogallery_1600449633_b91c691953 grid = Robolectric.buildActivity(Photogallery_1600449633_b91c691953.class).setup().get();
        MenuItem wallpaper = contextMenu(grid).getItem(0);
        grid.onContextItemSelected(wallpaper);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(grid).getLastRequestedPermission().requestedPermissions[0]);

        // After a refusal the rationale comes first; its OK button asks again.
        shadowOf(grid.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // A result of -1 with rationale enabled stands for a refusal; the next selection must then
        // show the rationale dialog instead of requesting straight away.
        grid.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {-1});
        grid.onContextItemSelected(wallpaper);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the button's click work run before the request code is read; the new request
        // must use code 2, the same code this test answers with.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(grid).getLastRequestedPermission().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant is answered without a new menu selection, so the chooser on the next line
        // proves the screen resumes the pending action by itself.
        grid.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {0});
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(grid).getNextStartedActivity().getAction());
    }

    /**
     * The device's wallpaper, for tests: Robolectric 4.18.1's own WallpaperManager shadow names a
     * class that SDK 35 lacks, so WallpaperManager cannot load without this one.
     */
    @Implements(WallpaperManager.class)
    public static class DeviceWallpaper {
        /**
         * Static so the test can read what was written without a handle on the shadow instance;
         * the test resets it before use so an older value cannot pass the length check.
         */
        static byte[] set;

        @Implementation
        protected void setStream(InputStream stream) throws IOException {
            // The buffer is sized by available() and filled by one read, so set.length is exactly
            // what available() reported, and that is the number compared with the asset length.
            set = new byte[stream.available()];
            stream.read(set);
        }
    }

    @Test
    @Config(shadows = DeviceWallpaper.class)
    public void withNoSetAsAppTheWallpaperIsSetDirectlyAndItsBroadcastToastsOnce() throws Exception {
        // Cleared first so the later length check only passes if this run called setStream.
        DeviceWallpaper.set = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, so no set-as app exists and the screen must fall back to
        // WallpaperManager.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Photogallery_1600449633_b91c691953 grid = Robolectric.buildActivity(Photogallery_1600449633_b91c691953.class).setup().get();
        grid.onContextItemSelected(contextMenu(grid).getItem(0));
        try (AssetFileDescriptor photo = grid.getAssets().openFd(PHOTO)) {
            assertEquals(photo.getLength(), DeviceWallpaper.set.length);
        }
        // The broadcast is sent by hand and the looper idled so the screen's receiver runs and
        // shows its toast.
        grid.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(grid.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
        // A second broadcast must not add a toast: the count stays 1, so the receiver reacts once.
        grid.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void shareSendsAFileAssetProviderUriThatTheResolverOpens() throws Exception {
        Photogallery_1600449633_b91c691953 grid = Robolectric.buildActivity(Photogallery_1600449633_b91c691953.class).setup().get();
        MenuItem share = contextMenu(grid).getItem(1);
        assertTrue(grid.onContextItemSelected(share));
        Intent chooser = shadowOf(grid).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared uri sits two levels down: EXTRA_STREAM of the intent wrapped in the chooser's
        // EXTRA_INTENT.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);

        ContentResolver resolver = grid.getContentResolver();
        // All three checks below go through the ContentResolver, so they exercise the provider
        // behind the uri's authority rather than the asset manager.
        assertEquals("image/jpeg", resolver.getType(stream));
        try (AssetFileDescriptor shared = resolver.openAssetFileDescriptor(stream, "r");
             AssetFileDescriptor photo = grid.getAssets().openFd(PHOTO);
             Cursor row = resolver.query(stream, null, null, null, null)) {
            assertEquals(photo.getLength(), shared.getLength());
            // The single row must carry the asset's bare file name in _display_name and its byte
            // length in _size.
            row.moveToFirst();
            assertEquals("green.jpg", row.getString(row.getColumnIndex("_display_name")));
            assertEquals(photo.getLength(), row.getLong(row.getColumnIndex("_size")));
        }
        // The same authority with a name that is not an asset.
        Uri missing = Uri.parse("content://com.minevan.bubbles.funny.meme.background.wallpapers.provider.FileAssetProvider/none.jpg");
        try (Cursor row = resolver.query(missing, null, null, null, null)) {
            row.moveToFirst();
            // The query still returns a row, but without a _size column, so getColumnIndex gives
            // -1.
            assertEquals(-1, row.getColumnIndex("_size"));
        }
        try {
            resolver.openAssetFileDescriptor(missing, "r");
            fail();
        } catch (FileNotFoundException e) {
            // The exception message must be the unable_to_open_file string formatted with the full
            // missing uri.
            assertEquals(grid.getString(R.string.unable_to_open_file, missing), e.getMessage());
        }
    }

    @Test
    public void leavingTheGridDetachesItsRecyclerViewWhichDropsItsAdapter() {
        ActivityController<Photogallery_1600449633_b91c691953> controller = Robolectric.buildActivity(Photogallery_1600449633_b91c691953.class).setup();
        // The view is fetched before destroy because the assertion after teardown needs a
        // reference that outlives the activity.
        RecyclerView recycler = (RecyclerView) controller.get().findViewById(R.id.recycler);
        assertNotNull(recycler.getAdapter());
        controller.pause().stop().destroy();
        // Destroying the activity must leave the view with no adapter, which fails if the adapter
        // is still held.
        assertNull(recycler.getAdapter());
    }
}
