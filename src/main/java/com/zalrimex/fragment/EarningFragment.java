/*
 * Shows a list of share-fund records: on view creation it builds a Gson, finds the list view and
 * posts one request to the invite list endpoint for records with status 2 or 3, up to 80 on page
 * 1; ShareFundCallback receives the reply along with this fragment.
 */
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

/**
 * Lint is suppressed because of the constructor that takes the host activity.
 */
@SuppressLint("ValidFragment")
public class EarningFragment extends BaseFragment {
	
	private View rootView;
	ListView listView;
	private RequestParams requestParams;

	List<ShareFundDetailBean> shareFundDetails;
	EarnedRecordAdapter adapter;
	com.google.gson.Gson gson;
	ShareFundTurnDetail activity;
	
	public EarningFragment() {
		// Nuwa hot-patch class reference
		Class<Hack> hack = Hack.class;
	}

	/**
	 * Stores the host up front; the no-argument path picks it up in onCreateView instead.
	 */
	public EarningFragment(ShareFundTurnDetail activity) {
		this.activity=activity;
		// Nuwa hot-patch class reference
		Class<Hack> hack = Hack.class;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (activity == null) {
			// Throws ClassCastException if hosted by any other activity type.
			activity = (ShareFundTurnDetail) getActivity();
		}
		rootView = inflater.inflate(R.layout.fragment_have_earned, null);
		// initData and initView come first so gson and listView are set before the request is
		// sent.
		initData();
		initView();
		loadEarnedData();
		initListener();
		return rootView;
	}
	
	public void loadEarnedData() {
		// A fresh RequestParams per call, so repeated loads never share keys.
		requestParams = new RequestParams();
		requestParams.put("session_id", AppGlobals.sessionId);
		requestParams.put("status", "2,3");
		requestParams.put("page", "1");
		requestParams.put("page_size", "80");
		HttpManager.getInstance().request(ApiUrls.INVITE_LIST_URL, requestParams, new ShareFundCallback(this));
	}

	@Override
	protected void initView() {
		listView = (ListView) rootView.findViewById(R.id.lv_earned);
	}

	@Override
	protected void initData() {
		gson = new com.google.gson.Gson();
	}

	@Override
	protected void initListener() {
		
	}

}
