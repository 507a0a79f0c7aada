/*
 * Shows a paged list of articles and opens the tapped one in WebViewActivity, passing its xgid as
 * the URI. initData creates the list and adapter, then calls requestArticles(true). Each scroll to
 * the bottom calls requestArticles(false). pageLoadUtil tracks the page: updatePage runs before
 * the "p" parameter is read, and on success handleDatas combines the new page into datas.
 * judgeHasMoreData then picks footer state 1 or 2.
 */
package cn.dorridex.zhuanfa;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import cn.softbank.purchase.adapter.BaseViewHolder;
import cn.softbank.purchase.adapter.CommonAdapter;
import cn.softbank.purchase.base.BaseActivity;
import cn.softbank.purchase.domain.WenzhangListData;
import cn.softbank.purchase.network.AbstractRequest;
import cn.softbank.purchase.network.PureListRequest;
import cn.softbank.purchase.network.ReqTag;
import cn.softbank.purchase.network.entity.MamaHaoServerError;
import cn.softbank.purchase.utils.Constant;
import cn.softbank.purchase.utils.ImageUtils;
import cn.softbank.purchase.utils.PageLoadUtil;
import cn.softbank.purchase.widget.FooterListViewUtil;
import cn.softbank.purchase.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章浏览界面
 * 
 */
public class AnlizhanshiActivity extends BaseActivity implements FooterListViewUtil.FooterScrollListener, AdapterView.OnItemClickListener{

	/** 加载页数管理类 */
	private PageLoadUtil pageLoadUtil;
	/** 数据请求的id */
	private final int REQUEST_DATAS = 0;
	/** 文章列表 */
	protected List<WenzhangListData> datas;
	/**
	 * Holds the same datas list instance, so any change to datas only needs notifyDataSetChanged
	 * to show.
	 */
	private CommonAdapter<WenzhangListData> adapter;
	/** 列表ui */
	private MyListView listview;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_shipintuiguang);
		initTitleBar(getString(R.string.wenzhang_liulan), Constant.DEFAULT_LEFT_BACK, null);

		listview = findViewById(R.id.listview);
		listview.setOnMyScrollListener(this, true, true);
		listview.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		datas = new ArrayList<WenzhangListData>();
		adapter = new CommonAdapter<WenzhangListData>(context, datas, R.layout.item_wenzhang_list) {
			@Override
			public void convert(BaseViewHolder holder, WenzhangListData itemData, int position, ViewGroup parent) {

				holder.setImageByUrl(R.id.iv_img, itemData.getImg(), ImageUtils.imgOptionsBig);
				holder.setText(R.id.tv_title, itemData.getTitle());
			}
		};

		listview.setAdapter(adapter);

		pageLoadUtil = new PageLoadUtil(10);
		requestArticles(true);
	}

	@Override
	protected void processClick(View v) {
	}

	/** 获取文章数据 */
	private void requestArticles(boolean isRefresh) {
		// Must run before getCurrentPage is read below, so that "p" carries the page for this call
		// rather than the previous one.
		pageLoadUtil.updatePage(isRefresh);
		// The blocking progress bar appears only on refresh. Loads triggered by scrolling to the
		// bottom rely on the list footer instead.
		if (isRefresh)
			showProgressBar(null);

		PureListRequest<WenzhangListData, MamaHaoServerError> req = new PureListRequest<WenzhangListData, MamaHaoServerError>(context, "bition", this, WenzhangListData.class);
		req.setParam("p", String.valueOf(pageLoadUtil.getCurrentPage()));
		addRequestQueue(req, REQUEST_DATAS, new ReqTag.Builder().handleSimpleRes(true));
	}

	@Override
	public void onResponseSuccess(ReqTag tag, Object data) {
		super.onResponseSuccess(tag, data);
		switch (tag.getReqId()) {
		case REQUEST_DATAS:
			@SuppressWarnings("unchecked")
			List<WenzhangListData> newDatas = (List<WenzhangListData>) data;
			// datas is the adapter's own list, so once this call has updated it, the
			// notifyDataSetChanged below is enough to redraw.
			pageLoadUtil.handleDatas(datas, newDatas);

			// Footer state 1 is used when more data is expected, and state 2 when judgeHasMoreData
			// reports none.
			if (pageLoadUtil.judgeHasMoreData(newDatas)) {
				listview.setFooterState(1);
			} else {
				listview.setFooterState(2);
			}
			adapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	protected void onResponseFailure(ReqTag tag, MamaHaoServerError error, AbstractRequest.MamaHaoError clientError) {
		super.onResponseFailure(tag, error, clientError);
		switch (tag.getReqId()) {
		case REQUEST_DATAS:
			// When isResetData is false, the footer returns to state 1, the same state used when
			// more pages are expected.
			if (!pageLoadUtil.isResetData()) {
				listview.setFooterState(1);
			}
			break;
		}

	}


	// ===============其他

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes datas directly. The article's xgid becomes the URI and its newsid
		// becomes the id extra.
		startActivity(new Intent(context, WebViewActivity.class)//
				.putExtra("URI",datas.get(position).getXgid())// 地址
				.putExtra("id",datas.get(position).getNewsid())//

				.putExtra("title", datas.get(position).getTitle())//
				.putExtra("ishowTitlebar", true));
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollToBottom() {
		// Each bottom-scroll callback requests the next page without the blocking progress bar.
		requestArticles(false);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

}
