/*
 * Shows a stored-value card's face value, dates, balance and number, plus its spending history.
 * The header comes from the static giftCardDetailBean, which this class never assigns, so it must
 * be set before launch; while it is null the header stays as laid out. The card_code extra keys a
 * request whose reply goes to CardSpendCallback. That callback can reach spendList, spendAdapter
 * and spendListView because they are package-private.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrimex.adapter.GiftCardSpendAdapter;
import com.zalrimex.bean.ZalriMexCardSpendDetailBean;
import com.zalrimex.bean.GiftCardDetailBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.common.das.HttpClient;
import com.net.http.RequestParams;

import java.util.List;

//春播卡详情界面
public class ZalriMexCardDetailsActivity extends CB_Activity{
	
	private TextView title, backText;
	private ImageView backImage;
	private TextView startTime,endTime,cardYuE,cardCode,faceValue;// 开始日期，结束日期，卡余额，卡号，面值
	ExpandableListView spendListView;
	String cardCodeStr;
	List<ZalriMexCardSpendDetailBean> spendList;
	GiftCardSpendAdapter spendAdapter;
	/**
	 * Static, so the value last assigned stays in place for every later instance until it is
	 * replaced.
	 */
	public static GiftCardDetailBean giftCardDetailBean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取消显示系统的标题栏（应用程序名）
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Intent intent = getIntent();
		cardCodeStr = intent.getStringExtra("card_code");
		setContentView(R.layout.activity_card_details);
		initViews();
		// The header is filled synchronously from the static bean first, then the spending request
		// is sent.
		showOnMainTread();
		loadOnThreading();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void showOnMainTread() {
		backText.setVisibility(View.GONE);
		title.setText("春播卡消费记录");
		if (null != giftCardDetailBean) {
			faceValue.setText(giftCardDetailBean.getFace_value() + "元");
			// Concatenating with an empty string turns whatever getStart_date returns into a
			// String for setText.
			startTime.setText(giftCardDetailBean.getStart_date() + "");
			endTime.setText(giftCardDetailBean.getEnd_date());
			cardYuE.setText(giftCardDetailBean.getRemain_value() + "元");
			cardCode.setText(giftCardDetailBean.getCard_code());
		}
	}
	
	private void initViews(){
		title = (TextView) findViewById(R.id.tv_order_header_xiangqing);
		backText = (TextView) findViewById(R.id.tv_order_header_back);
		backImage = (ImageView) findViewById(R.id.iv_order_header_back);
		TextView cancelText = (TextView) findViewById(R.id.tv_order_cancle);
		cancelText.setVisibility(View.GONE);
		faceValue = (TextView) findViewById(R.id.tv_coupon_parse);//面值
		startTime = (TextView) findViewById(R.id.tv_cb_card_start_date);//开始日期
		endTime = (TextView) findViewById(R.id.tv_cb_card_end_date);//结束日期
		cardYuE = (TextView) findViewById(R.id.tv_cb_card_yu_e);//卡余额
		cardCode = (TextView) findViewById(R.id.tv_cb_card_code);//卡号
		spendListView = (ExpandableListView) findViewById(R.id.lv_spendform);//消费列表
		backImage.setOnClickListener(new FinishOnClickListener(ZalriMexCardDetailsActivity.this));
	}
	//异步获取春播卡消费记录
	private void loadOnThreading() {
		// Only the session id and card code are sent; no paging parameters are added.
		RequestParams rp = new RequestParams();
		rp.put("session_id", UserSession.sessionId);
		rp.put("card_code", cardCodeStr);
		HttpClient.getInstance().requestWithContext(ApiUrls.cardDetailUrl, rp, getApplicationContext(),
				new CardSpendCallback(ZalriMexCardDetailsActivity.this));
	}
}
