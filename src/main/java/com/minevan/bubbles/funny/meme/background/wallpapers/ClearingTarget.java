/*
 * Makes a Glide target whose request lives in a RequestHolder given at construction, so setRequest
 * and getRequest both read and write that holder rather than the target. Size lookup is not
 * supported here: getSize reports Integer.MIN_VALUE for width and height and then throws.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

// Glide target that only keeps its request in the holder and ignores load callbacks.
public final class ClearingTarget<Z> implements Target<Z> {

    public ClearingTarget(RequestHolder delegate) {
        this.delegate = delegate;
    }

    /**
     * The request is stored in the holder, not here, so getRequest() returns whatever the holder currently
     * has.
     */
    private RequestHolder delegate;

    @Override
    public final void getSize(SizeReadyCallback callback) {
        // The callback runs before the throw, so Glide has already been given both sizes when the
        // IllegalArgumentException reaches the caller.
        callback.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
        throw new IllegalArgumentException("May need to properly implement getSize() in ClearingTarget. (Didn't expect this to get called!)");
    }

    @Override
    public final void setRequest(Request request) {
        // Targets built on the same holder share one stored request, because the value is written
        // there and not kept in this object.
        delegate.setRequest(request);
    }

    @Override
    public final Request getRequest() {
        return delegate.getRequest();
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onResourceReady(Z resource, GlideAnimation<? super Z> animation) {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable) {
    }
}
