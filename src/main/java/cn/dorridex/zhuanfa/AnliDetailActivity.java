/*
 * Shows a web page from the URI extra, with a progress bar and an optional share button. Its bt_ok
 * button opens ZhiruguanggaoActivity and passes on the id and newsid extras. initData sends a
 * "tjmp" query for this device, and hides bt_ok when the returned "sum" is above 10. The static
 * shareUrl is reset in initView, filled from the shareUrl extra, and read in onResume and share().
 * Whenever it is non-empty at resume, the page switches to it and bt_ok is hidden.
 */
package cn.dorridex.zhuanfa;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.sharesdk.framework.ShareSDK;
import cn.softbank.purchase.base.MyApplication;
import cn.softbank.purchase.network.AbstractRequest;
import cn.softbank.purchase.network.JsonElementRequest;
import cn.softbank.purchase.network.ReqTag;
import cn.softbank.purchase.network.entity.MamaHaoServerError;
import cn.softbank.purchase.onekeyshare.OnekeyShare;
import cn.softbank.purchase.utils.Constant;
import cn.softbank.purchase.utils.MyWebViewClient;

import com.google.gson.JsonElement;

public class AnliDetailActivity extends BaseWebView {

	private WebView mWebView;

	String htmlContent = "";

	String url = "";
	/**
	 * Static, so every instance shares it. initView clears it on each creation before the extra
	 * may set it again.
	 */
	public static String shareUrl;
	/** 检测状态 */
	private final int REQUEST_QUERY = 2;

	@SuppressLint("JavascriptInterface")
	@Override
	protected void initView() {
		setContentView(R.layout.common_webview);

		if (getIntentExtra("ishowTitlebar", false)) {
			findViewById(R.id.title_bar).setVisibility(View.VISIBLE);
		}
		progress_bar = findViewById(R.id.common_webview_progress);

		mWebView = findViewById(R.id.common_webview);

		isContainTitleBar = true;
		if (getIntent().getExtras() != null) {
			url = getIntent().getStringExtra("URI");
			titleName = getIntent().getStringExtra("title");
			htmlContent = getIntent().getStringExtra("htmlContent");
		}
		shareUrl = "";

		// The WebView's own title is used only when no title extra was given.
		if (TextUtils.isEmpty(titleName) && !TextUtils.isEmpty(mWebView.getTitle())) {
			titleName = mWebView.getTitle();
		}
		// The right title-bar text "分享" is shown only when a shareUrl extra exists. processClick
		// sends bt_title_right taps to share().
		if (!TextUtils.isEmpty(getIntentExtra("shareUrl"))) {
			shareUrl = getIntentExtra("shareUrl");
			initTitleBar(titleName, Constant.DEFAULT_LEFT_BACK, "分享");
		} else {
			initTitleBar(titleName, Constant.DEFAULT_LEFT_BACK, "");
		}

		mWebView.setWebViewClient(new MyWebViewClient(progress_bar, context));
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// The value reported by WebChromeClient (0 to 100) is passed straight to the
				// progress bar.
				progress_bar.setProgress(newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}
		});
		initWebView(mWebView);
		mWebView.loadUrl(url);

		findViewById(R.id.bt_ok).setVisibility(View.VISIBLE);
		findViewById(R.id.bt_ok).setOnClickListener(this);

	}

	@Override
	protected void initData() {
		requestQuery();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Whenever shareUrl is non-empty at resume, the loaded page is replaced with it, bt_ok is
		// hidden, and the title bar is rebuilt with the share text.
		if (!TextUtils.isEmpty(shareUrl)) {
			mWebView.loadUrl(shareUrl);

			findViewById(R.id.bt_ok).setVisibility(View.GONE);
			initTitleBar(titleName, Constant.DEFAULT_LEFT_BACK, "分享");
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is handled by backOperate and consumed. All other keys go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backOperate();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The current page is reloaded on every pause, and isShow is cleared.
		mWebView.reload();
		isShow = false;
	}

	private void requestQuery() {

		showProgressBar(null);
		// The device id is sent twice: once in the request URL path and once as the "userid"
		// parameter.
		JsonElementRequest<MamaHaoServerError> req = new JsonElementRequest<MamaHaoServerError>(context, "tjmp", this,
				"http://app-server.example/index.php/Home/Ios/query/userid/" + MyApplication.getInstance().getDeviceId(context));
		req.setParam("userid", MyApplication.getInstance().getDeviceId(context));
		addRequestQueue(req, REQUEST_QUERY);
	}

	@Override
	protected void onResponseSuccess(ReqTag tag, Object data) {
		super.onResponseSuccess(tag, data);
		switch (tag.getReqId()) {
		case REQUEST_QUERY:
			String sum;
			if (((JsonElement) data).getAsJsonObject().has("sum")) {
				sum = ((JsonElement) data).getAsJsonObject().get("sum").getAsString();
				// Example: a sum of "11" gives 11 > 10, so bt_ok is hidden; "10" leaves it
				// visible. A reply without a "sum" key leaves the button unchanged.
				if (!TextUtils.isEmpty(sum) && Integer.valueOf(sum) > 10) {
					findViewById(R.id.bt_ok).setVisibility(View.GONE);
				}
			}
			break;
		}
	}

	@Override
	protected void onResponseFailure(ReqTag tag, MamaHaoServerError error, AbstractRequest.MamaHaoError clientError) {
		super.onResponseFailure(tag, error, clientError);
	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.bt_title_right:
			share();
			break;
		case R.id.bt_ok:
			startActivity(new Intent(context, ZhiruguanggaoActivity.class)//
					.putExtra("id", getIntentExtra("id"))//
					.putExtra("newsid", getIntentExtra("newsid")));
			break;
		}
	}

	/** 分享 */
	private void share() {

		// The SDK is initialised before the OnekeyShare dialog is built and shown.
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();

		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题
		oks.setTitle(getIntentExtra("title"));
		// titleUrl是标题的网络链接
		oks.setTitleUrl(shareUrl);
		// text是分享文本
		oks.setText("");
		// shareUrl fills every link field (title link, url, site, site url). Title and image come
		// from the intent extras.
		oks.setUrl(shareUrl);
		// site是分享此内容的网站名称
		oks.setSite(shareUrl);
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(shareUrl);

		// 启动分享GUI
		oks.setImageUrl(getIntentExtra("image"));
		oks.show(this);
	}
}
