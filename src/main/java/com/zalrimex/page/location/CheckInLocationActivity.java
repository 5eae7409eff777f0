/*
 * Form screen with name, phone, city and address fields and a submit button. onCreate removes the
 * title bar, sets the layout, binds the views and records page id "7". The back arrow is handled
 * by CheckInCancelListener and the submit button by CheckInSubmitListener; each receives this
 * activity and so can reach its package-visible EditText fields.
 */
package com.zalrimex.page.location;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;

public class CheckInLocationActivity extends CB_Activity {

	private TextView titleText;
	private TextView backText;
	private ImageView backButton;

	private Button checkInButton;
	EditText nameEdit;
	EditText phoneEdit;
	EditText cityEdit;
	EditText addressEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.check_in_location_activity);
		initViews();
		setPageId("7");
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
	protected void onDestroy() {
		super.onDestroy();
	}

	public void initViews() {
		checkInButton = (Button) findViewById(R.id.btn_check_in);
		nameEdit = (EditText) findViewById(R.id.et_name);
		cityEdit = (EditText) findViewById(R.id.et_city);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		addressEdit = (EditText) findViewById(R.id.et_address);
		titleText = (TextView) findViewById(R.id.tv_order_header_xiangqing);
		backButton = (ImageView) findViewById(R.id.iv_order_header_back);
		backText = (TextView) findViewById(R.id.tv_order_header_back);


		// The header's back text is hidden, which leaves only the arrow icon as the back control.
		backText.setVisibility(View.GONE);
		backButton.setOnClickListener(new CheckInCancelListener(this));
		titleText.setText("开仓登记");

		checkInButton.setOnClickListener(new CheckInSubmitListener(this));
	}
	/**
	 * Starts at 0 and is package-visible, so other classes in this package, such as the listeners,
	 * can read and update it.
	 */
	long lastClickTime=0;

}
