/*
 * Fills PersonInfoActivity from the member-info reply, reading fields only when flag is "1". The
 * avatar URL is stored in AppGlobals.loginState and loaded into the avatar view. The date picker
 * is capped at the current time and set to the stored birthday, with a BirthdayChangeListener so
 * later picks update the birthday text. A JSON error is reported to ErrorLog with the activity's
 * request params; any other exception is ignored.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.common.tools.StringUtils;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.PromptUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class PersonInfoCallback extends com.net.http.JsonCallback {

    final PersonInfoActivity activity;

    PersonInfoCallback(PersonInfoActivity activity) {
        this.activity = activity;
        // Nuwa hot-patch marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object result) {
        showPersonInfo((String) result);
    }

    public void showPersonInfo(String responseString) {
        try {
            JSONObject response = NBSJSONObjectInstrumentation.init(responseString);
            String flag = response.getString("flag");
            if (flag.equals("1")) {
                JSONObject member_info = response.getJSONObject("member_info");
                String nickName = member_info.getString("nickname");
                String gender = member_info.getString("gender");
                // Keeps the first ten characters, which the split below expects as year-month-day.
                // A shorter value throws before any view is set, and the generic catch swallows
                // it.
                String birthday = member_info.getString("birthday").substring(0, 10);
                AppGlobals.loginState = member_info.getString("avatar_url");

                if (gender.equals("2")) {
                    this.activity.genderText.setText("女");
                } else if (gender.equals("1")) {
                    this.activity.genderText.setText("男");
                } else {
                    this.activity.genderText.setText("保密");
                }
                this.activity.bitmapUtils.display(this.activity.avatarImage, AppGlobals.loginState);
                this.activity.nicknameEdit.setText(nickName);
                // Places the cursor after the last character of the nickname.
                this.activity.nicknameEdit.setSelection(this.activity.nicknameEdit.getText().length());
                this.activity.birthdayText.setText(birthday);

                Calendar c = Calendar.getInstance();
                this.activity.datePicker.setMaxDate(c.getTime().getTime());// 设置出生日期不可晚于当前日期
                String[] splitBirthday = birthday.trim().split("-");

                // DatePicker months are zero-based, hence the -1: a month part "05" becomes index
                // 4. A birthday with fewer than three dash-separated parts throws here and is
                // ignored.
                this.activity.datePicker.init(
                        StringUtils.toInt(splitBirthday[0]),
                        StringUtils.toInt(splitBirthday[1]) - 1,
                        StringUtils.toInt(splitBirthday[2]),
                        new BirthdayChangeListener(this));
            }
        } catch (JSONException e) {
            ErrorLog.getInstance().sendMessage(ApiUrls.GET_MEMBER_URL, responseString, e, this.activity.requestParams, this.activity);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        PromptUtil.netFail(this.activity.getApplicationContext());
    }
}
