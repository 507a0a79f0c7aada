/*
 * Shows the page named by the URI extra in a WebView. A progress bar driven by MyWebViewClient
 * tracks loading, and the back key walks page history before closing.
 */
package cn.dorridex.zhuanfa;

import android.view.View;
import android.webkit.WebView;

import cn.softbank.purchase.utils.*;

public class WebViewActivity extends BaseWebView {

	@Override
	protected void initView() {
		setContentView(R.layout.common_webview);
		// The title bar is made visible only when ishowTitlebar is true; otherwise it keeps the
		// visibility the layout gives it.
		if (getIntentExtra("ishowTitlebar", false))
			findViewById(R.id.title_bar).setVisibility(View.VISIBLE);
		initTitleBar(getIntentExtra("title"), Constant.DEFAULT_LEFT_BACK, null);
		progress_bar = findViewById(R.id.common_webview_progress);
		WebView webView = findViewById(R.id.common_webview);
		webView.setWebViewClient(new MyWebViewClient(progress_bar, context));
		initWebView(webView);
		webView.loadUrl(getIntentExtra("URI"));
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void processClick(View v) {
	}

	@Override
	public void onBackPressed() {
		backOperate();
	}
}
