/*
 * On create this shows the pay-password layout, after BasicActivity has removed the title bar; the
 * three init hooks are empty, so no views, listeners or data are set up.
 */
package com.zalrimex.activity;

import android.os.Bundle;

import com.zalrimex.chunbomall.R;

public class ChangePayPwdActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pay_pwd);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }
}
