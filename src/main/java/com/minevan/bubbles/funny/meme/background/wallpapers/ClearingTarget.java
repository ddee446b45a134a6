package com.minevan.bubbles.funny.meme.background.wallpapers;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.b_2;

// Glide target that only keeps its request in the holder and ignores load callbacks.
public final class ClearingTarget<Z> implements com.bumptech.glide.f.b.i<Z> {

    public ClearingTarget(RequestHolder delegate) {
        this.delegate = delegate;
    }

    /**
     * The request is stored in the holder, not here, so e() returns whatever the holder currently
     * has.
     */
    private RequestHolder delegate;

    @Override
    public final void a(com.bumptech.glide.f.b.g p1) {
        p1.a(Integer.MIN_VALUE, Integer.MIN_VALUE);
        throw new IllegalArgumentException("May need to properly implement getSize() in ClearingTarget. (Didn't expect this to get called!)");
    }

    @Override
    public final void a(b_2 request) {
        // Storing the request in the holder is the only callback that does anything.
        delegate.setRequest(request);
    }

    @Override
    public final b_2 e() {
        return delegate.getRequest();
    }

    @Override
    public final void a(Drawable p1) {
    }

    @Override
    public final void b(Drawable p1) {
    }

    @Override
    public final void c() {
    }

    @Override
    public final void d_() {
    }

    @Override
    public final void a(Z p1, com.bumptech.glide.f.a.c<? super Z> p2) {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void a(Exception p1, Drawable p2) {
    }
}
