/*
 * Base for web screens: initWebView records the WebView and enables JavaScript, and backOperate
 * steps back through page history before closing the screen.
 */
package cn.dorridex.zhuanfa;

import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.softbank.purchase.base.BaseActivity;

public abstract class BaseWebView extends BaseActivity {

	protected ProgressBar progress_bar;
	protected String titleName;
	protected boolean isContainTitleBar;
	protected boolean isShow;
	private WebView webView;

	protected void initWebView(WebView webView) {
		this.webView = webView;
		webView.getSettings().setJavaScriptEnabled(true);
	}

	/**
	 * Needs initWebView to have run first, because webView stays null until then.
	 */
	protected void backOperate() {
		if (webView.canGoBack())
			webView.goBack();
		else
			finish();
	}
}
