/*
 * WebViewClient that shows the given progress bar when a page starts loading and hides it when the
 * page finishes. Other navigation follows WebViewClient's defaults.
 */
package cn.softbank.purchase.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.*;
import android.widget.ProgressBar;

public class MyWebViewClient extends WebViewClient {

	private final ProgressBar progressBar;

	public MyWebViewClient(ProgressBar progressBar, Context context) {
		this.progressBar = progressBar;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		progressBar.setVisibility(View.GONE);
	}
}
