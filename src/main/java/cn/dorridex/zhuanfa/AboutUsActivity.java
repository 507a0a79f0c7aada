/*
 * Shows the app version and this device's id, loads a fixed page in a WebView, and copies the
 * device id to the clipboard on request. When no user is logged in, it also shows a code input, an
 * agreement checkbox and a confirm button. The button's state is rechecked through checkButtonIsOk
 * and setButtonState on every keystroke and every checkbox click. Confirming sends a "doreg"
 * request with the device id as cid and the trimmed code. On success it sets the application state
 * to "1" and hides those three views.
 */
package cn.dorridex.zhuanfa;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;

import cn.softbank.purchase.base.BaseActivity;
import cn.softbank.purchase.base.MyApplication;
import cn.softbank.purchase.network.AbstractRequest;
import cn.softbank.purchase.network.JsonElementRequest;
import cn.softbank.purchase.network.ReqTag;
import cn.softbank.purchase.network.entity.MamaHaoServerError;
import cn.softbank.purchase.utils.CommonUtils;
import cn.softbank.purchase.utils.Constant;
import cn.softbank.purchase.widget.MyCheckBox;

/**
 * 关于软件界面
 * 
 */
@SuppressLint("NewApi")
public class AboutUsActivity extends BaseActivity {

	/** 网络请求id */
	private final int REQUEST_SUBMIT = 2;
	/**
	 * Request ids come back through tag.getReqId(). Only REQUEST_SUBMIT has its own branch in
	 * onResponseSuccess, so the "about" result goes through the base class alone.
	 */
	private final int REQUEST_ABOUT = 3;
	/** 同意checkbox */
	private MyCheckBox checkbox;
	/** 编号输入框 */
	private EditText et_number;
	/** 确定 */
	private Button bt_ok;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_about_us);
		initTitleBar(getString(R.string.about_software), Constant.DEFAULT_LEFT_BACK, null);

		setText(R.id.tv_verson, CommonUtils.getAppVersion(context));
	}

	@Override
	protected void initData() {
		setText(R.id.tv_number, MyApplication.getInstance().getDeviceId(context));
		WebView mWebView = findViewById(R.id.webview);

		WebSettings settings = mWebView.getSettings();
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);

		mWebView.setWebViewClient(new WebViewClient() {

			// Returning true keeps the WebView from loading the tapped link itself, so every link
			// inside the page opens through jumpToWebview instead.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				jumpToWebview(url, "", true);
				return true;
			}
		});

		// The checkbox, et_number and bt_ok fields are assigned only in this branch, and their
		// listeners are attached only here. As a result, the checkbox and bt_ok cases in
		// processClick, and setButtonState, can only run once these fields are set.
		if (!MyApplication.getInstance().isUserLogin()) {
			setText(R.id.tv_state, getString(R.string.weijihuo));
			findViewById(R.id.ll_et).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_agreement).setVisibility(View.VISIBLE);
			findViewById(R.id.bt_ok).setVisibility(View.VISIBLE);

			checkbox = findViewById(R.id.checkbox);
			et_number = findViewById(R.id.et_number);
			bt_ok = findViewById(R.id.bt_ok);

			bt_ok.setOnClickListener(this);
			checkbox.setOnClickListener(this);
			findViewById(R.id.tv_argeement).setOnClickListener(this);
			et_number.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Rechecking on each change keeps the button in step with the input. For
					// example, clearing the field disables the button even while the box is
					// checked.
					setButtonState(checkButtonIsOk());
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
		}
		mWebView.loadUrl("http://app-server.example/que/t4");

		findViewById(R.id.bt_submit).setOnClickListener(this);

		requestAbout();
	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.checkbox:
			setButtonState(checkButtonIsOk());
			break;
		case R.id.bt_ok:
			// The text is trimmed the same way checkButtonIsOk trims it, so the code sent matches
			// the value that was validated.
			requestSubmit(et_number.getText().toString().trim());
			break;
		case R.id.bt_submit:
			// Copies the same device id that initData shows in tv_number.
			ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// 将文本内容放到系统剪贴板里。
			cm.setText(MyApplication.getInstance().getDeviceId(context));
			showToast("复制到粘贴板成功");
			break;
		case R.id.tv_argeement:
			startActivity(new Intent(context, WebViewActivity.class).//
					putExtra("title", "用户使用协议").//
					putExtra("URI", Constant.URL_AGREEMENT).//
					putExtra("ishowTitlebar", true));
			break;
		}
	}

	/** 提交编码 */
	private void requestSubmit(String code) {

		showProgressBar(null);
		JsonElementRequest<MamaHaoServerError> req = new JsonElementRequest<MamaHaoServerError>(context, "doreg", this);
		req.setParam("cid", MyApplication.getInstance().getDeviceId(context));
		req.setParam("code", code);
		addRequestQueue(req, REQUEST_SUBMIT, new ReqTag.Builder().handleSimpleRes(true));
	}

	/** 获取关于软件数据数据 */
	private void requestAbout() {

		showProgressBar(null);
		JsonElementRequest<MamaHaoServerError> req = new JsonElementRequest<MamaHaoServerError>(context, "about", this);
		addRequestQueue(req, REQUEST_ABOUT);
	}

	@Override
	protected void onResponseSuccess(ReqTag tag, Object data) {
		super.onResponseSuccess(tag, data);
		// Responses with any other id, including REQUEST_ABOUT, fall through with only the
		// base-class handling.
		switch (tag.getReqId()) {
		case REQUEST_SUBMIT:
			showToast(getString(R.string.jihuo_ok));
			MyApplication.getInstance().setState("1");
			setText(R.id.tv_state, getString(R.string.yijihuo));
			// Hides the same three views that initData made visible for a user who is not logged
			// in.
			findViewById(R.id.ll_et).setVisibility(View.GONE);
			findViewById(R.id.ll_agreement).setVisibility(View.GONE);
			findViewById(R.id.bt_ok).setVisibility(View.GONE);
			break;
		}
	}

	@Override
	protected void onResponseFailure(ReqTag tag, MamaHaoServerError error, AbstractRequest.MamaHaoError clientError) {
		super.onResponseFailure(tag, error, clientError);
	}

	// ===========自定义方法

	/** 设置确定按钮状态 */
	private void setButtonState(boolean isEnabled) {
		if (isEnabled) {
			bt_ok.setEnabled(true);
			bt_ok.setBackgroundResource(R.drawable.bt_bottom_yellow);
		} else {
			bt_ok.setEnabled(false);
			bt_ok.setBackgroundResource(R.drawable.bt_bottom_gray);
		}
	}

	/** 检测按钮是否可用 */
	private boolean checkButtonIsOk() {
		// Examples: "  " trims to empty and gives false; "123" with the box unchecked gives false;
		// "123" with the box checked gives true.
		String number = et_number.getText().toString().trim();

		if (TextUtils.isEmpty(number))
			return false;

		return checkbox.isChecked();
	}
}
