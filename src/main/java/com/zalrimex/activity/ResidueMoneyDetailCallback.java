/*
 * Parses the balance history response into date groups and binds them to the balance screen's
 * expandable list. It uses the same shape as the points history: a "date" array of keys, and a
 * "list" object mapping each key to change records. The list header is shown only when there is
 * data. Failures replace emptyText with a server error message.
 */
package com.zalrimex.activity;

import android.util.Log;

import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.zalrimex.adapter.IntegralDetailAdapter;
import com.zalrimex.bean.MyBalanceBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.ErrorLog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class ResidueMoneyDetailCallback extends JsonCallback {
    /**
     * The owning screen; its childLists, list view, header and adapter are all changed here.
     */
    final MyResidueMoney residueMoney;
    private List<MyBalanceBean> balanceList;
    private JSONArray dates;
    private List<String> dateList;
    /**
     * Kept only so a parse error can be reported with the request that produced it.
     */
    final RequestParams params;

    ResidueMoneyDetailCallback(MyResidueMoney myResidueMoney, RequestParams requestParams) {
        // Never cleared, so repeated successes on one instance append to the earlier dates.
        this.dateList = new ArrayList();
        this.residueMoney = myResidueMoney;
        this.params = requestParams;
    }

    @Override
    public void onSuccess(Object obj) {
        parseBalanceDetails((String) obj);
    }

    /**
     * Example: {"date":["a"],"list":{"a":[c1,c2]}} gives one group "a" holding two MyBalanceBeans.
     */
    public void parseBalanceDetails(String str) {
        this.balanceList = new ArrayList();
        try {
            JSONObject init = NBSJSONObjectInstrumentation.init(str);
            JSONObject jSONObject = init.getJSONObject("list");
            this.dates = init.getJSONArray("date");
            // Prints the number of dates to standard output for debugging.
            System.out.println(new StringBuilder(String.valueOf(this.dates.length())).append("date").toString());
            for (int i = 0; i < this.dates.length(); i++) {
                String str2 = (String) this.dates.get(i);
                this.dateList.add(str2);
                Log.i("balance", str2);
                // A missing key in "list" throws JSONException, and the dates after it are
                // skipped.
                JSONArray jSONArray = jSONObject.getJSONArray(this.dates.get(i) + "");
                System.out.println(jSONArray.length());
                // A new list for each date, so each group owns its own records.
                this.balanceList = new ArrayList();
                for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i2);
                    MyBalanceBean myBalanceBean = new MyBalanceBean();
                    // All three fields are kept as strings; nothing converts them to numbers.
                    myBalanceBean.setChange_amount(jSONObject2.getString("change_amount"));
                    myBalanceBean.setChange_desc(jSONObject2.getString("change_desc"));
                    myBalanceBean.setChange_type(jSONObject2.getString("change_type"));
                    this.balanceList.add(myBalanceBean);
                }
                // Appended to the screen's list so the group index matches the date's index in
                // dateList.
                this.residueMoney.childLists.add(this.balanceList);
                System.out.println(new StringBuilder(String.valueOf(this.residueMoney.childLists.size())).append("childList").toString());
            }
        } catch (JSONException e) {
            // Sends the URL, raw body, saved params and the exception to the error log. The UI
            // steps below still run with partial data.
            ErrorLog.getInstance().sendMessage(ApiUrls.BALANCE_LIST_URL, str, e, this.params, this.residueMoney);
        } catch (Exception e2) {
        }
        // With no dates the header is removed; otherwise it is added before setAdapter.
        if (this.dateList == null || this.dateList.size() == 0) {
            this.residueMoney.emptyText.setText("还没有余额~");
            CB_Animation.startReadDate_s(this.residueMoney.dataView);
            this.residueMoney.listView.removeHeaderView(this.residueMoney.headerView);
        } else {
            CB_Animation.startReadDate_h(this.residueMoney.dataView);
            this.residueMoney.listView.addHeaderView(this.residueMoney.headerView);
        }
        // Divider height is set to 0 on both paths.
        this.residueMoney.listView.setDividerHeight(0);
        // The adapter is rebuilt on each call from the shared lists and replaces any earlier one.
        this.residueMoney.adapter = new IntegralDetailAdapter(this.dateList, this.residueMoney.childLists, this.residueMoney);
        this.residueMoney.listView.setAdapter(this.residueMoney.adapter);
        // Expands every group so all records show at once.
        for (int i3 = 0; i3 < this.residueMoney.adapter.getGroupCount(); i3++) {
            this.residueMoney.listView.expandGroup(i3);
        }
    }

    @Override
    public void onFailure(int i, String str) {
        // Shows the server error message, runs the empty-side animation and drops the header, the
        // same as the no-data path.
        this.residueMoney.emptyText.setText("服务器异常，请稍后再试");
        CB_Animation.startReadDate_s(this.residueMoney.dataView);
        this.residueMoney.listView.removeHeaderView(this.residueMoney.headerView);
        this.residueMoney.listView.setDividerHeight(0);
    }
}
