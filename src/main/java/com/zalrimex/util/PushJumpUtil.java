/*
 * Opens activities through intents carrying product, special-page or order extras. Every intent
 * adds FLAG_ACTIVITY_NEW_TASK, which Android requires when startActivity is called from a context
 * that is not an Activity. jumpToMain reuses the generic jump method with MainActivity.
 */
package com.zalrimex.util;

import android.content.Context;
import android.content.Intent;

import com.common.tools.StringUtils;
import com.zalrimex.activity.MainActivity;
import com.zalrimex.activity.OrderFormDetailActivity;
import com.zalrimex.activity.ParentOrderFormDetailActivity;
import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.activity.SpecialActivity;

public class PushJumpUtil {
	
	private static final String SPECIAL_FLAG = "1";
	private static final int PARENT_ORDER = 1;

	public static void jumpToSingle(Context context, String productId, String siteId, String siteName){
		// Runs only when StringUtils.isEmpty reports context, productId and siteId as not empty.
		// name, subName and price are sent as empty strings, and any exception from starting the
		// activity is ignored.
		if(!StringUtils.isEmpty(context, productId, siteId)){
			try{
				Intent intent = new Intent(context, SingleCommodityActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("product_id", productId);
				intent.putExtra("name", "");
		    	intent.putExtra("subName", "");
		    	intent.putExtra("price", "");
		    	intent.putExtra("siteId", siteId);
		    	intent.putExtra("siteName", siteName);
				context.startActivity(intent);
			}catch(Exception e){
			}
		}
	}
	
	public static void jumpToSpecial(Context context, String link, String siteId, String siteName){
		if(!StringUtils.isEmpty(new Object[]{})){
    		Intent intent = new Intent(context, SpecialActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("link", link);
			// Every intent from this method carries the flag value "1" along with the link and
			// site extras.
			intent.putExtra("flag", SPECIAL_FLAG);
			intent.putExtra("siteId", siteId);
			intent.putExtra("siteName", siteName);
			context.startActivity(intent);
		}
	}
	
	public static void jumpToOrderDetail(Context context, String orderId, int type){
		if(!StringUtils.isEmpty(new Object[]{})){
			Class<?> clazz = OrderFormDetailActivity.class;
			// A type of 1 (PARENT_ORDER) opens ParentOrderFormDetailActivity; any other type keeps
			// OrderFormDetailActivity, and both receive the same order_id extra.
			if(PARENT_ORDER == type)
				clazz = ParentOrderFormDetailActivity.class;
			Intent intent = new Intent(context, clazz);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("order_id", orderId);
			context.startActivity(intent);
		}
	}
	
	public static void jump(Context context, Class<?> clazz){
		// Nothing starts unless StringUtils.isEmpty reports the context as not empty; clazz is
		// used as given.
		if(!StringUtils.isEmpty(context)){
			Intent intent = new Intent(context, clazz);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
	
	public static void jumpToMain(Context context){jump(context, MainActivity.class);}
}
