/*
 * Wraps an inflated row view and stores itself in that view's tag, so CommonAdapter can recover
 * the holder when the row is recycled. Each setter looks its view up by id on every call.
 */
package cn.softbank.purchase.adapter;

import android.view.View;
import android.widget.*;

import com.nostra13.universalimageloader.core.*;

public class BaseViewHolder {

	final View convertView;

	BaseViewHolder(View convertView) {
		this.convertView = convertView;
		convertView.setTag(this);
	}

	public void setText(int viewId, String text) {
		((TextView) convertView.findViewById(viewId)).setText(text);
	}

	public void setImageByUrl(int viewId, String url, DisplayImageOptions options) {
		ImageLoader.getInstance().displayImage(url, (ImageView) convertView.findViewById(viewId), options);
	}
}
