/*
 * Edits a consignee address passed in the launching Intent and sends the changes to the server.
 * onCreate reads the bean and closes the page with a toast if it is absent. Otherwise it looks up
 * views, prepares the header and the inherited region wheels, fills the fields from the bean and
 * routes clicks to onClick. onClick opens the region picker, copies the confirmed picker selection
 * into the bean, saves, sets the default address or asks before deleting. The bean is the state
 * shared by the confirm step and saveAddress, so a newly picked region reaches the server only
 * after the picker's OK is tapped.
 */
package com.zalrimex.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrimex.bean.AddressDetailBean;
import com.zalrimex.bean.ConsigneeAddressDetailBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.ui.wheel_view.WheelView;
import com.zalrimex.util.AddressManger;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.NetworkUtils;
import com.common.das.HttpClient;
import com.net.http.RequestParams;

/**
 * 功能：修改收货地址页面
 * 
 * 编辑由上一页面通过 Intent 传入的收货地址，省市区通过三级联动菜单选择。
 */
public class ModifyAddressActivity extends AddrBaseActivity implements View.OnClickListener {

	/**
	 * Handed to setPageCode in onCreate; the codes passed to trackEvent in onClick are separate
	 * strings.
	 */
	private final static String pageCode = "15";

	/**
	 * The address being edited. The picker's confirm step writes new region names and ids into it,
	 * and saveAddress reads them back when building the request.
	 */
	ConsigneeAddressDetailBean ConsigneeAddressDetailBean;

	private EditText tvName, tvTel, tvBTel;// 收货人 ， 联系电话 ， 备用电话

	private TextView tvModityDefaultAddress, tvAddressDetail;// 设置地址为默认地址 ， 详细地址

	private RelativeLayout rl_address, rl_delete_address;// 打开/删除 收货地址

	private TextView tvOK;// 确认收货地址

	private TextView tv_order_title; // 修改详细收货地址 标题

	private TextView tv_order_cancle; // 保存

	private TextView tv_order_header_back_text; // 取消

	private ImageView tv_order_header_back_img; // 取消

	/**
	 * Sliding picker layer; whether it is visible decides if the back key closes it or leaves the
	 * page.
	 */
	private LinearLayout ll_address_np;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_modify_address);
		
		setPageCode(pageCode);
		
		ConsigneeAddressDetailBean = new ConsigneeAddressDetailBean();
		// The bean created on the line above is replaced here. If the extra is absent, the else
		// branch is skipped, so no view lookup or listener setup happens before finish.
		ConsigneeAddressDetailBean = (ConsigneeAddressDetailBean) getIntent().getExtras().getSerializable("consigneeAddressDetailBean");

		if (this.ConsigneeAddressDetailBean == null) {
			CustomToast.showStatusToast(getApplicationContext(), "传入地址异常", false);
			this.finish();
		} else {
			// Views must be looked up first, because setupHeader, initWheels and the text setters
			// below use them.
			findViews();
			setupHeader();
			initWheels();

			// 初始化收货人 ， 联系电话 ， 备用电话
			tvName.setText(ConsigneeAddressDetailBean.getConsignee());
			tvTel.setText(ConsigneeAddressDetailBean.getPhone());
			tvBTel.setText(ConsigneeAddressDetailBean.getMobile());

			// 初始化联动菜单
			cityLabel.setText(ConsigneeAddressDetailBean.getProvince_name());
			countryLabel.setText(ConsigneeAddressDetailBean.getDistrict_name());
			fourthLabel.setText(ConsigneeAddressDetailBean.getDelivery_name());
			// 初始化详细地址
			tvAddressDetail.setText(ConsigneeAddressDetailBean.getAddress());

			bindClickListeners();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Back while the picker is open only plays the hide animation and returns without calling
		// super, so the page stays open; any other key gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && ll_address_np.getVisibility() == View.VISIBLE) {
			CB_Animation.start_down_hide(ll_address_np, pickerView);
			flag = false;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}
	
	private void bindClickListeners(){
		// 确定选择的地址
		tvOK.setOnClickListener(this);
		// 点击遮罩关闭弹层
		pickerView.setOnClickListener(this);
		// 打开省市区选择
		rl_address.setOnClickListener(this);
		// 保存
		tv_order_cancle.setOnClickListener(this);
		// 删除地址
		rl_delete_address.setOnClickListener(this);
		// 设为默认地址
		tvModityDefaultAddress.setOnClickListener(this);
	}
	
	private void setupHeader(){
		// 修改详细收货地址 标题
		tv_order_header_back_text.setVisibility(View.GONE);
		tv_order_title.setText("修改收货地址");
		tv_order_cancle.setText("保存");
		// The back arrow is handled by ModifyAddressSubmitListener rather than a plain finish,
		// while the 保存 text saves through onClick.
		tv_order_header_back_img.setOnClickListener(new ModifyAddressSubmitListener(this));
	}
	private void findViews() {
		//第一页面内容
		ll_address_np = (LinearLayout) this.findViewById(R.id.ll_address_np);// 弹层
		tvOK = (TextView) this.findViewById(R.id.tv_ok);
		// Tapping this view hides the picker layer through the view_back case in onClick.
		pickerView = this.findViewById(R.id.view_back);
		rl_address = (RelativeLayout) this.findViewById(R.id.rl_address);// 修改详细收货地址：选择省市区
		// 修改详细收货地址 标题
		tv_order_title = (TextView) this.findViewById(R.id.tv_order_header_xiangqing);
		tv_order_cancle = (TextView) this.findViewById(R.id.tv_order_cancle);
		tv_order_header_back_text = (TextView) this.findViewById(R.id.tv_order_header_back);
		tv_order_header_back_img = (ImageView) this.findViewById(R.id.iv_order_header_back);

		// 详细收货地址
		// 收货人，联系电话 ，备用电话
		tvName = (EditText) this.findViewById(R.id.tv_name);// 收货人
		tvTel = (EditText) this.findViewById(R.id.tv_phone);// 联系电话
		tvBTel = (EditText) this.findViewById(R.id.tv_backup_phone);// 备用电话
		// 联动菜单
		cityLabel = (TextView) this.findViewById(R.id.tv_province);// 省
		countryLabel = (TextView) this.findViewById(R.id.tv_city);// 市
		fourthLabel = (TextView) this.findViewById(R.id.tv_prefecture);// 区
		// 设为默认地址
		tvModityDefaultAddress = (TextView) this.findViewById(R.id.tv_mo_ren_di_zhi);
		// 详细地址
		tvAddressDetail = (TextView) this.findViewById(R.id.tv_detail);
		// 删除地址
		rl_delete_address = (RelativeLayout) this.findViewById(R.id.rl_delete_address);
		
		//联动菜单
		cityWheel = (WheelView) this.findViewById(R.id.np_date1);
		countryWheel = (WheelView) this.findViewById(R.id.np_date2);
		fourthWheel = (WheelView) this.findViewById(R.id.np_date3);
	}
	
	@Override
	public void onClick(View v) {
		// Every case runs inside one try with an empty catch, so an exception, for example
		// Integer.parseInt failing on a non-numeric code, silently ends the current case.
		try {
			switch (v.getId()) {
			case R.id.view_back:
				// 弹层消失动画
				CB_Animation.start_down_hide(ll_address_np, pickerView);
				break;
			case R.id.rl_address:
				// 当前网络是否可用
				if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
					CustomToast.showStatusToast(getApplicationContext(), "当前无网络", false);
					return;
				}
				// 统计
				trackEvent("5");
				// 加载省
				loadProvinces();
				// 软键盘消失
				CB_Util.hideInput(this);
				// 弹层显示动画
				CB_Animation.start_up_show(ll_address_np, pickerView);
				break;
			case R.id.tv_order_cancle:
				// 统计
				trackEvent("1");
				// 保存地址
				saveAddress();
				break;
			case R.id.rl_delete_address:

				// 统计
				trackEvent("7");
				// 删除地址
				showDeleteDialog();
				break;

			case R.id.tv_mo_ren_di_zhi: // 设为默认地址
				// Only the session and the address id are sent; ModifyAddressUpdateCallback
				// receives the reply, and showSetFailed provides the failure message.
				RequestParams requestParams = new RequestParams();

				requestParams.putString("session_id", UserSession.sessionId);
				requestParams.putString("address_id", ConsigneeAddressDetailBean.getAddress_id() + "");

				// 控制默认地址
				HttpClient.getInstance().request(ApiUrls.setDefaultAddressUrl, requestParams, getApplicationContext(), new ModifyAddressUpdateCallback(this));
				break;

			// 点“确定”，把选中的地址写入ConsigneeAddressDetailBean
			case R.id.tv_ok:
				// 关闭联动菜单
				CB_Animation.start_down_hide(ll_address_np, pickerView);
				restoreSelection();
				// Names and ids are read from parallel arrays at the current wheel indices, so
				// each names array must line up with its id array. If a parse throws partway, the
				// setters that already ran stay applied to the bean.
				ConsigneeAddressDetailBean.setCity_name(cityNames[cityIndex]);
				ConsigneeAddressDetailBean.setCity_id(Integer.parseInt(cityCodes[cityIndex]));

				ConsigneeAddressDetailBean.setDistrict_name(countryNames[countryIndex]);
				ConsigneeAddressDetailBean.setDistrict_id(Integer.parseInt(countryIds[countryIndex]));

				ConsigneeAddressDetailBean.setDelivery_name(fourthNames[fourthIndex]);
				ConsigneeAddressDetailBean.setDelivery_id(fourthIds[fourthIndex]);

				// 根据城市ID查出所属省份ID
				AddressDetailBean ADB = AddressManger.getInstance().findAddressDetailBean("0086", cityCodes[cityIndex]);
				if (ADB != null && ADB.getParent_region_id() != null)
					ConsigneeAddressDetailBean.setProvince_id(Integer.parseInt(ADB.getParent_region_id()));
				else
					// 查不到省份时置为0
					ConsigneeAddressDetailBean.setProvince_id(0);
				break;

			}
		} catch (Exception e2) {
		}
	}
	

	/**
	 * Sends the edited address to editAddressUrl. Nothing is sent when the bean is null, when the
	 * delivery id is null, or when the region ids fail the AddressManger checks; the last two
	 * cases show a toast.
	 */
	private void saveAddress() {

		if (ConsigneeAddressDetailBean != null) {
			RequestParams requestParams = new RequestParams();
			requestParams.putString("session_id", UserSession.sessionId);
			requestParams.putString("address_id", ConsigneeAddressDetailBean.getAddress_id() + "");
			// 收货人
			System.out.println(tvName.getText().toString());
			requestParams.putString("consignee", tvName.getText() + "");

			// 省、市、区
			if (ConsigneeAddressDetailBean != null) {

				// 用于校验省市区是否对应
				String cityID = ConsigneeAddressDetailBean.getCity_id() + "";
				// provinceID holds the bean's district id and is sent below as district_id.
				String provinceID = ConsigneeAddressDetailBean.getDistrict_id() + "";
				String deliveryID = ConsigneeAddressDetailBean.getDelivery_id();

				// A null delivery id stops the save with a toast before the region checks run.
				if (cityID == null || provinceID == null || deliveryID == null) {
					CustomToast.showStatusToast(this, "请重新选择地址", false);
					return;
				}

				// Both checks must pass, district against delivery point and city against
				// district; if either fails, the user is asked to pick the address again and no
				// request is sent.
				if (AddressManger.getInstance().checkThirdForthAddressIsValid(provinceID, deliveryID)
						&& AddressManger.getInstance().checkSecondThirdAddressIsValid(cityID, provinceID)) {
					// 省份ID
					if (ConsigneeAddressDetailBean.getProvince_id() != 0) {
						requestParams.putInt("province_id", ConsigneeAddressDetailBean.getProvince_id());
					}
					// 城市ID
					requestParams.putString("city_id", cityID);
					// 县区ID
					requestParams.putString("district_id", provinceID);

					requestParams.putString("delivery_id", deliveryID);

				} else {
					CustomToast.showStatusToast(this, "地址不对应，请重新选择", false);
					return;
				}

			} else {
				CustomToast.showStatusToast(this, "创建地址失败，请重新选择", false);
				return;
			}

			// 详细地址
			requestParams.putString("address", tvAddressDetail.getText() + "");

			// Both numbers are reduced to digits before sending, e.g. "12-34 5" becomes "12345". A
			// field with no digits is sent as an empty string.
			String phone = extractDigits(tvTel.getText().toString().trim());// 联系电话
			String mobile = extractDigits(tvBTel.getText().toString().trim());// 备用电话

			requestParams.putString("phone", phone);// 联系电话
			requestParams.putString("mobile", mobile);// 备用电话
			// 修改收货地址
			HttpClient.getInstance().request(ApiUrls.editAddressUrl, requestParams, getApplicationContext(), new ModifyAddressSaveCallback(this));
		}
	}

	// 只保留字符串中的数字
	private String extractDigits(String text) {
		// Scans character by character and appends only ASCII 0 to 9, so full-width or
		// other-script digits are dropped. An empty input returns an empty string.
		String ret = "";

		try {
			for (int i = 0; i < text.length(); i++) {
				char c = text.charAt(i);
				if (c >= '0' && c <= '9') {
					ret += c;
				}
			}
		} catch (Exception e) {
		}

		return ret;
	}

	private void showDeleteDialog() {
		try {
			// Confirm and cancel go to DeleteAddressConfirmListener and
			// DeleteAddressCancelListener, which receive this activity. An exception while
			// building the dialog is swallowed, so then no dialog appears.
			new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("确定要删除本条地址吗？")
					.setPositiveButton("确定", new DeleteAddressConfirmListener(this))
					.setNegativeButton("取消", new DeleteAddressCancelListener(this)).show();
		} catch (Exception e2) {
		}
	}

	/*
	 * 显示修改收货地址失败的提示
	 */
	final void showEditFailed() {
		// The method is package-private, so classes in this package can show this message on the
		// activity.
		CustomToast.showStatusToast(ModifyAddressActivity.this, "编辑失败", false);
	}

	/*
	 * 显示默认设置失败
	 */
	final void showSetFailed() {
		CustomToast.showStatusToast(ModifyAddressActivity.this, "设置失败", false);
	}

}
