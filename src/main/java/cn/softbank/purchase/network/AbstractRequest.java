/*
 * Volley POST request that sends its form params, never caches, and reads each reply as a JSON
 * object with code, msg and data fields. A code of 0 yields parseData(data), which subclasses
 * override, and any other code becomes a MamaHaoServerError. Both outcomes are delivered as Volley
 * successes and split again in deliverResponse, so server refusals reach onError without a client
 * error kind.
 */
package cn.softbank.purchase.network;

import android.content.Context;

import cn.softbank.purchase.network.entity.MamaHaoServerError;
import cn.softbank.purchase.utils.Constant;

import com.android.volley.*;
import com.google.gson.*;

import java.util.*;

public class AbstractRequest extends Request<Object> {

	public enum MamaHaoError {
		NO_CONNECTION, UNREADABLE
	}

	public interface ResponseListener {
		void onResponse(ReqTag tag, Object data);

		void onError(ReqTag tag, MamaHaoServerError error, MamaHaoError clientError);
	}

	private final ResponseListener listener;
	private final Map<String, String> params = new HashMap<>();

	public AbstractRequest(Context context, String method, ResponseListener listener, String url) {
		// With a null url, the method name is appended to BASE_URL; an explicit url makes the
		// method argument unused.
		super(Method.POST, url == null ? Constant.BASE_URL + method : url, null);
		this.listener = listener;
		setShouldCache(false);
	}

	public void setParam(String key, String value) {
		params.put(key, value);
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	protected Object parseData(JsonElement data) {
		return data;
	}

	@Override
	protected Response<Object> parseNetworkResponse(NetworkResponse response) {
		try {
			// Any exception here, such as a missing code field or a body that is not an object,
			// becomes a ParseError, which deliverError reports as UNREADABLE.
			JsonObject res = JsonParser.parseString(new String(response.data, "UTF-8")).getAsJsonObject();
			int code = res.get("code").getAsInt();
			return Response.success(code == 0 ? parseData(res.get("data")) : new MamaHaoServerError(code, res.get("msg").getAsString()), null);
		} catch (Exception e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(Object data) {
		if (data instanceof MamaHaoServerError)
			listener.onError((ReqTag) getTag(), (MamaHaoServerError) data, null);
		else
			listener.onResponse((ReqTag) getTag(), data);
	}

	@Override
	public void deliverError(VolleyError error) {
		listener.onError((ReqTag) getTag(), null, error instanceof ParseError ? MamaHaoError.UNREADABLE : MamaHaoError.NO_CONNECTION);
	}
}
