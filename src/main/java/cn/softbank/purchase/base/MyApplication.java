/*
 * Process-wide singleton, set in onCreate, that owns the shared Volley request queue, the "app"
 * preferences and the image loader setup. getInstance returns null until the application has been
 * created.
 */
package cn.softbank.purchase.base;

import android.app.Application;
import android.content.*;
import android.provider.Settings;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.*;

import java.util.UUID;

public class MyApplication extends Application {

	private static MyApplication instance;
	private RequestQueue requestQueue;
	private SharedPreferences preferences;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		preferences = getSharedPreferences("app", MODE_PRIVATE);
		requestQueue = Volley.newRequestQueue(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public RequestQueue getRequestQueue() {
		return requestQueue;
	}

	/**
	 * Prefers ANDROID_ID. When that is empty, it reuses the deviceId saved earlier or, the first
	 * time, a random UUID. The result is always written back, so later calls return the same
	 * value.
	 */
	public String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (TextUtils.isEmpty(id))
			id = preferences.getString("deviceId", UUID.randomUUID().toString());
		preferences.edit().putString("deviceId", id).apply();
		return id;
	}

	/**
	 * The user counts as logged in only when the saved state is exactly "1"; a missing state reads
	 * as an empty string.
	 */
	public boolean isUserLogin() {
		return "1".equals(preferences.getString("state", ""));
	}

	public void setState(String state) {
		preferences.edit().putString("state", state).apply();
	}
}
