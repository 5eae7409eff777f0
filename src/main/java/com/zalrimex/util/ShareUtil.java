/*
 * Holds one global static flag, true by default, and no other behaviour.
 */
package com.zalrimex.util;

public class ShareUtil {
	public static boolean isDisplayShareResult = true;//是否显示分享结果
	public ShareUtil() {
		

	}

}
