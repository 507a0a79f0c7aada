/*
 * Reads one trimmed value from the shared one-field layout and posts it as wxid, with the device
 * id as cid, to a fixed absolute URL. Clicks reach processClick through BaseActivity.onClick. On
 * success it sets BaofenpingtaiActivity.shouldRefresh and finishes.
 */
package cn.dorridex.zhuanfa;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.softbank.purchase.base.*;
import cn.softbank.purchase.network.*;
import cn.softbank.purchase.network.entity.MamaHaoServerError;
import cn.softbank.purchase.utils.Constant;

public class BaofenpingtaiShezhiActivity extends BaseActivity {

	@Override
	protected void initView() {
		setContentView(R.layout.activity_one_field);
		initTitleBar("微信号", Constant.DEFAULT_LEFT_BACK, null);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void processClick(View v) {
		String wxid = ((EditText) findViewById(R.id.et_content)).getText().toString().trim();
		// Blank or whitespace-only input stops here with a toast, so no request is sent and no
		// progress dialog is shown.
		if (TextUtils.isEmpty(wxid)) {
			showToast("请输入微信号");
			return;
		}
		showProgressBar(null);
		// The URL is given explicitly, so the empty method name is never appended to
		// Constant.BASE_URL.
		JsonElementRequest<MamaHaoServerError> req = new JsonElementRequest<MamaHaoServerError>(context, "", this, "http://app-server.example/Bf/bfsz");
		req.setParam("cid", MyApplication.getInstance().getDeviceId(context));
		req.setParam("wxid", wxid);
		// handleSimpleRes(true) makes BaseActivity.onResponseFailure show a toast when the request
		// fails.
		addRequestQueue(req, 0, new ReqTag.Builder().handleSimpleRes(true));
	}

	@Override
	protected void onResponseSuccess(ReqTag tag, Object data) {
		BaofenpingtaiActivity.shouldRefresh = true;
		finish();
	}
}
