/*
 * Lets the user type a keyword, keeps a local history of past keywords, and opens
 * SearchResultActivity for a search. onCreate first prepares the Gson instance, the KJDB store and
 * the adapter, then finds the views, attaches listeners and loads history. That order matters
 * because the listeners need the views and loading needs the store. doSearch is reached from the
 * keyboard search action, the bt_more button or a tapped history row; it saves the trimmed keyword
 * to KJDB and starts the result screen. loadHistory refills UserSession.searchHistory from KJDB on
 * create and on every resume, so a keyword searched from here is listed when the user comes back.
 */
package com.zalrimex.page.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.zalrimex.adapter.SearchHistoryAdapter;
import com.zalrimex.activity.BasicActivity;
import com.zalrimex.bean.SearchBean;
import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.BigData;
import com.zalrimex.util.CB_Util;
import com.google.gson.Gson;

import java.util.Collections;

import org.kymjs.kjframe.KJDB;

public class SearchAcitvity extends BasicActivity implements OnClickListener, OnItemClickListener {

    ListView historyList;

    private ImageView backButton;

    private TextView historyTitle;

    private TextView moreButton;

    private DrawerLayout drawerLayout;

    private LinearLayout contentLayout;

    // 搜索内容
    EditText searchInput;

    private Gson gson;

    /**
     * Local store that initData opens over the database named "search"; doSearch writes SearchBean
     * rows to it and loadHistory reads all of them back.
     */
    KJDB database;

    /**
     * Built once in initData with the application context, and attached to historyList only when
     * there is history to show.
     */
    SearchHistoryAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initData();
        bindViews();
        initListeners();
        loadHistory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadHistory();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void bindViews() {
        moreButton = (TextView) findViewById(R.id.bt_more);
        backButton = (ImageView) findViewById(R.id.tv_back_activity_saerch);
        searchInput = (EditText) findViewById(R.id.et_saerch);
        historyList = (ListView) findViewById(R.id.lv_search);
        historyTitle = (TextView) findViewById(R.id.tv_search_type_activity_search);
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(SearchAcitvity.this);
        moreButton.setOnClickListener(SearchAcitvity.this);
        historyList.setOnItemClickListener(SearchAcitvity.this);
        // Only the keyboard's search action is consumed; other editor actions return false so
        // their default handling still runs.
        searchInput.setOnEditorActionListener(new OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        gson = new Gson();
        database = KJDB.create(this, "search");
        historyAdapter = new SearchHistoryAdapter(getApplicationContext());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly without calling super.onKeyDown, and
        // overridePendingTransition runs right after finish; every other key goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(-1, -1);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * position indexes straight into UserSession.searchHistory, so the list rows must follow that
     * list's order. The stored keyword is written into the input because doSearch reads it from
     * there.
     */
    private void refreshSearch(int position) {
        searchInput.setText(UserSession.searchHistory.get(position).getBody());
        doSearch();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while CB_Activity.finishing is false.
        if (CB_Activity.finishing) {
            switch (v.getId()) {
                case R.id.tv_back_activity_saerch:
                    trackEvent("0");
                    finish();
                    // Hides the soft keyboard that searchInput may have opened.
                    CB_Util.hideInput(SearchAcitvity.this);
                    finish();
                    break;

                case R.id.bt_more:
                    doSearch();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Reads the keyword from searchInput rather than from a parameter, so callers set the text
     * first. Empty or whitespace-only input only shows a toast and reports an empty 2= value;
     * nothing is saved and no screen is started.
     */
    public void doSearch() {
        String keyword = searchInput.getText().toString();
        if (true == CB_Util.isNull(keyword) || true == CB_Util.isNull(keyword.trim())) {
            BigData.getInstance().addData("8", "2", "0", "2=");
            CustomToast.showStatusToast(this, "请输入搜索内容", false);
        } else {
            keyword = keyword.trim();
            BigData.getInstance().addData("8", "2", "0", "2=" + keyword);
            SearchBean searchBean = new SearchBean();
            searchBean.setType("normal");
            searchBean.setBody(keyword);

            // 转义单引号，避免拼接的条件语句被注入
            database.deleteByWhere(SearchBean.class, "body='" + keyword.replace("'", "''") + "'");
            // Deleting the old row first keeps one row per keyword and makes a repeated keyword
            // the newest. For example, rows [a, b] and a new search for a give [b, a], listed as
            // a, b after loadHistory reverses them.
            database.save(searchBean);
            Intent intent = new Intent();
            intent.setClass(SearchAcitvity.this, SearchResultActivity.class);
            // Flag 7 is the value SearchResultActivity.onCreate handles by reading the key extra,
            // which carries the trimmed keyword.
            intent.putExtra("flag", "7");
            intent.putExtra("key", keyword);
            startActivity(intent);
        }
    }

    /**
     * Replaces the shared UserSession.searchHistory with a fresh list from KJDB and reverses it,
     * so the last saved keyword comes first as long as findAll returns rows in insertion order.
     */
    public void loadHistory() {
        UserSession.searchHistory = database.findAll(SearchBean.class);
        Collections.reverse(UserSession.searchHistory);

        if (UserSession.searchHistory.size() != 0 && UserSession.searchHistory != null) {
            historyTitle.setVisibility(View.VISIBLE);
            historyTitle.setText("最近搜索");
            historyList.setAdapter(historyAdapter);
            // This replaces the activity listener set in bindListeners whenever history is
            // non-empty. A tapped row puts its keyword into the input and runs doSearch.
            historyList.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    refreshSearch(position);
                }
            });
        } else {
            // With no rows the title is hidden; the adapter is not attached here, so historyList
            // keeps whatever it was already showing.
            historyTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void trackEvent(String item) {
        BigData.getInstance().addData("8", item);
    }

}
