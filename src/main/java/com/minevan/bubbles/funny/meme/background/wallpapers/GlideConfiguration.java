package com.minevan.bubbles.funny.meme.background.wallpapers;

import com.bumptech.glide.f_2;

/**
 * Makes Glide decode images in ARGB_8888.
 */
@SuppressWarnings("unused")
public class GlideConfiguration implements com.bumptech.glide.d.a_2 {
    @Override
    public final void a(f_2 builder) {
        // ARGB_8888 keeps alpha and full colour, at four bytes per pixel.
        builder.g = com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888;
    }
}
