/*
 * ArrayAdapter that inflates every row from one layout and passes each item, with its holder, to
 * the subclass through convert.
 */
package cn.softbank.purchase.adapter;

import android.content.Context;
import android.view.*;
import android.widget.ArrayAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends ArrayAdapter<T> {

	private final int layoutId;

	public CommonAdapter(Context context, List<T> datas, int layoutId) {
		super(context, layoutId, datas);
		this.layoutId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already carries its BaseViewHolder in its tag, placed there by the
		// holder's constructor. A new row is inflated without attaching it to parent and gets a
		// new holder.
		BaseViewHolder holder = convertView == null ? new BaseViewHolder(LayoutInflater.from(getContext()).inflate(layoutId, parent, false))
				: (BaseViewHolder) convertView.getTag();
		convert(holder, getItem(position), position, parent);
		return holder.convertView;
	}

	public abstract void convert(BaseViewHolder holder, T itemData, int position, ViewGroup parent);
}
