/*
 * Shows the bundled photo assets in a swipeable pager, one PhotoViewerFragment per entry of the
 * photo files array, with menus to toggle captions, share the current photo or set it as
 * wallpaper. Caption visibility is held by the activity, saved under "CaptionState", passed to
 * each new fragment and pushed to live fragments through the adapter's weak-reference cache.
 * Setting a wallpaper starts in ensureStoragePermission, which either proceeds at once or requests
 * WRITE_EXTERNAL_STORAGE with code 2 and resumes in onRequestPermissionsResult. setWallpaper then
 * copies the asset to public Pictures and opens a "set as" chooser, or writes the asset to
 * WallpaperManager directly. A receiver registered in onCreate and unregistered in onDestroy shows
 * a success toast for wallpaper changes that arrive while wallpaperSetPending is set.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1600449633_b91c691953_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    int currentIndex = -1;
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;
    /**
     * Set to 2 by ensureStoragePermission and passed to the request made from the rationale
     * dialog; onRequestPermissionsResult acts only on code 2.
     */
    private int permissionRequestCode;
    /**
     * Built once in the constructor so that the same instance is registered in onCreate and
     * unregistered in onDestroy.
     */
    private final BroadcastReceiver wallpaperChangedReceiver;
    /**
     * While true, onCreate opens the pager at the "index_position" intent extra.
     */
    private boolean useIntentIndex=true;
    /**
     * Shared by all instances, created in the static initializer and read by isParentReachable.
     */
    private static ThemeChecker parentChecker;
    /**
     * Fixed at construction from WallpaperSupport; it gates the wallpaper menu items, the context
     * menu entry, setWallpaper and launchSetAsIntent.
     */
    private boolean wallpaperEnabled;
    private boolean shareEnabled;
    /**
     * Fixed to false here, so onCreateOptionsMenu removes the captions item, yet a restored bundle
     * can still turn captionsVisible on.
     */
    private boolean captionsEnabled;
    /**
     * Set just before a direct WallpaperManager write and cleared on IOException or by
     * WallpaperSetReceiver once it has shown its toast.
     */
    private boolean wallpaperSetPending;
    /**
     * The live caption state: toggled from the menu, saved and restored under "CaptionState", and
     * read by getItem for fragments created later.
     */
    private boolean captionsVisible;
    /**
     * Fetched in onCreate and handed to every fragment that getItem creates.
     */
    private ImageCache imageCache;

    public Photogallery_1600449633_b91c691953_Content() {
        wallpaperEnabled = !WallpaperSupport.isDisabled();
        shareEnabled = true;
        captionsEnabled = false;
        wallpaperChangedReceiver=new WallpaperSetReceiver();
        wallpaperSetPending = false;
        captionsVisible = captionsEnabled;
        imageCache = null;
    }

    static {
        Photogallery_1600449633_b91c691953_Content.parentChecker = new ThemeChecker();
    }

    /**
     * Group ids match onCreateContextMenu: 1 is wallpaper and 3 is share, each still consumed when
     * its feature is off; group 2 is consumed with no action.
     */
    @Override
    public boolean onContextItemSelected(final MenuItem menuItem) {
        final int currentItem = this.pager.getCurrentItem();
        if (currentItem == -1) {
            return super.onContextItemSelected(menuItem);
        }
        switch (menuItem.getGroupId()) {
            default: {
                return super.onContextItemSelected(menuItem);
            }
            case 3: {
                if (this.shareEnabled) {
                    Intent chooser = this.createShareChooser(currentItem);
                    if (chooser != null) {
                        this.startActivity(chooser);
                    }
                }
                return true;
            }
            case 1: {
                if (this.wallpaperEnabled) {
                    this.ensureStoragePermission();
                }
                return true;
            }
            case 2: {
                return true;
            }
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setToolbarTitle(R.string.Photogallery_1600449633_b91c691953_activity_title);
        this.captionsVisible = this.captionsEnabled;
        if (bundle != null) {
            this.captionsVisible = bundle.getBoolean("CaptionState", true);
        }
        this.imageCache = ImageCache.getInstance(this);
        // Registered before any wallpaper can be set, so the change broadcast from setWallpaper is
        // not missed.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperChangedReceiver, intentFilter);

        this.pagerAdapter = new PhotoPagerAdapter(this.getSupportFragmentManager());
        this.pager = this.findViewById(R.id.pager);

        // The page margin is in dip, so it scales with density: 16dp at density 2.0 gives 32px.
        this.pager.setPageMargin((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, this.getResources().getDisplayMetrics()));
        // The adapter must be set before setCurrentItem below, or the pager has no pages to jump
        // to.
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.setOnPageChangeListener(this);
        if (useIntentIndex){
            Bundle extras=getIntent().getExtras();
            int iPosition=-1;
            if (extras!=null){
                // -1 marks a missing extra and leaves the pager on page 0; a valid index jumps
                // there without animation.
                iPosition=extras.getInt("index_position",-1);
                if (iPosition!=-1)
                {
                    pager.setCurrentItem(iPosition, false);
                }
            }
        }
        AdLoader.loadAd(this, this.findViewById(R.id.contentAdLayout), AdConfig.AdPlacement.CONTENT);
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        // Captions are refreshed on this page and the next. On the last page, the next is out of
        // range and skipped.
        this.updateFragmentCaptions(position, this.captionsVisible, false);
        this.updateFragmentCaptions(position + 1, this.captionsVisible, false);
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextmenuinfo) {
        super.onCreateContextMenu(contextMenu, view, contextmenuinfo);
        contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
        if (this.wallpaperEnabled) {
            contextMenu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (this.shareEnabled) {
            contextMenu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!this.captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!this.wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (this.shareEnabled) {
            MenuItem menuItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (menuItem != null) {
                // SHOW_AS_ACTION_ALWAYS keeps the share action in the toolbar rather than the
                // overflow.
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                menuItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperChangedReceiver);
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.captions: {
                // Only the current page animates; the loop updates each other live fragment
                // without animation, skipping cleared references. With 5 photos on page 2, page 2
                // fades and pages 0, 1, 3 and 4 switch at once if still alive; pages created later
                // read captionsVisible in getItem.
                this.captionsVisible = !this.captionsVisible;
                int currentItem = this.pager.getCurrentItem();
                this.updateFragmentCaptions(currentItem, this.captionsVisible, true);
                for (int i = 0; i < this.pagerAdapter.getCount(); ++i) {
                    Fragment fragment = null;
                    final WeakReference<Fragment> reference = this.pagerAdapter.fragmentCache.get(i);
                    if (reference != null) {
                        fragment = reference.get();
                    }
                    if (i != currentItem && fragment != null) {
                        ((PhotoViewerFragment)fragment).setCaptionsVisible(this.captionsVisible, false);
                    }
                }
                return true;
            }
            case R.id.share: {
                final Intent chooser = this.createShareChooser(this.pager.getCurrentItem());
                if (chooser != null) {
                    this.startActivity(chooser);
                }
                return true;
            }
            case R.id.set_as_wallpaper: {
                this.ensureStoragePermission();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(menuItem);
            }
        }
    }

    @Override
    public final void onPageSelected(final int position) {
        this.pager.pageState = null;
        this.updateFragmentCaptions(position, this.captionsVisible, false);
    }


    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if (requestCode != 2) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An empty result, for example from a cancelled request, does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.setWallpaper(this.pager.getCurrentItem());


        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Photogallery_1600449633_b91c691953_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected int getDetailOverridesResId() {
        final int detailOverridesResId = super.getDetailOverridesResId();
        if (detailOverridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            return R.style.DetailOverrides_PinnedWithBackgroundImage;
        }
        if (detailOverridesResId == R.style.DetailOverrides_UnpinnedNoImage) {
            return R.style.DetailOverrides_PinnedNoImage;
        }
        return detailOverridesResId;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

	@Override
    public String[] getParentClassNamesArray() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        return Photogallery_1600449633_b91c691953_Content.parentChecker.isTheme(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, this.findViewById(R.id.contentAdLayout), AdConfig.AdPlacement.CONTENT);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(final Bundle bundle) {
        if (bundle != null) {
            this.captionsVisible = bundle.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (bundle != null) {
            bundle.putBoolean("CaptionState", this.captionsVisible);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.photo_main);
    }

    /**
     * Copies the photo at index into the public Pictures/"Funny Wallpapers" folder under a name no
     * existing file uses, then asks the media scanner to index it. With isWallpaperCopy true the
     * base name is "wallpaper". The target URI is returned even when the copy throws an
     * IOException, which is logged; the partial file is then deleted, so no MediaStore row is
     * made for it.
     */
    private Uri copyPhotoToStorage(final int index, final boolean isWallpaperCopy) {
        final String photoAssetPath = this.getPhotoAssetPath(index);
        File file = null;
        // An index outside the photo array yields the empty path, so no file or URI is made.
        if (photoAssetPath == "") {
            return null;
        }
        final Uri assetUri = Uri.parse(photoAssetPath);
        Uri uri = null;
        // Breaking out of this block keeps the URI that was found; falling through clears it, so a
        // null return means no target was chosen.
        findTarget: {
            if (assetUri != null) {
                final String lastPathSegment = assetUri.getLastPathSegment();
                // The extension includes its dot, so "cat.png" gives ".png".
                String fileExt = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                String fileName;
                // The wallpaper copy keeps the asset's extension but uses the base name
                // "wallpaper", so repeated wallpapers become wallpaper.png, wallpaper1.png and so
                // on.
                if (isWallpaperCopy) {
                    if (lastPathSegment != null && !"".equals(lastPathSegment)) {
                        fileExt = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                    else {
                        fileName = "wallpaper";
                        fileExt = ".jpg";
                    }
                }
                else if (lastPathSegment == null || "".equals(lastPathSegment)) {
                    fileName = "image";
                    fileExt = ".jpg";
                }
                else {
                    fileName = lastPathSegment;
                }
                final File directory;
                // From FROYO on the public Pictures directory comes from the platform; older
                // builds build the same path under external storage by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Funny Wallpapers");
                }
                else {
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Funny Wallpapers");
                }
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                String uniqueFileUri = directory.getAbsolutePath();
                if (uniqueFileUri != null) {
                    uniqueFileUri = uniqueFileUri(uniqueFileUri, fileName, fileExt);
                }
                if (uniqueFileUri != null) {
                    uri = Uri.parse(uniqueFileUri);
                    if (uri != null) {
                        file = new File(uri.getPath());
                    }
                    break findTarget;
                }
                file = null;
            }
            uri = null;
        }
        if (file != null) {
            try {
                // The scanner broadcast is sent only after a full copy; a failed copy removes the
                // file instead.
                copyStream(this.getResources().getAssets().openFd(photoAssetPath), file);
                this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }
            catch (IOException ex) {
                ex.printStackTrace();
                file.delete();
            }
        }
        return uri;
    }

    private Intent createShareChooser(final int index) {
        // Returns null when sharing is off or the share intent could not be built; callers then
        // skip startActivity.
        if (!this.shareEnabled) {
            return null;
        }
        final Intent shareIntent = this.buildShareIntent(index);
        if (shareIntent != null) {
            return Intent.createChooser(shareIntent, this.getString(R.string.share_using));
        }
        return null;
    }

    private void ensureStoragePermission() {
        // Three outcomes: with the permission granted the wallpaper is set at once; after an
        // earlier denial a rationale dialog asks first and only OK sends the request; otherwise
        // the request goes out directly. Granted requests continue in onRequestPermissionsResult.
        this.permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                this.showPermissionRationale(this.getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(final DialogInterface dialog, final int which) {
                        // Only the positive button triggers the request.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1600449633_b91c691953_Content.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, Photogallery_1600449633_b91c691953_Content.this.permissionRequestCode);
                        }
                    }
                });
                return;
            }
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
        }
        else {
            this.setWallpaper(this.pager.getCurrentItem());
        }
    }

    private String getPhotoAssetPath(final int index) {
        // Maps an index to its asset path under the gallery folder, for example entry "a.jpg" to
        // ".../gallery_0/a.jpg"; an index out of range or a blank entry gives "".
        final String[] photoFiles = this.getResources().getStringArray(R.array.Photogallery_1600449633_b91c691953_photo_files);
        if (index >= 0 && index < photoFiles.length && photoFiles[index] != "") {
            return "Photogallery_1600449633_b91c691953/gallery_0/" + photoFiles[index];
        }
        return "";
    }

    private static Uri insertMediaUri(final Context context, final File file) {
        // Reuses an existing MediaStore row whose DATA column equals the file's absolute path,
        // returning its _ID appended to the images content URI; otherwise inserts a new row if the
        // file exists, or returns null. The cursor is closed on both branches.
        final String absolutePath = file.getAbsolutePath();
        final Cursor query = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ", new String[] { absolutePath }, null);
        if (query != null && query.moveToFirst()) {
            final int id = query.getInt(query.getColumnIndex(MediaStore.Images.Media._ID));
            query.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
        if (query != null) {
            query.close();
        }
        if (file.exists()) {
            final ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DATA, absolutePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        return null;
    }

    private void launchSetAsIntent(final int index) {
        // Copies the photo into shared storage, resolves a MediaStore URI for it, then offers it
        // to "set as" handlers through an ACTION_ATTACH_DATA chooser with read and write grants.
        if (!this.wallpaperEnabled) {
            return;
        }
        final String photoAssetPath = this.getPhotoAssetPath(index);
        if (photoAssetPath == "") {
            return;
        }
        // wallpaperEnabled is true at this point, so the copy is named after "wallpaper".
        final Uri imageUri = this.copyPhotoToStorage(index, this.wallpaperEnabled);
        final Uri mediaUri = insertMediaUri(this, new File(imageUri.getPath()));
        if (mediaUri != null) {
            final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.setDataAndType(mediaUri, "image/*");
            intent.putExtra("mimeType", "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            final Intent chooser = Intent.createChooser(intent, this.getString(R.string.set_as_chooser_title));
            // NEW_TASK lets the chooser's target start in its own task.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                this.startActivity(chooser);
                return;
            }
            catch (ActivityNotFoundException ex) {
                // When no handler accepts the chooser, a device-specific fallback runs if
                // DeviceSupport offers one.
                if (DeviceSupport.hasSetAsFallback()) {
                    DeviceSupport.runSetAsFallback(this);
                    return;
                }
                // No "set as" handler: set the wallpaper directly from the asset.
                try {
                    try {
                        // Set before setStream so that the wallpaper-changed broadcast finds it
                        // and shows the success toast.
                        this.wallpaperSetPending = true;
                        final InputStream stream = this.getResources().getAssets().open(photoAssetPath);
                        WallpaperManager.getInstance(this).setStream(stream);
                        stream.close();
                    }
                    catch (IOException ex2) {
                        this.wallpaperSetPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
                catch (NullPointerException ex2) {}
            }
        }
    }

    private void setWallpaper(final int index) {
        // From GINGERBREAD on, or when DeviceSupport forces it, the chooser path in
        // launchSetAsIntent is used; only older devices write the asset to WallpaperManager here.
        if (!this.wallpaperEnabled) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || DeviceSupport.forceSetAsChooser()) {
            this.launchSetAsIntent(index);
            return;
        }
        final String photoAssetPath = this.getPhotoAssetPath(index);
        if (photoAssetPath == "") {
            return;
        }
        try {
            // Set before the write so that WallpaperSetReceiver shows the success toast; an
            // IOException clears it and shows a failure toast.
            this.wallpaperSetPending = true;
            final InputStream stream = this.getResources().getAssets().open(photoAssetPath);
            WallpaperManager.getInstance(this).setStream(stream);
            stream.close();
        }
        catch (IOException ex) {
            this.wallpaperSetPending = false;
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
        }
    }

    private void showPermissionRationale(final String message, final DialogInterface.OnClickListener onClickListener) {
        // The same listener serves both buttons, so it must check which button was pressed.
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).create().show();
    }

    private Intent buildShareIntent(final int index) {
        // The asset is written to app-private files and shared through a FileProvider URI with a
        // read grant; any exception along the way returns null, so no chooser opens.
        if (!this.shareEnabled) {
            return null;
        }
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        final String photoAssetPath = this.getPhotoAssetPath(index);
        if (photoAssetPath != "") {
            // The name is the current time in milliseconds plus the asset's extension, so each
            // share writes a new file rather than overwriting the last one.
            final String fileName = System.currentTimeMillis() + photoAssetPath.substring(photoAssetPath.lastIndexOf("."));
            final File file = new File(this.getFilesDir(), fileName);
            try {
                final InputStream in = this.getAssets().open(photoAssetPath);
                final byte[] buffer = new byte[1024];
                final FileOutputStream fileOutputStream = new FileOutputStream(file);
                while (true) {
                    final int read = in.read(buffer, 0, 1024);
                    // Copies in 1024-byte chunks until read reports no more bytes.
                    if (read <= 0) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.close();
                in.close();

                // The authority is the package name plus ".provider", which must match a provider
                // declared for the app.
                final Uri uriForFile = FileProviderWrapper.getUriForFile(this.getApplicationContext(), this.getPackageName() + ".provider", file);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                return shareIntent;
            }
            catch (Exception ex) {
                return null;
            }
        }
        return null;
    }

    private void updateFragmentCaptions(final int position, final boolean visible, final boolean animate) {
        // Positions outside 0..count-1 are ignored, including position + 1 from the last page.
        if (position >= 0 && position < this.pagerAdapter.getCount()) {
            final PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment)this.pagerAdapter.instantiateItem(this.pager, position);
            if (photoViewerFragment != null) {
                photoViewerFragment.setCaptionsVisible(visible, animate);
            }
        }
    }

    private static void copyStream(final AssetFileDescriptor assetFileDescriptor, final File file) throws IOException {
        // Copies in 8192-byte buffered chunks until end of stream; both streams are closed in
        // finally, and any IOException is printed and rethrown so that copyPhotoToStorage deletes
        // the partial file.
        InputStream in = null;
        OutputStream out = null;

        try {
            byte[] buf = new byte[8192];
            in = new BufferedInputStream(assetFileDescriptor.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(file));
            int len = 0;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }

                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }
    private static String uniqueFileUri(final String directory, final String fileName, final String extension) {
        final File file = new File(directory, fileName + extension);
        int suffix = 0;
        File candidate;
        String name;
        for (candidate = file, name = fileName + extension; candidate.exists(); candidate = new File(directory, name)) {
            ++suffix;
            name = fileName + suffix + extension;
        }
        return "file://" + directory + File.separator + name;
    }

    final class WallpaperSetReceiver extends BroadcastReceiver {
        /**
         * Listens for ACTION_WALLPAPER_CHANGED; a toast appears only when this activity set the
         * pending flag, which is then cleared, so later changes made elsewhere show nothing.
         */
        WallpaperSetReceiver() {
        }

        @Override
        public final void onReceive(final Context context, final Intent intent) {
            if (Photogallery_1600449633_b91c691953_Content.this.wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Photogallery_1600449633_b91c691953_Content.this.wallpaperSetPending = false;
            }
        }
    }

    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
    {
        Map<Integer, WeakReference<Fragment>> fragmentCache;

        public PhotoPagerAdapter(final FragmentManager fragmentManager) {
            super(fragmentManager);
            this.fragmentCache = new HashMap<Integer, WeakReference<Fragment>>();
        }

        @Override
        public final void destroyItem(final ViewGroup container, final int position, final Object object) {
            // Clears the reference but keeps the map entry, so lookups for this position then
            // return a null fragment.
            super.destroyItem(container, position, object);
            final WeakReference weakReference = this.fragmentCache.get(position);
            if (weakReference != null) {
                weakReference.clear();
            }
        }

        @Override
        public final int getCount() {
            return Photogallery_1600449633_b91c691953_Content.this.getResources().getStringArray(R.array.Photogallery_1600449633_b91c691953_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position) {
            final Resources resources = Photogallery_1600449633_b91c691953_Content.this.getResources();
            if (resources != null) {
                final String[] files = resources.getStringArray(R.array.Photogallery_1600449633_b91c691953_photo_files);
                final String[] titles = resources.getStringArray(R.array.Photogallery_1600449633_b91c691953_photo_titles);
                final String[] captions = resources.getStringArray(R.array.Photogallery_1600449633_b91c691953_photo_captions);
                if (files != null && titles != null && captions != null) {
                    return PhotoViewerFragment.newInstance("Photogallery_1600449633_b91c691953/gallery_0/" + files[position], titles[position], captions[position], Photogallery_1600449633_b91c691953_Content.this.captionsVisible, Photogallery_1600449633_b91c691953_Content.this.imageCache);
                }
            }
            return null;
        }

        @Override
        public final Object instantiateItem(final ViewGroup container, final int position) {
            // The fresh weak reference replaces any older one for this position, so the cache
            // tracks the fragment the pager is showing.
            final Object instantiateItem = super.instantiateItem(container, position);
            if (instantiateItem != null) {
                final PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment)instantiateItem;
                final WeakReference weakReference = this.fragmentCache.get(position);
                if (weakReference != null) {
                    weakReference.clear();
                }
                this.fragmentCache.put(position, new WeakReference<Fragment>(photoViewerFragment));
            }
            return instantiateItem;
        }
    }
}
