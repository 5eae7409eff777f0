/*
 * Shows the message categories held in the local store and brings new messages from the server
 * into that store. Unless onCreate hands over to login, it chains two requests: first the server
 * time, then the message list after the last known maximum id. Each successful list is saved, the
 * new maximum is stored and the categories are redrawn. onResume redraws from the database on
 * every return.
 */
package com.zalrimex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.net.http.HttpManager;
import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.zalrimex.adapter.MessageCenterAdapter;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.msgcenter.MsgCenterSwitch;
import com.zalrimex.msgcenter.MsgConfigStore;
import com.zalrimex.msgcenter.MsgOffsetSync;
import com.zalrimex.msgcenter.bean.business.CenterBean;
import com.zalrimex.msgcenter.bean.response.MsgBean;
import com.zalrimex.msgcenter.bean.response.ServerTimeBean;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.DBUtil;
import com.zalrimex.util.LoginUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The member's message categories with their unread counts and latest messages, from the local store;
 * new messages (after the highest id fetched so far) are fetched from the server and stored.
 */
public class MessageCenterActivity extends CB_Activity {
	private final List<CenterBean> centers = new ArrayList<CenterBean>();
	/**
	 * This Date object is shared with the adapter, so the server time that requestServerTime
	 * writes into it is what the adapter uses. If that request fails, it keeps the device time.
	 */
	private final Date date = new Date();
	private MessageCenterAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When isFirstLaunch is false, the page opens login and closes before setting any layout,
		// so adapter stays null and onResume draws nothing.
		if (!AppGlobals.isFirstLaunch) {
			LoginUtil.getInstance().goToLogin(this);
			finish();
			return;
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_message_center);
		findViewById(R.id.iv_message_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		adapter = new MessageCenterAdapter(this, centers, date);
		((ListView) findViewById(R.id.lv_message_center)).setAdapter(adapter);
		requestServerTime();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adapter != null) {
			showCenters();
		}
	}

	public void logEvent(String key, String eventName) {
		trackEvent(key, eventName);
	}

	private void showCenters() {
		centers.clear();
		centers.addAll(DBUtil.getInstance().getCenterList());
		adapter.notifyDataSetChanged();
	}

	private String maxMsgIdKey() {
		// One key per member, for example "max_msg_id42" for member 42, so members don't share a
		// fetch position.
		return "max_msg_id" + AppGlobals.memberId;
	}

	private void requestServerTime() {
		HttpManager.getInstance().sendRequest(ApiUrls.SYSTEM_TIME_URL, new RequestParams(), new JsonCallback<ServerTimeBean>() {
			@Override
			public void onSuccess(ServerTimeBean bean) {
				try {
					// A parse error or a missing field is swallowed here, and the message request
					// runs in either case.
					date.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(bean.getData().getTime()).getTime());
				} catch (Exception e) {
				}
				requestMessages();
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				requestMessages();
			}
		});
	}

	private void requestMessages() {
		RequestParams params = new RequestParams();
		params.putInt("max_msg_id", MsgConfigStore.getInstance().getIntByKey(maxMsgIdKey()));
		HttpManager.getInstance().sendRequest(ApiUrls.MESSAGE_LISTS_URL, params, new JsonCallback<MsgBean>() {
			@Override
			public void onSuccess(MsgBean bean) {
				if (bean != null && bean.isSuccessful() && bean.getData() != null) {
					DBUtil.getInstance().saveMsgData(bean.getData());
					// putInt takes the value first and the key second.
					MsgConfigStore.getInstance().putInt(bean.getData().getMax_msg_id(), maxMsgIdKey());
					showCenters();
					// Offsets are sent to the server only while MsgCenterSwitch.syncEnabled is on.
					if (MsgCenterSwitch.syncEnabled) {
						MsgOffsetSync.syncOffsets();
					}
				}
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
			}
		});
	}
}
