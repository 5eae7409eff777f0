/*
 * Extends KJHttp so that each post first clears the disk cache and replaces the HTTP configuration
 * with headers built from AppGlobals and the site id. If no session is stored and the parameters
 * mention session_id, it fetches an anonymous session instead of sending the post. After three
 * such fetches in the process, or whenever a session exists, the post goes to KJHttp as usual. The
 * fetch runs on a new instance, and its result reaches AppGlobals through SessionCallback.
 */
package com.zalrimex.cache;

import android.os.Build;

import com.zalrimex.page.location.LocationManager2;

import java.util.TreeMap;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 改写KJhttp源码 增加请求时的header
 */
public class ZalriMexHttp extends KJHttp {

	/**
	 * Static, so it counts fetches across all instances for the life of the process.
	 */
	private static int retryCount = 0;
	
	@Override
	public void post(String url, HttpParams params, HttpCallBack callback) {
		postWithHeaders(url, params, callback, LocationManager2.getInstance()
				.getSiteId());
	}

	public void postWithHeaders(String url, HttpParams params,HttpCallBack callback, String siteId) {
		 removeAllDiskCache();//每次post之前清除本地缓存
		 HttpConfig httpConfig = new HttpConfig();
		 TreeMap httpHeader = httpConfig.httpHeader;
		 httpHeader.put("resoursetype", AppGlobals.resourceType+ "");//接口返回图片大小的格式
		 httpHeader.put("resourseversion", AppGlobals.resourceVersion); // 接口返回图片格式版本
		 httpHeader.put("screenwidth", "" + AppGlobals.screenWidth);// 屏幕的宽度
		 httpHeader.put("screenheight", "" + AppGlobals.screenHeight);// 屏幕的高度
		 httpHeader.put("memberid", "" + AppGlobals.memberId); // 用户ID

		 httpHeader.put("sessionid", AppGlobals.sessionId);
		 httpHeader.put("deviceid", AppGlobals.deviceId);// 用户的设备ID
		 httpHeader.put("devices", AppGlobals.deviceInfo);// 用户的设备
		 httpHeader.put("clientip", AppGlobals.clientIp + "");// 客户端IP
		 httpHeader.put("channel", AppGlobals.channelName);//渠道名称
		 httpHeader.put("useragent", Build.VERSION.RELEASE);// 系统版本
		 httpHeader.put("siteid", siteId);// 用户的站点ID
		 // The headers are read from AppGlobals at call time, so values set after this call only
		 // take effect on the next post.
		 super.setHttpConfig(httpConfig);
		try {
			// 没有session时先匿名获取session，最多重试3次
			if (isSessionEmpty() && hasSessionParam(params) && retryCount < 3) {
				// The count is raised before the fetch, so a fetch that fails still uses up one of
				// the three tries.
				retryCount++;
				this.requestAnonymousSession(url, params, callback);
			} else {
				super.post(url, params, callback);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * The text "null" counts as empty because that is AppGlobals' starting value.
	 */
	private boolean isSessionEmpty() {
		return AppGlobals.sessionId == null || AppGlobals.sessionId.equals("")
				|| AppGlobals.sessionId.equals("null");
	}

	private boolean hasSessionParam(HttpParams params) {
		try {
			// A substring check on the parameter string, so any parameter containing "session_id"
			// matches. Any exception leads to false.
			return params.getStringParams().contains("session_id");
		} catch (Exception e) {
		}
		return false;
	}

	public void requestAnonymousSession(String url, HttpParams params, HttpCallBack callback) {
		 // A fresh instance, so the GET uses that object's own configuration rather than the
		 // headers just set on this one.
		 ZalriMexHttp zalriMexHttp = new ZalriMexHttp();
		 HttpCallBack cb = new SessionCallback(this, callback);
		 zalriMexHttp.get(ApiUrls.ANON_SESSION_URL, cb);
	}
}
