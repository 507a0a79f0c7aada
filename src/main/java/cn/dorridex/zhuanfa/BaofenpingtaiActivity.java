/*
 * Fetches this device's QR code image by device id and shows it on a background picked at random
 * from five drawables. A long press on the image saves it through saveImgAND. The right title
 * button opens BaofenpingtaiShezhiActivity. The static shouldRefresh flag lets other code ask for
 * a reload: it is cleared in initData, and checked and cleared again in onResume.
 */
package cn.dorridex.zhuanfa;

import android.view.View;

import cn.softbank.purchase.base.BaseActivity;
import cn.softbank.purchase.base.MyApplication;
import cn.softbank.purchase.network.AbstractRequest;
import cn.softbank.purchase.network.JsonElementRequest;
import cn.softbank.purchase.network.ReqTag;
import cn.softbank.purchase.network.entity.MamaHaoServerError;
import cn.softbank.purchase.utils.Constant;
import cn.softbank.purchase.utils.ImageUtils;

import com.google.gson.JsonElement;

import java.util.Random;

/**
 * 爆粉平台
 */
public class BaofenpingtaiActivity extends BaseActivity {
	/** 刷新 */
	private final int REQUEST_DATA = 1;
	/**
	 * Public and static, so it can be set from outside this activity. It is read only in onResume.
	 */
	public static boolean shouldRefresh;
	/** 二维码路径 */
	private String ercode;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_baofen_pingtai);
		initTitleBar("爆粉平台", Constant.DEFAULT_LEFT_BACK, "设置");

		findViewById(R.id.iv_er_code).setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				// ercode stays null until a response containing "qrcode" arrives.
				saveImgAND(ercode);
				// Returning false leaves the long click unconsumed.
				return false;
			}
		});

		// One of the backgrounds is picked at random.
		int[] backgrounds = { R.drawable.baofen_bg1, R.drawable.baofen_bg2, R.drawable.baofen_bg3, R.drawable.baofen_bg4, R.drawable.baofen_bg5 };
		// nextInt(backgrounds.length) returns 0 to 4, so the index is always within the array.
		findViewById(R.id.ll_baofen).setBackgroundResource(backgrounds[new Random().nextInt(backgrounds.length)]);
	}

	@Override
	protected void initData() {
		shouldRefresh = false;
		requestDatas();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (shouldRefresh) {
			requestDatas();
			// Cleared after the request, so later resumes do not fetch again until the flag is set
			// once more.
			shouldRefresh = false;
		}
	}

	/** 刷新数据 */
	private void requestDatas() {
		showProgressBar(null);
		JsonElementRequest<MamaHaoServerError> req = new JsonElementRequest<MamaHaoServerError>(context, "", this, "http://app-server.example/Bf/bfpt");
		req.setParam("cid", MyApplication.getInstance().getDeviceId(context));
		addRequestQueue(req, REQUEST_DATA);
	}

	@Override
	protected void onResponseSuccess(ReqTag tag, Object data) {
		super.onResponseSuccess(tag, data);
		switch (tag.getReqId()) {
		case REQUEST_DATA:
			// Without a "qrcode" key, both ercode and the shown image keep their earlier values.
			if (((JsonElement) data).getAsJsonObject().has("qrcode")) {
				ercode = ((JsonElement) data).getAsJsonObject().get("qrcode").getAsString();
				showImage(ercode, findImageView(R.id.iv_er_code), ImageUtils.imgOptionsSmall);
			}
			break;
		}
	}

	@Override
	protected void onResponseFailure(ReqTag tag, MamaHaoServerError error, AbstractRequest.MamaHaoError clientError) {
		super.onResponseFailure(tag, error, clientError);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.bt_title_right:
			jumpToNextActivity(BaofenpingtaiShezhiActivity.class,false);
			break;
		}
	}

}
