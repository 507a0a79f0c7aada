/*
 * Common base for screens. onCreate stores the activity as context and then calls initView and
 * initData in that order, so subclasses set their layout in initView. Every click routed here
 * closes the screen for the title bar's left button and otherwise goes to processClick. Requests
 * are tagged with a ReqTag and queued on the application's shared Volley queue. Replies come back
 * through the ResponseListener methods, which dismiss the progress dialog before passing control
 * to onResponseSuccess or onResponseFailure.
 */
package cn.softbank.purchase.base;

import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.*;
import android.text.TextUtils;
import android.view.View;
import android.widget.*;

import cn.dorridex.zhuanfa.*;
import cn.softbank.purchase.network.*;
import cn.softbank.purchase.network.entity.MamaHaoServerError;
import cn.softbank.purchase.utils.Constant;

import com.android.volley.Request;
import com.nostra13.universalimageloader.core.*;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.*;

public abstract class BaseActivity extends Activity implements View.OnClickListener, AbstractRequest.ResponseListener {

	/**
	 * Set in onCreate before initView, so subclasses can use it from initView onward.
	 */
	protected Context context;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		initView();
		initData();
	}

	protected abstract void initView();

	protected abstract void initData();

	protected abstract void processClick(View v);

	@Override
	public void onClick(View v) {
		// The left title button always finishes the screen, so subclasses never see its clicks in
		// processClick.
		if (v.getId() == R.id.bt_title_left)
			finish();
		else
			processClick(v);
	}

	protected void initTitleBar(String title, int left, String right) {
		// Only DEFAULT_LEFT_BACK shows the back button; any other value, such as the 0 passed by
		// MainActivity, hides it. A null or empty right text hides the right button.
		findViewById(R.id.bt_title_left).setVisibility(left == Constant.DEFAULT_LEFT_BACK ? View.VISIBLE : View.GONE);
		setText(R.id.tv_title_name, title);
		setText(R.id.bt_title_right, right);
		findViewById(R.id.bt_title_right).setVisibility(TextUtils.isEmpty(right) ? View.GONE : View.VISIBLE);
	}

	protected void setText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	protected ImageView findImageView(int id) {
		return findViewById(id);
	}

	protected void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * A single dialog is created lazily and reused for every later request.
	 */
	protected void showProgressBar(String message) {
		if (progressDialog == null)
			progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	protected void addRequestQueue(Request<?> request, int reqId) {
		addRequestQueue(request, reqId, new ReqTag.Builder());
	}

	/**
	 * AbstractRequest casts the tag back to ReqTag when it delivers a result, so every request
	 * must be queued through here or carry a ReqTag tag some other way.
	 */
	protected void addRequestQueue(Request<?> request, int reqId, ReqTag.Builder builder) {
		request.setTag(builder.build(reqId));
		MyApplication.getInstance().getRequestQueue().add(request);
	}

	@Override
	public void onResponse(ReqTag tag, Object data) {
		// Relies on showProgressBar having created the dialog before the request was queued.
		progressDialog.dismiss();
		onResponseSuccess(tag, data);
	}

	@Override
	public void onError(ReqTag tag, MamaHaoServerError error, AbstractRequest.MamaHaoError clientError) {
		progressDialog.dismiss();
		onResponseFailure(tag, error, clientError);
	}

	protected void onResponseSuccess(ReqTag tag, Object data) {
	}

	/**
	 * Only requests built with handleSimpleRes(true) get a toast. It shows the server's msg when
	 * the server answered with a nonzero code, and a fixed connection-failure text for both client
	 * error kinds.
	 */
	protected void onResponseFailure(ReqTag tag, MamaHaoServerError error, AbstractRequest.MamaHaoError clientError) {
		if (tag.isHandleSimpleRes())
			showToast(error != null ? error.msg : "网络连接失败");
	}

	/**
	 * Maps a missing string extra to an empty string, so callers can pass the result straight to
	 * setParam or loadUrl.
	 */
	protected String getIntentExtra(String name) {
		String value = getIntent().getStringExtra(name);
		return value == null ? "" : value;
	}

	protected boolean getIntentExtra(String name, boolean defaultValue) {
		return getIntent().getBooleanExtra(name, defaultValue);
	}

	@Deprecated
	protected void jumpToNextActivity(Class<?> cls, boolean finish) {
		startActivity(new Intent(this, cls));
		if (finish)
			finish();
	}

	/**
	 * Uses the same extra keys that WebViewActivity reads: URI, title and ishowTitlebar.
	 */
	protected void jumpToWebview(String url, String title, boolean showTitleBar) {
		startActivity(new Intent(this, WebViewActivity.class).putExtra("URI", url).putExtra("title", title).putExtra("ishowTitlebar", showTitleBar));
	}

	protected void showImage(String url, ImageView imageView, DisplayImageOptions options) {
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}

	/** Saves it as a PNG in Pictures and tells the media scanner. */
	protected void saveImgAND(String url) {
		// The listener runs once the image loader has the bitmap. The file goes in the public
		// Pictures directory, named by System.currentTimeMillis() with a .png suffix, and its
		// parent directories are created first.
		ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
				File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".png");
				file.getParentFile().mkdirs();
				try (FileOutputStream out = new FileOutputStream(file)) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					// Reached only when the stream opened and compress returned without throwing;
					// the scan makes the new file visible to gallery apps.
					MediaScannerConnection.scanFile(context, new String[] { file.getPath() }, null, null);
					showToast("已保存到" + file.getPath());
				} catch (Exception e) { // or no bitmap: an empty url
					file.delete();
					// Any failure deletes the partial file and falls back to the same failure
					// toast.
					onLoadingFailed(imageUri, view, null);
				}
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				showToast("保存失败");
			}
		});
	}
}
