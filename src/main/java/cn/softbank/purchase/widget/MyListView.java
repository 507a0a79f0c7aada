/*
 * ListView with a text footer whose state decides whether scrolling to the end asks the
 * FooterScrollListener for more. Scroll events reach this view through a PauseOnScrollListener
 * that wraps it, so setOnMyScrollListener must be called before any scrolling, or listener stays
 * null.
 */
package cn.softbank.purchase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.*;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

/** Footer state 1: reaching it loads more, once; 2: the end. */
public class MyListView extends ListView implements AbsListView.OnScrollListener {

	private final TextView footer;
	private FooterListViewUtil.FooterScrollListener listener;
	private int footerState;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = new TextView(context);
		addFooterView(footer, null, false); // not an item: positions index the data
	}

	public void setOnMyScrollListener(FooterListViewUtil.FooterScrollListener listener, boolean pauseOnScroll, boolean pauseOnFling) {
		this.listener = listener;
		// Image loading pauses during scroll or fling as requested, and every event is passed on
		// to this view.
		setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), pauseOnScroll, pauseOnFling, this));
	}

	public void setFooterState(int state) {
		footerState = state;
		footer.setText(state == 1 ? "加载更多…" : "没有更多了");
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		// Resetting footerState to 0 before the callback makes the load fire only once; the caller
		// must call setFooterState(1) again to allow the next one. The footer counts in
		// totalItemCount, so the end is reached when the footer itself is visible.
		if (footerState == 1 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			footerState = 0;
			listener.onScrollToBottom();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		listener.onScrollStateChanged(view, scrollState);
	}
}
