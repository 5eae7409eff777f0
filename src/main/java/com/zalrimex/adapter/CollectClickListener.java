/*
 * Turns a tap on a cookbook row's wish icon into a favourite request, or sends the user to login.
 * When AppGlobals.isFirstLaunch is true, it builds the request parameters, picks the delete or add
 * endpoint from the item's current iscollect value, records an "E<position>_2" event and posts the
 * request with a CollectCallback that later updates the row. Otherwise it calls the adapter's
 * login listener, if one is set, and opens ActivityLogin.
 */
package com.zalrimex.adapter;

import android.view.View;

import com.zalrimex.bean.CookBookInfoBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.page.login_new.ActivityLogin;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.ActivityJump;
import com.zalrimex.util.BigData;
import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CollectClickListener implements View.OnClickListener {

    final CookBookInfoBean cookBook;
    final int position;
    final CookBookAdapter adapter;
    final CookBookAdapter.CookBookViewHolder holder;

    CollectClickListener(CookBookAdapter adapter, CookBookInfoBean cookBook, int position, CookBookAdapter.CookBookViewHolder holder) {

        this.adapter = adapter;
        this.cookBook = cookBook;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (AppGlobals.isFirstLaunch) {
            try {
                RequestParams params = new RequestParams();
                params.put("cookbook_id", cookBook.getCookbook_id());
                params.put("member_id", ""+ AppGlobals.memberId);
                params.put("session_id", AppGlobals.sessionId);

                String url;
                // An item already marked "1" is removed from favourites; any other value, null
                // included, adds it.
                if ("1".equals(cookBook.getIscollect())) {
                    url = ApiUrls.COOKBOOK_DEL_FAV_URL;
                } else {
                    url = ApiUrls.COOKBOOK_ADD_FAV_URL;
                }
                if (adapter.context instanceof CB_Activity) {
                    CB_Activity act = (CB_Activity) adapter.context;
                    if (act != null) {
                        act.trackEvent("E" + (position) + "_2");
                    }
                } else {
                    BigData.getInstance().addData("3", "E" + (position) + "_2");
                }
                HttpManager.getInstance().request(url, params, new CollectCallback(this));
            } catch (Exception e) {}
        } else {
            // The optional listener is called before ActivityLogin is opened.
            if (adapter.loginListener != null) {
                adapter.loginListener.onLoginRequired();
            }
            ActivityJump.NormalJump(adapter.context, ActivityLogin.class);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
