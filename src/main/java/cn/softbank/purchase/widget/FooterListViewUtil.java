/*
 * Holds only the callback interface that MyListView forwards scroll events to, plus
 * onScrollToBottom when its footer is reached.
 */
package cn.softbank.purchase.widget;

import android.widget.AbsListView;

public class FooterListViewUtil {

	public interface FooterScrollListener {
		void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

		void onScrollStateChanged(AbsListView view, int scrollState);

		void onScrollToBottom();
	}
}
