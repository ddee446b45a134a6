/*
 * A RecyclerView subclass whose one added behaviour is clearing its adapter when the view detaches
 * from the window; the three constructors pass straight through to the standard view constructors.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that drops its adapter when it leaves the window.
 */
@SuppressWarnings("unused")
public class DetachingRecyclerView extends RecyclerView {

    public DetachingRecyclerView(Context context) {
        super(context);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs after the superclass detach; passing true asks RecyclerView to remove and recycle
        // the existing item views during the swap.
        swapAdapter(null, true);
    }
}
