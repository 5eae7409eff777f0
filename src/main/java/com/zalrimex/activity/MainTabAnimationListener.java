package com.zalrimex.activity;

import android.view.animation.Animation;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.chunbomall.R;

/**
 * Runs when the tab animation ends. It resets icons and the previous label, then marks the tab
 * matching currentTab as checked. It also starts showAnimation on that tab and colours its label
 * green.
 */
class MainTabAnimationListener implements Animation.AnimationListener {
    final MainActivity activity;

    MainTabAnimationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
        // Nuwa hotfix marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the previously selected label is greyed, so the other labels must already be grey.
        this.activity.currentTabText.setTextColor(this.activity.getResources().getColor(R.color.gary));
        this.activity.homeTabIcon.setImageResource(R.drawable.icon_home);
        this.activity.classifyTabIcon.setImageResource(R.drawable.icon_classify);
        this.activity.findTabIcon.setImageResource(R.drawable.icon_cookbook);
        this.activity.cartTabIcon.setImageResource(R.drawable.icon_shoppingcart);
        this.activity.myZalrimexTabIcon.setImageResource(R.drawable.icon_mychunbo);
        // currentTab must be one of the five tab views. Any other id leaves the selection
        // unchanged and just re-greens the same label.
        switch (this.activity.currentTab.getId()) {
            case R.id.home_main_home:
                this.activity.currentTab = this.activity.homeTab;
                this.activity.currentTabText = this.activity.homeTabText;
                this.activity.homeTabIcon.setImageResource(R.drawable.icon_home_checked);
                this.activity.homeTab.startAnimation(this.activity.showAnimation);
                // Home data loads only while loadingFlag is false. The cart, by contrast, refreshes
                // on every switch to it.
                if (!this.activity.homeFragment.loadingFlag) {
                    this.activity.homeFragment.loadHome();
                    break;
                }
                break;
            case R.id.home_main_classify:
                this.activity.currentTab = this.activity.classifyTab;
                this.activity.currentTabText = this.activity.classifyTabText;
                this.activity.classifyTabIcon.setImageResource(R.drawable.icon_classify_checked);
                this.activity.classifyTab.startAnimation(this.activity.showAnimation);
                break;
            case R.id.home_main_find:
                this.activity.currentTab = this.activity.findTab;
                this.activity.currentTabText = this.activity.findTabText;
                // The find tab uses the cookbook icon.
                this.activity.findTabIcon.setImageResource(R.drawable.icon_cookbook_checked);
                this.activity.findTab.startAnimation(this.activity.showAnimation);
                break;
            case R.id.home_main_shoppingcart:
                this.activity.currentTab = this.activity.cartTab;
                this.activity.currentTabText = this.activity.cartTabText;
                this.activity.cartTabIcon.setImageResource(R.drawable.icon_shoppingcart_checked);
                this.activity.cartTab.startAnimation(this.activity.showAnimation);
                this.activity.cartFragment.refreshCart();
                break;
            case R.id.home_main_mychunbo:
                this.activity.currentTab = this.activity.myZalrimexTab;
                this.activity.currentTabText = this.activity.myZalrimexTabText;
                this.activity.myZalrimexTabIcon.setImageResource(R.drawable.icon_mychunbo_checked);
                this.activity.myZalrimexTab.startAnimation(this.activity.showAnimation);
                break;
        }
        this.activity.currentTabText.setTextColor(this.activity.getResources().getColor(R.color.green));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
