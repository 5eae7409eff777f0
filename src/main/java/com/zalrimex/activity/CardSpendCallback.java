/*
 * Handles the reply to a card spend-record request for ZalriMexCardDetailsActivity. The JSON
 * string is parsed with Gson into ZalriMexCardSpendBean, and its list is reversed and stored on
 * the activity. That list is then wrapped in a new GiftCardSpendAdapter and shown in the
 * activity's expandable list with its groups opened. A network failure only shows a prompt.
 */
package com.zalrimex.activity;

import com.zalrimex.adapter.GiftCardSpendAdapter;
import com.zalrimex.bean.ZalriMexCardSpendBean;
import com.zalrimex.util.PromptUtil;
import com.zalrimex.util.VLog;
import com.google.gson.Gson;
import com.net.http.JsonCallback;

import java.util.Collections;

class CardSpendCallback extends JsonCallback<String> {
    final ZalriMexCardDetailsActivity activity;

    CardSpendCallback(ZalriMexCardDetailsActivity zalriMexCardDetailsActivity) {
        this.activity = zalriMexCardDetailsActivity;
    }

    public void onSuccess(String t) {
        showSpendRecords(t);
    }

    /**
     * Replaces the activity's spendList and spendAdapter on every call, so a second reply rebuilds
     * the adapter rather than appending to it.
     */
    public void showSpendRecords(String s) {
        ZalriMexCardSpendBean zalriMexCardSpendBean;
        VLog.i("成功 card_code:" + this.activity.cardCodeStr + "    春播卡消费记录数据：" + s);
        Gson gson = new Gson();
        zalriMexCardSpendBean = gson.fromJson(s, ZalriMexCardSpendBean.class);
        this.activity.spendList = zalriMexCardSpendBean.getList();
        // Reverses in place, so rows appear in the opposite of the server's order, and this
        // reversed list is the one passed to the adapter.
        Collections.reverse(this.activity.spendList);
        this.activity.spendAdapter = new GiftCardSpendAdapter(this.activity.spendList, this.activity);
        this.activity.spendListView.setAdapter(this.activity.spendAdapter);
        // Expands groups 0 to size-1: three records open groups 0, 1 and 2, and an empty list
        // opens none.
        for (int i = 0; i < this.activity.spendList.size(); i++) {
            this.activity.spendListView.expandGroup(i);
        }
        this.activity.spendListView.setDividerHeight(0);
    }

    public void onFailure(int code, String msg) {
        PromptUtil.netFail(this.activity.getApplicationContext());
    }
}
