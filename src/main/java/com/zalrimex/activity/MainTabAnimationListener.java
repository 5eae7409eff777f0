package com.zalrimex.activity;

import android.view.animation.Animation;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.chunbomall.R;

/**
 * Runs when the tab animation ends. It resets icons and the previous label, then marks the tab
 * matching selectedTab as checked. It also starts tabAnimation on that tab and colours its label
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
        this.activity.selectedLabel.setTextColor(this.activity.getResources().getColor(R.color.gary));
        this.activity.homeIcon.setImageResource(R.drawable.icon_home);
        this.activity.classifyIcon.setImageResource(R.drawable.icon_classify);
        this.activity.cookbookIcon.setImageResource(R.drawable.icon_cookbook);
        this.activity.cartIcon.setImageResource(R.drawable.icon_shoppingcart);
        this.activity.myZalrimexIcon.setImageResource(R.drawable.icon_mychunbo);
        // selectedTab must be one of the five tab views. Any other id leaves the selection
        // unchanged and just re-greens the same label.
        switch (this.activity.selectedTab.getId()) {
            case R.id.home_main_home:
                this.activity.selectedTab = this.activity.homeTab;
                this.activity.selectedLabel = this.activity.homeLabel;
                this.activity.homeIcon.setImageResource(R.drawable.icon_home_checked);
                this.activity.homeTab.startAnimation(this.activity.tabAnimation);
                // Home data loads only while dataLoaded is false. The cart, by contrast, refreshes
                // on every switch to it.
                if (!this.activity.homePage.dataLoaded) {
                    this.activity.homePage.loadData();
                    break;
                }
                break;
            case R.id.home_main_classify:
                this.activity.selectedTab = this.activity.classifyTab;
                this.activity.selectedLabel = this.activity.classifyLabel;
                this.activity.classifyIcon.setImageResource(R.drawable.icon_classify_checked);
                this.activity.classifyTab.startAnimation(this.activity.tabAnimation);
                break;
            case R.id.home_main_find:
                this.activity.selectedTab = this.activity.findTab;
                this.activity.selectedLabel = this.activity.findLabel;
                // The find tab uses the cookbook icon.
                this.activity.cookbookIcon.setImageResource(R.drawable.icon_cookbook_checked);
                this.activity.findTab.startAnimation(this.activity.tabAnimation);
                break;
            case R.id.home_main_shoppingcart:
                this.activity.selectedTab = this.activity.cartTab;
                this.activity.selectedLabel = this.activity.cartLabel;
                this.activity.cartIcon.setImageResource(R.drawable.icon_shoppingcart_checked);
                this.activity.cartTab.startAnimation(this.activity.tabAnimation);
                this.activity.cartPage.refresh();
                break;
            case R.id.home_main_mychunbo:
                this.activity.selectedTab = this.activity.myZalrimexTab;
                this.activity.selectedLabel = this.activity.myZalrimexLabel;
                this.activity.myZalrimexIcon.setImageResource(R.drawable.icon_mychunbo_checked);
                this.activity.myZalrimexTab.startAnimation(this.activity.tabAnimation);
                break;
        }
        this.activity.selectedLabel.setTextColor(this.activity.getResources().getColor(R.color.green));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
