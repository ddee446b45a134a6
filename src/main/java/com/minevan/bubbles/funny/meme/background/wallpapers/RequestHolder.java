/*
 * Two-method store for a Glide Request, letting an object that keeps no request of its own read
 * and replace one.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

import com.bumptech.glide.request.Request;

/**
 * Keeps the Glide request of a ClearingTarget, which stores none itself.
 */
public interface RequestHolder {
    void setRequest(Request request);

    Request getRequest();
}
