/*
 * Shows a message passed in the intent extras as an alert dialog, with an optional thumbnail image
 * above it.
 */
package com.zalrimex.wxpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.zalrimex.chunbomall.R;

public class ShowFromWXActivity extends Activity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_from_wx);

		showMessageDialog();
	}
	
	private void showMessageDialog() {
		// A missing extra gives null here, and the dialog then shows that title or message as
		// empty.
		String title = getIntent().getStringExtra("showmsg_title");
		String message = getIntent().getStringExtra("showmsg_message");
		byte[] thumbData = getIntent().getByteArrayExtra("showmsg_thumb_data");
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		
		// The image view is added only when thumbnail bytes are present and not empty;
		// BitmapFactory returns null for bytes it cannot decode, which leaves the view blank.
		if (thumbData != null && thumbData.length > 0) {
			ImageView iv = new ImageView(this);
			Bitmap bmp = BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length);
			iv.setImageBitmap(bmp);
			builder.setView(iv);
		}
		
		builder.show();
	}
}
