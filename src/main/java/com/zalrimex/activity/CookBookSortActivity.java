/*
 * Lists one category's cookbooks in pages of ten and grows the list on each pull-up from the end.
 * onCreate reads the category and calls loadNextPage, and CookBookCollectCallback handles each
 * page. The adapter's two listeners set collectPosition. While collectPosition is not -1, onResume
 * asks for every loaded page again in one request, so the collect marks match the server.
 */
package com.zalrimex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.zalrimex.adapter.CookBookAdapter;
import com.zalrimex.bean.CookBookInfoBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;

import java.util.List;

/**
 * The cookbooks of one category ("class_id"), ten a page, with collect; after a cookbook was opened
 * or login was asked for, the loaded pages are read again to show the collect state.
 */
public class CookBookSortActivity extends CB_Activity implements CookBookAdapter.ItemSelectListener,
		CookBookAdapter.LoginRequiredListener {
	List<CookBookInfoBean> cookBookList;
	CookBookAdapter adapter;
	PullToRefreshListView refreshListView;
	TextView titleView;
	/**
	 * page is the page number that loadNextPage sends next; onResume treats page - 1 as the number
	 * of pages already shown.
	 */
	int page = 1;
	/**
	 * -1 means there is nothing to read again on resume. onItemSelected stores the item's position
	 * and onLoginRequired stores 0, and either one makes the next onResume read the list again.
	 */
	int collectPosition = -1;
	private String classId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_cookbook_sort);
		classId = getIntent().getStringExtra("class_id");
		titleView = (TextView) findViewById(R.id.tv_order_header_xiangqing);
		findViewById(R.id.iv_order_header_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		refreshListView = (PullToRefreshListView) findViewById(R.id.lv_cookbook);
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		refreshListView.setOnRefreshListener(new CookBookSortRefreshListener(this));
		loadNextPage();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (collectPosition != -1 && page > 1) {
			// Reads everything loaded as one page: with page 3, two pages of ten are shown, so it
			// asks for page 1 with pagesize 20.
			HttpManager.getInstance().request(ApiUrls.COOKBOOK_LIST_URL, buildParams(1, 10 * (page - 1)),
					new CookBookCollectRefreshCallback(this));
		}
	}

	final void loadNextPage() {
		HttpManager.getInstance().request(ApiUrls.COOKBOOK_LIST_URL, buildParams(page, 10), new CookBookCollectCallback(this));
	}

	private RequestParams buildParams(int pageNo, int pageSize) {
		RequestParams params = new RequestParams();
		params.put("class_id", classId);
		params.put("page", "" + pageNo);
		params.put("pagesize", "" + pageSize);
		params.put("member_id", "" + AppGlobals.memberId);
		params.put("session_id", AppGlobals.sessionId);
		return params;
	}

	@Override
	public void onItemSelected(int position) {
		collectPosition = position;
	}

	@Override
	public void onLoginRequired() {
		collectPosition = 0;
	}
}
