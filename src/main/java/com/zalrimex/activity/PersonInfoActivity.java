/*
 * Edits the member's profile. onCreate loads it with GET_MEMBER_URL, and the rows open a gallery
 * pick, a gender picker or a date dialog. Save sends the nickname, gender code, birthday and
 * uploaded avatar URL to MEMBER_EDIT_URL. A picked image is turned into a file path and uploaded
 * by AvatarUploadTask, whose success stores the returned URL in uploadedAvatarUrl for the next
 * save.
 */
package com.zalrimex.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.UploadUtil;

import org.json.JSONObject;
import org.kymjs.kjframe.KJBitmap;

import java.io.File;

/**
 * 个人信息：头像、昵称、性别、生日
 */
public class PersonInfoActivity extends CB_Activity implements View.OnClickListener {

    private static final String[] GENDERS = {"男", "女", "保密"};
    private static final int PICK_IMAGE = 1;

    ImageView avatarImage;
    TextView birthdayText, genderText;
    EditText nicknameEdit;
    /**
     * One DatePicker lives for the whole screen, so the chosen date is still there when the dialog
     * is opened again.
     */
    DatePicker datePicker;
    KJBitmap bitmapUtils = KJBitmap.create();
    /**
     * Replaced for each request; the save branch builds a fresh one, so the params of the load are
     * not reused.
     */
    RequestParams requestParams;
    /**
     * Stays empty until an upload succeeds, so a save without a new picture sends an empty
     * avatar_url.
     */
    String uploadedAvatarUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        avatarImage = (ImageView) findViewById(R.id.iv_avatar);
        birthdayText = (TextView) findViewById(R.id.tv_birthday);
        genderText = (TextView) findViewById(R.id.tv_gender);
        nicknameEdit = (EditText) findViewById(R.id.et_nickname);
        datePicker = new DatePicker(this);
        String nickname = getIntent().getStringExtra("nickname");
        if (!CB_Util.isNull(nickname)) {
            nicknameEdit.setText(nickname);
        }
        int[] ids = {R.id.iv_back_person_info, R.id.iv_avatar, R.id.rl_gender, R.id.rl_birthday, R.id.btn_save_person_info};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        requestParams = new RequestParams();
        requestParams.put("session_id", AppGlobals.sessionId);
        HttpManager.getInstance().request(ApiUrls.GET_MEMBER_URL, requestParams, new PersonInfoCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_person_info:
                finish();
                break;
            case R.id.iv_avatar:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
                break;
            case R.id.rl_gender:
                NumberPicker picker = new NumberPicker(this);
                picker.setDisplayedValues(GENDERS);
                picker.setMinValue(0);
                picker.setMaxValue(GENDERS.length - 1);
                picker.setOnValueChangedListener(new GenderPickerListener(this, GENDERS));
                // The positive button has no listener and only closes the dialog. Changes are
                // reported to GenderPickerListener as the wheel moves.
                new AlertDialog.Builder(this).setView(picker).setPositiveButton("确定", null).show();
                break;
            case R.id.rl_birthday:
                // The reused picker may still be attached to the previous dialog, and Android
                // throws if a view that has a parent is added again, so it is detached first.
                if (datePicker.getParent() != null) {
                    ((ViewGroup) datePicker.getParent()).removeView(datePicker);
                }
                new AlertDialog.Builder(this).setView(datePicker).setPositiveButton("确定", new ConfirmClickListener(this)).show();
                break;
            case R.id.btn_save_person_info:
                String gender = genderText.getText().toString();
                requestParams = new RequestParams();
                requestParams.put("session_id", AppGlobals.sessionId);
                requestParams.put("nickname", nicknameEdit.getText().toString().trim());
                // Maps the shown text to a code: "男" gives 1, "女" gives 2, and "保密" or anything
                // else gives 0.
                requestParams.put("gender", "男".equals(gender) ? "1" : "女".equals(gender) ? "2" : "0");
                requestParams.put("birthday", birthdayText.getText().toString());
                requestParams.put("avatar_url", uploadedAvatarUrl);
                HttpManager.getInstance().request(ApiUrls.MEMBER_EDIT_URL, requestParams, new UpdatePersonInfoCallback(this));
                break;
        }
    }

    /** 选定生日后刷新显示 */
    void refresh() {
        // DatePicker months start at 0, so January 5, 2001 shows as "2001-1-5", with no zero
        // padding.
        birthdayText.setText(datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The URI path is the fallback when the media store returns no DATA row for it.
        String path = uri.getPath();
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        // The upload runs off the UI thread, and its result comes back through onPostExecute.
        new AvatarUploadTask().execute(path);
    }

    /** 上传头像，成功后记下 img_url 并显示 */
    class AvatarUploadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... paths) {
            return UploadUtil.uploadFile(new File(paths[0]), ApiUrls.IMAGE_UPLOAD_URL);
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // A result that isn't JSON makes this throw. The error is shown and the code falls
                // through to the failure toast, as it does for a flag other than "1".
                JSONObject json = new JSONObject(result);
                if ("1".equals(json.getString("flag"))) {
                    uploadedAvatarUrl = json.getString("img_url");
                    bitmapUtils.display(avatarImage, uploadedAvatarUrl);
                    return;
                }
            } catch (Exception e) {
                CB_Util.showException(e);
            }
            CustomToast.showStatusToast(PersonInfoActivity.this, "上传失败", false);
        }
    }
}
