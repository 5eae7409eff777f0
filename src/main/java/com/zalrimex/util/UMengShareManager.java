/*
 * Builds one Umeng ShareAction for an activity. Each set*Share method appends a platform to the
 * public platforms list, then layers its text, title, image and link onto the same ShareAction
 * through initShare, so a later call replaces fields that an earlier one set. The open* methods
 * turn a link into a site-tagged URL with replaceMoblie and an image reference into a UMImage with
 * buildUMImage, then call the setters and return the ShareAction. shareWX attaches a listener and
 * starts the share.
 */
package com.zalrimex.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.common.tools.StringUtils;
import com.zalrimex.page.location.LocationManager2;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.util.ArrayList;

public class UMengShareManager {

	/**
	 * The single action that every setter updates. The value each builder call returns is stored
	 * back here.
	 */
	private ShareAction mShareAction;
	/**
	 * Each set*Share call appends an entry, so entries repeat when setters run more than once, as
	 * in openSpecialShare.
	 */
	public ArrayList<SnsPlatform> platforms = new ArrayList<SnsPlatform>();
	@SuppressWarnings("unused")
	private static final String COM_UMENG_SHARE = "com.umeng.share";
	private Activity activity;

	public UMengShareManager(Activity activity) {
		this.activity = activity;
		mShareAction = new ShareAction(activity);
		addPlatform();

	}

	/**
	 * Unlike the other constructor, this one does not call addPlatform.
	 */
	public UMengShareManager(Activity activity, boolean flag) {
		mShareAction = new ShareAction(activity);
		this.activity = activity;
	}

	public void addPlatform() {
		addWXPlatform();
		addWXFriendPlatform();
		addQQPlatform();
		addSinaPlatform();
		removeUnusePlatform();
	}

	public void addSinaPlatform() {
		platforms.add(SHARE_MEDIA.SINA.toSnsPlatform());
	}

	public void removeUnusePlatform() {
		platforms.clear();
	}

	public void addQQZonePlatform() {
		platforms.add(SHARE_MEDIA.QZONE.toSnsPlatform());
	}

	public void addQQPlatform() {
		platforms.add(SHARE_MEDIA.QQ.toSnsPlatform());
	}

	public void addWXFriendPlatform() {
		platforms.add(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform());
	}

	public void addWXPlatform() {
		platforms.add(SHARE_MEDIA.WEIXIN.toSnsPlatform());
	}

	/**
	 * 设置新浪微博的分享内容
	 * 
	 * @param targetUrl
	 *            分享内容的鏈接
	 * @param text
	 *            分享文字
	 * @param title
	 *            文件标题
	 * @param umImage
	 *            分享图片
	 * */
	public void setSinaShare(String targetUrl, String text, String title, UMImage umImage) {
		platforms.add(SHARE_MEDIA.SINA.toSnsPlatform());
		initShare(targetUrl, text, title, umImage);
	}

	/**
	 * 设置微信朋友圈的分享内容
	 * 
	 * @param targetUrl
	 *            分享内容的鏈接
	 * @param text
	 *            分享文字
	 * @param title
	 *            文件标题
	 * @param umImage
	 *            分享图片
	 * */
	public void setWXFriendShare(String targetUrl, String text, String title, UMImage umImage) {
		platforms.add(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform());
		initShare(targetUrl, text, title, umImage);
	}

	/**
	 * 设置QQ的分享内容
	 * 
	 * @param targetUrl
	 *            分享内容的鏈接
	 * @param text
	 *            分享文字
	 * @param title
	 *            文件标题
	 * @param umImage
	 *            分享图片
	 * */
	public void setQQShare(String targetUrl, String text, String title, UMImage umImage) {
		platforms.add(SHARE_MEDIA.QQ.toSnsPlatform());
		initShare(targetUrl, text, title, umImage);
	}

	/**
	 * Skips null and empty values, so an empty argument leaves in place whatever an earlier call
	 * set on the ShareAction.
	 */
	private void initShare(String targetUrl, String text, String title, UMImage umImage) {
		if (text != null && !text.equals(""))
			mShareAction = mShareAction.withText(text);
		if (title != null && !title.equals(""))
			mShareAction = mShareAction.withTitle(title);
		if (umImage != null)
			mShareAction = mShareAction.withMedia(umImage);
		if (targetUrl != null && !targetUrl.equals(""))
			mShareAction = mShareAction.withTargetUrl(targetUrl);
	}

	/**
	 * 设置微信的分享内容
	 * 
	 * @param targetUrl
	 *            分享内容的鏈接
	 * @param text
	 *            分享文字
	 * @param title
	 *            文件标题
	 * @param umImage
	 *            分享图片
	 * */
	public void setWXShare(String targetUrl, String text, String title, UMImage umImage) {
		platforms.add(SHARE_MEDIA.WEIXIN.toSnsPlatform());
		initShare(targetUrl, text, title, umImage);
	}

	/**
	 * 返回ShareAction
	 * */
	public ShareAction getShareAction() {
		return mShareAction;
	}

	/**
	 * 设置全平台分享
	 * 
	 * @param targetUrl
	 *            分享内容的鏈接
	 * @param text
	 *            分享文字
	 * @param title
	 *            文件标题
	 * @param umImage
	 *            分享图片
	 * */
	public void setAllPlatform(String targetUrl, String text, String title, UMImage umImage) {
		// Nulls become "", which initShare skips just as it skips null. All four setters get the
		// same values, so the ShareAction ends up as it would after any one of them, and the order
		// only affects the platforms list.
		if (text == null) {
			text = "";
		}
		if (title == null)
			title = "";
		if (targetUrl == null)
			targetUrl = "";
		setWXFriendShare(targetUrl, text, title, umImage);
		setWXShare(targetUrl, text, title, umImage);
		setSinaShare(targetUrl, text, title, umImage);
		setQQShare(targetUrl, text, title, umImage);
	}

	/**
	 * 指定类型的分享
	 * 
	 * @param urlString
	 *            分享链接
	 * @param text
	 *            正文
	 * @param title
	 *            标题
	 * @param weiboStr
	 *            微信分享的正文及标题
	 * @param url
	 *            分享图片
	 * */
	public ShareAction openSpecialShare(String urlString, String text, String title, String weiboStr, String url) {
		// A null image reference is logged through ErrorLog under the label openSpecialShare and
		// the method returns null, so callers must check the result. openOnlyWX and
		// openQQOrWeiBoShare do the same, with the same label.
		if (url == null) {
			ErrorLog.getInstance().sendMessage(urlString, text, new Exception(), "openSpecialShare", activity);
			return null;
		}
		urlString = replaceMoblie(urlString);
		UMImage image = buildUMImage(url);
		setAllPlatform(urlString, text, title, image);
		// A non-empty weiboStr becomes both text and title, so with "X" the final text and title
		// are "X". With null or "", the values from setAllPlatform stay.
		setWXShare(urlString, weiboStr, weiboStr, image);
		return mShareAction;
	}

	/**
	 * 只分享到微信或朋友圈
	 * 
	 * @param urlString
	 *            分享链接
	 * @param text
	 *            正文
	 * @param title
	 *            标题
	 * @param weiboStr
	 *            分享的正文及标题
	 * @param url
	 *            分享图片
	 * */
	public ShareAction openOnlyWX(String urlString, String text, String title, String weiboStr, String url, boolean weixion) {
		if (url == null) {
			ErrorLog.getInstance().sendMessage(urlString, text, new Exception(), "openSpecialShare", activity);
			return null;
		}
		urlString = replaceMoblie(urlString);
		UMImage image = buildUMImage(url);
		// true selects WEIXIN and false selects WEIXIN_CIRCLE. In both cases weiboStr supplies the
		// text and the title.
		if (weixion) {
			setWXShare(urlString, weiboStr, weiboStr, image);
		} else {
			setWXFriendShare(urlString, weiboStr, weiboStr, image);
		}
		return mShareAction;
	}

	/**
	 * 指定类型的QQ和微博的分享
	 * 
	 * @param urlString
	 *            分享链接
	 * @param text
	 *            正文
	 * @param title
	 *            标题
	 * @param url
	 *            分享图片
	 * */
	public ShareAction openQQOrWeiBoShare(String urlString, String text, String title, String url, boolean format) {
		if (url == null) {
			ErrorLog.getInstance().sendMessage(urlString, text, new Exception(), "openSpecialShare", activity);
			return null;
		}
		urlString = replaceMoblie(urlString);
		UMImage image = buildUMImage(url);
		// true selects QQ and false selects Sina, both with the given text and title.
		if (format) {
			setQQShare(urlString, text, title, image);
		} else {
			setSinaShare(urlString, text, title, image);
		}
		return mShareAction;
	}

	public ShareAction openShareByDailyFood(String url, String allData, String title, String imageUrl) {
		String replaceMoblie = replaceMoblie(url);
		// imageUrl must be non-null, because buildUMImage calls contains on it.
		UMImage buildUMImage = buildUMImage(imageUrl);
		setAllPlatform(replaceMoblie, allData, title, buildUMImage);
		return mShareAction;
	}

	/**
	 * 分享一张图的正方形形式
	 * */
	public ShareAction openShareBysingle(String url, String allData, String title, String imageUrl, String weixinUrl) {
		String replaceMoblie = replaceMoblie(url);
		UMImage buildUMImage = buildUMImage(imageUrl);
		setAllPlatform(replaceMoblie, allData, title, buildUMImage);
		// initShare skips empty strings, so this keeps the text, title and link from
		// setAllPlatform and only swaps the image for the one built from weixinUrl.
		setWXShare("", "", "", buildUMImage(weixinUrl));
		return mShareAction;
	}

	/**
	 * 空实现
	 * */
	public void sinaSSO(int requestCode, int resultCode, Intent results) {

	}

	/**
	 * 设置回调并执行分享，参数未使用
	 */
	public void shareWX(String url) {
		// The result of setCallback is stored back before share() runs. The listener's callbacks
		// have empty bodies, so results, errors and cancels get no handling here.
		mShareAction = mShareAction.setCallback(mShareListener);
		mShareAction.share();
	}

	private UMShareListener mShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {

		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {

		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {

		}
	};

	/**
	 * 链接中未带站点ID时追加当前站点ID，并去掉移动端标记
	 */
	public String replaceMoblie(String url) {
		if (StringUtils.isEmpty(url)) {
			return "";
		}
		// Starts empty, so an exception inside the try returns "".
		String newUrl = "";
		try {

			// The site id is inserted before any query string. The mobile marker is
			// removed afterwards. With site id 3, "a/b?useragent=mobile" becomes
			// "a/b/site_id/3?useragent=mobile", then "a/b/site_id/3".
			if (!url.contains("/site_id/")) {
				String siteId = "/site_id/" + LocationManager2.getInstance().getSiteId();
				int queryIndex = url.indexOf('?');
				url = queryIndex < 0 ? url + siteId : url.substring(0, queryIndex) + siteId + url.substring(queryIndex);
			}

			// Only the exact text ?useragent=mobile is removed. With site id 3, "a?x=1" becomes
			// "a/site_id/3?x=1" and stays that way, and "a?x=1&useragent=mobile" keeps its marker.
			newUrl = url.replace("?useragent=mobile", "");
		} catch (Exception e) {

		}
		return newUrl;
	}

	/**
	 * Any string containing http, which includes https, becomes a remote image. Anything else is
	 * read as a local file path and decoded to a Bitmap. A null url throws from contains.
	 */
	public UMImage buildUMImage(String url) {
		UMImage image = null;
		if (url.contains("http")) {
			image = new UMImage(activity, url);
		} else {
			Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(url);
			image = new UMImage(activity, bitmap);
		}
		return image;

	}
}
