// Stand-in for the sharing SDK, which no registry serves: OnekeyShare shares through Android's share sheet.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	/**
	 * Has an empty body in this stub, unlike the ShareSDK library, whose initSDK sets up the
	 * sharing SDK.
	 */
	public static void initSDK(Context context) {
	}
}
