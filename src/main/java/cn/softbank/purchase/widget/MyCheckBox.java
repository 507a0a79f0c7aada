/*
 * CheckBox with only the constructor that layout inflation uses; it adds no behaviour.
 */
package cn.softbank.purchase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class MyCheckBox extends CheckBox {

	public MyCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
