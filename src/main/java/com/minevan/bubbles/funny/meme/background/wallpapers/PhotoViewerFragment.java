/*
 * Builds one pager page from its arguments. newInstance packs the path, title, caption and caption
 * flag into the bundle and hands over the shared cache, and onCreateView reads them back. The
 * photo comes from the cache or, on a miss, from a ThumbnailLoadTask that checks the view's tag.
 * setCaptionsVisible writes the flag into the arguments as well as onto the view, so a page
 * rebuilt after recreation shows the caption as it was last set.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo viewer: the photo, titled for accessibility, with its caption over it. A
 * long press on the photo opens the viewer's context menu.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ASSET_PATH = "assetPath";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTIONS_VISIBLE = "captionsVisible";

    private ImageCache imageCache;
    private TextView captionView;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                  boolean captionsVisible, ImageCache imageCache) {
        Bundle args = new Bundle();
        args.putString(ASSET_PATH, assetPath);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTIONS_VISIBLE, captionsVisible);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        // The cache lives in a plain field rather than in the bundle, so it is lost whenever the
        // system rebuilds the fragment from its arguments.
        fragment.imageCache = imageCache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_viewer_fragment, container, false);
        Bundle args = getArguments();
        String assetPath = args.getString(ASSET_PATH);
        ImageView photo = view.findViewById(R.id.photo);
        photo.setContentDescription(args.getString(TITLE));
        // ThumbnailLoadTask compares this tag before it sets its result, so the tag must be set
        // before the load starts.
        photo.setTag(assetPath);
        if (imageCache == null) {
            // A page restored by the pager was not handed the viewer's cache.
            imageCache = ImageCache.getInstance(getActivity());
        }
        BitmapDrawable cachedImage = imageCache.loadDrawable(assetPath, new ThumbnailLoadTask(photo, assetPath));
        if (cachedImage != null) {
            // On a miss the view stays empty until the task delivers the image.
            photo.setImageDrawable(cachedImage);
        }
        // Registering through the activity makes a long press build its menu in the activity's
        // onCreateContextMenu, not in this fragment.
        getActivity().registerForContextMenu(photo);
        captionView = view.findViewById(R.id.caption);
        captionView.setText(args.getString(CAPTION));
        // Restored state is applied without a fade.
        setCaptionsVisible(args.getBoolean(CAPTIONS_VISIBLE), false);
        return view;
    }

    public void setCaptionsVisible(boolean visible, boolean animate) {
        // The flag is stored even before the view exists, so onCreateView applies it later.
        getArguments().putBoolean(CAPTIONS_VISIBLE, visible);
        if (captionView != null) {
            if (animate) {
                // Visibility changes right away, but the platform keeps drawing a view that has a
                // running animation, so a fade-out still plays before the caption disappears.
                AlphaAnimation fade = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
                fade.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
                captionView.startAnimation(fade);
            }
            captionView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
