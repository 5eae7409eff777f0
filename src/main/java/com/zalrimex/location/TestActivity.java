/*
 * Test screen that starts a LocationManager2 with itself as the receiver and shows the reported
 * city in a scrollable TextView. The button gets a FenceClickListener, and location updates are
 * stopped in onStop.
 */
package com.zalrimex.location;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import com.zalrimex.chunbomall.R;
import android.text.TextUtils;

public class TestActivity extends Activity implements LocationReceiver{
	private TextView locationText;
	private Button fenceButton;
	LocationManager2 locator;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location);
		locationText = (TextView) findViewById(R.id.textView1);
		locationText.setMovementMethod(ScrollingMovementMethod.getInstance());
		fenceButton = (Button) findViewById(R.id.addfence);
		locator = new LocationManager2(this, this);
		locator.startLocation();
		fenceButton.setOnClickListener(new FenceClickListener(this));
	}
	@Override
	public void onLocationResult(LocationBean location, int status) {
		// Only status 1 with a non-null location updates the text; an empty city still gives the
		// "city:" line with nothing after it.
		if (1 == status) {
			if (null != location) {
				StringBuffer sb = new StringBuffer(256);
				sb.append("\ncity: ");
				if (!TextUtils.isEmpty(location.getCity())) {
					sb.append(location.getCity());
				}
				setLocationText(sb.toString());
			}
		}
	}
	public void setLocationText(String text) {
		try {
			if (locationText != null) {
				locationText.setText(text);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onStop() {
		// Updates are started only in onCreate, so after this they do not come back when the
		// screen becomes visible again through onStart.
		locator.stopLocation();
		super.onStop();
	}
	
}
