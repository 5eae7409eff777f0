/*
 * Shows the invite earnings totals on the ShareFundTurnDetail screen. The string reply is parsed
 * as JSON, and the InviteAmountTotal and CompletAmountTotal fields fill the earning and earned
 * labels. A network failure shows the common prompt; a parse failure is reported to ErrorLog with
 * the screen's request params.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.PromptUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class ShareFundTurnCallback extends JsonCallback {
    final ShareFundTurnDetail detailActivity;
    ShareFundTurnCallback(ShareFundTurnDetail detailActivity) {
        this.detailActivity = detailActivity;
        // references the Nuwa Hack class
        Class<Hack> hackRef = Hack.class;
    }

    @Override
    public void onSuccess(Object t) {
        String response = (String)t;
                showShareStats(response);

    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        PromptUtil.netFail(detailActivity.getApplicationContext());
    }
                            public void showShareStats(String response)
                                {
                                    try {
                                        JSONObject json = NBSJSONObjectInstrumentation.init(response);
                                        String earning = json.getString("InviteAmountTotal") ;// 赚取中
                                        String earned = json.getString("CompletAmountTotal") ;// 已赚取
                                        // On Android, org.json's getString turns a JSON null into
                                        // the text "null", so that case shows 0 for the earned
                                        // total; e.g. {"CompletAmountTotal":null} gives "已赚取(0)".
                                        if(earned.equals("null")){
                                            earned = "0";
                                        }

                                        detailActivity.earnedText.setText("已赚取(" + earned + ")");
                                        detailActivity.earningText.setText("赚取中 (" + earning + ")");
                                    } catch (JSONException e) {
                                        // Both fields must exist; a missing one throws
                                        // JSONException before either label is set, so both keep
                                        // their old text.
                                        ErrorLog.getInstance().sendMessage(ApiUrls.INVITE_LIST_URL, response, e, detailActivity.requestParams, detailActivity);
                                    }catch (Exception e) {
                                    }



                                }
}
