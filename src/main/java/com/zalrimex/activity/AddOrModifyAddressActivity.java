/*
 * Form screen for saving a delivery address: consignee, mobile, backup phone and detail address
 * are typed in, while city, district and fourth-level region come from a slide-up picker of three
 * wheels. Every click goes through onClick, which acts only while the inherited finishing flag is
 * true. Saving first checks that the required fields are non-empty, then checks that the selected
 * indices are in range and that each region pair matches through AddressManger. It then looks up
 * the province from the city's parent region, strips both phone numbers to digits and posts
 * everything to ApiUrls.SAVE_ADDRESS with SaveAddressCallback. While the picker is visible, the
 * back key closes it.
 */
package com.zalrimex.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrimex.bean.AddressDetailBean;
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
 * 此类用来新建或者修改地址
 */
public class AddOrModifyAddressActivity extends AddrBaseActivity implements View.OnClickListener{
	//定义控件变量
	private LinearLayout addressLayout;
	/**
	 * Its visibility decides whether the back key closes the picker or goes to the default
	 * handling.
	 */
	private LinearLayout addressPicker;
    private TextView okButton;
	private Button saveButton;
	private TextView cancelButton;
	private TextView titleText;
	private ImageView backButton;
	private TextView headerBackText;
	//收货人
	private EditText consigneeInput;
	//手机号
	private EditText mobileInput;
	//备用电话
	private EditText backupPhoneInput;
	//详细地址
	private EditText detailAddressInput;
	
	/**
	 * 定义常量，本页面的页面编号
	 */
	private static final String PAGE_ID = "16";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_add_or_modify_address);
		//设置页面编号
		setPageId(PAGE_ID);
		findViews();
		// setupTitle and bindClickListeners use the views that findViews assigns, so they must
		// come after it.
		setupTitle();
		//初始化选择框
		initWheels();
		bindClickListeners();

	}

	@Override
	public void onResume() {
		super.onResume();
		
	}

	@Override
	public void onPause() {
		super.onPause();
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//如果按的是back键,并且选择控件正在显示，则关闭选择控件
		if (keyCode == KeyEvent.KEYCODE_BACK && addressPicker.getVisibility() == View.VISIBLE) {
			CB_Animation.start_down_hide(addressPicker, pickerView);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 为所有涉及到的控件绑定点击事件的监听
	 */
	private void bindClickListeners(){
		//选择框的ok按钮
		okButton.setOnClickListener(this);
		//选择框的取消按钮
		pickerView.setOnClickListener(this);
		//显示选择框按钮
		addressLayout.setOnClickListener(this);
		//返回按钮
		backButton.setOnClickListener(this);
		//保存按钮
		saveButton.setOnClickListener(this);
		//取消按钮
		cancelButton.setOnClickListener(this);
	}
	
	/**
	 * 初始化标题栏
	 */
	private void setupTitle(){
		//设置标题栏
		titleText.setText("收货地址");
		headerBackText.setVisibility(View.GONE);
		// The header's tv_order_cancle becomes a second save button; onClick treats it exactly
		// like bt_save.
		cancelButton.setText("保存");
	}
	/**
	 * 取控件变量中拿到在布局中设置好的控件
	 */
	private void findViews(){
		//显示选择框按钮
		addressLayout = (LinearLayout) findViewById(R.id.ll_address);
		//选择框对象布局
		addressPicker = (LinearLayout) findViewById(R.id.ll_address_np);
		//选择框的确定按钮
	    okButton = (TextView) findViewById(R.id.tv_ok);
	    //选择框的透明背景
	    pickerView = findViewById(R.id.view_back);
	    //显示城市名
	    cityLabel = (TextView) findViewById(R.id.tv_city);
	    //显示县名
	    countryLabel = (TextView) findViewById(R.id.tv_country);
	    //显示街道名
	    fourthLabel = (TextView) findViewById(R.id.tv_forth);
	    //城市选择对象
	    cityWheel = (WheelView) findViewById(R.id.np_date1);
	    //县选择对象
	    countryWheel = (WheelView) findViewById(R.id.np_date2);
	    //街道选择对象
	    fourthWheel = (WheelView) findViewById(R.id.np_date3);
	    //保存按钮
		saveButton = (Button) findViewById(R.id.bt_save);
		//标题栏
		titleText = (TextView) findViewById(R.id.tv_order_header_xiangqing); 
		//保存
		cancelButton = (TextView) findViewById(R.id.tv_order_cancle);
		//标题栏的返回文字
		headerBackText  = (TextView) findViewById(R.id.tv_order_header_back);
		//标题栏的返回图标
		backButton = (ImageView) findViewById(R.id.iv_order_header_back);
		//收货人对象
		consigneeInput = (EditText) findViewById(R.id.et_shou_huo_ren);
		//手机
		mobileInput = (EditText) findViewById(R.id.et_mobile);
		//备用电话
		backupPhoneInput = (EditText) findViewById(R.id.tv_backup_phone);
		//详细地址
		detailAddressInput = (EditText) findViewById(R.id.et_xiangxi_dizhi);
	}
	
	@Override
	public void onClick(View v) {
		// While finishing is false, every click on this form is ignored.
		if (finishing) {
			switch (v.getId()) {
			// 点击选择地址时弹出选择框
			case R.id.ll_address:
				trackEvent("5");
				// Without a network the picker is not opened at all.
				if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
					CustomToast.showStatusToast( getApplicationContext(), "当前无网络", false);
					return;
				}
				loadProvinces();
				// 点击显示选择框的时候需要把输入键盘收起来
				CB_Util.hideInput(this);
				CB_Animation.start_up_show(addressPicker, pickerView);
				break;
			// 点选框背景时隐藏选择框
			case R.id.view_back:
				CB_Animation.start_down_hide(addressPicker, pickerView);
				break;
			case R.id.iv_order_header_back:
				trackEvent("0");
				finish();
				break;
			// 保存地址
			case R.id.bt_save:
			case R.id.tv_order_cancle:
				trackEvent("1");
				//表单验证，确保所有必填项都填写完整

				if (!"".equals(consigneeInput.getText().toString()) && !"".equals(mobileInput.getText().toString())
						&& !"".equals(detailAddressInput.getText().toString()) && !"".equals(cityLabel.getText().toString())
						&& !"".equals(countryLabel.getText().toString())) {
					//提交保存
					submitAddress();
				} else {
					CustomToast.showStatusToast(this, "请将信息填写完整！", false);
				}
				break;
			case R.id.tv_ok:
				CB_Animation.start_down_hide(addressPicker, pickerView);
				// The picker is hidden before restoreSelection runs.
				restoreSelection();
				break;
			}
		}

	}
	
	/**
	 * 提交新增或修改的地址
	 */
	private void submitAddress() {
		//建立请求参数对象
		RequestParams requestParams = new RequestParams();
		//保存session_id
		requestParams.put("session_id", UserSession.sessionId);
		//保存城市id，区id,街道id
		//判断所选的城市id和区域id和街道id都应有效
		if (cityNames!=null && cityIndex < cityCodes.length && cityIndex >=0
				&& countryIds!=null && countryIndex < countryIds.length && countryIndex >=0
				&& fourthIds != null && fourthIndex < fourthIds.length && fourthIndex >=0) {
			String siCode = cityCodes[cityIndex];
			String countryId = countryIds[countryIndex];
			String fourthId = fourthIds[fourthIndex];
			//判断城市区域街道所选的值都不能为空
			if (siCode != null && countryId != null && fourthId != null) {
				//判断街道和区域对应，并且区域和城市对应
				if ( AddressManger.getInstance().checkThirdForthAddressIsValid(countryId, fourthId)
						&& AddressManger.getInstance().checkSecondThirdAddressIsValid(siCode, countryId)) {
					//通过城市id获取城市整个对象
					AddressDetailBean siObj = AddressManger.getInstance().findAddressDetailBean("0086", siCode);
					// If the city's record is not found, nothing is sent and no message is shown.
					if (siObj != null) {
						//保存省id
						if (siObj.getParent_region_id() != null) {
							// province_id is sent only when the city record has a parent region
							// id.
							requestParams.put("province_id", siObj.getParent_region_id());
						}
						//保存城市id
						requestParams.put("city_id", siCode);
						//保存区id
						requestParams.put("district_id", countryId);
						//保存街道id
						requestParams.put("delivery_id", fourthId);
						//保存收货人
						requestParams.put("consignee", consigneeInput.getText()+"");
						//保存详细地址
						requestParams.put("address", detailAddressInput.getText()+"");
						//保存电话号码
						String phone = extractDigits(mobileInput.getText().toString().trim());
						//保存备用电话
						String mobile = extractDigits(backupPhoneInput.getText().toString().trim());
						//保存电话号码
						requestParams.put("phone", phone);
						//保存备用电话
						requestParams.put("mobile", mobile);

						HttpClient.getInstance().sendRequest(ApiUrls.SAVE_ADDRESS, requestParams, new SaveAddressCallback(this));
					}
				} else {
					CustomToast.showStatusToast( getApplicationContext(), "地址不对应，请重新选择", false);
				}
			}else {
				CustomToast.showStatusToast( getApplicationContext(), "请重新选择地址", false);
			}
		} else {
			CustomToast.showStatusToast( getApplicationContext(), "创建地址失败，请重新选择", false);
		}
	}
	
	/**
	 * 清空表单中填写的内容
	 */
	final void resetForm() {
		consigneeInput.setText("");
		mobileInput.setText("");
		backupPhoneInput.setText("");
		detailAddressInput.setText("");
	}

	/**
	 * 提取手机号和家庭电话中的数字
	 */
	private String extractDigits(String string) {
		String result = "";
		try {
			for (int i = 0; i < string.length(); i++) {
				if ('0' <= string.charAt(i) && string.charAt(i) <= '9') {
					result += string.charAt(i);
				}
			}
		} catch (Exception e) {

		}

		return result;
	}
	
	
	
}
