/*
 * Sends the user to a store page for a sublink held in a string resource. On Amazon devices an
 * Amazon app URI and web URL are built from the ID WallpaperSupport.getAmazonAppId returns;
 * alternate-store builds take the link from WallpaperSupport.resolveStoreUrl; otherwise a market
 * URI and Google Play web URL are built. Each link pair is passed to WallpaperSupport.openUrl.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

import android.content.Context;
import android.widget.Toast;

@SuppressWarnings("unused")
public class Googleplay_1609878926_cf2a22cf39 {

	public void runIntent(Context context) {
		String sublink = context.getApplicationContext().getResources().getString(R.string.Googleplay_1609878926_cf2a22cf39_sublink);
		if (WallpaperSupport.isAmazonDevice()) {
			String appID = WallpaperSupport.getAmazonAppId(sublink);
			if (appID.length() > 0) {
				String amazonLink = "amzn://apps/" + appID;
				String amazonWebLink = "http://www.amazon.com/gp/mas/dl/" + appID;
				WallpaperSupport.openUrl(context, amazonLink, amazonWebLink);
			} else {
				Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
			}
		} else if (WallpaperSupport.isAlternateStore()) {
			String link = WallpaperSupport.resolveStoreUrl(context, sublink);
			// An empty or null result skips openUrl without telling the user.
			if (link != null && !link.equals("")) {
				WallpaperSupport.openUrl(context, link, link);
			}
		} else {
			String marketLink = "market://" + sublink;
			String webLink;
			// Prefix decides the web base: details? and developer? under store/apps via http, dev?
			// under store/apps via https, other sublinks under store/ via http.
			if (sublink.startsWith("details?") || sublink.startsWith("developer?")) {
				webLink = "http://play.google.com/store/apps/";
			} else if (sublink.startsWith("dev?")) {
				webLink = "https://play.google.com/store/apps/";
			} else {
				webLink = "http://play.google.com/store/";
			}
			webLink += sublink;
			WallpaperSupport.openUrl(context, marketLink, webLink);
		}
	}
}
