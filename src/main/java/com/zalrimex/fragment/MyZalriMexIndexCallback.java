/*
 * Fills the personal-center summary from a MyZalriMexIndexBean. It first makes the total and
 * account text views visible. When order counts are present, it stores the bind status and
 * represent link on the fragment and writes the four per-state counts and their sum. It then sets
 * the last-order date, points, gift card, coupons and balance, and closes the loading dialog if it
 * is showing. bindStatus and representLink are kept on the fragment; only the represent image's
 * visibility reflects the link here.
 */
package com.zalrimex.fragment;

import android.view.View;

import com.zalrimex.bean.MyZalriMexIndexBean;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.PromptUtil;
import com.net.http.JsonCallback;
import com.common.tools.StringUtils;

// 获取个人中心
class MyZalriMexIndexCallback extends JsonCallback<MyZalriMexIndexBean> {
    final HomeMyZalrimexFragment fragment;
    MyZalriMexIndexCallback(HomeMyZalrimexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(MyZalriMexIndexBean bean) {
        showMyZalriMexIndex(bean);
    }

    public void showMyZalriMexIndex(MyZalriMexIndexBean myZalriMexIndexBean) {
        fragment.totalCountSix.setVisibility(View.VISIBLE);
        fragment.pointsText.setVisibility(View.VISIBLE);
        fragment.giftCardText.setVisibility(View.VISIBLE);
        fragment.couponsText.setVisibility(View.VISIBLE);
        fragment.balanceText.setVisibility(View.VISIBLE);
        // 订单信息
        if (myZalriMexIndexBean.getOrderCount() != null) {
            fragment.infoLayout.setVisibility(View.VISIBLE);
            fragment.bindStatus = myZalriMexIndexBean.getStatus();
            fragment.representLink = myZalriMexIndexBean.getRepresent();
            if (!CB_Util.isNull(fragment.representLink)) {
                fragment.representImage.setVisibility(View.VISIBLE);
            } else {
                fragment.representImage.setVisibility(View.GONE);
            }
            int countOne = myZalriMexIndexBean.getOrderCount()
                    .getNoPayCount();
            int countTwo = myZalriMexIndexBean.getOrderCount()
                    .getNoDeliveryCount();
            int countThree = myZalriMexIndexBean.getOrderCount()
                    .getNoArchiveCount();
            int countFour = myZalriMexIndexBean.getOrderCount()
                    .getReviewCount();
            fragment.totalCountOne.setText(countOne + "");
            fragment.totalCountTwo.setText(countTwo + "");
            fragment.totalCountThree.setText(countThree + "");
            fragment.totalCountFour.setText(countFour + "");
            // The sum adds the four counts; for example, noPay 1, noDelivery 2, noArchive 0 and
            // review 3 display 6.
            fragment.totalCountSix.setText((countOne + countTwo
                    + countThree + countFour) + "");
        }

        // 最近一次订单
        String lastOrderDate = myZalriMexIndexBean
                .getLastOrderDate();
        fragment.timeText.setText(lastOrderDate + "");
        // lastOrderDate must be non-null because it is trimmed. The reminder row is hidden when
        // the last order is at most three days old; for example, 2 days gives GONE and 4 days
        // gives VISIBLE.
        if (StringUtils.daysSince(lastOrderDate.trim()) <= 3) {
            fragment.timeLayout.setVisibility(View.GONE);
        } else {
            fragment.timeLayout.setVisibility(View.VISIBLE);
        }

        fragment.pointsText.setText(fragment.buildPointsText(myZalriMexIndexBean.getPoints()));
        fragment.giftCardText.setText("\uffe5"+myZalriMexIndexBean.getGiftcard());
        fragment.couponsText.setText(myZalriMexIndexBean.getCoupons()+"张");
        fragment.balanceText.setText("\uffe5"+myZalriMexIndexBean.getBalance());
        // Both the success and failure paths close the dialog only while it is showing.
        if (fragment.loadingDialog != null) {
            if (true == fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.dismiss();
            }
        }

    }
    @Override
    public void onFailure(int statusCode, String responseString) {
        // A failure shows the network prompt. The loading dialog is dismissed here as well.
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        // The dialog is still dismissed when the fragment is detached; only the prompt needs an
        // activity.
        if (fragment.getActivity() == null) {
            return;
        }
        PromptUtil.netFail(fragment.getActivity().getApplicationContext());
    }
}
