/*
 * Fills the window with a vertical stack of images, one for each URL in the String array stored
 * under urls in the launching intent's bundle, and closes through PinKongClickListener. Each image
 * is screenWidth wide and screenWidth / 0.68 tall, with KJBitmap loading it into the view. When
 * the array is null, a network-failure toast appears instead.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CustomToast;

import org.kymjs.kjframe.KJBitmap;

public class ZalriMexPinKongActivity extends CB_Activity{
	
	private static final String pageCode = "48";
	private LinearLayout llPinKong;
	
	private ImageView ivClose;
	
	private KJBitmap kjBitmap = KJBitmap.create();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取消显示系统的标题栏（应用程序名）
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_chun_bo_pinkong);
		setPageCode(pageCode);
		llPinKong = (LinearLayout) findViewById(R.id.ll_pinkong);
		ivClose = (ImageView) findViewById(R.id.iv_close);
		// Stretches the window to the full screen width and height.
		getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Intent intent = getIntent();			
		Bundle bundle = intent.getBundleExtra("bundle");
		String[] strings = (String[])bundle.getSerializable("urls");
		// For example, a screenWidth of 720 gives 720 / 0.68 = 1058.8, cast down to a height of
		// 1058. One params object is shared by every image view.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UserSession.screenWidth, (int)(UserSession.screenWidth / 0.68));
		ivClose.setOnClickListener(new PinKongClickListener(ZalriMexPinKongActivity.this));
		if (strings == null) {
			CustomToast.showToast(ZalriMexPinKongActivity.this, "网络连接失败，请稍后重试.");
		} else {
			for (int i = 0; i < strings.length; i++) {
				ImageView imageView = new ImageView(this);			 
				imageView.setScaleType(ScaleType.FIT_XY);
				imageView.setLayoutParams(layoutParams);
				// R.drawable.mo_ren_class is passed as the default image for each URL.
				kjBitmap.display(imageView, strings[i], R.drawable.mo_ren_class);
				llPinKong.addView(imageView);
			}	
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
