/*
 * Home screen whose buttons each open another screen through an explicit Intent. The title bar
 * shows the app name and has no back button, because 0 differs from DEFAULT_LEFT_BACK.
 */
package cn.dorridex.zhuanfa;

import android.content.Intent;
import android.view.View;

import cn.softbank.purchase.base.BaseActivity;

public class MainActivity extends BaseActivity {

	@Override
	protected void initView() {
		setContentView(R.layout.activity_main);
		initTitleBar(getString(R.string.app_name), 0, null);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.bt_wenzhang:
			startActivity(new Intent(context, AnlizhanshiActivity.class));
			break;
		case R.id.bt_anli:
			// The case screen receives its page address, title and title-bar flag as extras, under
			// the same keys that jumpToWebview and WebViewActivity use.
			startActivity(new Intent(context, AnliDetailActivity.class).putExtra("URI", "http://app-server.example/que/t1")
					.putExtra("title", "案例展示").putExtra("ishowTitlebar", true));
			break;
		case R.id.bt_baofen:
			startActivity(new Intent(context, BaofenpingtaiActivity.class));
			break;
		case R.id.bt_about:
			startActivity(new Intent(context, AboutUsActivity.class));
		}
	}
}
