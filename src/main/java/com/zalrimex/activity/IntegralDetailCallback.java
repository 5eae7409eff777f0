/*
 * Parses the points history response into date groups and binds them to the activity's expandable
 * list. The body is a JSON object. Its "date" array gives the group keys in order, and "list" maps
 * each key to an array of records. Each key goes into dateList, and each group's beans go into
 * activity.childLists at the same index. The adapter pairs the two lists by index, and every group
 * is then expanded. Parse errors keep the groups built so far.
 */
package com.zalrimex.activity;

import com.common.tools.StringUtils;
import com.zalrimex.bean.IntegralDetailBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.adapter.IntegralDetailAdapter2;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.PromptUtil;
import com.zalrimex.util.VLog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.net.http.JsonCallback;

@NBSInstrumented
class IntegralDetailCallback extends JsonCallback {
    final MyIntegralActivity activity;
    private JSONArray dates;
    /**
     * Holds only the group being built; it is replaced for each date.
     */
    private List<IntegralDetailBean> integralDetails;
    /**
     * Created once per callback and never cleared, so a second successful response on the same
     * instance appends to the earlier dates.
     */
    private List<String> dateList = new ArrayList();

    IntegralDetailCallback(MyIntegralActivity myIntegralActivity) {
        this.activity = myIntegralActivity;
    }

    @Override
    public void onSuccess(Object obj) {
        parseIntegralDetails((String) obj);
    }

    /**
     * Example: {"date":["a","b"],"list":{"a":[r1,r2],"b":[r3]}} gives dateList [a,b] and adds
     * [[r1,r2],[r3]] to childLists.
     */
    public void parseIntegralDetails(String str) {
        VLog.i("可用积分:" + str);
        this.integralDetails = new ArrayList();
        try {
            JSONObject init = NBSJSONObjectInstrumentation.init(str);
            JSONObject jSONObject = init.getJSONObject("list");
            this.dates = init.getJSONArray("date");
            int length = this.dates.length();
            for (int i = 0; i < length; i++) {
                // A non-string date entry throws ClassCastException, which the generic catch below
                // swallows.
                String str2 = (String) this.dates.get(i);
                this.dateList.add(str2);
                // Looks up this date's record array in "list"; a missing key throws JSONException.
                JSONArray jSONArray = jSONObject.getJSONArray(this.dates.get(i) + "");
                // A new list for each date, so each group owns its own records.
                this.integralDetails = new ArrayList();
                int length2 = jSONArray.length();
                for (int i2 = 0; i2 < length2; i2++) {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i2);
                    IntegralDetailBean integralDetailBean = new IntegralDetailBean();
                    // Ids, used_number and operation_type go through StringUtils.toInt; number and
                    // the time fields stay strings. getString throws JSONException on any missing
                    // key and ends the loop.
                    integralDetailBean.setLog_id(StringUtils.toInt(jSONObject2.getString("log_id")));
                    integralDetailBean.setMember_id(StringUtils.toInt(jSONObject2.getString("member_id")));
                    integralDetailBean.setNumber(jSONObject2.getString("number"));
                    integralDetailBean.setUsed_number(StringUtils.toInt(jSONObject2.getString("used_number")));
                    integralDetailBean.setRemark(jSONObject2.getString("remark"));
                    integralDetailBean.setExpiry_time(jSONObject2.getString("expiry_time"));
                    integralDetailBean.setOperation_type(StringUtils.toInt(jSONObject2.getString("operation_type")));
                    integralDetailBean.setVoucher_number(jSONObject2.getString("voucher_number"));
                    integralDetailBean.setCreation_time(jSONObject2.getString("creation_time"));
                    integralDetailBean.setModification_time(jSONObject2.getString("modification_time"));
                    this.integralDetails.add(integralDetailBean);
                }
                // The activity's list is appended to, not reset, so the group index here matches
                // the date's index in dateList.
                this.activity.childLists.add(this.integralDetails);
            }
        } catch (JSONException e) {
            // Reports the URL, raw body, the activity's request params and the exception. The UI
            // steps below still run with whatever was parsed.
            ErrorLog.getInstance().sendMessage(ApiUrls.POINTS_LIST_URL, str, e, this.activity.buildParams(), this.activity);
        } catch (Exception e2) {
        }
        // No dates gives the empty-state hint and the _s animation on dataView; otherwise the _h
        // animation runs.
        if (this.dateList == null || this.dateList.size() == 0) {
            this.activity.emptyText.setText("还没有积分~\n购物、评论、晒单可获得积分");
            CB_Animation.startReadDate_s(this.activity.dataView);
        } else {
            CB_Animation.startReadDate_h(this.activity.dataView);
        }
        // The adapter is rebuilt on each call from the shared lists and replaces any earlier one.
        this.activity.adapter = new IntegralDetailAdapter2(this.dateList, this.activity.childLists, this.activity);
        this.activity.listView.setAdapter(this.activity.adapter);
        // Expands every group so all records show without a tap.
        for (int i3 = 0; i3 < this.activity.adapter.getGroupCount(); i3++) {
            this.activity.listView.expandGroup(i3);
        }
    }

    @Override
    public void onFailure(int i, String str) {
        // Transport failure shows the network prompt and the empty-side animation, but leaves
        // emptyText as it was.
        PromptUtil.netFail(this.activity.getApplicationContext());
        CB_Animation.startReadDate_s(this.activity.dataView);
    }
}
