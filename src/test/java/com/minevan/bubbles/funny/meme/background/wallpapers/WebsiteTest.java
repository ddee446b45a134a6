/*
 * Exercises the in-app web screen: which asset page it loads, how its WebViewClient routes each
 * kind of link, the refresh indicator, back navigation, page errors, geolocation prompts and
 * downloads. Most tests read the activity's webView and refreshItem fields directly. They drive
 * the view's clients by calling their callbacks by hand and read the outcome from the WebView and
 * activity shadows. openLink reaches the screen as a user would: through MainActivity and
 * WallpaperSupport.openInternalLink.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebsiteTest {
    private static final String FOLDER = "file:///android_asset/Website_1600449633_323e3d598f";

    private static Website_1600449633_323e3d598f open() {
        return Robolectric.buildActivity(Website_1600449633_323e3d598f.class).setup().get();
    }

    /** The screen that an andromo: link from the start screen opens. */
    private static Website_1600449633_323e3d598f openLink(String link) {
        // The link must be accepted by openInternalLink and must start an activity; that started
        // intent is then used to build the web screen, so the page travels only through the
        // intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(WallpaperSupport.openInternalLink(main, Uri.parse(link)));
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(Website_1600449633_323e3d598f.class, intent).setup().get();
    }

    private static String loaded(Website_1600449633_323e3d598f website) {
        // The url of the last load call the shadow saw, which need not be the page actually shown.
        return shadowOf(website.webView).getLastLoadedUrl();
    }

    private static WebViewClient client(Website_1600449633_323e3d598f website) {
        return shadowOf(website.webView).getWebViewClient();
    }

    @Test
    public void loadsItsPageOrTheLinkedPageInsideItsFolderAndRestoresItsHistory() {
        assertEquals(FOLDER + "/index.html", loaded(open()));
        assertEquals(FOLDER + "/more.html", loaded(openLink("andromo://Website_1600449633_323e3d598f/more.html")));
        // A path that climbs out of the folder with .. must be refused, and the screen falls back
        // to index.html.
        assertEquals(FOLDER + "/index.html", loaded(openLink("andromo://Website_1600449633_323e3d598f/../secret.html")));

        ActivityController<Website_1600449633_323e3d598f> controller = Robolectric.buildActivity(Website_1600449633_323e3d598f.class).setup();
        // Two history entries are pushed and the activity recreated; it must come back on
        // more.html, the newest entry, and still be able to go back, so the history must survive
        // recreation.
        shadowOf(controller.get().webView).pushEntryToHistory(FOLDER + "/index.html");
        shadowOf(controller.get().webView).pushEntryToHistory(FOLDER + "/more.html");
        controller.recreate();
        assertEquals(FOLDER + "/more.html", loaded(controller.get()));
        assertTrue(controller.get().webView.canGoBack());
    }

    @Test
    public void linksOpenTheirAppsAndWebLinksStayInTheView() {
        Website_1600449633_323e3d598f website = open();
        WebView view = website.webView;
        WebViewClient client = client(website);
        // Each pair is a link and the action its started intent must carry; null marks the
        // internal andromo link, which must open a screen instead.
        String[][] links = {
                {"andromo://Website_1600449633_323e3d598f/more.html", null},
                {"tel:555", Intent.ACTION_DIAL}, {"sms:555", Intent.ACTION_VIEW}, {"smsto:555", Intent.ACTION_SENDTO},
                {"mailto:a@b.c", Intent.ACTION_VIEW}, {"geo:1,2", Intent.ACTION_VIEW},
                {"market://details?id=x", Intent.ACTION_VIEW}, {"vnd.youtube:abc", Intent.ACTION_VIEW}};
        for (String[] link : links) {
            // True means the screen handled the link itself and the WebView does not load it.
            assertTrue(client.shouldOverrideUrlLoading(view, link[0]));
            Intent started = shadowOf(website).getNextStartedActivity();
            if (link[1] != null) {
                assertEquals(link[1], started.getAction());
                assertEquals(link[0], started.getDataString());
            } else {
                // FOLDER is added to both sides, so the NAVIGATION_PAGE extra must be exactly
                // "/more.html": the path after the screen name, with the leading slash.
                assertEquals(FOLDER + "/more.html", FOLDER + started.getStringExtra(
                        "com.minevan.bubbles.funny.meme.background.wallpapers.NAVIGATION_PAGE"));
            }
        }
        // about:blank, which an error leaves, hands the last link on again.
        assertTrue(client.shouldOverrideUrlLoading(view, "about:blank"));
        // The last link in the table was vnd.youtube:abc, so about:blank must start that link
        // again.
        assertEquals("vnd.youtube:abc", shadowOf(website).getNextStartedActivity().getDataString());

        // False lets the WebView load the web link itself; the following about:blank must then
        // reload that https url inside the view rather than start an activity.
        assertFalse(client.shouldOverrideUrlLoading(view, "https://example.com/"));
        assertTrue(client.shouldOverrideUrlLoading(view, "about:blank"));
        assertEquals("https://example.com/", loaded(website));

        // An andromo link to a screen that does not exist is still consumed (true) but only shows
        // the failed_to_open_url toast with the link.
        assertTrue(client.shouldOverrideUrlLoading(view, "andromo://NoSuchScreen/x"));
        assertEquals(website.getString(R.string.failed_to_open_url, "andromo://NoSuchScreen/x"), ShadowToast.getTextOfLatestToast());
        // From here unresolved intents throw, so each link below must end in its own toast:
        // no_email_clients_configured for mailto and no_app_found_to_open_url for sms.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        client.shouldOverrideUrlLoading(view, "mailto:a@b.c");
        assertEquals(website.getString(R.string.no_email_clients_configured), ShadowToast.getTextOfLatestToast());
        client.shouldOverrideUrlLoading(view, "sms:555");
        assertEquals(website.getString(R.string.no_app_found_to_open_url), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshReloadsThePageAndShowsTheIndicatorWhileItLoadsAndBackWalksTheHistory() {
        Website_1600449633_323e3d598f website = open();
        // Idle runs work posted during setup before the test calls the client by hand.
        shadowOf(Looper.getMainLooper()).idle();
        String page = FOLDER + "/more.html";
        // The refresh item's action view must expand when a page starts and collapse when it
        // finishes.
        client(website).onPageStarted(website.webView, page, null);
        assertTrue(website.refreshItem.isActionViewExpanded());
        client(website).onPageFinished(website.webView, page);
        assertFalse(website.refreshItem.isActionViewExpanded());
        // A later load call of index.html must not change what refresh reloads: refresh must load
        // more.html, the page that last finished.
        website.webView.loadUrl(FOLDER + "/index.html");
        assertTrue(shadowOf(website).clickMenuItem(R.id.refresh));
        assertEquals(page, loaded(website));

        shadowOf(website.webView).pushEntryToHistory(FOLDER + "/index.html");
        shadowOf(website.webView).pushEntryToHistory(page);
        // With history present, back must be consumed and call goBack exactly once.
        assertTrue(website.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(website.webView).getGoBackInvocations());

        WebView gone = website.webView;
        // After the render process is reported gone (handled, so true), a back press must no
        // longer reach the old view: its goBack count stays 1.
        assertTrue(client(website).onRenderProcessGone(gone, null));
        website.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(gone).getGoBackInvocations());
    }

    @Test
    public void anErrorOnThePageOffersARetryAndOneOnAPartOfItShowsNothing() {
        Website_1600449633_323e3d598f website = open();
        String page = FOLDER + "/index.html";
        client(website).onPageStarted(website.webView, page, null);
        // An error on a sub-resource url while index.html loads must show no dialog.
        client(website).onReceivedError(website.webView, -2, "lost", FOLDER + "/picture.png");
        assertNull(ShadowDialog.getLatestDialog());

        // An error on the page url itself must blank the view with about:blank and show a retry
        // dialog whose positive button loads the page again.
        client(website).onReceivedError(website.webView, -2, "lost", page);
        assertEquals("about:blank", loaded(website));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page, loaded(website));
    }

    @Test
    public void geolocationIsRefusedAndADownloadOpensAViewIntentForItsType() {
        Website_1600449633_323e3d598f website = open();
        // Starts true, so the assertion below passes only if the callback was invoked with allow
        // set to false.
        final boolean[] allowed = {true};
        shadowOf(website.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com",
                new GeolocationPermissions.Callback() {
                    @Override
                    public void invoke(String origin, boolean allow, boolean retain) {
                        allowed[0] = allow;
                    }
                });
        assertFalse(allowed[0]);

        // A download must start ACTION_VIEW typed with the given mime type, application/pdf here.
        shadowOf(website.webView).getDownloadListener().onDownloadStart("https://example.com/a.pdf", "", "", "application/pdf", 1);
        Intent download = shadowOf(website).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("application/pdf", download.getType());
    }
}
