/*
 * Binds one page of often-bought products into the fragment's list. A pull-down load, where loaded
 * is true, clears the list first so the page replaces it; a pull-up load appends. A reply with
 * code 10000 and data adds its products and shows the list; when the list ends up empty, the blank
 * page is shown instead. On failure, a page number above 1 is stepped back and the network prompt
 * is shown.
 */
package com.zalrimex.fragment;

import android.view.View;
import com.zalrimex.bean.OftenBuyBean;
import com.zalrimex.bean.OftenBuyProductsBean;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.PromptUtil;
import com.net.http.JsonCallback;

// 获取常购买列表
class OftenBuyCallback extends JsonCallback<OftenBuyBean> {
    final FragmentOftenBuy fragment;

    OftenBuyCallback(FragmentOftenBuy oftenBuy) {
        this.fragment = oftenBuy;
    }

    @Override
    public void onSuccess(OftenBuyBean bean) {
        handleBean(bean);
    }

    /**
     * 绑定数据
     */
    public void handleBean(OftenBuyBean bean) {
        fragment.listView.onRefreshComplete();
        if ((fragment.productList != null)
                && (fragment.loaded)) {
            fragment.productList.clear();
        }
        // Only code 10000 counts as success; any other code leaves the list as it was, apart from
        // the clear above.
        if ((null != bean) && (10000 == bean.getCode())) {
            if (bean.getData() != null) {
                OftenBuyProductsBean productsBean = bean.getData();
                // productList is used here without a null check, so it must already exist whenever
                // a successful reply with data arrives.
                fragment.productList.addAll(productsBean.getOften_buy_list());
                if ((fragment.productList != null)
                        && (fragment.productList.size() > 0)) {
                    fragment.listView.setVisibility(View.VISIBLE);
                    CB_Animation.startReadDate_h(fragment.blankPage);
                    fragment.adapter.notifyDataSetChanged();
                    fragment.showMessage("C");
                } else {
                    fragment.listView.setVisibility(View.GONE);
                    CB_Animation.startReadDate_s(fragment.blankPage);

                }
            }
        }

        // This check runs after every reply, so a rejected reply following a pull-down clear also
        // shows the blank page.
        if ((fragment.productList == null)
                || (fragment.productList.isEmpty())) {
            // 服务端数据为空 显示白页
            fragment.listView.setVisibility(View.GONE);
            CB_Animation.startReadDate_s(fragment.blankPage);
        }

    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        fragment.listView.onRefreshComplete();
        // A failed further page is asked for again by the next pull-up.
        if (fragment.page > 1) {
            fragment.page--;
        }
        PromptUtil.netFail(fragment.getActivity().getApplicationContext());
        if (fragment.productList == null || fragment.productList.isEmpty()) {
            fragment.listView.setVisibility(View.GONE);
            CB_Animation.startReadDate_s(fragment.blankPage);
        }
    }
}
