/*
 * Builds a themed dialog for typing a number such as a phone number, with a title, a hint, a
 * remind line and a confirm button. Callers get one only through create(). create() inflates the
 * layout, binds the views, applies stored text, attaches a dismiss listener to the close icon and
 * a NumberLengthWatcher to the input, and then returns the dialog for chained setters. The title,
 * hint, remind and button setters store their text and also update the bound view at once. The
 * length limit is a static field shared by every instance and read by the watcher on each text
 * change.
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

import com.zalrimex.chunbomall.R;
import com.zalrimex.util.CB_Util;

/**
* 功能：数字输入（电话号码等）弹框
*/
public class NumberInputDialog extends Dialog {
    private ImageView closeButton;
    private TextView titleView;
    private EditText numberEdit;
    TextView remindView;
    private Button nextButton;

    private Context context;
    private String title;
    private String hint;
    private String remind;
    private String buttonText = "确定";

    /**
     * Reassigned on every create call, so it holds the most recently built dialog. The chained
     * setters return this, not this field.
     */
    private static NumberInputDialog instance;

    /**
     * Static, so setMaxLength on any dialog changes the limit for every NumberInputDialog. The
     * watcher compares it against the GBK byte count, not the character count.
     */
    static int maxLength = 6;

    private NumberInputDialog(Context context) {
        super(context);
        this.context = context;
        Class<Hack> hackClass = Hack.class;
    }

    private NumberInputDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        Class<Hack> hackClass = Hack.class;
    }

    /**
     * Overwrites the static instance with each new dialog before returning it.
     */
    private static NumberInputDialog newInstance(Context context,int theme){
        instance = new NumberInputDialog(context,theme);
        return instance;
    }

    public static NumberInputDialog create(Context context){

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Built with the R.style.dialog theme through the private two-argument constructor.
        NumberInputDialog dialogInstance = NumberInputDialog.newInstance(context,R.style.dialog);

        View view = inflater.inflate(R.layout.dialog_number, null);
        dialogInstance.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        //初始化各view实例
        dialogInstance.closeButton = (ImageView)view.findViewById(R.id.iv_dialog_close);
        dialogInstance.titleView = (TextView)view.findViewById(R.id.tv_dialog_title);
        dialogInstance.numberEdit = (EditText)view.findViewById(R.id.edit_number);
        dialogInstance.remindView = (TextView)view.findViewById(R.id.tv_remind);
        dialogInstance.nextButton = (Button)view.findViewById(R.id.btn_next);

        //获取初始化数据填充
        dialogInstance.applyFields();

        //关闭监听添加
        dialogInstance.closeButton.setOnClickListener(new NumberDismissListener(dialogInstance));

        //添加TextWatcher
        NumberLengthWatcher watcher = new NumberLengthWatcher(dialogInstance);
        // Adding the watcher makes the remind line appear only while the input is over maxLength.
        // It hides again as soon as the input is back within the limit.
        dialogInstance.numberEdit.addTextChangedListener(watcher);

        dialogInstance.setContentView(view);
        return dialogInstance;
    }

    /**
     * 应用初始化数据
     */
    private void applyFields() {
        // Runs inside create() on a fresh dialog, where title, hint and remind are still null. In
        // practice only the default button text "确定" gets applied. Text that CB_Util.isNull flags,
        // or a view that was not found, is skipped.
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
    public NumberInputDialog setTitle(String title){
        // Flagged text becomes an empty string, so the view is cleared rather than left showing
        // older text.
        if(CB_Util.isNull(title)){
            title = "";
        }
        this.title = title;

        if(titleView!=null){
            titleView.setText(title);
        }

        // Returns this dialog, not the static instance.
        return this;
    }

    /**
     * 输入框设置文本
     */
    public NumberInputDialog setInputText(String inputText){
        // Unlike the other setters, the input text is not stored in a field and only reaches the
        // view.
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
     * 向调用者返回EditText
     */
    public EditText getEditText(){
        return numberEdit;
    }

    /**
     * 输入框设置提示语
     */
    public NumberInputDialog setHint(String hint){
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
     * 为dialog添加自定义的textWatcher
     * @param watcher  自定义watcher
     */
    public NumberInputDialog addTextWatcher(TextWatcher watcher){
        // A null watcher is ignored. An added watcher runs alongside the length watcher attached
        // in create().
        if(watcher!=null){
            numberEdit.addTextChangedListener(watcher);
        }
        return this;
    }

    /**
     * 设置输入框最大长度
     * @param length  最大长度
     */
    public NumberInputDialog setMaxLength(int length){
        // Writes the static field, so the new limit applies to all dialogs from the next text
        // change. Text already in the box is not rechecked.
        NumberInputDialog.maxLength = length;
        return this;
    }

    /**
     * 获取输入框最大限制长度
     */
    public int getMaxLength(){
        return NumberInputDialog.maxLength;
    }

    /**
     * 设置提示语
     */
    public NumberInputDialog setRemind(String remind){
        if(CB_Util.isNull(remind)){
            remind = "";
        }
        // The stored text is what applyFields would show. Visibility is left to the watcher and
        // setRemindVisible.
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
    public void setRemindVisible(boolean isVisible){
        // Visibility set here lasts only until the next text change, because the watcher sets
        // VISIBLE or GONE each time.
        if(remindView!=null){
            remindView.setVisibility(isVisible?View.VISIBLE:View.GONE);
        }
    }

    /**
     * 设置按钮文本
     */
    public NumberInputDialog setButtonText(String buttonText){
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
     * 向调用者返回button
     */
    public Button getNextButton(){
        return nextButton;
    }

    /**
     * 按钮添加点击事件
     */
    public NumberInputDialog setNextClickListener(View.OnClickListener listener){
        // A null listener is ignored, so the button keeps whatever listener it had before.
        if(nextButton!=null && listener!=null){
            nextButton.setOnClickListener(listener);
        }

        return this;
    }

}
