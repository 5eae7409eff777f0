/*
 * Lets the member bind a share-money card. xUtils annotations inflate share_money_no_bind and
 * inject the title, name and code views, and initView sets the title. The bind button posts the
 * session, name and invite code, and the back button only finishes the activity.
 */
package com.zalrimex.page.sharemoney;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.das.HttpClient;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.XUtilActivity;

/**
 * Binds a share-money card: the member's name and the invite code go to the activate API, and
 * BindResultCallback opens HaveBindActivity on success.
 */
@ContentView(R.layout.share_money_no_bind)
public class NoBindActivity extends XUtilActivity {
	@ViewInject(R.id.tv_order_header_xiangqing)
	private TextView titleText;
	@ViewInject(R.id.et_name)
	private EditText nameEdit;
	@ViewInject(R.id.et_card)
	private EditText codeEdit;

	@Override
	protected void initView() {
		titleText.setText(getResources().getString(R.string.share_money_title));
	}

	@OnClick(R.id.btn_bind)
	public void bind(View view) {
		// Both inputs are trimmed, and the same trimmed values go into the request and to
		// BindResultCallback together with the url.
		String name = nameEdit.getText().toString().trim();
		String inviteCode = codeEdit.getText().toString().trim();
		String url = ApiUrls.FUND_INVITE_ACTIVE_URL;
		RequestParams params = new RequestParams();
		// Session values are read from UserSession at the moment of the tap, so each tap sends the
		// session current at that time.
		params.put("member_id", UserSession.memberId);
		params.put("session_id", UserSession.sessionId);
		params.put("name", name);
		params.put("invite_code", inviteCode);
		HttpClient.getInstance().request(url, params, new BindResultCallback(this, url, name, inviteCode));
	}

	@OnClick(R.id.iv_order_header_back)
	public void back(View view) {
		finish();
	}
}
