/*
 * Turns the reply's data array into a list of clazz objects, one Gson conversion per element,
 * keeping their order. Data that is not an array throws inside parseNetworkResponse and so arrives
 * as UNREADABLE.
 */
package cn.softbank.purchase.network;

import android.content.Context;

import com.google.gson.*;

import java.util.*;

public class PureListRequest<T, E> extends AbstractRequest {

	private final Class<T> clazz;

	public PureListRequest(Context context, String method, ResponseListener listener, Class<T> clazz) {
		super(context, method, listener, null);
		this.clazz = clazz;
	}

	@Override
	protected Object parseData(JsonElement data) {
		List<T> list = new ArrayList<>();
		for (JsonElement item : data.getAsJsonArray())
			list.add(new Gson().fromJson(item, clazz));
		return list;
	}
}
