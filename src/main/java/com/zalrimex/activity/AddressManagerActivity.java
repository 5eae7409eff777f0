/*
 * Lists the signed-in user's shipping addresses and reloads them on every resume, so changes made
 * in the add and edit screens show up on return. Item callbacks arrive through ViewClickListener
 * with a view id and position: edit opens ModifyAddressActivity, delete sends a delete request,
 * and in return mode picking an address writes it into WriteOrderFormActivity.consigneeAddress and
 * closes. finish clears that shared static when return mode ends with no addresses.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrimex.bean.ConsigneeAddressDetailBean;
import com.zalrimex.chunbomall.R;
import com.zalrimex.adapter.AddressManagerAdapter;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.UserSession;
import com.zalrimex.listener.ViewClickListener;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.ActivityJump;
import com.common.das.HttpClient;
import com.net.http.RequestParams;

import java.util.ArrayList;

import org.kymjs.kjframe.http.HttpParams;

/**
 * 收货地址管理界面
 */

public class AddressManagerActivity extends CB_Activity implements
		View.OnClickListener,ViewClickListener {
	private static final String PAGE_ID = "14";

	RelativeLayout addAddressLayout;
	ListView addressList;
	
	// 接口访问参数
	private HttpParams params;
	
	// 标题栏中间的文字
	private TextView titleView;
	// 标题栏取消按钮
	private TextView cancelText;
	private TextView backText;
	private ImageView backButton;
	
	LinearLayout blankPageLayout;//空白页
	private ImageView blankPageImage;//空白页图片
	private TextView blankPageText;//空白页文字
	private Button goShoppingButton;//空白页按钮
	
	/**
	 * Read from the "isReturnAddress" intent extra, defaulting to false when the extra is missing.
	 */
	boolean isReturnAddress; //是否由订单跳转过来，true则为跳转，选择地址会返回订单
	
	/**
	 * Indexed by the position passed to the click callbacks, so it must match the list the adapter
	 * displays.
	 */
	ArrayList<ConsigneeAddressDetailBean> addresses;//存储收货地址列表
	AddressManagerAdapter addressAdapter;
	TextView defaultTipView;//没有默认地址时的提示

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_consignee_address);
		// PAGE_ID "14" identifies this screen to the inherited page tracking.
		setPageId(PAGE_ID);
		//接收上个界面传过来的数据，判断是否添加收货地址才 返回到订单界面
		Intent intent=getIntent();
		if(intent!=null){
			isReturnAddress = intent.getBooleanExtra("isReturnAddress", false);
		}
		findViews();
		initHeader();
		bindListeners();
	}

	/**
	 * Activity获取焦点时显示收货地址列表
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Reloading here rather than in onCreate also picks up addresses added or edited in
		// screens started from this one.
		loadAddresses();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * 加载收货地址列表
	 */
	final void loadAddresses() {
		RequestParams params = new RequestParams();
		// The request is tied to the current UserSession.sessionId; AddressListCallback3 receives
		// the response.
		params.add("session_id", UserSession.sessionId);
		
		HttpClient.getInstance().request(ApiUrls.ADDRESS_LIST_URL, params, new AddressListCallback3(
				this));
	}

	/**
	 * 绑定Activity中所有控件的监听
	 */
	private void bindListeners() {
		addAddressLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		addressList.setOnItemClickListener(new AddressItemClickListener2(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * 初始化标题文字
	 */
	private void initHeader() {
		titleView.setText("管理收货地址");
		cancelText.setVisibility(View.GONE);
		backText.setVisibility(View.GONE);
	}
	
	/**
	 *  绑定界面控件
	 */
	private void findViews() {
		addAddressLayout = (RelativeLayout) this.findViewById(R.id.rl_add_shouhuo_dizhi);
		addressList = (ListView) this.findViewById(R.id.lv_all_address);
		titleView = (TextView) this.findViewById(R.id.tv_order_header_xiangqing);
		cancelText = (TextView) this.findViewById(R.id.tv_order_cancle);
		backText= (TextView) this.findViewById(R.id.tv_order_header_back);
		backButton = (ImageView) this.findViewById(R.id.iv_order_header_back);
		
		blankPageLayout = (LinearLayout)findViewById(R.id.ll_blank_page);
		blankPageImage= (ImageView) this.findViewById(R.id.img_blank_page);
		blankPageText= (TextView) this.findViewById(R.id.tv_blank_page);
		goShoppingButton= (Button) this.findViewById(R.id.btn_blank_page_go_shopping);
		defaultTipView = (TextView) this.findViewById(R.id.tv_default_address_tip);
		
		blankPageLayout.setVisibility(View.GONE);//初始化该布局为不可见
		blankPageImage.setBackgroundResource(R.drawable.blank_page_shouhuodizhi);
		blankPageText.setText("还没有任何收货地址~");
		goShoppingButton.setVisibility(View.VISIBLE);
		goShoppingButton.setText("+新建地址");
		// The blank-page button leads to the same new-address screen as the add row.
		goShoppingButton.setOnClickListener(new AddAddressClickListener(this));
	}

	/**
	 * 控件监听
	 */
	@Override
	public void onClick(View v) {
		// Clicks are ignored unless the inherited finishing flag is true.
		if (!finishing) {return;}
		switch (v.getId()) {

		case R.id.rl_add_shouhuo_dizhi:
			// trackEvent codes: "1" for add, "0" for back; item events use "A" plus position, with
			// "_1" for edit and "_2" for delete, e.g. "A2_1".
			trackEvent("1");
			ActivityJump.NormalJump(this, AddOrModifyAddressActivity.class);
			break;

		// 点击左上角返回按钮
		case R.id.iv_order_header_back:
			trackEvent("0");
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View view, View parentView, int position, int id,
			String key) {
		if (!finishing) {return;}
		switch (id) {
			case R.id.ll_address_manager:
				// Item taps only act in return mode. The order's address is replaced when none is
				// set or its address_id differs, and the screen then closes.
				if (isReturnAddress) {
					trackEvent("A" + position);
					if (WriteOrderFormActivity.consigneeAddress == null
							|| !WriteOrderFormActivity.consigneeAddress.getAddress_id().equals(
									addresses.get(position).getAddress_id())) {
						WriteOrderFormActivity.consigneeAddress = addresses.get(position);
					}
					finish();
				}
				break;
				
			case R.id.rl_editor:
				trackEvent("A" + position + "_1");
				Intent intent = new Intent(this, ModifyAddressActivity.class);
				Bundle bundle = new Bundle();
				// The whole bean is passed as a Serializable extra for the edit screen.
				bundle.putSerializable("consigneeAddressDetailBean",
						addresses.get(position));
				intent.putExtras(bundle);
				startActivity(intent);
				break;
				
			case R.id.iv_delete_address:
				// This id only reloads the list.
				loadAddresses();
				break;

			case R.id.rl_delete:
				// The bounds check skips a stale position, for example after the list has shrunk.
				if (position >= 0 && position < addresses.size()) {
					trackEvent("A" + position + "_2");
					RequestParams params = new RequestParams();
					String address_id = addresses.get(position).getAddress_id();
					params.add("session_id", UserSession.sessionId);
					params.add("address_id", "" + address_id);
					HttpClient.getInstance().request(ApiUrls.ADDRESS_DELETE_URL, params,
							new DeleteAddressCallback(this));
				}
				break;
		}
	}

	/**
	 * No-op overloads present to satisfy ViewClickListener.
	 */
	@Override
	public void onClick(View view, View parentView, int position, int id,
			String entryId, String productName, String imageUrl, String activityLogo) {}

	@Override
	public void onClick(View view, View parentView, int position, int id,
			String entryId, TextView tag) {}
	
	@Override
	public void finish() {
		try {
			// In return mode, an empty list means no address the order form holds is among the
			// user's addresses, so the shared reference is cleared. A null list throws inside the
			// try and is ignored.
			if (isReturnAddress && addresses.size() == 0) {
				WriteOrderFormActivity.consigneeAddress = null;
			}
		} catch (Exception e) {}
		super.finish();
	}
}
