/*
 * Handles the server reply to a favourite add or remove request sent by CollectClickListener. When
 * the reply's JSON flag is "1", it flips the stored item's iscollect value, shows a status toast
 * and swaps the row's wish icon drawable. A network failure shows the standard failure prompt.
 */
package com.zalrimex.adapter;

import com.alibaba.fastjson.JSON;
import com.net.http.JsonCallback;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.PromptUtil;

class CollectCallback extends JsonCallback {

    final CollectClickListener clickListener;

    CollectCallback(CollectClickListener listener) {

        this.clickListener = listener;
    }

    @Override
    public void onSuccess(Object t) {

        // The reply body must be a String; any other type throws ClassCastException here.
        updateCollectState((String)t);
    }

    @Override
    public void onFailure(int statusCode, String content) {

        PromptUtil.netFail(clickListener.adapter.context);
    }

    public void updateCollectState(String str) {

        if (str != null) {
            if ("1".equals(JSON.parseObject(str).getString("flag"))) {
                // This branch reads the state from before the request: "1" means the remove call
                // just succeeded, and any other value means the add call did.
                if ("1".equals(clickListener.cookBook.getIscollect())) {
                    //  移除收藏成功
                    CustomToast.showStatusToast(clickListener.adapter.context, "移除收藏成功", true);
                    clickListener.adapter.cookBooks.get(clickListener.position).setIscollect("0");
                    clickListener.holder.wishIcon.setImageResource(R.drawable.wish_n);
                } else {
                    //  添加收藏成功
                    CustomToast.showStatusToast(clickListener.adapter.context, "添加收藏成功", true);
                    clickListener.adapter.cookBooks.get(clickListener.position).setIscollect("1");
                    clickListener.holder.wishIcon.setImageResource(R.drawable.wish_y);
                }
            }
        }
    }
}
