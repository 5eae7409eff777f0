/*
 * Shows the recent-search list and starts a search from the typed text. onCreate prepares the KJDB
 * store named "search", finds the views, wires the listeners and then loads the history; onResume
 * loads it again. A submitted term is trimmed and logged to BigData. Any row with the same body is
 * removed before the term is saved as a SearchBean row. The term is then sent with flag "7" to
 * SearchResultActivity. Each loaded list is also placed in the shared AppGlobals.searchHistory.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrimex.adapter.HistoryAdapter;
import com.zalrimex.bean.SearchBean;
import com.zalrimex.cache.ZalriMexHttp;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.BigData;
import com.zalrimex.util.CB_Util;

import java.util.Collections;

import org.kymjs.kjframe.KJDB;

/**
 * 搜索页，显示最近搜索记录
 */
public class SearchAcitvity extends BasicActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	// 抽屉
	private DrawerLayout drawerLayout;

	private TextView historyTitle;

	// 搜索内容
	EditText searchInput;
	// 历史记录
	ListView searchList;

	HistoryAdapter historyAdapter;

	/**
	 * KJDB store created in initData; it must exist before loadHistory or submitSearch runs, which
	 * onCreate ensures by calling initData first.
	 */
	KJDB database;
	private com.google.gson.Gson gson;

	private ImageView backButton;
	private TextView moreButton;
	private LinearLayout historyContainer;

	private ZalriMexHttp http;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		initData();
		initViews();
		initListeners();
		loadHistory();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads so that a term saved by submitSearch, just before SearchResultActivity opened,
		// is listed when the user comes back.
		loadHistory();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void initViews() {
		moreButton = (TextView) findViewById(R.id.bt_more);
		backButton = (ImageView) findViewById(R.id.tv_back_activity_saerch);
		searchInput = (EditText) findViewById(R.id.et_saerch);
		searchList = (ListView) findViewById(R.id.lv_search);
		historyTitle = (TextView) findViewById(R.id.tv_search_type_activity_search);
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		// loadHistory runs after this in onCreate. When there are rows it replaces this item
		// listener with a HistoryItemListener, so onItemClick here then no longer handles the
		// list.
		searchList.setOnItemClickListener(this);
		searchInput.setOnEditorActionListener(new SearchEditorListener(this));
	}

	@Override
	protected void initData() {
		http = new ZalriMexHttp();
		gson = new com.google.gson.Gson();
		database = KJDB.create(this, "search");
		historyAdapter = new HistoryAdapter(getApplicationContext());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// Back finishes with -1 passed for both transition resources and returns false, so the
			// superclass handler does not run for this key.
			overridePendingTransition(-1, -1);
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Starts a search with the current input through submitSearch.
	 */
	private void searchWithCode(int i) {
		// 搜索
		submitSearch();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored unless the static flag CB_Activity.finishing is true.
		if (!CB_Activity.finishing)
			return;

		switch (v.getId()) {
		case R.id.tv_back_activity_saerch:
			// Logs event "0" through trackEvent, hides the soft keyboard and closes the page.
			trackEvent("0");
			finish();
			CB_Util.hideInput(SearchAcitvity.this);
			finish();
			break;
		case R.id.bt_more:
			submitSearch();
			break;
		default:
			break;
		}
	}

	public void submitSearch() {
		String key = searchInput.getText().toString();
		// Null, empty or whitespace-only input is logged with nothing after "2=" and rejected with
		// a toast; nothing is saved and no page is started.
		if (CB_Util.isNull(key)||CB_Util.isNull(key.trim())) {
			BigData.getInstance().addData("8","2","0","2=");
			CustomToast.showStatusToast(SearchAcitvity.this, "请输入搜索内容",false);
			return;
		}
		// Trimmed before logging, saving and sending, so "  shoes " is stored and searched as
		// "shoes".
		key=key.trim();
		BigData.getInstance().addData("8","2","0","2="+key);
		SearchBean mSearchBean = new SearchBean();
		mSearchBean.setType("normal");
		mSearchBean.setBody(key);
		// 转义单引号，避免拼接的 SQL 条件出错
		database.deleteByWhere(SearchBean.class, "body='"+key.replace("'", "''") +"'");
		database.save(mSearchBean);
		Intent intent = new Intent();
		intent.setClass(SearchAcitvity.this, SearchResultActivity.class);
		intent.putExtra("flag", "7");
		intent.putExtra("key", key);
		startActivity(intent);
	}

	/**
	 * The list is stored in the shared AppGlobals.searchHistory. It is reversed so the rows saved
	 * last come first. When the list is empty only the title is hidden; the adapter is left as it
	 * was.
	 */
	public void loadHistory() {
		AppGlobals.searchHistory = database.findAll(SearchBean.class);
		Collections.reverse(AppGlobals.searchHistory);
		if (AppGlobals.searchHistory.size() == 0 || AppGlobals.searchHistory == null) {
			historyTitle.setVisibility(View.GONE);
		} else {
			historyTitle.setVisibility(View.VISIBLE);
			historyTitle.setText("最近搜索");
			searchList.setAdapter(historyAdapter);
			// A new HistoryItemListener is set on every non-empty load, each one replacing the
			// previous listener.
			searchList.setOnItemClickListener(new HistoryItemListener(this));
		}
	}

	@Override
	public void trackEvent(String value) {
		// Logs under page id "8" with the single given value; the back button passes "0".
		BigData.getInstance().addData("8", value);
	}
}
