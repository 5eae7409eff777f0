/*
 * Shows the share-money rules for a bound card. initView reads the HaveBindBean passed as the
 * "bean" extra, copies its people count, end time, invite days and average amount into fields,
 * builds a fixed six-rule text, and substitutes the bean values for placeholder tokens. If
 * anything fails while reading or building, the error is logged and the info text is left empty.
 */
package com.zalrimex.page.sharemoney;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalrimex.cache.ApiUrls;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.XUtilActivity;
import com.zalrimex.util.ErrorLog;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.share_money_invite_info_activity)
public class InviteInfoActivity extends XUtilActivity {
	@ViewInject(R.id.tv_order_header_back)
	private TextView backText;
	@ViewInject(R.id.tv_order_header_xiangqing)
	private TextView titleText;
	@ViewInject(R.id.tv_info)
	private TextView infoText;

	/**
	 * Filled from the bean in buildInviteInfo; they stay empty strings if the bean cannot be read.
	 */
	private String peopleCount = "";
	private String endTime = "";
	private String inviteDay = "";
	private String avgAmount = "";

	private final String pageCode = "42";

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setPageCode(pageCode);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void initView() {
		backText.setVisibility(View.GONE);
		titleText.setText(getResources().getString(R.string.share_money_title));
		String infoStr = buildInviteInfo();
		infoText.setText(infoStr);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Expects the "bean" extra that HaveBindActivity puts; a missing or null bean throws inside
	 * the try, which logs and returns an empty string.
	 */
	private String buildInviteInfo() {
		try {
			HaveBindBean bean = (HaveBindBean) getIntent().getSerializableExtra("bean");
			peopleCount = bean.getPeople();
			endTime = bean.getEnd_time();
			inviteDay = bean.getInvite_day();
			avgAmount = bean.getAvg_amount();

			StringBuilder info = new StringBuilder();
			info.append("1. 您需在激活后15天内送出红包,截止到end_time；\n");
			info.append("2. 您所邀请的好友须为新用户，且需要下载青禾App通过手机号和对应邀请码注册；\n");
			info.append("3. 您的每位好友只能接收一次青禾红包，红包有效期以实际发放为准；\n");
			info.append("4. 您收到的返现将会进入您的青禾余额，没有使用期限制;\n");
			info.append("5. 余额到账时间为您好友使用分享礼金青禾券下单且订单已支付的时间;\n");
			info.append("6. 每个好友的邀请码一次注册有效，同一邀请码多次注册将不能得到红包;");

			// Each replace swaps every occurrence of its token; in the text built here rule 1's
			// end_time token becomes the card's end time.
			String con = info.toString().replace("invite_num", peopleCount);
			con = con.replace("validity_time", inviteDay);
			con = con.replace("money", avgAmount);
			con = con.replace("end_time", endTime);

			return con;
		} catch (Exception e) {
			ErrorLog.getInstance().sendMessage(ApiUrls.INVITE_CODE_URL, "", "邀请说明数据出错", e, this);
		}
		return "";
	}

	@OnClick(R.id.iv_order_header_back)
	public void headerBackClick(View view) {
		addBigData("0");
		finish();
	}

}
