// Stand-in for the ad service's settings, which is not rebuilt here: only the placement the screens name.
package com.minevan.bubbles.funny.meme.background.wallpapers;

public final class AdConfig {
    private AdConfig() {
    }

    public enum AdPlacement {
        CONTENT
    }
}
