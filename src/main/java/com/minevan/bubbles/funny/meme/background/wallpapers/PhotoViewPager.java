/*
 * ViewPager subclass whose only addition is a package-visible pageState slot. Both constructors
 * just delegate, so the pager can be built in code or inflated from XML.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo viewer's pager.
 */
public class PhotoViewPager extends ViewPager {
    /** State of the selected page; the viewer clears it whenever another page is selected. */
    Object pageState;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
