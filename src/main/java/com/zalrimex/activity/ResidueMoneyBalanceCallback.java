/*
 * Receives the account balance from a JSON request and shows it, with a "元" suffix, in the
 * activity's balance label.
 */
package com.zalrimex.activity;

import com.net.http.JsonCallback;
import com.zalrimex.bean.MyTotalBanlaceBean;
import com.zalrimex.util.PromptUtil;

class ResidueMoneyBalanceCallback extends JsonCallback<MyTotalBanlaceBean> {
    final MyResidueMoney activity;

    ResidueMoneyBalanceCallback(MyResidueMoney myResidueMoney) {
        this.activity = myResidueMoney;
    }

    @Override
    public void onSuccess(MyTotalBanlaceBean obj) {
        showBalance(obj);
    }

    public void showBalance(MyTotalBanlaceBean myTotalBanlaceBean) {
        // instanceof is false for null, so a null body returns here.
        if (!(myTotalBanlaceBean instanceof MyTotalBanlaceBean)) {
            return;
        }
        // An unsuccessful reply leaves the label unchanged.
        if (myTotalBanlaceBean != null && myTotalBanlaceBean.isSuccessful()) {
            String balance = myTotalBanlaceBean.getBalance();
            // String.valueOf turns a null balance into the text "null" rather than throwing.
            this.activity.balanceText.setText(new StringBuilder(String.valueOf(balance)).append("元").toString());
        }
    }

    @Override
    public void onFailure(int i, String str) {
        // A transport failure shows the network prompt and leaves the label as it was.
        PromptUtil.netFail(this.activity.getApplicationContext());
    }
}
