/*
 * Receives WeChat SDK callbacks after a payment and forwards the outcome to PayResultActivity.
 * onCreate builds the API object and hands it the launch intent, onNewIntent does the same for
 * later intents, and the SDK then calls onResp. Only pay responses are acted on: success sends
 * flag "0", error or user cancel sends flag "1", and the activity then finishes.
 */
package com.zalrimex.chunbomall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.zalrimex.activity.PayResultActivity;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Created in onCreate; onNewIntent relies on it having been set first.
	 */
	private IWXAPI wxApi;
	private static final String LOG_TAG = "MicroMsg.SDKSample.WXPayEntryActivity";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content is added to the window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Replacing the stored intent keeps getIntent in line with the newest callback intent.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(LOG_TAG, "onPayFinish, errCode = " + resp.errCode);

		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			Intent intent = null;
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:  //支付成功
				intent = new Intent(WXPayEntryActivity.this, PayResultActivity.class);
				intent.putExtra("flag", "0"); // 支付成功
				startActivity(intent);
				finish();
				break;
			case BaseResp.ErrCode.ERR_COMM: //错误
				intent = new Intent(WXPayEntryActivity.this, PayResultActivity.class);
				intent.putExtra("flag", "1"); // 支付失败
				startActivity(intent);
				finish();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL: // 支付过程中用户取消
				intent = new Intent(WXPayEntryActivity.this, PayResultActivity.class);
				intent.putExtra("flag", "1"); // 支付失败
				startActivity(intent);
				finish();
				break;
			// Other codes start nothing and leave this activity open.
			default:
				break;
			}
		}
	}


}
