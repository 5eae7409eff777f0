/*
 * Long-pressing the QR image either writes it to external storage and toasts success, or toasts
 * that no SD card exists when the shadowed storage state is not mounted. The storage state is set
 * before the activity is built.
 */
package com.zalrimex.page.sharemoney;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

public class HowToGetShareMoneyActivityTest extends ShareMoneyTestBase {

	@Test
	public void aLongPressSavesTheQrImage() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		HowToGetShareMoneyActivity a = Robolectric.buildActivity(HowToGetShareMoneyActivity.class).setup().get();
		a.findViewById(R.id.iv_save_2_code).performLongClick();
		assertTrue(toastSays("保存图片成功"));
		// A non-zero length shows that the image bytes were written, not just an empty file
		// created.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/qinghe.jpg").length() > 0);
	}

	@Test
	public void withoutStorageNothingIsSaved() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		HowToGetShareMoneyActivity a = Robolectric.buildActivity(HowToGetShareMoneyActivity.class).setup().get();
		a.findViewById(R.id.iv_save_2_code).performLongClick();
		assertTrue(toastSays("您的手机没有安装SD卡"));
	}
}
