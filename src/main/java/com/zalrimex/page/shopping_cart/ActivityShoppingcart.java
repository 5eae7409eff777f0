/*
 * Hosts the shopping cart screen. On creation it hides the title bar, raises two static "showing"
 * flags and places a FragmentHomeShoppingcart in ll_shoppingcart. finish() refreshes the cart icon
 * and lowers both flags before closing.
 */
package com.zalrimex.page.shopping_cart;

import android.os.Bundle;
import android.view.Window;

import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_FragmentActivity;
import com.zalrimex.util.ShoppingIconUtil;

/**
 * 购物车界面Activity
 */

public class ActivityShoppingcart extends CB_FragmentActivity {

	private FragmentHomeShoppingcart mFragmentShoppingcart;
	private android.support.v4.app.FragmentManager mFragmentManager;
	/**
	 * Public flag that is true from onCreate until finish runs.
	 */
	public static  boolean isVisible = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.activity_shoppingcart);
		isVisible = true;
		CB_FragmentActivity.isShoppingcartShowing = true;

		mFragmentManager = getSupportFragmentManager();
		mFragmentShoppingcart = (FragmentHomeShoppingcart) mFragmentManager.findFragmentById(R.id.ll_shoppingcart);
		// After a recreate the fragment manager has already restored the fragment, so a new one is
		// added only when none is found, which keeps two carts from stacking.
		if (mFragmentShoppingcart == null) {
			mFragmentShoppingcart = new FragmentHomeShoppingcart();
			mFragmentManager.beginTransaction().add(R.id.ll_shoppingcart, mFragmentShoppingcart).commit();
		}
	}
	@Override
	public void finish() {
		ShoppingIconUtil.update_LieBiao_ShoppingIcon();
		isVisible = false;
		CB_FragmentActivity.isShoppingcartShowing = false;
		super.finish();
	}

}
