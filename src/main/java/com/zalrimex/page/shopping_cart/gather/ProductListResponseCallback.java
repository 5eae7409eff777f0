/*
 * Handles the product-list request's result. On success it logs the body and passes it to the
 * activity's parser. If parsing throws or the request fails, it shows a server-error message and
 * sets the load state to 4.
 */
package com.zalrimex.page.shopping_cart.gather;

import com.zalrimex.util.CB_Util;
import com.zalrimex.util.VLog;
import com.net.http.JsonCallback;

/**
 * 获取商品列表接口回调
 *
 */
class ProductListResponseCallback extends JsonCallback {
	final ActivityGather gather;
	
	ProductListResponseCallback(ActivityGather gather) {
		this.gather = gather;
	}

	@Override
	public void onSuccess(Object result) {
		handleProductListResponse((String) result);
	}

	public void handleProductListResponse(String result) {
		try {
			VLog.i("凑单页获取商品列表数据成功：" + result);
			gather.parseProductList(result);
		} catch (Exception e) {
			CB_Util.showException(e);
			gather.showProductListError("服务器异常，请稍后再试");
			gather.updateLoadState(4);
		}
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		VLog.i("凑单页获取商品列表数据失败");
		gather.showProductListError("服务器异常，请稍后再试");
		gather.updateLoadState(4);
	}
}
