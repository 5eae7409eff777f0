/*
 * Builds a themed dialog for entering an image verification code. It holds an image loaded from a
 * URL, a refresh icon, an input box, a remind line and a confirm button. create() inflates the
 * layout, binds the views, applies stored text, and wires the close icon to a
 * VerifyDismissListener and the input to a VerifyLengthWatcher. Callers then chain the setters,
 * loadVerifyImage and the click setters. The remind text is kept in a package-visible field
 * because the watcher copies it into the remind view each time the input passes the limit.
 */
package com.zalrimex.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.application.ZalriMexApplication;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.CB_Util;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
* 功能：图片验证码输入弹框
*/
public class VerifyImageDialog extends Dialog{

    private ImageView closeButton;
    private TextView titleView;
    private EditText numberEdit;
    /**
     * remindView and remind are package-visible so VerifyLengthWatcher can read the view and its
     * text directly.
     */
    TextView remindView;
    String remind;
    private Button nextButton;
    private ImageView verifyImageView;
    private ImageView verifyUpdateView;

    private Context context;
    private String title;
    private String hint;
    private String buttonText = "确定";

    /**
     * Reassigned on every create call, so it holds the most recently built dialog. The chained
     * setters return this, not this field.
     */
    private static VerifyImageDialog instance;

    /**
     * Static limit counted in GBK bytes, where an ASCII character counts as one and a Chinese
     * character as two. The default is 6, and one value is shared by every VerifyImageDialog.
     */
    static int maxLength = 6;

    private VerifyImageDialog(Context context) {
        super(context);
        this.context = context;
        Class<Hack> hackClass = Hack.class;
    }

    private VerifyImageDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        Class<Hack> hackClass = Hack.class;
    }

    /**
     * Overwrites the static instance with each new dialog before returning it.
     */
    private static VerifyImageDialog newInstance(Context context,int theme){
        instance = new VerifyImageDialog(context,theme);
        return instance;
    }

    public static VerifyImageDialog create(Context context){

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Built with the R.style.dialog theme through the private two-argument constructor.
        VerifyImageDialog dialogInstance = VerifyImageDialog.newInstance(context,R.style.dialog);

        View view = inflater.inflate(R.layout.dialog_verify_image, null);
        dialogInstance.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        //初始化各view实例
        dialogInstance.closeButton = (ImageView)view.findViewById(R.id.iv_dialog_close);
        dialogInstance.titleView = (TextView)view.findViewById(R.id.tv_dialog_title);
        dialogInstance.numberEdit = (EditText)view.findViewById(R.id.edit_number);
        dialogInstance.remindView = (TextView)view.findViewById(R.id.tv_remind);
        dialogInstance.nextButton = (Button)view.findViewById(R.id.btn_next);
        dialogInstance.verifyImageView = (ImageView)view.findViewById(R.id.iv_verify);
        // Both image views may be null if the layout lacks them. loadVerifyImage and
        // setVerifyImageClickListener skip a missing one.
        dialogInstance.verifyUpdateView = (ImageView)view.findViewById(R.id.iv_verify_update);

        //获取初始化数据填充
        dialogInstance.applyFields();

        //关闭监听添加
        dialogInstance.closeButton.setOnClickListener(new VerifyDismissListener(dialogInstance));

        //添加TextWatcher
        VerifyLengthWatcher watcher = new VerifyLengthWatcher(dialogInstance);
        // The watcher reads the static maxLength and the remind field on every change, so later
        // setter calls take effect on the next keystroke.
        dialogInstance.numberEdit.addTextChangedListener(watcher);

        dialogInstance.setContentView(view);
        return dialogInstance;
    }

    /**
     * 应用初始化数据
     */
    private void applyFields() {

        // Runs inside create() before any setter, so usually only the default button text "确定" is
        // applied. Flagged text, or a view that was not found, is skipped.
        if(!CB_Util.isNull(this.title) && titleView!=null){
            titleView.setText(this.title);
        }

        if(!CB_Util.isNull(this.hint) && numberEdit!=null){
            numberEdit.setHint(this.hint);
        }

        if(!CB_Util.isNull(this.remind) && remindView!=null){
            remindView.setText(this.remind);
        }

        if(!CB_Util.isNull(this.buttonText) && nextButton!=null){
            nextButton.setText(this.buttonText);
        }
    }

    /**
     * 设置标题
     */
    public VerifyImageDialog setTitle(String title){
        // Flagged text becomes an empty string, so the view is cleared rather than left showing
        // older text.
        if(CB_Util.isNull(title)){
            title = "";
        }
        this.title = title;

        if(titleView!=null){
            titleView.setText(title);
        }

        return this;
    }

    /**
     * 输入框设置文本
     */
    public VerifyImageDialog setInputText(String inputText){
        if(CB_Util.isNull(inputText)){
            inputText = "";
        }

        if(numberEdit!=null){
            numberEdit.setText(inputText);
        }

        return this;
    }

    /**
     * 获取输入文本
     * @return inputText
     */
    public String getInputText(){
        // Returns an empty string instead of null when the input view was not found.
        return numberEdit==null?"":numberEdit.getText().toString();
    }

    /**
     * 输入框设置提示语
     */
    public VerifyImageDialog setHint(String hint){
        if(CB_Util.isNull(hint)){
            hint = "";
        }
        this.hint = hint;

        if(numberEdit!=null){
            numberEdit.setHint(hint);
        }

        return this;
    }

    /**
     * 设置输入框最大长度(英文是个数，汉字默认为2个)
     * @param length  最大长度
     */
    public VerifyImageDialog setMaxLength(int length){
        // Changes the static limit for all dialogs. The check runs only on the next text change.
        VerifyImageDialog.maxLength = length;
        return this;
    }

    /**
     * 获取输入框最大限制长度
     */
    public int getMaxLength(){
        return VerifyImageDialog.maxLength;
    }

    /**
     * 为dialog添加自定义的textWatcher
     * @param watcher  自定义watcher
     */
    public VerifyImageDialog addTextWatcher(TextWatcher watcher){

        // Skipped when either the input view or the watcher is null. An added watcher runs after
        // the length watcher from create().
        if(numberEdit!=null && watcher!=null){
            numberEdit.addTextChangedListener(watcher);
        }

        return this;
    }

    /**
     * 设置提示语
     */
    public VerifyImageDialog setRemind(String remind){
        if(CB_Util.isNull(remind)){
            remind = "";
        }
        // The stored value is also what the watcher shows once the input passes the limit. While
        // the line is already visible, the new text appears immediately.
        this.remind = remind;

        if(remindView!=null){
            remindView.setText(remind);
        }

        return this;
    }

    /**
     * 设置remindView的可见性
     * @param isVisible true:visible  false:gone
     */
    public VerifyImageDialog setRemindVisible(boolean isVisible){
        // Lasts only until the next text change, because the watcher sets VISIBLE or GONE each
        // time.
        if(remindView!=null){
            remindView.setVisibility(isVisible?View.VISIBLE:View.GONE);
        }

        return this;
    }

    /**
     * 判断remindView是否可见
     */
    public boolean isRemindVisible(){

        // Returns false when the remind view is missing.
        return remindView!=null && remindView.getVisibility()==View.VISIBLE;

    }

    /**
     * 设置按钮文本
     */
    public VerifyImageDialog setButtonText(String buttonText){
        if(CB_Util.isNull(buttonText)){
            buttonText = "";
        }
        this.buttonText = buttonText;

        if(nextButton!=null){
            nextButton.setText(buttonText);
        }

        return this;
    }

    /**
     * 按钮添加自定义的点击事件
     */
    public VerifyImageDialog setNextClickListener(View.OnClickListener listener){
        // A null listener is ignored, so the button keeps any earlier listener.
        if(nextButton!=null && listener!=null){
            nextButton.setOnClickListener(listener);
        }

        return this;
    }

    /* -------------------- image method -------------------- */

    /**
     * 异步加载图片
     */
    public VerifyImageDialog loadVerifyImage(String url){

        // Does nothing for a missing image view or a URL that CB_Util.isNull flags. ImageLoader
        // loads the image asynchronously with options from ZalriMexApplication.getImageOptions, so
        // this returns before the image appears.
        if(verifyImageView!=null && !CB_Util.isNull(url)){

            ImageLoader.getInstance().displayImage(url, verifyImageView, ZalriMexApplication.getImageOptions(R.drawable.touming, false));

        }

        return this;

    }

    /**
     * 设置图片的点击事件
     */
    public VerifyImageDialog setVerifyImageClickListener(View.OnClickListener listener){

        // The one listener goes to both the image and the refresh icon, so a tap on either runs
        // the same handler, for example one that calls loadVerifyImage with a new URL. A null
        // listener leaves both unchanged.
        if(listener!=null){
            if(verifyImageView!=null){
                verifyImageView.setOnClickListener(listener);
            }

            if(verifyUpdateView!=null){
                verifyUpdateView.setOnClickListener(listener);
            }
        }

        return this;

    }

}
