/*
 * Robolectric tests of the gallery's photo viewer, opened at its second photo. They cover the
 * shown page's photo, description and caption, and caption visibility across recreation. They
 * cover setting a wallpaper through the permission prompt and the set-as chooser, and setting it
 * directly when no app takes the chooser. They also cover sharing from the long-press menu, and
 * check that the options-menu share starts nothing once files cannot be copied.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    /**
     * index_position 1 opens the viewer on the second photo; setup runs the activity through to
     * resumed, so the pages exist.
     */
    private static ActivityController<Photogallery_1600449633_b91c691953_Content> openAtSecondPhoto() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Photogallery_1600449633_b91c691953_Content.class)
                .putExtra("index_position", 1);
        return Robolectric.buildActivity(Photogallery_1600449633_b91c691953_Content.class, intent).setup();
    }

    private static View page(Photogallery_1600449633_b91c691953_Content viewer, int position) {
        // Returns the view of the fragment that the viewer's pager adapter keeps for the given
        // position.
        return viewer.pagerAdapter.fragmentCache.get(position).get().getView();
    }

    @Test
    public void opensAtThePickedPhotoAndShowsItAndItsCaption() throws Exception {
        Photogallery_1600449633_b91c691953_Content viewer = openAtSecondPhoto().get();
        assertEquals(1, viewer.pager.getCurrentItem());
        ImageView photo = (ImageView) page(viewer, 1).findViewById(R.id.photo);
        PhotogalleryTest.awaitImage(photo);
        // The fragment sets the tag before the load starts, so it equals the asset path.
        assertEquals(PhotogalleryTest.PHOTO, photo.getTag());
        assertEquals("Green", photo.getContentDescription());
        assertEquals("A green wallpaper", ((TextView) page(viewer, 1).findViewById(R.id.caption)).getText().toString());
    }

    @Test
    public void captionStateSurvivesRecreation() {
        ActivityController<Photogallery_1600449633_b91c691953_Content> controller = openAtSecondPhoto();
        // Captions start hidden here; recreation must rebuild the page from its saved arguments
        // and keep them hidden.
        assertEquals(View.GONE, page(controller.get(), 1).findViewById(R.id.caption).getVisibility());
        controller.recreate();
        // Idling the main looper lets the recreated activity build its pager pages before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page(controller.get(), 1).findViewById(R.id.caption).getVisibility());
        assertNull(shadowOf(controller.get()).getOptionsMenu().findItem(R.id.captions));
    }

    @Test
    public void setAsWallpaperFromTheOptionsMenuAsksForPermissionThenStartsTheSetAsChooser() throws Exception {
        Photogallery_1600449633_b91c691953_Content viewer = openAtSecondPhoto().get();
        // Forcing the rationale makes the viewer show its explanation dialog before it asks for
        // storage permission.
        shadowOf(viewer.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the dialog must request the permission with request code 2.
        assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);
        // Discards whatever was started so far, so the read after the grant sees only what the
        // grant starts.
        shadowOf(viewer).getNextStartedActivity();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Grant result 0 is PackageManager.PERMISSION_GRANTED, sent back with the same request
        // code 2.
        viewer.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {0});
        Intent setAs = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertTrue(setAs.getData().toString().startsWith("content://media/"));
        try (AssetFileDescriptor photo = viewer.getAssets().openFd(PhotogalleryTest.PHOTO)) {
            assertEquals(photo.getLength(), new File(PhotogalleryTest.picturesFolder(), "wallpaper.jpg").length());
        }
    }

    @Test
    @Config(shadows = PhotogalleryTest.DeviceWallpaper.class)
    public void withNoSetAsAppTheWallpaperIsSetDirectlyAndItsBroadcastToastsOnce() {
        // Resets the static record so that a value left by another test cannot make this one pass.
        PhotogalleryTest.DeviceWallpaper.set = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With checkActivities on, nothing takes the set-as chooser, so the viewer must set the
        // wallpaper itself.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Photogallery_1600449633_b91c691953_Content viewer = openAtSecondPhoto().get();
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        assertTrue(PhotogalleryTest.DeviceWallpaper.set.length > 0);
        // Two WALLPAPER_CHANGED broadcasts, each delivered by idling the looper, must produce
        // exactly one toast.
        for (int i = 0; i < 2; i++) {
            viewer.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(viewer.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void longPressMenuSharesACopyThroughTheFileProviderAndTheOptionsMenuNothingWhenTheCopyFails() throws Exception {
        Photogallery_1600449633_b91c691953_Content viewer = openAtSecondPhoto().get();
        // A ContextMenuBuilder lets the listener registered on the photo fill a menu that the test
        // can read.
        ContextMenuBuilder menu = new ContextMenuBuilder(viewer);
        page(viewer, 1).findViewById(R.id.photo).createContextMenu(menu);
        MenuItem share = menu.getItem(1);
        assertEquals(viewer.getString(R.string.photo_context_menu_share), share.getTitle());
        assertTrue(viewer.onContextItemSelected(share));

        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must come from the app's provider authority, and the send intent must grant
        // read access to it.
        assertEquals("com.minevan.bubbles.funny.meme.background.wallpapers.provider", stream.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream shared = viewer.getContentResolver().openInputStream(stream);
             AssetFileDescriptor photo = viewer.getAssets().openFd(PhotogalleryTest.PHOTO)) {
            // Reading through the content resolver must give as many bytes as the asset holds.
            assertEquals(photo.getLength(), shared.available());
        }

        File files = viewer.getFilesDir();
        for (File copy : files.listFiles()) {
            assertTrue(copy.delete());
        }
        // Replacing the files folder with a plain file of the same name makes any later copy into
        // it fail.
        assertTrue(files.delete() && files.createNewFile());
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.share));
        // The options-menu share is still handled but starts nothing once the copy fails.
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }
}
