package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Y5 payment result: success and failure texts. */
public class PayResultActivityTest extends AccountTestBase {

	private PayResultActivity open(String flag) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class).putExtra("flag", flag);
		return Robolectric.buildActivity(PayResultActivity.class, i).setup().get();
	}

	@Test
	public void showsSuccessOrFailure() {
		PayResultActivity ok = open("0");
		assertEquals("您的订单已成功支付!", text(ok, R.id.tv_result));
		assertEquals("查看订单", text(ok, R.id.bt_ckdd));
		PayResultActivity failed = open("1");
		assertEquals("您的订单支付失败，请稍后再试", text(failed, R.id.tv_result));
		assertEquals("再次支付", text(failed, R.id.bt_ckdd));
	}
}
