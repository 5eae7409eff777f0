/*
 * Lists the signed-in user's gift cards and lets them bind a new card through a dialog. Each time
 * the screen starts, reloadCards posts the session id to the gift-card list endpoint, and
 * GiftCardCallback receives the response together with the same parameters. The header's
 * right-hand text acts as the "bind new card" button; its dialog hands the alert to the cancel and
 * submit listeners. errorMessage turns server codes into messages.
 */
package com.zalrimex.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrimex.adapter.GiftCardAdapter;
import com.zalrimex.bean.GiftCardDetailBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.CB_Animation;
import com.common.das.HttpClient;
import com.net.http.RequestParams;

import java.util.List;

public class UseZalriMexCardActivity extends CB_Activity implements View.OnClickListener{
	private TextView titleView,bindButton,hiddenText;
	private ImageView backImage,blankImage;

	LinearLayout progressView;
	ListView listView;
	TextView emptyText;
	List<GiftCardDetailBean> cardList;
	GiftCardAdapter adapter;
	EditText cardNumberInput,passwordInput;
	private TextView cancelButton,confirmButton;
	/*---------------------功能实现------------------------*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setPageCode("52");
		setContentView(R.layout.activity_can_use_coupon);
		bindViews();
		setupTitles();
		bindListeners();
		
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
	protected void onStart() {
		super.onStart();
		// Loading in onStart rather than onCreate refreshes the list every time the screen becomes
		// visible again, for example after returning from another screen.
		reloadCards();
	}

	/**
	 * 加载用户礼品卡 
	 */
	final void reloadCards() {
		RequestParams params = new RequestParams();
		params.put("session_id", UserSession.sessionId);
		HttpClient.getInstance().post(ApiUrls.giftCardListUrl, params,
				getApplicationContext(), new GiftCardCallback(this,
						params));
	}

	private void bindListeners() {
		backImage.setOnClickListener(this);
		bindButton.setOnClickListener(this);
	}

	private void setupTitles() {
		hiddenText.setVisibility(View.GONE);
		bindButton.setText("绑定新卡");
		titleView.setText("我的礼品卡");
	}
	private void bindViews() {
		listView = (ListView) findViewById(R.id.lv_can_use_coupon);
		titleView = (TextView) findViewById(R.id.tv_order_header_xiangqing);
		bindButton = (TextView) findViewById(R.id.tv_order_cancle);
		hiddenText = (TextView) findViewById(R.id.tv_order_header_back);
		backImage = (ImageView) findViewById(R.id.iv_order_header_back);
		progressView = (LinearLayout) findViewById(R.id.ll_blank_page);
		blankImage = (ImageView) findViewById(R.id.img_blank_page);
		emptyText = (TextView) findViewById(R.id.tv_blank_page);
		// The blank-page container starts hidden, and its image and text are set up for the
		// empty-list case.
		progressView.setVisibility(View.GONE);
		blankImage.setBackgroundResource(R.drawable.blank_page_chunboka);
		emptyText.setText("还没有可用礼品卡~");
		findViewById(R.id.ll_begetter).setBackgroundColor(0xfff4f6fa);
		findViewById(R.id.ll_quan_btn).setVisibility(View.GONE);
		findViewById(R.id.view_quan_btn).setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Clicks are handled only while the inherited finishing flag is true; otherwise taps do
		// nothing.
		if (finishing) {
			switch (v.getId()) {
			case R.id.iv_order_header_back:
				recordClick("0");
				CB_Animation.startScaleAnimation(backImage);
				finish();
				break;

			case R.id.tv_order_cancle:
				recordClick("1");
				showBindDialog();
				break;
			default: {
				break;
			}
			}
		}
	}
	private void showBindDialog() {
		LayoutInflater inflater = LayoutInflater.from(UseZalriMexCardActivity.this);
		// The dialog reuses a share-fund layout: its card field keeps its id, and its name field
		// becomes the activation code input through the hint below.
		View view = inflater.inflate(R.layout.dialog_share_fund, null);
		AlertDialog alertDialog = new AlertDialog.Builder(
				UseZalriMexCardActivity.this).setView(view).show();
		cardNumberInput = (EditText) view.findViewById(R.id.et_card);
		passwordInput = (EditText) view.findViewById(R.id.et_name);

		passwordInput.setHint("请输入激活码");
		cancelButton = (TextView) view
				.findViewById(R.id.alert_dialog_quxiao);
		confirmButton = (TextView) view
				.findViewById(R.id.alert_dialog_queding);

		// Both listeners get the alert so they can dismiss it; the submit listener reads the two
		// input fields stored on this activity.
		cancelButton.setOnClickListener(new DialogDismissClickListener2(this,alertDialog));
		confirmButton.setOnClickListener(new CardSubmitClickListener(this,alertDialog));
	
	}

	/**
	 * 错误信息
	 * 
	 * @param errorCode
	 * @return
	 */
	final String errorMessage(String errorCode) {

		String result = "绑定失败，请重新输入卡号密码";
		try {
			// A non-numeric or null code throws, and the exception is swallowed, so it gets the
			// default message, as do numbers not listed. For example "1002" gives the password
			// error, and "abc" or "42" give the default text.
			switch (Integer.parseInt(errorCode)) {
			case 1000:
				result = "STSTEM ERROR";
				break;
			case 1001:
				result = "礼品卡不存在";
				break;
			case 1002:
				result = "礼品卡密码错误";
				break;
			case 9007:
				result = "礼品卡激活信息为空";
				break;
			case 9008:
				result = "礼品卡激活来源无效";
				break;
			case 9009:
				result = "用户ID无效";
				break;
			case 9010:
				result = "礼品卡不能为空";
				break;
			case 9011:
				result = "礼品卡密码不能为空";
				break;
			case 9099:
				result = "未知异常";
				break;
			case 2000:
				result = "礼品卡激活失败";
				break;
			}
		} catch (Exception e) {

		}

		return result;
	}


	/**
	 * 拼接卡号显示的格式
	 * 
	 * @param card_number
	 * @return
	 */
	private String formatCardNumber(String card_number) {
		String formatNumber = "";
		if (card_number != null) {
			// Existing hyphens and surrounding spaces are removed before regrouping, so already
			// formatted input is not split twice.
			card_number = card_number.replaceAll("-", "").trim();
			for (int i = 0; i < card_number.length(); i++) {
				// A hyphen goes before every fourth character after the first, for example
				// "1234567890" becomes "1234-5678-90". A null input gives "".
				if (i % 4 == 0 && i != 0) {
					formatNumber = formatNumber + "-";
				}
				formatNumber = formatNumber + card_number.charAt(i);
			}
		}
		return formatNumber;
	}

}
