// Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare (sharing service, not rebuilt): takes what
// the app would share and, on show, only logs it; nothing is posted anywhere.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

public class OnekeyShare {
	private String title, titleUrl, text, imageUrl, url, site, siteUrl;

	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void show(Context context) {
		Log.i("OnekeyShare", "share stand-in, not shared: " + title + " " + titleUrl + " " + text + " " + imageUrl
				+ " " + url + " " + site + " " + siteUrl);
	}
}
