/*
 * Shows whether a payment succeeded, based on the "flag" extra: "0" means success and any other
 * non-null value means failure. After a success it may show a rating dialog once, only when an app
 * from a listed store package can open this app's market page, and it records in SharedPreferences
 * that the dialog was shown. Both buttons finish this page after opening either the home screen or
 * the order list. share opens a promotion's link in SpecialActivity.
 */
package com.zalrimex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrimex.adapter.AdAdapter;
import com.zalrimex.bean.ShareDataBean;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;

import java.util.List;

public class PayResultActivity extends CB_Activity implements View.OnClickListener{
	private static final String PAGE_ID="20";
	private Button homeButton;
	private Button ordersButton;
	private ImageView resultIcon;
	private TextView resultText;
	/**
	 * hasMarketApp counts only activities from these packages when it checks who can open the
	 * market link.
	 */
	private static final String  storeAppPackages[] = { "com.wandoujia.phoenix2",//豌豆荚
		 "com.qihoo.appstore",// 360助手
		 "com.tencent.android.qqdownloader",// 应用宝 
		 "com.baidu.appsearch",// 百度 
		 "com.hiapk.marketpho",// 安卓市场 
		 "com.yingyonghui.market",// 应用汇 
		 "com.meizu.mstore",// 魅族 
		 "com.xiaomi.market",// 小米 
		 "com.huawei.appmarket",// 华为 
		 "com.oppo.market", // OPPO 
		 "com.mappn.gfan", // 机锋 
		 "com.mumayi.market.ui" // 木蚂蚁
		}; 
	private ImageView backImage;
	private TextView headerTitle;
	private TextView headerBack;
	private TextView cancelText;
	AdAdapter adAdapter;
	ListView adListView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pay_result);
		setPageId(PAGE_ID);
		homeButton = (Button)findViewById(R.id.bt_sbgg);
		ordersButton = (Button)findViewById(R.id.bt_ckdd);
		resultIcon = (ImageView)findViewById(R.id.iv_pay);
		resultText = (TextView)findViewById(R.id.tv_result);
		backImage = (ImageView)findViewById(R.id.iv_order_header_back);
		headerTitle=(TextView)findViewById(R.id.tv_order_header_xiangqing);
		headerBack=(TextView)findViewById(R.id.tv_order_header_back);
		cancelText=(TextView)findViewById(R.id.tv_order_cancle);
		headerTitle.setText("支付结果");
		headerBack.setVisibility(View.GONE);
		cancelText.setVisibility(View.GONE);
		Intent intent = getIntent();
		String result = intent.getStringExtra("flag");
		// With no flag extra, the icon, message and button label stay as the layout defines them,
		// and no dialog is offered.
		if(result !=null){
			if(result.equals("0")){
				ordersButton.setText("查看订单");
				resultIcon.setBackgroundResource(R.drawable.pay_success);
				resultText.setText("您的订单已成功支付!");
				showMarketDialog();
			} else {
				ordersButton.setText("再次支付");
				resultText.setText("您的订单支付失败，请稍后再试");
				resultIcon.setBackgroundResource(R.drawable.pay_fail);
			}
		}
		bindListeners();
	}
	
	// 未标记过且装有应用市场时弹出一次对话框
	private void showMarketDialog(){
		// Example: on a first success with a store app present, the dialog shows and the flag is
		// stored; on later successes isAppMarked returns true and nothing shows.
		if(isAppMarked() == false){
			if(hasMarketApp() == true) {
				final ScoreDialog dialog = new ScoreDialog(this);
				dialog.show();
				// The flag is written as soon as the dialog shows, before the user chooses
				// anything in it, so closing it without a choice still stops it from appearing
				// again.
				setAppMarked(true);
				dialog.setListener(new PayResultDialogListener(this, dialog));
			}
		}
	}
	
	private boolean hasMarketApp(){
		Intent intent = new Intent(); 
		intent.setAction("android.intent.action.VIEW"); 
		Uri uri = Uri.parse("market://details?id="+"com.zalrimex.chunbomall");
		intent.setData(uri); 
		final PackageManager packageManager = getPackageManager();
		// Lists every activity that can open the market link for this app's id; if the list is
		// empty the loop is skipped and the method returns false.
		List infos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		int count = infos.size(); 
        for (int i = 0; i < count; i++) {  
			// Example: if the resolved packages are a browser and com.xiaomi.market, the browser
			// matches no entry, the second one does, and the method returns true.
			String pkgName = ((ResolveInfo) infos.get(i)).activityInfo.packageName;
			for (int n = 0; n < storeAppPackages.length; n++) {
				if (pkgName.equals(storeAppPackages[n]))
					return true;
			}
		}
        return false;
	}
	
	final Context getActivityContext(){
		return this;
	}
	
	public void setAppMarked(Boolean bool){
		 SharedPreferences.Editor editor = getSharedPreferences("config", MODE_PRIVATE).edit();
		 editor.putBoolean("appmark", bool);
		 // commit writes the value synchronously, so an immediate isAppMarked call already sees
		 // it.
		 editor.commit(); 
	}
	
	public boolean isAppMarked(){
		// Defaults to false when the key has never been written, which lets the dialog show on the
		// first success.
		boolean mark = false;
		SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE); 
		if(sp != null){
			mark = sp.getBoolean("appmark", false); 
		}
		return mark;
	}
	
	private void bindListeners(){
		homeButton.setOnClickListener(this);
		ordersButton.setOnClickListener(this);
		backImage.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_order_header_back:
			trackClick("0");
			finish();
			break;
		case R.id.bt_sbgg:
			trackClick("1");
			Intent intent = new Intent(this,MainActivity.class);
			// MainActivity gets flag "home", and this page finishes so Back from there does not
			// return to the result.
			intent.putExtra("flag", "home");
			startActivity(intent);
			finish();
			break;
		case R.id.bt_ckdd:
			trackClick("2");
			Intent intent1 = new Intent(this,AllOrderFormActivity.class);
			// The order list gets flag "0", and this page finishes the same way as for home.
			intent1.putExtra("flag", "0");
			startActivity(intent1);
			finish();
			break;
		default:
			break;
		}
	}

	// A shared promotion opens its page with flag "2", the topic page that carries a share button.
	void share(ShareDataBean shareData) {
		startActivity(new Intent(this, SpecialActivity.class).putExtra("flag", "2").putExtra("link", shareData.getLink()));
	}

	public interface ShareDataListener {
		void onShare(com.zalrimex.bean.ShareDataBean shareData);
	}
}
