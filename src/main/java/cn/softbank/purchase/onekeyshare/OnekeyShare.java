/*
 * Collects share fields in a Bundle. show opens Android's chooser for a plain-text ACTION_SEND,
 * using the title as both subject and chooser title. show reads only title, text and url; the
 * other setters just store their values.
 */
package cn.softbank.purchase.onekeyshare;

import android.content.*;
import android.os.Bundle;

public class OnekeyShare {

	private final Bundle params = new Bundle();

	public void disableSSOWhenAuthorize() {
		params.putBoolean("disableSSO", true);
	}

	public void setTitle(String title) {
		params.putString("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		params.putString("titleUrl", titleUrl);
	}

	public void setText(String text) {
		params.putString("text", text);
	}

	public void setUrl(String url) {
		params.putString("url", url);
	}

	public void setSite(String site) {
		params.putString("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		params.putString("siteUrl", siteUrl);
	}

	public void setImageUrl(String imageUrl) {
		params.putString("imageUrl", imageUrl);
	}

	public void show(Context context) {
		String title = params.getString("title");
		// The body is text, a space, then url, trimmed; for example, text A and url B give "A B".
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title)
				.putExtra(Intent.EXTRA_TEXT, (params.getString("text") + " " + params.getString("url")).trim());
		context.startActivity(Intent.createChooser(send, title));
	}
}
