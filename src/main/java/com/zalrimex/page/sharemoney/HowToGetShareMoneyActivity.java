/*
 * Shows how to earn share money and lets the user save a QR code image. A long press on the image
 * reaches saveQrCode through SaveQrLongClickListener. That method checks for external storage,
 * writes the bundled QR drawable as a JPEG into the DCIM folder with saveBitmap, and then asks the
 * media scanner to index it so it shows in the gallery.
 */
package com.zalrimex.page.sharemoney;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.ui.XUtilActivity;
import com.zalrimex.util.Utility;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@ContentView(R.layout.share_money_how_to_get_activity)
public class HowToGetShareMoneyActivity extends XUtilActivity {

	@ViewInject(R.id.tv_order_header_xiangqing)
	private TextView titleText;
	@ViewInject(R.id.tv_order_header_back)
	private TextView backText;
	@ViewInject(R.id.iv_save_2_code)
	private ImageView qrImageView;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setPageCode("38");
	}

	@Override
	protected void initView() {
		super.initView();
		titleText.setText(getResources().getString(R.string.share_money_title));
		backText.setVisibility(View.GONE);
		// The listener calls back into saveQrCode, which is package-visible for that reason.
		qrImageView.setOnLongClickListener(new SaveQrLongClickListener(this));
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

	final void saveQrCode() {// 长按保存二维码
		if (!Utility.checkSDCardAvailable()) {
			CustomToast.showToast(this, "您的手机没有安装SD卡");
		} else {
			// A fixed file name means each save overwrites the previous copy rather than adding a
			// new file.
			String fileName = "qinghe.jpg";// 文件名
			String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/";
			Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.share_money_2_code);
			try {
				// On IOException nothing is shown and the success toast and media scan are
				// skipped.
				saveBitmap(bmp, fileName, path);
				File file = new File(path, fileName);
				scanMediaFile(file);
				CustomToast.showStatusToast(HowToGetShareMoneyActivity.this, "保存图片成功", true);
			} catch (IOException e) {

			}
			// The bitmap is only needed for the write, so it is recycled whether or not the save
			// worked.
			bmp.recycle();
		}
	}

	private void scanMediaFile(File image) {
		try {
			// From KitKat on, only the saved file is scanned; older versions get a media-mounted
			// broadcast for the whole external storage root.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				scanIntent.setData(Uri.fromFile(image));
				sendBroadcast(scanIntent);
			} else {
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
						Uri.parse("file://" + Environment.getExternalStorageDirectory())));
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Creates missing directories and the file, then writes the bitmap as JPEG at quality 80; the
	 * stream is closed in finally even when compress or flush throws. Opening the FileOutputStream
	 * truncates any existing file.
	 */
	public static void saveBitmap(Bitmap bmp, String fileName, String path) throws IOException {
		File appDir = new File(path);
		if (!appDir.exists()) {
			appDir.mkdirs();
		}
		File file = new File(path, fileName);
		if (!file.exists()) {
			file.createNewFile();
		}
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
		try {
			bmp.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			bos.flush();
		} finally {
			bos.close();
		}
	}

	@OnClick(R.id.iv_order_header_back)
	public void headerBackClick(View view) {
		finish();
	}
}
