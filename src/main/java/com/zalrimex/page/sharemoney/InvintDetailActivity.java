/*
 * Lists the user's invite records page by page in a pull-to-load list. initView sets up the list
 * and calls loadPage(1); loadPage posts member_id and the page number and hands the reply to
 * InvintDetailCallback along with that index. The package-visible fields (list, empty view, bean,
 * adapter, data list, currentPage) are left for that callback and the list listeners to fill and
 * advance, and no code here assigns the bean, adapter or list data.
 */
package com.zalrimex.page.sharemoney;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.XUtilActivity;
import com.zalrimex.views.DragListView;
import com.common.das.HttpClient;
import com.net.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

/**
 * 邀请详细界面
 */
@ContentView(R.layout.share_money_invite_activity)
public class InvintDetailActivity extends XUtilActivity {

	@ViewInject(R.id.lv_detail)
	DragListView listView;

	@ViewInject(R.id.tv_order_header_xiangqing)
	private TextView titleText;
	@ViewInject(R.id.tv_order_header_back)
	private TextView backText;
	@ViewInject(R.id.ll_null_message)
	LinearLayout emptyView;

	/**
	 * Not assigned in this class; it holds parsed reply data once the callback sets it.
	 */
	InvintDetailBean detailBean;
	InvintDetailAdapter adapter;

	List<InvintDetailListBean> dataList;

	private final String pageCode = "40";

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setPageCode(pageCode);
	}

	private void initHeader() {
		backText.setVisibility(View.GONE);
		titleText.setText("邀请详细");
	}

	@Override
	protected void initView() {
		super.initView();
		initList();
		initHeader();
	}

	private void initList() {
		// Long presses on rows go to DetailItemLongClickListener, built with this activity.
		listView.setOnItemLongClickListener(new DetailItemLongClickListener(this));
		listView.setPullLoadEnable(true);// 上拉加载
		// Only loading more at the bottom is enabled; pulling down does not refresh.
		listView.setPullRefreshEnable(false);// 不能下拉刷新
		listView.setDragListViewListener(new DetailRefreshListener(this));
		// The page counter is reset to 1 before the first request so paging always starts from the
		// first page.
		currentPage = 1;
		loadPage(currentPage);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@OnClick({ R.id.iv_order_header_back, R.id.tv_order_header_back })
	public void headerBackClick(View view) {
		addBigData("0");
		finish();
	}

	/**
	 * Page number of the last requested page; the list listener can use it to ask for the next
	 * one.
	 */
	int currentPage = 1;

	public void loadPage(int index) {
		String url = ApiUrls.INVITE_DETAIL_URL;
		RequestParams params = new RequestParams();
		params.put("member_id", UserSession.memberId);
		params.put("page", "" + index);
		// The page index goes with the callback so it can tell a first page from a later one when
		// it handles the reply.
		InvintDetailCallback callback = new InvintDetailCallback(this, url, index);
		HttpClient.getInstance().requestWithContext(url, params, getApplicationContext(), callback);
	}

}
