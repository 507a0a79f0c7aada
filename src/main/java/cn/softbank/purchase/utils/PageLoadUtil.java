/*
 * Tracks paging state. Call updatePage before each request, then pass that page's results to
 * handleDatas and to judgeHasMoreData.
 */
package cn.softbank.purchase.utils;

import java.util.List;

/** A page counts as loaded once handled, so a failed load-more asks for it again. */
public class PageLoadUtil {

	private final int pageSize;
	private int currentPage;
	private int loadedPage;
	private boolean isResetData;

	public PageLoadUtil(int pageSize) {
		this.pageSize = pageSize;
	}

	public void updatePage(boolean isRefresh) {
		isResetData = isRefresh;
		// Load-more asks for the page after the last handled one; for example, if pages 1 and 2
		// were handled it asks for 3. A refresh restarts at 1.
		currentPage = isRefresh ? 1 : loadedPage + 1;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public boolean isResetData() {
		return isResetData;
	}

	public <T> void handleDatas(List<T> datas, List<T> newDatas) {
		if (isResetData)
			datas.clear();
		datas.addAll(newDatas);
		loadedPage = currentPage;
	}

	public boolean judgeHasMoreData(List<?> newDatas) {
		// A full page, such as 10 items with a page size of 10, means more may follow; a shorter
		// page ends paging.
		return newDatas.size() >= pageSize;
	}
}
