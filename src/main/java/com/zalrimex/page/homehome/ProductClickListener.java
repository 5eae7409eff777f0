/*
 * Opens the product detail screen when a home product is tapped. One constructor serves recommend
 * cards built by HomeFloorViewFactory, and clicks on those also record a tracking event through
 * the factory's fragment. The other constructor serves a BeanProduct from the home grid. onClick
 * chooses the path by whether beanProduct is set, and both paths put product_id, name, subName and
 * price on an Intent for SingleCommodityActivity.
 */
package com.zalrimex.page.homehome;

import android.content.Intent;
import android.view.View;

import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.page.homehome.bean.Bean_Home_recommend;
import com.zalrimex.page.search.searchResult.BeanProduct;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductClickListener implements View.OnClickListener {
    /**
     * Each instance sets one group: factory, dataIndex, position and product for recommend cards,
     * or homeFragment and beanProduct for grid items; the other fields are left null or 0.
     */
    final HomeFloorViewFactory factory;
    final String dataIndex;
    final int position;
    final Bean_Home_recommend product;
    final Fragment_HomeHome homeFragment;
    final BeanProduct beanProduct;

    /**
     * position is the page index within the recommend floor and is appended to dataIndex for the
     * tracking event.
     */
    ProductClickListener(HomeFloorViewFactory factory, String dataIndex, int position, Bean_Home_recommend home_recommend) {
        this.factory = factory;
        this.dataIndex = dataIndex;
        this.position = position;
        this.product = home_recommend;
        this.homeFragment = null;
        this.beanProduct = null;
    }

    /** Product items in the home grid. */
    ProductClickListener(Fragment_HomeHome homeFragment, BeanProduct product) {
        this.factory = null;
        this.dataIndex = null;
        this.position = 0;
        this.product = null;
        this.homeFragment = homeFragment;
        this.beanProduct = product;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit are paired on both paths; the early return below calls exit first, so it
        // is not skipped.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (beanProduct != null) {
            Intent intent = new Intent(homeFragment.getActivity(), SingleCommodityActivity.class);
            intent.putExtra("product_id", beanProduct.getProduct_id());
            intent.putExtra("name", beanProduct.getName());
            intent.putExtra("subName", beanProduct.getDes());
            intent.putExtra("price", beanProduct.getPrice());
            homeFragment.getActivity().startActivity(intent);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Uses string concatenation, so a dataIndex of "7" with position 2 records "72".
        factory.fragment.recordEvent(dataIndex + position);
        String name = product.getTitle();// 商品名字
        String subName = product.getDes();// 商品副名称
        String price = product.getZalrimex_price();// 价格
        Intent intent = new Intent(factory.fragment.getActivity(), SingleCommodityActivity.class);
        intent.putExtra("product_id", product.getPid());
        intent.putExtra("name", name);
        intent.putExtra("subName", subName);
        intent.putExtra("price", price);
        factory.fragment.getActivity().startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
