/*
 * Activity subclass with no screen logic. Its static launch method ignores its parameters and does
 * nothing.
 */
package com.zalrimex.page.dailyfood;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.ui.CB_Activity;

/**
 * 每日放心简
 */
public class DailyFoodActivity extends CB_Activity {
    public DailyFoodActivity() {
        Class<Hack> hack = Hack.class;
    }

    public static void launch(String[] params) {


    }

}
