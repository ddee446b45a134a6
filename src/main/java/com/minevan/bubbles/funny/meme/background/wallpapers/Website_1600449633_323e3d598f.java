/*
 * Shows a web page inside an activity: a page bundled under the activity's asset folder, the
 * history saved in the instance state, or a start URL from resources. onCreate sets up the WebView
 * with PageWebViewClient and PageChromeClient. The client sends phone, message, mail, map, market
 * and video links to other apps and remembers the last URL so it can replay it. It also tracks
 * currentUrl for refresh and for the retry dialog on a failed page. The chrome client parks a
 * pending location prompt in geoCallback and geoOrigin until onRequestPermissionsResult answers
 * it. The lifecycle methods pause and resume the WebView and cookie syncing, and the refresh menu
 * item stays expanded while a page loads.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website_1600449633_323e3d598f extends AndromoActivity {
    /**
     * -1 means not resolved yet; onCreate fills it once from ThemeResolver.
     */
    int themeResId = -1;
    WebView webView;
    MenuItem refreshItem;
    private boolean resumed;

    /**
     * Last page started other than about:blank; refresh, the error check and the retry button all
     * load or compare against it.
     */
    private String currentUrl;
    private int pendingId = -1;
    /**
     * When true, ordinary links leave the WebView through UriMapper.mapForBrowser and sms links
     * skip startExternalApp; when false, ordinary links load in place.
     */
    private boolean useExternalHandler = false;
    /**
     * True from onPageStarted until onPageFinished, so a menu created during a load can show the
     * loading state at once.
     */
    private boolean pageLoading = false;
    /**
     * Gates both setGeolocationEnabled in onCreate and the whole permission flow in
     * PageChromeClient.
     */
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;

    private static AndromoActivity.ThemeChecker themeChecker = new AndromoActivity.ThemeChecker();
    /**
     * Both are requested together under request code 1, the code onRequestPermissionsResult checks
     * for.
     */
    private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Holds the WebView's pending location prompt between PageChromeClient and
     * onRequestPermissionsResult; both fields go back to null once the prompt is answered there.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1600449633_323e3d598f_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // The parent screen counts as reachable only under the "material" theme, as reported by
        // themeChecker.
        return themeChecker.isTheme(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // Returns false if the decoded path of the URL contains a parent-directory segment.
    private static boolean isWithinAssetFolder(String url) {
        // Backslashes are turned into slashes and each segment is trimmed before the check. For
        // example, "/Website_1600449633_323e3d598f/../x.html" has a ".." segment and gives false.
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return false;
        }
        for (String segment : path.replace('\\', '/').split("/")) {
            if (segment.trim().equals("..")) {
                return false;
            }
        }
        return true;
    }

    // Calls a no-argument WebView method by reflection; missing or failing methods are ignored.
    private void invokeWebViewMethod(String methodName) {
        if (this.webView != null) {
            try {
                // Only the three checked reflection exceptions are swallowed; any other exception
                // propagates to the lifecycle caller.
                Method m = WebView.class.getMethod(methodName, new Class[0]);
                m.invoke(this.webView, new Object[0]);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e2) {
            } catch (InvocationTargetException e3) {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept once set, so a subclass or earlier call that already filled themeResId is not
        // overridden.
        if (this.themeResId == -1) {
            this.themeResId = ThemeResolver.resolveThemeResId(this);
        }
        setToolbarTitle(R.string.Website_1600449633_323e3d598f_activity_title);
        // Must come before the CookieSyncManager.getInstance calls in onPause, onResume and
        // onPageFinished, which throw if no instance was created.
        CookieSyncManager.createInstance(this);
        this.webView = findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new PageChromeClient());
        // Geolocation is switched on in settings only when the flag is set; PageChromeClient
        // checks the same flag before answering prompts.
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new PageWebViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // Points WebSQL storage at the app's own databases directory.
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The compatibility mode lets some insecure content load on secure pages. Third-party
            // cookies can only be set per view from API 21.
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // One flag drives five zoom settings; the on-screen zoom buttons stay hidden even when
        // zoom is enabled.
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // A download is offered to any app that handles its URL and MIME type; with no
                // such app it goes to WallpaperSupport.openUrl instead.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    Website_1600449633_323e3d598f.this.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    WallpaperSupport.openUrl(Website_1600449633_323e3d598f.this.webView.getContext(), url);
                }
            }
        });
        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra may return null; the URL below then ends in "null", but the null
            // check on the next branch keeps it from loading.
            navigationPage = intent.getStringExtra("com.minevan.bubbles.funny.meme.background.wallpapers.NAVIGATION_PAGE");
        }
        String navigationUrl = "file:///android_asset/Website_1600449633_323e3d598f" + navigationPage;
        if (navigationPage != null && !navigationPage.equals("") && isWithinAssetFolder(navigationUrl)) {
            this.webView.loadUrl(navigationUrl);
        } else if (savedInstanceState != null) {
            this.webView.restoreState(savedInstanceState);
        } else {
            this.webView.loadUrl(getString(R.string.Website_1600449633_323e3d598f_webview_content));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        this.refreshItem = menu.findItem(R.id.refresh);
        // A load may start before the menu exists; expanding here makes the menu match that load.
        if (this.pageLoading) {
            refreshMenu();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history first and leaves the screen only when there is nothing to go
        // back to, or no view after the render process died.
        if (keyCode != KeyEvent.KEYCODE_BACK || this.webView == null || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.webView.goBack();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            if (this.webView != null) {
                // Loading currentUrl rather than reloading means a page that failed and was
                // swapped for about:blank is requested again; reload is used only when no page has
                // started.
                if (this.currentUrl != null) {
                    this.webView.loadUrl(this.currentUrl);
                } else {
                    this.webView.reload();
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView's own onPause and onResume are reached by name through reflection.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        // With resumed false, showConnectionError skips its dialog while the activity is paused.
        this.resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantedResults) {
        // Only the location request (code 1) with a pending prompt is handled here; anything else
        // goes to the superclass.
        if (requestCode != 1 || this.geoCallback == null || this.geoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantedResults);
            return;
        }
        // Access is granted only when at least one result exists and every result is granted.
        // An empty array, from an interrupted request, counts as denied.
        boolean granted = grantedResults.length > 0;
        for (int result : grantedResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        // The last argument false tells the WebView not to remember the decision, so the origin is
        // asked again next time.
        this.geoCallback.invoke(this.geoOrigin, granted, false);
        // Cleared so that a later result cannot answer a prompt that has already been answered.
        this.geoCallback = null;
        this.geoOrigin = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.webView != null) {
            // The web history is stored beside the superclass state. onCreate restores it when no
            // page was requested through the intent.
            this.webView.saveState(outState);
        }
    }

    protected final void refreshMenu() {
        if (this.refreshItem != null) {
            // Expanding the item shows the loading state; onPageFinished collapses it.
            MenuItemCompat.expandActionView(this.refreshItem);
        }
    }

    final class PageWebViewClient extends WebViewClient {
        /**
         * The last URL this client handled, launched or let load; an about:blank navigation
         * replays it.
         */
        String lastUrl;

        private PageWebViewClient() {
            this.lastUrl = "";
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Used from API 24; both overloads end in handleUrl.
            return handleUrl(view, request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is swallowed and the WebView loads nothing.
            if (url == null || url.equals("")) {
                this.lastUrl = url;
                return true;
            }
            return handleUrl(view, Uri.parse(url));
        }

        /**
         * Returns true when the WebView must not load the URI itself. Checks run in order:
         * internal link, tel, sms or smsto (only when useExternalHandler is false), mailto, geo,
         * market, vnd.youtube, then either load in place or hand off externally.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();
            if (UriUtils.isInternalLink(uri)) {
                boolean bHandled = WallpaperSupport.openInternalLink(Website_1600449633_323e3d598f.this, uri);
                if (!bHandled) {
                    // The internal link counts as handled even when opening it fails; the user
                    // only sees a toast.
                    Toast.makeText(Website_1600449633_323e3d598f.this.getApplicationContext(), Website_1600449633_323e3d598f.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                this.lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // Each special scheme goes through UriMapper.map with its own code before the
                // intent is built; the result is always true, even when no app took the intent.
                launchUri(Intent.ACTION_DIAL, UriMapper.map(UriUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!Website_1600449633_323e3d598f.this.useExternalHandler && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                // With useExternalHandler true, sms links skip this branch and reach the
                // external-handler branch below.
                startExternalApp(UriMapper.map(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                launchUri(Intent.ACTION_VIEW, UriMapper.map(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                launchUri(Intent.ACTION_VIEW, UriMapper.map(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                launchUri(Intent.ACTION_VIEW, UriMapper.map(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                launchUri(Intent.ACTION_VIEW, UriMapper.map(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (!Website_1600449633_323e3d598f.this.useExternalHandler) {
                // The WebView's own webkit asset root loads in place and leaves lastUrl unchanged.
                if (!"file:///android_asset/webkit/".equals(url)) {
                    // Navigating to about:blank repeats the last target instead. If lastUrl had
                    // one of the listed schemes it is routed again, so a last URL of "tel:123"
                    // opens the dialer again; any other URL is loaded in the view.
                    if ("about:blank".equalsIgnoreCase(url)) {
                        boolean isHandled = false;
                        Uri lastUri = Uri.parse(this.lastUrl);
                        if (lastUri != null) {
                            String lastScheme = lastUri.getScheme();
                            isHandled = "andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme);
                        }
                        if (isHandled) {
                            handleUrl(view, lastUri);
                        } else {
                            view.loadUrl(this.lastUrl);
                        }
                        return true;
                    }
                    // An ordinary link is remembered, and false lets the WebView load it itself.
                    this.lastUrl = url;
                    return false;
                }
                return false;
            } else {
                String urlString = null;
                Uri actualUri = null;
                try {
                    // Even in external mode, local URLs still load inside the WebView.
                    if (UriUtils.isLocalUrl(uri)) {
                        this.lastUrl = url;
                        return false;
                    }
                    // Other URLs open outside the app after mapping; a missing app gives a toast
                    // but the link still counts as handled.
                    actualUri = UriMapper.mapForBrowser(uri);
                    urlString = actualUri.toString();
                    try {
                        try {
                            WallpaperSupport.openUrl(view.getContext(), urlString);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(Website_1600449633_323e3d598f.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }
                        this.lastUrl = urlString;
                        return true;
                    } catch (Exception e2) {
                    }
                } catch (Exception e3) {
                }
                // Reached only when mapping or opening threw something other than
                // ActivityNotFoundException. The toast shows the local path form, the mapped URI
                // or the raw URI, and every case returns true, so the WebView never loads the
                // link.
                if (UriUtils.isLocalUrl(uri)) {
                    Toast.makeText(Website_1600449633_323e3d598f.this.getApplicationContext(), Website_1600449633_323e3d598f.this.getString(R.string.failed_to_open_url, UriUtils.formatLocalPath(UriUtils.getDisplayString(uri))), Toast.LENGTH_SHORT).show();
                } else if (actualUri != null) {
                    Toast.makeText(Website_1600449633_323e3d598f.this.getApplicationContext(), Website_1600449633_323e3d598f.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayString(actualUri)), Toast.LENGTH_SHORT).show();
                    this.lastUrl = urlString;
                    return true;
                } else {
                    Toast.makeText(Website_1600449633_323e3d598f.this.getApplicationContext(), Website_1600449633_323e3d598f.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                this.lastUrl = url;
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is skipped so the blank page shown after an error does not overwrite the
            // page that refresh and retry need.
            if (!url.equals("about:blank")) {
                Website_1600449633_323e3d598f.this.currentUrl = url;
            }
            Website_1600449633_323e3d598f.this.pageLoading = true;
            Website_1600449633_323e3d598f.this.refreshMenu();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Website_1600449633_323e3d598f.this.pageLoading = false;
            if (Website_1600449633_323e3d598f.this.refreshItem != null) {
                MenuItemCompat.collapseActionView(Website_1600449633_323e3d598f.this.refreshItem);
            }
            // Cookies are flushed after every finished page.
            CookieSyncManager.getInstance().sync();
            // The back list is cleared when the blank error page finishes, so Back leaves the
            // activity instead of stepping through old pages.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Older error callback; both overloads feed showConnectionError with the failing URL.
            showConnectionError(view, failingUrl);
        }

        private void showConnectionError(final WebView view, String failingUrl) {
            // Only a failure of the page in currentUrl acts; failures of other resources are
            // ignored.
            if (Website_1600449633_323e3d598f.this.currentUrl != null && Website_1600449633_323e3d598f.this.currentUrl.equals(failingUrl)) {
                view.loadUrl("about:blank");
                // The dialog is skipped while the activity is paused or finishing, so no window
                // opens for a screen that is leaving.
                if (Website_1600449633_323e3d598f.this.resumed && !Website_1600449633_323e3d598f.this.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Website_1600449633_323e3d598f.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // currentUrl still holds the failed page, because onPageStarted
                            // ignored the about:blank load.
                            if (Website_1600449633_323e3d598f.this.currentUrl != null) {
                                view.loadUrl(Website_1600449633_323e3d598f.this.currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            showConnectionError(view, request.getUrl().toString());
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // After a render crash the view is destroyed and the field is nulled, which the null
            // checks in onKeyDown, refresh and onSaveInstanceState rely on. Returning true tells
            // the WebView the app handled the crash.
            if (Website_1600449633_323e3d598f.this.webView != null) {
                Website_1600449633_323e3d598f.this.webView.destroy();
                Website_1600449633_323e3d598f.this.webView = null;
            }
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        private boolean startExternalApp(Uri uri, String scheme) {
            // lastUrl is set before the launch so an about:blank replay can repeat it; the false
            // result on failure is not used by handleUrl.
            this.lastUrl = uri.toString();
            try {
                Intent intent = WallpaperSupport.createMessageIntent(uri, scheme);
                Website_1600449633_323e3d598f.this.startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(Website_1600449633_323e3d598f.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        private boolean launchUri(String action, Uri uri, int toastText) {
            // Same pattern as startExternalApp; a toastText of 0 suppresses the message.
            this.lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                Website_1600449633_323e3d598f.this.startActivity(intent);
                return true;
            } catch (Exception e) {
                if (toastText != 0) {
                    Toast.makeText(Website_1600449633_323e3d598f.this.getApplicationContext(), toastText, Toast.LENGTH_SHORT).show();
                    return false;
                }
                return false;
            }
        }
    }

    final class PageChromeClient extends WebChromeClient {
        private PageChromeClient() {
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // The quota grows to twice the page's estimate, for example 5,000,000 bytes estimated
            // gives 10,000,000.
            quotaUpdater.updateQuota(2 * estimatedSize);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, GeolocationPermissions.Callback callback) {
            if (Website_1600449633_323e3d598f.this.geolocationEnabled) {
                // With both location permissions granted the origin is allowed at once; otherwise
                // the prompt is parked in geoCallback and geoOrigin for later.
                if (ContextCompat.checkSelfPermission(Website_1600449633_323e3d598f.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(Website_1600449633_323e3d598f.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                    return;
                }
                Website_1600449633_323e3d598f.this.geoCallback = callback;
                Website_1600449633_323e3d598f.this.geoOrigin = origin;
                // When neither permission needs a rationale the system dialog is shown directly;
                // otherwise an explanation dialog comes first.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(Website_1600449633_323e3d598f.this, Manifest.permission.ACCESS_FINE_LOCATION) && !ActivityCompat.shouldShowRequestPermissionRationale(Website_1600449633_323e3d598f.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    ActivityCompat.requestPermissions(Website_1600449633_323e3d598f.this, Website_1600449633_323e3d598f.locationPermissions, 1);
                    return;
                }
                String prompt = Website_1600449633_323e3d598f.this.getString(R.string.location_permission_request);
                DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // The negative button denies access. The positive button asks the
                            // system.
                            case DialogInterface.BUTTON_NEGATIVE:
                                Website_1600449633_323e3d598f.this.geoCallback.invoke(Website_1600449633_323e3d598f.this.geoOrigin, false, false);
                                return;
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Website_1600449633_323e3d598f.this, Website_1600449633_323e3d598f.locationPermissions, 1);
                                return;
                            default:
                                return;
                        }
                    }
                };
                DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismissing the explanation denies access, as the cancel button does.
                        Website_1600449633_323e3d598f.this.geoCallback.invoke(Website_1600449633_323e3d598f.this.geoOrigin, false, false);
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(Website_1600449633_323e3d598f.this).setMessage(prompt).setPositiveButton(android.R.string.ok, clickListener).setNegativeButton(android.R.string.cancel, clickListener);
                builder.setOnCancelListener(cancelListener);
                builder.create().show();
                return;
            }
            // With geolocation turned off every origin is denied, and the denial is not
            // remembered.
            callback.invoke(origin, false, false);
        }
    }
}
