/*
 * Search entry page. While the box is empty, the list shows recent searches from a local database
 * plus the hot and special blocks from the server. Once text is typed, the same ListView switches
 * to keywords suggested by the server. Each change of text sends a suggestion request, and each
 * search saves the keyword locally before opening the result page. refreshHints rebuilds hints
 * from the database and hotHints, and page views and taps are recorded through BigData under
 * PAGE_ID.
 */
package com.zalrimex.page.search.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.zalrimex.bean.SearchBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.search.BeanBase;
import com.zalrimex.page.search.searchResult.ActivitySearchResult;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.BigData;
import com.zalrimex.util.CB_Util;

import org.json.JSONArray;
import org.json.JSONObject;
import org.kymjs.kjframe.KJDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索输入页：最近搜索、热门搜索、专题，输入时显示联想词
 */
public class ActivitySearch extends CB_Activity implements View.OnClickListener {

	private static final String PAGE_ID = "8";

	private EditText searchInput;
	private ListView listView;
	private KJDB database;
	/**
	 * Shown by hintAdapter: an optional recent block followed by the entries of hotHints.
	 */
	private final List<BeanBase> hints = new ArrayList<BeanBase>();
	/**
	 * Kept apart from hints so refreshHints can rebuild the recent block without fetching the hot
	 * data again.
	 */
	private final List<BeanBase> hotHints = new ArrayList<BeanBase>();
	private final List<String> inputKeywords = new ArrayList<String>();
	private SearchHintAdapter hintAdapter;
	private SearchInputAdapter inputAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search);
		setPageName(PAGE_ID);
		// Local store named "search" that holds every saved SearchBean.
		database = KJDB.create(this, "search");
		searchInput = (EditText) findViewById(R.id.et_saerch);
		listView = (ListView) findViewById(R.id.lv_search);
		findViewById(R.id.tv_back_activity_saerch).setOnClickListener(this);
		findViewById(R.id.bt_more).setOnClickListener(this);
		findViewById(R.id.tv_search_type_activity_search).setVisibility(View.GONE);
		hintAdapter = new SearchHintAdapter(this, hints);
		inputAdapter = new SearchInputAdapter(this, inputKeywords);
		listView.setAdapter(hintAdapter);
		searchInput.setOnEditorActionListener(new SearchEditorListener(this));
		// Added before the "key" extra is set below, so a prefilled keyword also fires a
		// suggestion request.
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				requestDynamicSearch(s.toString().trim());
			}
		});
		String keyword = getIntent().getStringExtra("key");
		if (!CB_Util.isNull(keyword)) {
			searchInput.setText(keyword);
			// Puts the cursor after the prefilled text.
			searchInput.setSelection(keyword.length());
		}
		HttpManager.getInstance().request(ApiUrls.HOT_SEARCH_URL, new RequestParams(), new HotSearchCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		BigData.getInstance().addData(PAGE_ID, "", "1", "");
		// Runs on each resume, so searches saved before opening the result page show up on return.
		refreshHints();
	}

	@Override
	protected void onPause() {
		super.onPause();
		BigData.getInstance().addData(PAGE_ID, "", "2", "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back_activity_saerch:
			recordClick("0", "");
			finish();
			break;
		case R.id.bt_more:
			onSearchAction(EditorInfo.IME_ACTION_SEARCH);
			break;
		default:
			break;
		}
	}

	void onSearchAction(int actionId) {
		// Other IME actions are ignored; the more button always passes IME_ACTION_SEARCH.
		if (actionId != EditorInfo.IME_ACTION_SEARCH) {
			return;
		}
		String keyword = searchInput.getText().toString().trim();
		// Recorded before the empty check, so an empty search is logged too.
		recordClick("2", keyword);
		if (CB_Util.isNull(keyword)) {
			CustomToast.showStatusToast(this, "请输入搜索内容", false);
		} else {
			startSearch(keyword);
		}
	}

	void recordClick(String code, String value) {
		BigData.getInstance().addData(PAGE_ID, code, "0", "2=" + value);
	}

	void startSearch(String keyword) {
		SearchBean bean = new SearchBean();
		bean.setType("normal");
		bean.setBody(keyword);
		// Saved every time, even when the keyword is already stored; duplicates are dropped only
		// when shown.
		database.save(bean);
		Intent intent = new Intent(this, ActivitySearchResult.class);
		intent.putExtra("flag", "7");
		intent.putExtra("key", keyword);
		startActivity(intent);
	}

	void clearSearchHistory() {
		// "1=1" matches every row, so the whole history is deleted.
		database.deleteByWhere(SearchBean.class, "1=1");
		refreshHints();
	}

	/** 最近搜索（新的在前，去重）加热门搜索与专题 */
	private void refreshHints() {
		AppGlobals.searchHistory = database.findAll(SearchBean.class);
		// Reverses the stored list in place; it is the same list held in AppGlobals.searchHistory.
		Collections.reverse(AppGlobals.searchHistory);
		JsonArray recent = new JsonArray();
		List<String> seen = new ArrayList<String>();
		for (SearchBean bean : AppGlobals.searchHistory) {
			// The first occurrence after reversing wins: stored ["a","b","a"] reverses to
			// ["a","b","a"] and shows ["a","b"].
			if (!seen.contains(bean.getBody())) {
				seen.add(bean.getBody());
				recent.add(bean.getBody());
			}
		}
		hints.clear();
		// With no history the recent block is left out and only the hot blocks remain.
		if (recent.size() > 0) {
			hints.add(toHint(recent, "最近搜索", BeanBase.BEAN_TYPE_LIST_LATELY, BeanSearchText.class));
		}
		hints.addAll(hotHints);
		hintAdapter.notifyDataSetChanged();
	}

	private <T extends BeanBase> T toHint(JsonArray list, String title, int type, Class<T> cls) {
		JsonObject json = new JsonObject();
		json.addProperty("type", type);
		json.addProperty("title", title);
		json.add("list", list);
		// Gson fills cls from the keys "type", "title" and "list"; BeanSearchText reads the list
		// as strings, BeanSearchSpecial as title/link objects.
		return new Gson().fromJson(json, cls);
	}

	void showHotSearch(String response) throws Exception {
		JSONObject json = new JSONObject(response);
		hotHints.clear();
		addHotHint(json.optJSONObject("hot"), BeanBase.BEAN_TYPE_LIST_HOT, BeanSearchText.class);
		addHotHint(json.optJSONObject("special"), BeanBase.BEAN_TYPE_LIST_SPECIAL, BeanSearchSpecial.class);
		refreshHints();
	}

	private <T extends BeanBase> void addHotHint(JSONObject block, int type, Class<T> cls) {
		// A block that is missing, has no list or has an empty list adds nothing.
		if (block != null && block.optJSONArray("list") != null && block.optJSONArray("list").length() > 0) {
			// Converts the org.json array to a Gson JsonArray through its string form.
			JsonArray list = new Gson().fromJson(block.optJSONArray("list").toString(), JsonArray.class);
			hotHints.add(toHint(list, block.optString("title"), type, cls));
		}
	}

	private void requestDynamicSearch(String keyword) {
		// Clearing the box brings back the hint list without sending a request.
		if (CB_Util.isNull(keyword)) {
			listView.setAdapter(hintAdapter);
			return;
		}
		RequestParams params = new RequestParams();
		params.put("key", keyword);
		HttpManager.getInstance().request(ApiUrls.HOT_SEARCH_OPTIONAL_URL, params, new DynamicSearchCallback(this));
	}

	void showDynamicSearch(String response) throws Exception {
		// A reply that arrives after the box was cleared is dropped, so it cannot replace the hint
		// list.
		if (CB_Util.isNull(searchInput.getText().toString().trim())) {
			return;
		}
		JSONArray array = new JSONObject(response).optJSONArray("list");
		// A missing "list" gives an empty suggestion list, which is still shown.
		List<String> keywords = array == null ? new ArrayList<String>()
				: new Gson().<List<String>>fromJson(array.toString(), new TypeToken<List<String>>() {}.getType());
		inputKeywords.clear();
		inputKeywords.addAll(keywords);
		// Swaps the adapter only when needed, so repeated replies just refresh it.
		if (listView.getAdapter() != inputAdapter) {
			listView.setAdapter(inputAdapter);
		}
		inputAdapter.notifyDataSetChanged();
	}
}
