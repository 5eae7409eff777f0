/*
 * Lists the user's coupons in two tabs, available (status 2) and unavailable (statuses 3 and 4),
 * and lets the user activate a coupon by code through a dialog. onCreate reads optional extras
 * (productIds, the isReturn select flag and a serialized map), picks a page code for the mode,
 * then loads the available tab. Each load empties the current list, refreshes the adapter, and
 * posts a request whose reply goes to CouponsLoadCallback together with its params. The item-click
 * listener, the dialog listeners and the callback all receive this activity, so they share its
 * package-private fields.
 */
package com.zalrimex.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrimex.adapter.CouponAdapter;
import com.zalrimex.bean.CouponsInfoDetailBean;
import com.zalrimex.bean.SerializableMap;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.CB_Animation;
import com.common.das.HttpClient;
import com.net.http.RequestParams;

import java.util.List;

// 用户中心-我的春播券
@SuppressLint("ResourceAsColor")
public class CouponsActivity extends CB_Activity implements OnClickListener{
	
	ListView couponListView;
	private TextView titleText, textActivated, backText, availableText,
	notAvailableText;
	private ImageView backImage;
	private View availableLine, notAvailableLine;
	LinearLayout emptyView;
	private ImageView blankPageImg;
	TextView emptyText;
	CouponAdapter couponAdapter;
	List<CouponsInfoDetailBean> couponList, disabledCouponList;
	private final String availableType = "2";//可用状态
	/**
	 * Both unavailable statuses are sent together as one comma-separated status parameter.
	 */
	private final String unavailableType = "3,4";//不可用
	/**
	 * Set only by the two tab clicks. loadCoupons reads it to repeat the request for the tab
	 * currently selected.
	 */
	boolean available = true;// 是否是可用
	private EditText etName;
	SerializableMap productAmountBean;
	/**
	 * null means the request carries no product_id filter.
	 */
	private String productIds = null;
	/**
	 * true when the launching intent sets isReturn, and public so other classes can read it.
	 */
	public boolean selectMode = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取消显示系统的标题栏（应用程序名）
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_can_use_coupon);
		gson = new com.google.gson.Gson();
		initViews();
		bindListener();
		// If reading the extras throws, the id filter and select mode fall back to their defaults,
		// so the screen still opens as a plain coupon list.
		try {
			Intent intent =this.getIntent();
			productIds = intent.getStringExtra("productIds");
			selectMode = intent.getBooleanExtra("isReturn", false);
			Bundle extras = intent.getBundleExtra("bundle");
			// The bundle is optional, and without it productAmountBean stays null.
			if(extras != null){
				productAmountBean = (SerializableMap) extras.getSerializable("map");
			}
		} catch (Exception e) {
			productIds = null;
			selectMode = false;
		}
		// Chooses one of two page codes depending on whether the screen was opened in select mode.
		if (selectMode) {
			setPageCode("17");
		} else {
			setPageCode("54");
		}
		// 打开界面默认选择可用
		loadCoupon(availableType);
	}

	private void bindListener() {
		backText.setVisibility(View.GONE);
		textActivated.setText("激活春播券");
		titleText.setText("我的春播券");
		backImage.setOnClickListener(this);
		textActivated.setOnClickListener(this);
		availableText.setOnClickListener(this);
		notAvailableText.setOnClickListener(this);
		// 空View 数据为空时显示
		emptyText.setText("还没有可用春播券~");
		emptyView.setVisibility(View.GONE);
		couponListView.setOnItemClickListener(new CouponsItemClickListener(CouponsActivity.this));
	}

	private void initViews() {
		// listview
		couponListView = (ListView) findViewById(R.id.lv_can_use_coupon);
		// 顶部TextView
		titleText = (TextView) findViewById(R.id.tv_order_header_xiangqing);
		textActivated = (TextView) findViewById(R.id.tv_order_cancle);
		backText = (TextView) findViewById(R.id.tv_order_header_back);
		backImage = (ImageView) findViewById(R.id.iv_order_header_back);
		availableText = (TextView) findViewById(R.id.tv_chunboquan_available);
		notAvailableText = (TextView) findViewById(R.id.tv_chunboquan_not_available);
		availableLine = findViewById(R.id.view_chunboquan_available);
		notAvailableLine = findViewById(R.id.view_chunboquan_not_available);
		// 空页面
		emptyView = (LinearLayout) findViewById(R.id.ll_blank_page);
		blankPageImg = (ImageView) findViewById(R.id.img_blank_page);
		emptyText = (TextView) findViewById(R.id.tv_blank_page);
		emptyView.setVisibility(View.GONE);
		blankPageImg.setBackgroundResource(R.drawable.blank_page_chunboquan);
		emptyText.setText("还没有可用春播券~");
	}

	@Override
	public void onClick(View v) {
		// Clicks act only while the inherited finishing flag is true.
		if (finishing) {
			switch (v.getId()) {
			case R.id.tv_chunboquan_available:
				trackClick("1");
				available = true;
				// The selected tab gets 0xff2bbc6a for both its text and its underline. 0xffffff
				// has a zero alpha byte, so the other tab's underline is fully transparent rather
				// than white.
				availableText.setTextColor(0xff2bbc6a);
				availableLine.setBackgroundColor(0xff2bbc6a);
				notAvailableText.setTextColor(getResources().getColor(R.color.gary));
				notAvailableLine.setBackgroundColor(0xffffff);
				loadCoupon(availableType);
				break;
	
			case R.id.tv_chunboquan_not_available:// 不可用的
				trackClick("2");
				available = false;
				availableText.setTextColor(getResources().getColor(R.color.gary));
				availableLine.setBackgroundColor(0xffffff);
				notAvailableText.setTextColor(0xff2bbc6a);
				notAvailableLine.setBackgroundColor(0xff2bbc6a);
				loadCoupon(unavailableType);
				break;
	
			case R.id.iv_order_header_back:
				trackClick("0");
				CB_Animation.startScaleAnimation(backImage);
				finish();
				break;
	
			case R.id.tv_order_cancle:
				trackClick("3");
				showDialog();
				break;
				
			default:
				break;
			}
		}
	}

	final void loadCoupon(final String type) {
		// Emptying the list and notifying the adapter before the request clears the previous tab's
		// coupons from view while the new reply is pending.
		if (couponList != null) {
			couponList.clear();
		}
		if (couponAdapter != null) {
			couponAdapter.notifyDataSetChanged();
		}
		RequestParams param = new RequestParams();
		param.put("session_id", UserSession.sessionId);
		param.put("status", type);
		param.put("page", "1");
		// Only the first 20 coupons of the chosen status are requested.
		param.put("page_size", "20");
		if (productIds != null) {
			param.put("product_id", productIds);
		}
		// The params object goes to the callback as well as to the request.
		HttpClient.getInstance().requestWithContext(ApiUrls.couponListUrl, param, getApplicationContext(),
				new CouponsLoadCallback(this, param));
	}

	final void loadCoupons() {
		// For example, after the unavailable tab is clicked, available is false, so this sends
		// status 3,4 again.
		loadCoupon(available ? availableType : unavailableType);
	}

	final void showDisabledCoupons() {
		// The dialog lists disabledCouponList with no item-click handler.
		new AlertDialog.Builder(this).setAdapter(new CouponAdapter(disabledCouponList, this), null).show();
	}

	// 输入信息【卡片号，姓名】弹出的dialog
	EditText etCodeNum;
	private TextView cancelActive , activeCoupon;

	/**
	 * Reuses the dialog_share_fund layout and hides the name field, so only the et_card text
	 * reaches CouponExchangeClickListener along with the dialog. Cancel goes to
	 * DialogDismissClickListener.
	 */
	private void showDialog() {
		View layout = LayoutInflater.from(this).inflate(
				R.layout.dialog_share_fund, null);
		AlertDialog alertDialog = new AlertDialog.Builder(this).setView(layout)
				.show();
		etCodeNum = (EditText) layout.findViewById(R.id.et_card);
		etName = (EditText) layout.findViewById(R.id.et_name);
		etName.setVisibility(View.GONE);
		etName.setHint("请输入激活码");
		cancelActive = (TextView) layout.findViewById(R.id.alert_dialog_quxiao);
		activeCoupon = (TextView) layout.findViewById(R.id.alert_dialog_queding);
		cancelActive.setOnClickListener(new DialogDismissClickListener(CouponsActivity.this , alertDialog));
		activeCoupon.setOnClickListener(new CouponExchangeClickListener(CouponsActivity.this, etCodeNum, alertDialog));
	}
	@Override
	public void finish() {
		super.finish();
	}

}
