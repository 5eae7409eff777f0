/*
 * Assembles a Weibo multi-message from the text, subtitle and optional image given to the
 * constructor. send builds the text object, adds an image object only when an image was supplied,
 * and wraps the message in a multi-message request whose transaction id is the current time.
 */
package com.zalrimex.sdk.sina;

import android.graphics.drawable.BitmapDrawable;

import com.zalrimex.util.CB_Util;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;

/**
 * 生成需要微博分享的消息
 *
 */
public class WeiboMessageBuilder {
	/**
	 * 微博分享的文本
	 */
	private String text;

	/**
	 * 微博分享的子标题
	 */
	private String subtitle;

	/**
	 * 微博分享的图片
	 */
	private BitmapDrawable image;

	private IWeiboShareAPI api;

	public WeiboMessageBuilder(IWeiboShareAPI api, String text, String subtitle, BitmapDrawable image) {
		this.api = api;
		this.text = text;
		this.subtitle = subtitle;
		this.image = image;
	}

	/**
	 * 组装微博分享的请求（请求本身并未发出）
	 */
	public void send() {
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

		weiboMessage.textObject = buildTextObject();

		if(image != null) {
			weiboMessage.imageObject = buildImageObject();
		}

		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The transaction id is the current time in milliseconds as a decimal string, so two
		// requests built in the same millisecond share an id.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
	}

	/**
	 * 构建文本消息
	 * @return 文本消息对象。
	 */
	private TextObject buildTextObject() {
		TextObject textObject = new TextObject();
		// When CB_Util.isNull reports the text, the field itself is overwritten with a single
		// space, so later builds also see the space.
		if (CB_Util.isNull(text)) {
			text = " ";
		}

		if(CB_Util.isNull(subtitle)){
			textObject.text = text;
		} else {
			// Example: text "Sale" and subtitle "50% off" give "Sale,50% off"; with no subtitle
			// the text is used alone.
			textObject.text = text + "," + subtitle;
		}

		return textObject;
	}

	/**
	 * 构建图片消息
	 * @return 图片消息对象。
	 */
	private ImageObject buildImageObject() {
		ImageObject imageObject = new ImageObject();
		// The bitmap is read from the drawable when the message is built.
		imageObject.setImageObject(image.getBitmap());
		return imageObject;
	}


}
