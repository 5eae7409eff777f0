/*
 * Collects invoice choices on one screen. Radio buttons 1 and 2 pick the title type, and button 2
 * also reveals a company-name field. Buttons 3 to 7 pick a content category, which is written into
 * invoiceDetail. Checking any of these options clears cb_no_invoice. The company-name field
 * suggests earlier entries from a comma-separated "history" string kept in the "network_url"
 * preferences, and saveHistory puts new names at the front of that string. onCreate calls
 * findViews first because initData, loadHistory and initListeners all use the fields it fills.
 */
package com.zalrimex.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalrimex.bean.InvoiceDetailBean;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;

/**
 * 发票详情界面
 */
public class InvoiceDetailActivity extends CB_Activity implements
		CompoundButton.OnCheckedChangeListener {
	/**
	 * Passed to setPageId in onCreate.
	 */
	private static final String PAGE_ID = "18";
	private TextView tv_title;
	private TextView tv_cancle;
	private TextView tv_back;
	private ImageView iv_back;
	RadioButton radiobutton_1;
	RadioButton radiobutton_2;
	RadioButton radiobutton_3;
	RadioButton radiobutton_4;
	RadioButton radiobutton_5;
	RadioButton radiobutton_6;
	RadioButton radiobutton_7;
	private Button bt_invoice_detail_confirm;
	CheckBox cb_no_invoice;
	AutoCompleteTextView autoTextView;
	/**
	 * Holds the chosen content category; each of buttons 3 to 7 overwrites it with its own text.
	 */
	InvoiceDetailBean invoiceDetail = new InvoiceDetailBean();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_invoice_detail);
		setPageId(PAGE_ID);
		findViews();
		initData();
		loadHistory("history", autoTextView);
		initListeners();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void loadHistory(String key, final AutoCompleteTextView autoTextView) {
		SharedPreferences privateInfo = getSharedPreferences("network_url",
				Activity.MODE_PRIVATE);
		// Splitting the stored string on commas drops trailing empty strings, so "acme,beta,"
		// gives ["acme","beta"], while an empty history gives one empty entry.
		String addressHistory = privateInfo.getString("history", "");
		String[] objectString = addressHistory.split(",");
		ArrayAdapter arrayAdapter = new ArrayAdapter(this,
				android.R.layout.simple_dropdown_item_1line, objectString);
		// Only the first 50 entries are kept. Because saveHistory prepends, these are the 50 most
		// recent names.
		if (objectString.length > 50) {
			String[] temp = new String[50];
			System.arraycopy(objectString, 0, temp, 0, 50);
			arrayAdapter = new ArrayAdapter(this,
					android.R.layout.simple_dropdown_item_1line, temp);
		}
		autoTextView.setAdapter(arrayAdapter);
		autoTextView.setDropDownHeight(350);
		// A threshold of 1 opens the suggestions after the first typed character.
		autoTextView.setThreshold(1);
		autoTextView.setCompletionHint("最近的输入记录");
		autoTextView.setOnFocusChangeListener(new InvoiceDetailFocusListener(this));
	}

	final void saveHistory(String key, AutoCompleteTextView auto) {
		String data = auto.getText().toString();
		SharedPreferences git = getSharedPreferences("network_url",
				Activity.MODE_PRIVATE);
		String longhistory = git.getString(key, "");
		// A comma is put in front so the first entry can match too. Every stored entry ends in a
		// comma, so a name matches only as a whole entry: with "acme,beta," the name "beta" is
		// found and nothing is written, while "gamma" becomes "gamma,acme,beta,".
		if (!("," + longhistory).contains("," + data + ",")) {
			StringBuilder sb = new StringBuilder(longhistory);
			sb.insert(0, data + ",");
			// commit writes the preference synchronously before it returns.
			git.edit().putString("history", sb.toString()).commit();
		}
	}

	private void initListeners() {
		radiobutton_2.setOnCheckedChangeListener(this);
		radiobutton_1.setOnCheckedChangeListener(this);
		radiobutton_3.setOnCheckedChangeListener(this);
		radiobutton_4.setOnCheckedChangeListener(this);
		radiobutton_5.setOnCheckedChangeListener(this);
		radiobutton_6.setOnCheckedChangeListener(this);
		radiobutton_7.setOnCheckedChangeListener(this);
		cb_no_invoice
				.setOnCheckedChangeListener(new InvoiceDetailCheckListener(this));
		iv_back.setOnClickListener(new InvoiceDetailBackClickListener(this));
		bt_invoice_detail_confirm
				.setOnClickListener(new InvoiceDetailSaveClickListener(this));
	}

	private void initData() {

		tv_title.setText("发票信息");
		tv_cancle.setVisibility(View.GONE);
		tv_back.setVisibility(View.GONE);

	}

	private void findViews() {
		cb_no_invoice = (CheckBox) findViewById(R.id.cb_no_invoice);
		bt_invoice_detail_confirm = (Button) findViewById(R.id.bt_invoice_detail_confirm);
		radiobutton_1 = (RadioButton) findViewById(R.id.radiobutton_1);
		radiobutton_3 = (RadioButton) findViewById(R.id.radiobutton_3);
		radiobutton_4 = (RadioButton) findViewById(R.id.radiobutton_4);
		radiobutton_5 = (RadioButton) findViewById(R.id.radiobutton_5);
		radiobutton_6 = (RadioButton) findViewById(R.id.radiobutton_6);
		radiobutton_7 = (RadioButton) findViewById(R.id.radiobutton_7);
		autoTextView = (AutoCompleteTextView) findViewById(R.id.et_company_invoice);
		radiobutton_2 = (RadioButton) findViewById(R.id.radiobutton_2);
		tv_title = (TextView) findViewById(R.id.tv_order_header_xiangqing);
		tv_cancle = (TextView) findViewById(R.id.tv_order_cancle);
		tv_back = (TextView) findViewById(R.id.tv_order_header_back);
		iv_back = (ImageView) findViewById(R.id.iv_order_header_back);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Calling setChecked on another button fires this listener again for that button. The
		// branches for buttons 1 and 3 to 7 do nothing when isChecked is false, but unchecking
		// button 2 hides the company field.
		switch (buttonView.getId()) {
		case R.id.radiobutton_1:
			if (isChecked) {
				cb_no_invoice.setChecked(false);
				radiobutton_1.setChecked(true);
				radiobutton_2.setChecked(false);
			}
			break;

		case R.id.radiobutton_2:
			if (isChecked) {
				autoTextView.setVisibility(View.VISIBLE);
				cb_no_invoice.setChecked(false);
				radiobutton_1.setChecked(false);
				// Choosing the company title clears the static invoiceDetail that
				// WriteOrderFormActivity holds.
				WriteOrderFormActivity.invoiceDetail = null;
			} else {
				autoTextView.setVisibility(View.GONE);
			}
			break;

		case R.id.radiobutton_3:
			if (isChecked) {
				cb_no_invoice.setChecked(false);
				// Buttons 3 to 7 are not kept exclusive by a group, so uncheck clears all five and
				// then the chosen one is checked again.
				uncheck();
				radiobutton_3.setChecked(true);
				invoiceDetail.setNeirong("礼品");
			}
			break;

		case R.id.radiobutton_4:
			if (isChecked) {
				uncheck();
				radiobutton_4.setChecked(true);
				cb_no_invoice.setChecked(false);
				invoiceDetail.setNeirong("食品");

			}
			break;

		case R.id.radiobutton_5:
			if (isChecked) {
				uncheck();
				radiobutton_5.setChecked(true);
				cb_no_invoice.setChecked(false);
				invoiceDetail.setNeirong("酒水");
			}
			break;

		case R.id.radiobutton_6:
			if (isChecked) {
				uncheck();
				radiobutton_6.setChecked(true);
				cb_no_invoice.setChecked(false);
				invoiceDetail.setNeirong("办公用品");
			}
			break;

		case R.id.radiobutton_7:
			if (isChecked) {
				uncheck();
				radiobutton_7.setChecked(true);
				cb_no_invoice.setChecked(false);
				invoiceDetail.setNeirong("福利费");
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Clears the five content-category buttons. Their listener branches do nothing for an
	 * unchecked state.
	 */
	private void uncheck() {
		radiobutton_7.setChecked(false);
		radiobutton_6.setChecked(false);
		radiobutton_5.setChecked(false);
		radiobutton_4.setChecked(false);
		radiobutton_3.setChecked(false);
	}
}
