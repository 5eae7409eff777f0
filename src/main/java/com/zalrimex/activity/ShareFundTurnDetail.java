/*
 * Invitation earnings detail with two tabs, each a fragment placed in R.id.ll_earn. onCreate finds
 * the views, adds HaveEarnedFragment as the default tab, requests the first page of the invite
 * list through ShareFundTurnCallback, then attaches listeners. Tab clicks, gated on
 * CB_Activity.finishing, go to switchTab: it hides both fragments, then creates the chosen one, or
 * shows and reloads it if it exists. setNullMessage is public so that other objects holding this
 * activity can animate the empty-list message.
 */
package com.zalrimex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrimex.chunbomall.R;
import com.zalrimex.cache.UserSession;
import com.zalrimex.fragment.EarningFragment;
import com.zalrimex.fragment.HaveEarnedFragment;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.CB_Animation;
import com.common.das.HttpClient;
import com.net.http.RequestParams;

/**
 * 邀请收益明细
 */
public class ShareFundTurnDetail extends BaseActivity implements OnClickListener {
	RequestParams requestParams;
	private HaveEarnedFragment haveEarnedFragment;
	private EarningFragment earningFragment;

	private FragmentManager fragmentManager;
	TextView earnedText, earningText;

	private ImageView backButton;
	private LinearLayout nullMessageLayout;
	private TextView nullMessageText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be called before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sharefund_detail);
		// initData needs fragmentManager set up before switchTab can use it, and setListeners
		// needs the views from initViews.
		initViews(); // 初始化控件
		initData(); // 初始化碎片
		loadInviteList();
		initListeners(); // 初始化监听器
	}
/**
 * 加载相应的邀请列表
 */
	private void loadInviteList() {
		// Replaces the params object made in initData.
		requestParams = new RequestParams();
		requestParams.put("session_id",UserSession.sessionId);
		requestParams.put("status", "2,3");
		// Only the first page of 20 entries is requested; ShareFundTurnCallback handles the result.
		requestParams.put("page", "1");
		requestParams.put("page_size", "20");
		// This request uses a fixed full URL and passes no context, unlike requests made through
		// ApiUrls.
		HttpClient.getInstance().requestWithoutContext("https://api.shop.example/Invite/listApi",
				requestParams, new ShareFundTurnCallback(this));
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
	protected void initViews() {
		earnedText = (TextView) findViewById(R.id.tv_login);
		earningText = (TextView) findViewById(R.id.tv_register);
		backButton = (ImageView) findViewById(R.id.tv_back_register_login);
		nullMessageLayout = (LinearLayout) findViewById(R.id.ll_null_message);
		nullMessageText = (TextView) findViewById(R.id.tv_null_message);
	}

	@Override
	protected void initListeners() {
		earnedText.setOnClickListener(this);
		earningText.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		requestParams = new RequestParams();
		// 获取FragmentManager，并添加默认的Fragment
		fragmentManager = getSupportFragmentManager();

		// Only the earned tab exists at start; earningFragment stays null until its tab is first
		// tapped.
		haveEarnedFragment = new HaveEarnedFragment(this);
		fragmentManager.beginTransaction().add(R.id.ll_earn, haveEarnedFragment)
				.commit();
	}

	/**
	 * 隐藏Fragment
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (haveEarnedFragment != null) {
			transaction.hide(haveEarnedFragment);
		}
		if (earningFragment != null) {
			transaction.hide(earningFragment);
		}
	}

	@Override
	public void onClick(View v) {
		if (true != CB_Activity.finishing) {
			return;
		} else {
			if (false == CB_Activity.finishing)
				return;
		}
		switchTab(v);
	}

	/**
	 * 切换当前的醒目样式,以及界面
	 */
	private void switchTab(View v) {
		// Every click, back included, first hides both fragments. In the back case finish() is
		// called and the hide transaction is still committed at the end.
		FragmentTransaction transaction = fragmentManager.beginTransaction(); // 开启一个Fragment事务
		hideFragments(transaction);
		switch (v.getId()) {
		
		case R.id.tv_back_register_login:
			finish();
			break;
		case R.id.tv_login:
			// On first selection the fragment is added, which also shows it; later selections show
			// it again and reload its data with loadEarnedData.
			if (haveEarnedFragment == null) {
				haveEarnedFragment = new HaveEarnedFragment(this);
				transaction.add(R.id.ll_earn, haveEarnedFragment);
			} else {
				transaction.show(haveEarnedFragment);
				// 刷新
				haveEarnedFragment.loadEarnedData();
			}
			// The green color marks the selected tab, and the other tab is reset to the grey color
			// resource.
			earnedText.setTextColor(getResources().getColor(R.color.green));
			earningText.setTextColor(getResources().getColor(R.color.gary));
			break;

		case R.id.tv_register:
			if (earningFragment == null) {
				earningFragment = new EarningFragment(this);
				transaction.add(R.id.ll_earn, earningFragment);
			} else {
				transaction.show(earningFragment);
				// 刷新
				earningFragment.loadEarnedData();
			}
			earningText.setTextColor(getResources().getColor(R.color.green));
			earnedText.setTextColor(getResources().getColor(R.color.gary));
			break;
		default:
			break;
		}
		transaction.commit(); // 提交一个事务
	}
	/**
	 * 设置提示消息
	 * @param show
	 * @param text
	 */
	public void setNullMessage(boolean show, String text) {
		// The text is replaced only when it is non-null and non-empty; otherwise the previous
		// message stays and only the show or hide animation runs.
		if (null != text && 0 != text.length()) {
			nullMessageText.setText(text);
		}
		if (true == show) {
			CB_Animation.startReadDate_s(nullMessageLayout);
		} else {
			CB_Animation.startReadDate_h(nullMessageLayout);
		}
	}

}
