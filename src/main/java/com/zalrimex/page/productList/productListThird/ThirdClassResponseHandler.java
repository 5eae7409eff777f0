/*
 * Receives the third-level product list response for ActivityProductListThird. It resets loadState
 * to 1, parses the body into the activity and advances the page on success. An empty body, any
 * exception during parsing or a network failure sets loadState to 4 and refreshes the footer,
 * which lets LoadMoreClickListener retry.
 */
package com.zalrimex.page.productList.productListThird;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.PromptUtil;
import com.zalrimex.util.VLog;

import org.json.JSONException;

class ThirdClassResponseHandler extends JsonCallback
{
	final ActivityProductListThird activity;
	
	ThirdClassResponseHandler(ActivityProductListThird activity)
	{
		this.activity = activity;
		Class<Hack> hack = Hack.class;
	}
	
	@Override
	public void onSuccess(Object resultStr)
	{
		// The result object must be a String, or this cast throws.
		handleResult((String)resultStr);
	}

	public void handleResult(String resultStr)
	{
		// The state is reset before parsing, so a successful parse leaves it at 1 and scrolling
		// can request the next page.
		activity.loadState = 1;
		activity.updateFooter();
		
		VLog.i("三级分类获取数据：" + resultStr);

		if (true == CB_Util.isNull(resultStr)) 
		{
			CustomToast.showStatusToast(activity, "服务器数据异常\n请稍后再试", false);
			activity.loadState = 4;
			activity.updateFooter();
		}
		else 
		{
			try 
			{
				activity.parseData(resultStr);
				// The loading dialog is dismissed only after a successful parse; on error it is
				// left as it is.
				if (null != activity.loadingDialog && activity.loadingDialog.isShowing()) 
					activity.loadingDialog.dismiss();
				
				// page advances only on success, so a retry after an error requests the same page
				// again.
				activity.page++;
			} 
			catch (JSONException e) 
			{
				CustomToast.showStatusToast(activity, "服务器数据异常\n请稍后再试", false);
				CB_Util.showException(e);
				activity.loadState = 4;
				activity.updateFooter();
			} 
			catch (Exception e) 
			{
				CustomToast.showStatusToast(activity, "服务器数据异常\n请稍后再试", false);
				CB_Util.showException(e);
				activity.loadState = 4;
				activity.updateFooter();
			}
		}
	}
	

	/** 系统状态提示：请求失败 */
	@Override
	public void onFailure(int resultStatus, String resultString)
	{
		// The application context is used for the failure prompt instead of the activity.
		PromptUtil.netFail(activity.getApplicationContext());
		activity.loadState = 4;
		activity.updateFooter();
	}
}
