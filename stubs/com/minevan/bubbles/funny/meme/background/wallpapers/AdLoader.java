// Stand-in for the ad service, which is not rebuilt here: it loads and shows no ad.
package com.minevan.bubbles.funny.meme.background.wallpapers;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdLoader {
    private AdLoader() {
    }

    public static void loadContentAd(Activity activity, LinearLayout adLayout) {
    }

    public static void loadAd(Activity activity, LinearLayout adLayout, AdConfig.AdPlacement placement) {
    }
}
