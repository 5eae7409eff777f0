/*
 * Loads the user's bound gift cards into UseZalriMexCardActivity. The reply is first checked with
 * org.json for a "flag" of "1", then the same text is parsed again with Gson into GiftCardBean to
 * get the list. An empty list or any other flag leads to the startReadDate_s animation call; a
 * non-empty list leads to startReadDate_h plus a new adapter on the list view. The RequestParams
 * field is kept only so parse errors can be logged with the request that caused them.
 */
package com.zalrimex.activity;

import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.zalrimex.adapter.GiftCardAdapter;
import com.zalrimex.bean.GiftCardBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ErrorLog;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class GiftCardCallback extends JsonCallback{
	final UseZalriMexCardActivity activity;
	final RequestParams callback;

	GiftCardCallback(UseZalriMexCardActivity activity,RequestParams callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object data) {
		String result = (String) data;
		  parseGiftCards(result);
	}
	/**
	 * 取得已绑定的卡
	 */
	public void parseGiftCards(String res)
	{
		try {
			JSONObject json = NBSJSONObjectInstrumentation.init(res);
			String flag = json.getString("flag");
			if (flag != null && "1".equals(flag))
			{
				// 解析出卡片列表
				Gson gson = new Gson();
				  // Parsing the body twice lets the flag check use plain JSON while Gson maps the
				  // full structure.
				  activity.cardList =   gson.fromJson(res,
				  GiftCardBean.class).getList();
				  // The text is set before the branch, so the empty-state message is ready
				  // whenever the list turns out empty.
				  activity.emptyText.setText("您当前没有礼品卡\n快点击右上角去绑定吧");
                  if(true==(CB_Util.isNull(activity.cardList))){
  					CB_Animation.startReadDate_s(  activity.progressView);
  				}else{
                	//有卡
  					CB_Animation.startReadDate_h(  activity.progressView);
  					  // A new adapter is created on every successful load instead of an existing
  					  // one being updated.
  					  activity.adapter=new GiftCardAdapter(  activity.cardList,  activity);
                      activity. listView.setAdapter(  activity.adapter);
				}

			}
			else {
				CB_Animation.startReadDate_s(  activity.progressView);
			}
		}catch (JSONException e) {
			 // JSON errors show the no-response text and are logged; other exceptions only show
			 // the text.
			 activity.emptyText.setText(R.string.sever_without_response);
		 ErrorLog.getInstance().sendMessage(
					 ApiUrls.GIFTCARD_LIST_URL,	res,	e, callback,activity);
		}  catch (Exception e) {
			 activity.emptyText.setText(R.string.sever_without_response);
		}
	}

	@Override
	public void onFailure(int statusCode, String reason) {
		CB_Animation.startReadDate_s(  activity.progressView);
		activity.emptyText.setText(R.string.sever_without_response);
	}

}
