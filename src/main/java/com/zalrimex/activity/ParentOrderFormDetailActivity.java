/*
 * Loads one parent order by the "order_id" extra and shows its id, its child orders and its
 * invoice. onCreate binds the views, including the invoice views and orderId kept in
 * OrderFormDetailBaseAcitity. refreshOrder then posts the request with ParentOrderCallback, and
 * fillParentOrder takes a parsed answer and fills the page.
 */
package com.zalrimex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.zalrimex.adapter.ChildOrderAdapter;
import com.zalrimex.bean.MyOrderParentOrderBean;
import com.zalrimex.bean.MyOrderParentOrderDetailBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.CB_Util;

/**
 * 拆单后的父订单详情：列出各子订单及其商品，并显示父订单的发票
 */
public class ParentOrderFormDetailActivity extends OrderFormDetailBaseAcitity implements View.OnClickListener {
	private TextView orderIdText;
	private ListView childOrderList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_parent_orderform_detail);
		setPageId(pageCode);
		findViewById(R.id.iv_order_header_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_order_header_xiangqing)).setText("订单详情");
		orderIdText = (TextView) findViewById(R.id.tv_activity_activity_orderform_detail_orderid);
		childOrderList = (ListView) findViewById(R.id.lv_noscroll);
		// The invoice views are fields of the base class and are bound here, before any answer can
		// arrive.
		invoiceLayout = (RelativeLayout) findViewById(R.id.rl_invoice);
		invoiceTypeView = (TextView) findViewById(R.id.tv_invoice_type);
		invoiceTitleView = (TextView) findViewById(R.id.tv_invoice_title);
		invoiceContentView = (TextView) findViewById(R.id.tv_invoice_content);
		noInvoiceView = (TextView) findViewById(R.id.tv_invoice);
		orderId = getIntent().getStringExtra("order_id");
		refreshOrder();
	}

	/**
	 * Overrides the base method, so callers holding the base type reload through this request.
	 */
	@Override
	public void refreshOrder() {
		RequestParams params = new RequestParams();
		params.put("order_id", orderId);
		params.put("session_id", UserSession.sessionId);
		HttpManager.getInstance().post(ApiUrls.API_BASE_URL + "/OrderInfo/infoApi", params, new ParentOrderCallback(this));
	}

	void fillParentOrder(MyOrderParentOrderBean bean) {
		MyOrderParentOrderDetailBean info = bean.getInfo();
		// An answer whose flag isn't "1", or that has no info, is ignored and leaves the page as
		// it was.
		if (!"1".equals(bean.getFlag()) || info == null) {
			return;
		}
		orderIdText.setText(info.getOrderId());
		childOrderList.setAdapter(new ChildOrderAdapter(this, info.getChildList(), info.getOrderId(), null));
		// Runs after setAdapter, so the list's height is computed from the child rows just set.
		CB_Util.setListViewHeight(childOrderList);
		showInvoiceInfo(info);
	}

	@Override
	public void onClick(View v) {
		if (CB_Activity.finishing && v.getId() == R.id.iv_order_header_back) {
			trackEvent("0");
			finish();
		}
	}
}
