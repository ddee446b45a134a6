/*
 * Template that every screen extends. onCreate applies the detail style when a subclass asks for
 * it, runs the platform setup, and calls the subclass's setContentView before it touches the
 * action bar. It then posts onDelayedAdLoad to run after the current main-thread work. Subclasses
 * steer behaviour only through the protected hooks. Up navigation restarts the first parent class
 * name with clear-top and single-top flags, then finishes this screen.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of every screen: lays out the screen's content, titles its action bar and leads Up to the
 * parent screen.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    /**
     * Tells whether a screen's theme is the named one, by the theme's resource name.
     */
    public static class ThemeChecker {
        public ThemeChecker() {
        }

        /**
         * Looks up the theme through ThemeResolver and matches by case-insensitive substring, so
         * "light" matches an entry named AppTheme.Light.
         */
        public boolean isTheme(Context context, String themeName) {
            String name = context.getResources().getResourceEntryName(ThemeResolver.resolveThemeResId(context));
            return name.toLowerCase().contains(themeName.toLowerCase());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The overriding style goes onto the theme before super.onCreate and before any view is
        // inflated, so inflated views pick up its attributes; force true lets it replace values
        // the base theme already set.
        if (isDetailActivity()) {
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        // The action bar is read only after the content is set, so the layout is already in place
        // when it is looked up.
        setContentView();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (!isToolbarEnabled()) {
                actionBar.hide();
            }
            // Shows the Up arrow only when a parent is reachable, which is the same condition
            // onOptionsItemSelected checks.
            actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
        }
        // Posting moves ad loading out of onCreate itself; it runs once the main thread reaches
        // this message.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                onDelayedAdLoad();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && isParentReachable()) {
            try {
                // Only the first parent name is used. CLEAR_TOP with SINGLE_TOP brings back an
                // existing parent instance instead of stacking a new one, and finish removes this
                // screen.
                Intent intent = new Intent(this, Class.forName(getParentClassNamesArray()[0]));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                return true;
            } catch (ClassNotFoundException e) {
            }
        }
        // Any other item, or a parent class that cannot be loaded, falls through to the default
        // handling.
        return super.onOptionsItemSelected(item);
    }

    protected void setToolbarTitle(int resId) {
        setTitle(resId);
    }

    /** Called once the screen is up; screens load their ads here. */
    public void onDelayedAdLoad() {
    }

    public String[] getParentClassNamesArray() {
        return new String[0];
    }

    protected boolean isParentReachable() {
        return false;
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected boolean isDetailActivity() {
        return false;
    }

    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    protected abstract void setContentView();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract boolean getHandleCustomWindowColor();
}
