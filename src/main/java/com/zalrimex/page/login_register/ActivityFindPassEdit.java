/*
 * Takes a phone number or email address for password recovery and sends it to the matching
 * verification-code endpoint. submitFind checks the input and routes it by the position of '@'.
 * The two request methods each post the session id with the address. The callbacks they pass
 * receive this activity and the address, and can call back into showServerError, which is
 * package-private.
 */
package com.zalrimex.page.login_register;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CB_Dialog;
import com.zalrimex.ui.CB_EditText;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.common.das.HttpClient;
import com.net.http.RequestParams;

/** 注册——密码找回选择页  **/
public class ActivityFindPassEdit extends CB_Activity implements View.OnClickListener {
    private CB_EditText accountInput;
    private ImageView backButton;
    private Button findButton;
    /**
     * Built once in onCreate and reused for the empty-input prompt, so submitFind relies on
     * onCreate having run first.
     */
    CB_Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_find_pass_edit);
        accountInput = (CB_EditText) findViewById(R.id.et_username);
        backButton = (ImageView) findViewById(R.id.tv_back);
        findButton = (Button) findViewById(R.id.bt_goto_find);
        findButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        dialog=new CB_Dialog(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_goto_find:
                submitFind();
                break;
            case R.id.tv_back:
                this.finish();
                break;
        }
    }

    // 输入是手机号还是邮箱，判断走那边！
    private void submitFind() {
        String input = accountInput.getText().toString();
        // When the input is empty, a dialog with a single confirm button is shown and no request
        // is sent.
        if (CB_Util.isNull(input)) {
            dialog.show(null, "请输入手机号或邮箱", "好", new DialogConfirmListener(this));
            return;
        }

        // Input counts as an email only if '@' is neither the first nor the last character. For
        // example, "a@b" has aIndex 1, which is below length-1 (2), so it goes to email. "@b"
        // (index 0), "ab@" (index 2 == length-1) and "abc" (index -1) all fall through to the
        // mobile request.
        int aIndex = input.indexOf("@");
        if (aIndex > 0 && aIndex < input.length() - 1) {
            requestFindByEmail(input);
        } else {
            requestFindByMobile(input);
        }

    }

    // 以邮件为接收对象找回
    private void requestFindByEmail(String inputString) {
        RequestParams params = new RequestParams();
        params.put("session_id", UserSession.sessionId);
        params.put("email", inputString);
        HttpClient.getInstance().post(ApiUrls.emailCodeUrl, params, getApplicationContext(), new FindPassEmailCallback(this, inputString));
    }

    // 以电话号码为接收对象找回
    private void requestFindByMobile(String inputString) {
        RequestParams params = new RequestParams();
        params.put("session_id", UserSession.sessionId);
        params.put("mobile", inputString);
        HttpClient.getInstance().post(ApiUrls.mobileCodeUrl, params, getApplicationContext(), new FindPassMobileCallback(this, inputString));
    }

    /**
     * Package-private and final so callback classes in this package can show the same server-error
     * toast on this activity.
     */
    final void showServerError() {
        CustomToast.showStatusToast(ActivityFindPassEdit.this, "服务器异常，请稍后再试", false);
    }

}
