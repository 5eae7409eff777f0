/*
 * Shows a test page with a title view and an image loaded by URL through the shared ImageLoader,
 * and turns Weibo share results into toasts. When the Weibo client returns to this activity,
 * onNewIntent hands the intent to the share API's handleWeiboResponse, which calls back onResponse
 * on this activity with the result.
 */
package com.zalrimex.sdk.sina;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CustomToast;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;

/**
 * 微博分享测试页面，接收微博客户端返回的分享结果。
 * @see IWeiboShareAPI#handleWeiboResponse
 * @see IWeiboHandler.Response#onResponse(BaseResponse)
 */
public class ActicitySinaTest extends CB_Activity implements IWeiboHandler.Response {

	/**
	 * Share API that onNewIntent passes each returned intent to, with this activity as the
	 * response callback.
	 */
	private IWeiboShareAPI shareApi;
	// 标题
	private TextView titleView;
	//分享图片
	private ImageView shareImage;
	//暂用一个图片
	private String imageUrl = "http://i2.shopimg.example/group1/M00/04/A3/Cv4IbFZJnG2AV76TAACXRyRk50g150_200_200.jpg";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aa_text_sina);

		// Runs after setContentView but before the views are looked up, so titleView and
		// shareImage are still null while it runs.
		initData(savedInstanceState);

		titleView = (TextView)this.findViewById(R.id.tv_sina);

		shareImage = (ImageView)this.findViewById(R.id.img_sina_share);
		ImageLoader.getInstance().displayImage(imageUrl,shareImage);
	}

	public void initData(Bundle savedInstanceState) {
		
	}
	
	/**
	 * Each known errCode maps to one toast; only the success toast passes true as the status flag,
	 * and only the failure toast appends errMsg. Any code other than 0, 1 or 2 matches no case and
	 * shows nothing.
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {
		// 0：成功，1：取消，2：失败
		switch (baseResp.errCode) {
		case 0:
			CustomToast.showToastWithDurationAndStatus(this, "Test_分享成功", 1,true);
			break;
		case 1:
			CustomToast.showToastWithDurationAndStatus(this, "Test_取消分享", 1,false);
			break;
		case 2:
			CustomToast.showToastWithDurationAndStatus(this,
					"Test_分享失败" + "Error Message: " + baseResp.errMsg,1,false);
			break;
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 接收微博客户端返回的数据。
		shareApi.handleWeiboResponse(intent, this);
	}
	

}
