/*
 * Shows a grid of thumbnails for a fixed list of bundled image assets, opens a detail screen when
 * one is tapped, and offers a long-press menu to set the image as wallpaper or share it.
 * GalleryAdapter reads thumbnail file names from a string array resource and loads each one
 * through ImageCache. Its view holders report taps back to the activity through onPageSelected and
 * build the context menu, with the action as the group id and the adapter position as the item id.
 * For wallpaper, onContextItemSelected stores pendingPosition, asks for storage write permission
 * if needed, then calls setAsWallpaper. A receiver registered in onCreate and unregistered in
 * onDestroy shows a success toast when the wallpaper-changed broadcast arrives while
 * wallpaperSetPending is true.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.WallpaperManager;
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1600449633_b91c691953 extends AndromoActivity implements PageSelectionListener  {

	//----------------------------------------------------------------------------------------------
	//
	// Nested classes
	//
	//----------------------------------------------------------------------------------------------

	public static final class GalleryAdapter extends RecyclerView.Adapter {
		Resources resources;
		/**
		 * Thumbnail file names under the gallery_0 asset folder. getAssetPath picks the full image
		 * from a separate array at the same position, so the two arrays need matching order and
		 * length for a thumbnail to lead to its own photo.
		 */
		String[] photoNames;
		private final LayoutInflater inflater;
		private ImageCache imageCache = null;
		int photoIndexArrayId = R.array.Photogallery_1600449633_b91c691953_photo_index_files;
		/**
		 * Side length in pixels of each square thumbnail, as computed by the activity in onCreate.
		 */
		private int thumbnailSize;
    	/**
    	 * Names are resolved once here, so getItemCount and binding read the same array; the
    	 * listener is handed on to every holder in onCreateViewHolder.
    	 */
    	public GalleryAdapter(Context context, int thumbSize, PageSelectionListener listener) {
    		inflater = LayoutInflater.from(context);
    		imageCache = ImageCache.getInstance(context);
    		resources = context.getResources();
    		photoNames = resources.getStringArray(photoIndexArrayId);
    		this.thumbnailSize = thumbSize;
    		this.clickListener = listener;
		}
	
		@Override
		public final int getItemCount() {
	        return photoNames.length;
	    }
		

	    private PageSelectionListener clickListener = null;
	    @Override
	    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
	    	GalleryViewHolder holder = (GalleryViewHolder) viewHolder;
	    	if (holder != null && holder.thumbnail != null) {
		    	// The asset-relative path serves as the cache key and as the view's tag.
		    	String afn = "Photogallery_1600449633_b91c691953/gallery_0/" + photoNames[position];
				// The task is built before the cache lookup so that loadDrawable has it to hand on
				// a miss.
				ThumbnailLoadTask task = new ThumbnailLoadTask(holder.thumbnail, afn);
				holder.thumbnail.setTag(afn);
				BitmapDrawable cachedImage = imageCache.loadDrawable(afn, task);
				
				// A non-null result is shown at once and the tag is cleared; otherwise the view is
				// left to the task passed to loadDrawable.
				if (cachedImage != null) {
					holder.thumbnail.setImageDrawable(cachedImage);
					holder.thumbnail.setTag(null);
				}
			}
	    }

	    @Override
	    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	    	// attachToRoot is false because RecyclerView attaches item views itself.
	    	View itemView = LayoutInflater.from(parent.getContext())
	    			.inflate(R.layout.index_grid_entry, parent, false);
	    	return new GalleryViewHolder(itemView, thumbnailSize, clickListener);
	    }
	    
	    /**
	     * Forwards taps to the listener and, when either action is enabled, builds the long-press
	     * menu for its item.
	     */
	    public static final class GalleryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
	    	private PageSelectionListener clickListener;

	    	ImageView thumbnail = null;
	    	
			public GalleryViewHolder(View itemView, int thumbSize, PageSelectionListener listener) {
	    		super(itemView);
	    		this.clickListener = listener;
	    		itemView.setOnClickListener(this);
				// Without this listener a long press opens no menu, so an empty menu is never
				// shown when both features are off.
				if (wallpaperEnabled || shareEnabled) {
		    		itemView.setOnCreateContextMenuListener(this);
				}
	    		thumbnail = itemView.findViewById(R.id.thumbnail);
	    		if (thumbnail != null) {
	    			// Fixes the view to a thumbSize square so every cell matches the column width
	    			// chosen in onCreate.
	    			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(thumbSize, thumbSize);
	    			thumbnail.setLayoutParams(lp);
	    		}
			}
	
			@Override
	        public final void onClick(View v) {
	            if (this.clickListener != null) {
		            // The position is read at click time, so it reflects the item's current place
		            // in the adapter rather than its place when the holder was created.
		            final int position = getAdapterPosition();
	                this.clickListener.onPageSelected(position);
	            }
	        }
	
	        @Override 
	        public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	        	// The group id encodes the action (1 wallpaper, 3 share) and the item id encodes
	        	// the position; onContextItemSelected decodes both. A holder with no position
	        	// gives -1, which that method rejects.
	        	int position = getAdapterPosition(); 
	            menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperEnabled) {
	        		menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled) {
			    	menu.add(3, position, 0, R.string.photo_context_menu_share);
				}
	    	}
		}
	}


	//----------------------------------------------------------------------------------------------
	//
	// Class data
	//
	//----------------------------------------------------------------------------------------------

	// Feature flags
	
	// Set Wallpaper feature 
	private static boolean wallpaperEnabled = !WallpaperSupport.isDisabled(); 

	/**
	 * Static so that the static nested holder, which has no activity reference, can read it.
	 */
	private static boolean shareEnabled = true;
	/**
	 * Shared by all instances; used only by isParentReachable.
	 */
	private static AndromoActivity.ThemeChecker themeChecker = new AndromoActivity.ThemeChecker();
	
	//----------------------------------------------------------------------------------------------
	//
	// Instance data
	//
	//----------------------------------------------------------------------------------------------

	int themeResId = -1;
	
	/**
	 * Position picked in the context menu, kept across the asynchronous permission request so
	 * onRequestPermissionsResult can resume the wallpaper action.
	 */
	private int pendingPosition;
	/**
	 * Set to 2 before any permission request; onRequestPermissionsResult handles only case 2
	 * itself.
	 */
	int permissionRequestCode;
	
	private int lastIndex = -1;

	// Whether a wallpaper set action is pending and awaiting confirmation of completion
	private boolean wallpaperSetPending = false;
	
	/**
	 * One receiver per activity instance; registered in onCreate and unregistered in onDestroy.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();

	private int thumbnailSize = 0;

	private int columnCount = 0;

	/**
	 * 1 selects a grid with columnCount columns and spacing; 0 or any other value selects a
	 * single-column list.
	 */
	private int layoutMode = 1;

	//----------------------------------------------------------------------------------------------
	//
	// Private methods
	//
	//----------------------------------------------------------------------------------------------

	private Uri saveWallpaperFile(int position, boolean isWallpaperCopy) {
		String path = this.getAssetPath(position);
		String fileName = "";
		String fileExt = "";
		String imageUri = null;
		File imageFile = null;
		Uri uri = null;

		if (path != "") {

			uri = Uri.parse(path);

			if (uri != null) {
				fileName = uri.getLastPathSegment();
				fileExt = fileName.substring(fileName.lastIndexOf("."));

				// For a wallpaper copy the base name becomes "wallpaper" with the original
				// extension, e.g. "cat.png" gives "wallpaper.png", and buildUniqueFileUri picks
				// "wallpaper1.png" if that already exists.
				if (isWallpaperCopy) {
					if (fileName == null || "".equals(fileName)) {
						fileName = "wallpaper";
						fileExt = ".jpg";
					} else {
						fileExt = fileName.substring(fileName.lastIndexOf("."));
						fileName = "wallpaper";
					}
				} else {
					if (fileName == null || "".equals(fileName)) {
						fileName = "image";
						fileExt = ".jpg";
					}
				}

				File file = null;

				// FROYO and later use the platform's public Pictures directory; older releases
				// build the same path by hand from the storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					file = new File(
							Environment
									.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
							File.separator + "Funny Wallpapers");

				} else {
					file = new File(Environment.getExternalStorageDirectory()
							+ File.separator + "Pictures" + File.separator
							+ "Funny Wallpapers");
				}

				// The folder and any missing parents are created on first use.
				if (!file.exists()) {
					file.mkdirs();
				}

				String filePath = file.getAbsolutePath();

				if (filePath != null) {
					imageUri = buildUniqueFileUri(filePath, fileName, fileExt);
				}

				if (imageUri != null) {
					uri = Uri.parse(imageUri);
					if (uri != null) {
						imageFile = new File(uri.getPath());
					}
				} else {
					uri = null;
				}

				if (imageFile != null) {
					try {
						// openFd needs the asset stored uncompressed; otherwise it throws an
						// IOException subclass, which the catch below handles.
						AssetFileDescriptor afd = getResources().getAssets()
								.openFd(path);

						copyAssetToFile(afd, imageFile);

						// Asks the media scanner to index the new file so gallery apps can see it.
						Intent mediaScanIntent = new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

						mediaScanIntent.setData(uri);
						sendBroadcast(mediaScanIntent);

					} catch (IOException ioe) {
						ioe.printStackTrace();
						// No MediaStore row is made for a partial copy.
						imageFile.delete();
					}
				}
			}
		}

		return uri;

	}
	
	@SuppressLint("NewApi")
	private static Uri getMediaStoreUri(Context context, File file) {
		// Looks up the MediaStore image row whose DATA column equals the file's absolute path and
		// returns its content Uri built from _ID. If no row matches and the file exists, a new row
		// is inserted; otherwise the result is null. The cursor is closed on every path.
		String absPath = file.getAbsolutePath();
		String selection = MediaStore.Images.Media.DATA + "=? ";
		String[] selectionArgs = new String[] { absPath };
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID },
				selection, selectionArgs, null);
		Uri uri = null;
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor
					.getColumnIndex(MediaStore.MediaColumns._ID));
			uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					String.valueOf(id));
		} else if (file.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, absPath);
			uri = context.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
		if (cursor != null) {
			cursor.close();
		}
		return uri;
	}

	private static String buildUniqueFileUri(String directory, String fileName, String extension) {
		String proposedFullPath = fileName + extension;
		File file = new File(directory, proposedFullPath);
		int suffix = 0;
		while(file.exists()) {
			suffix++;
			String extendedFileName = fileName + suffix;
			proposedFullPath = extendedFileName + extension;
			file = new File(directory, proposedFullPath);
		}
		return "file://" + directory + File.separator + proposedFullPath;
	}

	/**
	 * Copies in 8 KB chunks until read returns -1. Errors are logged and rethrown so that
	 * saveWallpaperFile's catch can delete the partial target.
	 */
	private static void copyAssetToFile(AssetFileDescriptor afd, File dst) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new BufferedInputStream(afd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(dst));
			byte[] buffer = new byte[8192];
			int bytesRead;
			while ((bytesRead = in.read(buffer)) != -1) {
				out.write(buffer, 0, bytesRead);
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
			throw(ioe);
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (IOException ioe) {
				ioe.printStackTrace();
				throw(ioe);
			}
		}
	}	
	
	/**
	 * Reads the full-image array on each call; an index outside it throws
	 * ArrayIndexOutOfBoundsException. Entries share the gallery_0 prefix used for thumbnails.
	 */
	private String getAssetPath(int index) {
		
		String[] assets = getResources().getStringArray(R.array.Photogallery_1600449633_b91c691953_photo_files);
		
		String path = "";
		
		if (assets[index] != "") {
			path = "Photogallery_1600449633_b91c691953/gallery_0/" + assets[index];
		}
		return path;
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void setAsWallpaper(int index) {
		// Below GINGERBREAD, unless DeviceSupport forces the chooser, the asset streams straight
		// into WallpaperManager; GINGERBREAD and later always use the chooser.
		if (wallpaperEnabled) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
				if (!DeviceSupport.forceSetAsChooser()) {
					String path = getAssetPath(index);
					if (path != "") {
						try {
							// Set before setStream so that the wallpaper-changed broadcast
							// triggers the success toast; cleared on failure so only the error
							// toast appears.
							wallpaperSetPending = true;
							InputStream in = getResources().getAssets().open(path);

							WallpaperManager wm = WallpaperManager.getInstance(this);
							wm.setStream(in);
							in.close();

						} catch (IOException ioe) {
							wallpaperSetPending = false;
							Toast.makeText(Photogallery_1600449633_b91c691953.this,
									R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
						}
					}
				} else {
					setWallpaperViaChooser(index);
				}
			} else {
				setWallpaperViaChooser(index);
			}
		}
	}	
	
	/**
	 * Saves a copy, then shares it through its MediaStore content Uri with a read grant, because
	 * the chooser's target apps receive a content Uri rather than an asset path.
	 */
	private void setWallpaperViaChooser(int index) {
		if (wallpaperEnabled) {
			String path = getAssetPath(index);

			if (path != "") {
				Uri imageUri = saveWallpaperFile(index, wallpaperEnabled);
				File file = new File(imageUri.getPath());
				Uri uri = getMediaStoreUri(this, file);

				if (uri != null) {

					// ACTION_ATTACH_DATA is the platform's "set as" action; the chooser lets the
					// user pick the app that applies the image.
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(uri, "image/*");
					intent.putExtra("mimeType", "image/*");
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
							| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

					Intent chooserIntent = Intent.createChooser(intent,
							getString(R.string.set_as_chooser_title));

					chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					try {
						startActivity(chooserIntent);
					} catch (android.content.ActivityNotFoundException anfe) {
						if (DeviceSupport.hasSetAsFallback()) {
							DeviceSupport.runSetAsFallback(this);
						} else {
							// If we can't do this, try the old wallpaper setter
							try {
								if (path != "") {
									try {
										wallpaperSetPending = true;
										InputStream in = getResources().getAssets().open(path);

										WallpaperManager wm = WallpaperManager
												.getInstance(this);
										wm.setStream(in);
										in.close();

									} catch (IOException ioe) {
										wallpaperSetPending = false;
										Toast.makeText(this,
												R.string.failed_to_set_wallpaper,
												Toast.LENGTH_LONG).show();
									}
								}
							} catch (NullPointerException npe) {
							}
						}
					}
				}

			}

		}

	}


	//----------------------------------------------------------------------------------------------
	//
	// PageSelectionListener interface
	//
	//----------------------------------------------------------------------------------------------


	@Override
	public final void onPageSelected(int position) {
		try {
			// The detail class is found by name at runtime; if it is absent the tap does nothing.
			final Class<?> contentClass = Class.forName("com.minevan.bubbles.funny.meme.background.wallpapers.Photogallery_1600449633_b91c691953_Content");

			final Intent intent = new Intent(this, contentClass);
			// CLEAR_TOP reuses an existing detail screen in the stack instead of stacking another;
			// index_position tells it which photo to show.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
			ActivityLauncher.launch(this, intent);

		} catch (ClassNotFoundException e) {
		}
	}


	final class WallpaperSetReceiver extends BroadcastReceiver {

		@Override
        public final void onReceive(Context context, Intent intent) {
			// The broadcast also fires for wallpaper changes made elsewhere, so the toast appears
			// only while a request from this activity is pending. Clearing the flag limits it to
			// one toast per request.
			if (wallpaperSetPending)
			{
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperSetPending = false;
			}
		}
	}

	
	//----------------------------------------------------------------------------------------------
	//
	// AndromoActivity abstract subclasses
	//
	//----------------------------------------------------------------------------------------------

	@Override
	protected String getActivityTitleForAnalytics() {
		return this.getString(R.string.Photogallery_1600449633_b91c691953_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		// Up navigation to the parent screen is offered only under the "material" theme.
		return themeChecker.isTheme(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	
	//----------------------------------------------------------------------------------------------
	//
	// Android events
	//
	//----------------------------------------------------------------------------------------------


	@Override
    public void onBackPressed() {
        super.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// An item id of -1 comes from a holder with no adapter position; such items fall through
		// to the superclass.
		if (item.getItemId() != -1) {
			
			switch (item.getGroupId()) {

				case 1: // Set wallpaper
					if (wallpaperEnabled) {
						
						// Code and position are stored before any dialog, because the permission
						// result arrives later in onRequestPermissionsResult.
						permissionRequestCode = 2;
						pendingPosition = item.getItemId();
						
						int permissionResult = ContextCompat.checkSelfPermission(this,
								Manifest.permission.WRITE_EXTERNAL_STORAGE);
						
						if (permissionResult != PackageManager.PERMISSION_GRANTED) {
							// With a rationale needed, OK starts the request, while Cancel closes
							// the dialog and leaves the wallpaper unset.
							if (ActivityCompat.shouldShowRequestPermissionRationale(this, 
									Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
								String title = getString(R.string.file_save_permission_request);
								DialogInterface.OnClickListener permissionListener = new 
										DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										if (which == DialogInterface.BUTTON_POSITIVE) {
											ActivityCompat.requestPermissions(Photogallery_1600449633_b91c691953.this, 
											new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 
											permissionRequestCode);
										}
									}
								};
								
						        AlertDialog.Builder builder = new AlertDialog.Builder(this);
						        builder.setMessage(title)
			                        .setPositiveButton(android.R.string.ok, permissionListener)
		                            .setNegativeButton(android.R.string.cancel, permissionListener)
		                            .create()
		                            .show();
	
								
							} else {
								ActivityCompat.requestPermissions(Photogallery_1600449633_b91c691953.this, 
										new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 
										permissionRequestCode);
							} 
							
							
						} else {
							setAsWallpaper(pendingPosition);
						}
						
					}
					return(true);
				
				case 2:
					return(true);
					
				case 3: // Share
					if (shareEnabled) {
						
						Intent shareIntent = null;
						
						if (shareEnabled) {
							// Points a chooser at a content Uri built from the asset path under
							// the app's FileAssetProvider authority. The type is image/jpeg
							// whatever the file's extension; an empty path sends nothing.
							shareIntent = new Intent(android.content.Intent.ACTION_SEND);
						    shareIntent.setType("image/jpeg");
							
							String path = getAssetPath(item.getItemId());
							if (path != "") {
								shareIntent.putExtra(Intent.EXTRA_STREAM,
										Uri.parse("content://com.minevan.bubbles.funny.meme.background.wallpapers.provider.FileAssetProvider/" + path));
								shareIntent = Intent.createChooser(shareIntent,
										  getString(R.string.share_using));	
							} else {
								shareIntent = null;
							}
						}
						
						if (shareIntent != null) {
						    startActivity(shareIntent);
						}
						
					}
					
					return(true);

				default:
					break;
			}
			
		}
		return super.onContextItemSelected(item);
	}

	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Registered before the view setup, so a wallpaper change finishing while this screen
		// lives is caught.
		IntentFilter f = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, f);
		
		// The theme is resolved only once per instance.
		if (this.themeResId == -1) {
			this.themeResId = ThemeResolver.resolveThemeResId(this);
		}

		setToolbarTitle(R.string.Photogallery_1600449633_b91c691953_activity_title);

		// Set up RecyclerView and layout manager for main content requirement
		this.recyclerView = this.findViewById(R.id.recycler);

		if (recyclerView != null) {

			// Ultimately, we need a layout X columns wide, so we need the width
			// and height of the device screen
			Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

			// First, we size thumbnails so that at least three fit in either
			// direction, whichever is smallest
			thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);

			// Determine how many full columns we can fit across
			columnCount = display.getWidth() / thumbnailSize;
			
			// If the width does not divide evenly into full columns, add one
			if (columnCount < (display.getWidth() / (double) thumbnailSize)) {
				columnCount++;

			}
			
			// Resize thumbnails to fit through the number of columns that we are guaranteed will fit
			thumbnailSize = display.getWidth() / columnCount;
			
			recyclerView.setHasFixedSize(true);
			switch (layoutMode) {
			case 0:
				layoutManager = new LinearLayoutManager(this);
				break;
			
			case 1:
				layoutManager = new GridLayoutManager(this, columnCount);
				break;
				
			default:
				layoutManager = new LinearLayoutManager(this);
				break;
			}
			this.recyclerView.setLayoutManager(layoutManager);

			adapter = new GalleryAdapter(this, thumbnailSize, this);

			if (layoutMode == 1) {
				// Spacing applies only to the grid, because the list layout has one column.
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
			}
			recyclerView.setAdapter(adapter);
		}
		
		// Ads load here and again in onDelayedAdLoad into the same layout.
		LinearLayout adLayoutToUse = this.findViewById(R.id.contentAdLayout);
		AdLoader.loadContentAd(this, adLayoutToUse);

	}
	
	protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;

	GalleryAdapter adapter;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		
		LinearLayout adLayoutToUse = this.findViewById(R.id.contentAdLayout);
		AdLoader.loadContentAd(this, adLayoutToUse);
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
        
        // Pairs with registerReceiver in onCreate; without it the destroyed activity's receiver
        // would stay registered.
        unregisterReceiver(wallpaperReceiver);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

	   	return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
        
	}
    
	@Override
	public void onRequestPermissionsResult(int requestCode, 
			String permissions[], int[] grantResults) {
	    switch (requestCode) {
	        // Matches the code stored in onContextItemSelected. A cancelled request gives empty
	        // arrays, and a denial leaves the wallpaper unset.
	        case 2: {
	            // If request is canceled, the result arrays are empty.
	            if (grantResults.length > 0
	                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	            	setAsWallpaper(pendingPosition);
	            }
	            break;
	        }
	        default: super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	    }
	}

	
	@Override
	public void onResume() {
		super.onResume();
        
	}
    
	@Override
	public void onStart() {
		super.onStart();
	}

	
	@Override
	public void onStop() {
		super.onStop();		
	}
	
	//----------------------------------------------------------------------------------------------
	//
	// AndromoActivity abstract methods
	//
	//----------------------------------------------------------------------------------------------
	
	@Override
	protected void setContentView() {
		// Supplies the layout whose recycler and contentAdLayout views onCreate looks up.
		setContentView(R.layout.photo_index_main);
	}


}
