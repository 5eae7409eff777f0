package com.zalrimex.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.activity.ShareFundTurnDetail;
import com.zalrimex.adapter.EarnedRecordAdapter;
import com.zalrimex.bean.ShareFundDetailBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.net.http.HttpManager;
import com.net.http.RequestParams;

import java.util.List;

@SuppressLint("ValidFragment")
public class HaveEarnedFragment extends BaseFragment {
	
	private View rootView;
	ListView listView;
	private RequestParams requestParams;

	List<ShareFundDetailBean> shareFundDetails;
	EarnedRecordAdapter adapter;
	com.google.gson.Gson gson;
	ShareFundTurnDetail activity;

	/**
	 * With this constructor, activity is taken from the host in onCreateView.
	 */
	public HaveEarnedFragment(){
		// Nuwa hot-patch class reference
		Class<Hack> hack = Hack.class;
	}
	
	public HaveEarnedFragment(ShareFundTurnDetail activity) {
		this.activity=activity;
		// Nuwa hot-patch class reference
		Class<Hack> hack = Hack.class;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// This only builds views and gson. Data is requested later, from onStart().
		if (activity == null) {
			activity = (ShareFundTurnDetail) getActivity();
		}
		rootView = inflater.inflate(R.layout.fragment_have_earned, null);//初始化rootView
		initData();
		initView();
		initListener();
		return rootView;
	}
	
	/**
	 * Fetches status-1 entries into the same list layout that EarningFragment uses for status 2,3.
	 * Only page 1 is requested, up to 80 items.
	 */
	public void loadEarnedData() {
		requestParams = new RequestParams();
		requestParams.put("session_id", AppGlobals.sessionId);
		requestParams.put("status", "1");
		requestParams.put("page", "1");
		requestParams.put("page_size", "80");
		HttpManager.getInstance().request(ApiUrls.INVITE_LIST_URL, requestParams, new ShareFundCallback2(this));
	}

	@Override
	protected void initView() {
		listView = (ListView) rootView.findViewById(R.id.lv_earned);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onStart() {
		// The request is sent before super.onStart() runs, and it is sent again on every call.
		loadEarnedData();
		super.onStart();
	}

	@Override
	protected void initData() {
		gson = new com.google.gson.Gson();
	}

	@Override
	protected void initListener() {
		
	}

}
