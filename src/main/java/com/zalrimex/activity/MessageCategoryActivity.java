/*
 * Shows the locally stored messages of one category and pages through them from the local
 * database. onCreate marks the category read and syncs its offset before the first load. Pull-ups
 * from the end are handed to PullRefreshListener.
 */
package com.zalrimex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalrimex.adapter.MessageAdapter;
import com.zalrimex.chunbomall.R;
import com.zalrimex.msgcenter.MsgOffsetSync;
import com.zalrimex.msgcenter.bean.business.OneMsgBusinessBean;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.DBUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The stored messages of one category ("title", "id"), newest first, ten more on each pull-up;
 * opening it marks the category read and reports the read offset.
 */
public class MessageCategoryActivity extends CB_Activity {
	private static final int PAGE_SIZE = 10;
	private final List<OneMsgBusinessBean> messages = new ArrayList<OneMsgBusinessBean>();
	private MessageAdapter adapter;
	private PullToRefreshListView listView;
	private int itemId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_message_category);
		itemId = getIntent().getIntExtra("id", 0);
		((TextView) findViewById(R.id.tv_message_title)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.iv_message_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView = (PullToRefreshListView) findViewById(R.id.lv_message);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new PullRefreshListener(this));
		// The adapter is set before loadMore, so the first page is drawn through
		// notifyDataSetChanged.
		adapter = new MessageAdapter(this, messages, new Date());
		listView.setAdapter(adapter);
		// The category is marked read as soon as it is opened, before any of its messages are read
		// from the store.
		DBUtil.getInstance().updateToReadByItemId(itemId);
		MsgOffsetSync.syncItem(itemId);
		loadMore();
	}

	final void loadMore() {
		// The current list size is the offset: the first call reads from offset 0 and the next
		// from offset 10, so each call appends the following rows.
		messages.addAll(DBUtil.getInstance().queryMsgByItemId(itemId, messages.size(), PAGE_SIZE));
		adapter.notifyDataSetChanged();
		// Ends the pull indicator after each load, including the first one made from onCreate.
		listView.onRefreshComplete();
	}
}
