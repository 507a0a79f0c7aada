/*
 * Posts a trimmed text entry to the tjgg method, along with the device id and the id and newsid
 * extras passed in by the caller. It then stores the url from the reply in
 * AnliDetailActivity.shareUrl and closes. Empty input is refused with a toast before any request
 * is made.
 */
package cn.dorridex.zhuanfa;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.softbank.purchase.base.*;
import cn.softbank.purchase.network.*;
import cn.softbank.purchase.network.entity.MamaHaoServerError;
import cn.softbank.purchase.utils.Constant;

import com.google.gson.JsonElement;

public class ZhiruguanggaoActivity extends BaseActivity {

	@Override
	protected void initView() {
		setContentView(R.layout.activity_one_field);
		initTitleBar("植入广告", Constant.DEFAULT_LEFT_BACK, null);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void processClick(View v) {
		String content = ((EditText) findViewById(R.id.et_content)).getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			showToast("请输入广告内容");
			return;
		}
		showProgressBar(null);
		// No URL is given, so the request goes to Constant.BASE_URL plus tjgg.
		JsonElementRequest<MamaHaoServerError> req = new JsonElementRequest<MamaHaoServerError>(context, "tjgg", this);
		req.setParam("cid", MyApplication.getInstance().getDeviceId(context));
		// Missing extras are sent as empty strings, since getIntentExtra never returns null.
		req.setParam("id", getIntentExtra("id"));
		req.setParam("newsid", getIntentExtra("newsid"));
		req.setParam("content", content);
		addRequestQueue(req, 0, new ReqTag.Builder().handleSimpleRes(true));
	}

	@Override
	protected void onResponseSuccess(ReqTag tag, Object data) {
		// The data is the reply's data element as AbstractRequest passes it, so it must be a JSON
		// object holding a string url.
		AnliDetailActivity.shareUrl = ((JsonElement) data).getAsJsonObject().get("url").getAsString();
		finish();
	}
}
