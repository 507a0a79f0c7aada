/*
 * AbstractRequest that delivers the reply's data element unchanged as a JsonElement. The
 * three-argument form builds its URL from BASE_URL and the method name.
 */
package cn.softbank.purchase.network;

import android.content.Context;

public class JsonElementRequest<E> extends AbstractRequest {

	public JsonElementRequest(Context context, String method, ResponseListener listener) {
		super(context, method, listener, null);
	}

	public JsonElementRequest(Context context, String method, ResponseListener listener, String url) {
		super(context, method, listener, url);
	}
}
