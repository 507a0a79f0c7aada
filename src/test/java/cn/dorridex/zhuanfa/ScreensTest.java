/*
 * Robolectric tests that drive the screens end to end against the AppServer class. AppServer is
 * started in-process and reached through the JVM's http proxy settings, so the app's requests to
 * its fixed host land there. Each test opens MainActivity, clicks a button, checks the started
 * Intent and builds the next screen from it. Replies are awaited by idling the main looper. Server
 * state, such as saved ids and embedded ads, persists across all tests in the class.
 */
package cn.dorridex.zhuanfa;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import cn.softbank.purchase.base.MyApplication;
import cn.softbank.purchase.utils.PageLoadUtil;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// Binding to port 0 picks a free port, which is recorded and then released so AppServer
		// can bind it.
		try (ServerSocket s = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", "" + s.getLocalPort());
		}
		// AppServer is loaded by name and started through its main method, which returns once the
		// server is running. The proxy host is set only after that.
		Class.forName("AppServer").getMethod("main", String[].class).invoke(null, (Object) new String[] { System.getProperty("http.proxyPort") });
		System.setProperty("http.proxyHost", "127.0.0.1");
	}

	static void waitFor(BooleanSupplier condition) throws Exception {
		// Polls up to 500 times. Each pass idles the main looper for 20 ms and sleeps 20 ms so
		// network threads can answer, about 10 seconds in all. The final assert fails if the
		// condition never held.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++, Thread.sleep(20))
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		assertTrue(condition.getAsBoolean());
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	static Intent next(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	/**
	 * Asserts that the last started Intent targets screen, then builds and sets up that screen
	 * with the same Intent so its extras arrive.
	 */
	static <T extends Activity> ActivityController<T> open(Activity from, Class<T> screen) {
		Intent intent = next(from);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return buildActivity(screen, intent).setup();
	}

	static <T extends Activity> ActivityController<T> launch(int button, Class<T> screen) {
		MainActivity main = setupActivity(MainActivity.class);
		click(main, button);
		return open(main, screen);
	}

	@Test
	public void activationIsRefused() throws Exception {
		AboutUsActivity about = launch(R.id.bt_about, AboutUsActivity.class).get();
		// Reads the same device id the screen will send, so the expected refusal text can include
		// it.
		String id = MyApplication.getInstance().getDeviceId(about);
		((EditText) about.findViewById(R.id.et_number)).setText(" A1 ");
		assertFalse(about.findViewById(R.id.bt_ok).isEnabled());
		click(about, R.id.checkbox);
		click(about, R.id.bt_ok);
		// The input " A1 " is expected to reach the server trimmed, since the refusal text names
		// A1.
		waitFor(() -> ("授权服务器拒绝了设备 " + id + " 的激活码 A1").equals(getTextOfLatestToast()));
		assertEquals("未激活", ((TextView) about.findViewById(R.id.tv_state)).getText());
	}

	@Test
	public void articlesLoadPageByPageAndOpen() throws Exception {
		AnlizhanshiActivity screen = launch(R.id.bt_wenzhang, AnlizhanshiActivity.class).get();
		ListView list = (ListView) screen.findViewById(R.id.listview);
		// Pages of 10 are expected in turn: 10, then 20, then 23 items, so the third page is short
		// and ends paging. Selecting the last data row brings the footer into view, which asks for
		// the next page.
		for (int size : new int[] { 10, 20, 23 }) {
			waitFor(() -> screen.datas.size() == size);
			list.setSelection(size - 1); // the footer can't be selected
		}
		// Position 22 is the 23rd article. The footer comes after the data and cannot be selected,
		// so positions index the data directly.
		list.performItemClick(null, 22, 22);
		assertEquals("http://app-server.example/news/23", next(screen).getStringExtra("URI"));
	}

	@Test
	public void aFailedPageIsAskedForAgain() {
		// Two load-more calls with nothing handled in between both ask for page 1, because
		// loadedPage is still 0.
		PageLoadUtil pages = new PageLoadUtil(10);
		pages.updatePage(false);
		pages.updatePage(false);
		assertEquals(1, pages.getCurrentPage());
	}

	@Test
	public void adsAreEmbeddedAndSharedTenTimesAtMost() throws Exception {
		// ads counts the embeds already made. The OK button must be visible for ads from 0 to 10
		// and gone at 11, where the test ends. Each pass relaunches the detail screen and waits
		// for its progress dialog to close.
		for (int ads = 0;; ads++) {
			ActivityController<AnliDetailActivity> controller = launch(R.id.bt_anli, AnliDetailActivity.class);
			AnliDetailActivity detail = controller.get();
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
			assertEquals(ads > 10 ? View.GONE : View.VISIBLE, detail.findViewById(R.id.bt_ok).getVisibility());
			if (ads > 10)
				return;
			click(detail, R.id.bt_ok);
			ZhiruguanggaoActivity ad = open(detail, ZhiruguanggaoActivity.class).get();
			((EditText) ad.findViewById(R.id.et_content)).setText("新品八折");
			click(ad, R.id.bt_ok);
			waitFor(ad::isFinishing);
			// Pausing and resuming is expected to make the detail screen pick up the new shareUrl,
			// so the shared text must equal the last URL its WebView loaded.
			controller.pause().resume();
			String shareUrl = shadowOf((WebView) detail.findViewById(R.id.common_webview)).getLastLoadedUrl();
			click(detail, R.id.bt_title_right);
			// The chooser Intent wraps the ACTION_SEND Intent in EXTRA_INTENT, and that inner
			// Intent's EXTRA_TEXT is what gets compared.
			assertEquals(shareUrl, ((Intent) next(detail).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		}
	}

	@Test
	public void aSavedIdShowsTheQrCardWhichALongPressSaves() throws Exception {
		ActivityController<BaofenpingtaiActivity> controller = launch(R.id.bt_baofen, BaofenpingtaiActivity.class);
		click(controller.get(), R.id.bt_title_right);
		BaofenpingtaiShezhiActivity settings = open(controller.get(), BaofenpingtaiShezhiActivity.class).get();
		((EditText) settings.findViewById(R.id.et_content)).setText("wx_zhang");
		click(settings, R.id.bt_ok);
		waitFor(settings::isFinishing);
		// Resuming the screen is expected to load the image for the saved id into iv_er_code.
		ImageView qr = (ImageView) controller.pause().resume().get().findViewById(R.id.iv_er_code);
		waitFor(() -> qr.getDrawable() != null);
		qr.performLongClick();
		// A long press is expected to trigger saveImgAND, whose path ends in Pictures and a
		// numeric PNG name.
		waitFor(() -> ("" + getTextOfLatestToast()).matches("已保存到.*/Pictures/\\d+\\.png"));
	}
}
