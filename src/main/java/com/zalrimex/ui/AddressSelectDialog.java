/*
 * Dialog for picking an address one level at a time, with three level tabs over a single list.
 * Checking a tab makes AddressRadioListener request that level's items, AddressListCallback shows
 * them and opens the selectable gate, and AddressItemClickListener stores the tapped item in
 * detail and moves on. Level 1 comes from the constructor, so picking begins at level 2. A level-3
 * pick passes detail to the confirm listener and closes this dialog and its parent.
 */
package com.zalrimex.ui;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalrimex.adapter.AddressListAdapter;
import com.zalrimex.bean.AddressItemBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.AddressDetailInfo;
import com.zalrimex.util.CB_Util;
import com.net.http.HttpManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class AddressSelectDialog extends Dialog implements View.OnClickListener {
    ListView addressList;
    RadioButton level1Button, level2Button;
    private RadioButton level3Button;
    private View dividerLine;
    /**
     * Gate for row taps: cleared after each accepted tap and set again by every successful list
     * load.
     */
    boolean selectable = true;
    Context context;
    /**
     * Picks per level; level 1 is built from the constructor's id and name.
     */
    AddressDetailInfo detail;
    /**
     * Id of the tab being worked on, written by switchLevel and the radio listener, read on row
     * taps.
     */
    int level;
    /**
     * Created by the first successful load and refilled by later ones, so one adapter serves all
     * levels.
     */
    AddressListAdapter addressAdapter;
    private OnAddressConfirmListener listener;
    private CustomerAddressDialog parent = null;

    public interface OnAddressConfirmListener {
        void doOK(AddressDetailInfo info);
    }

    public AddressSelectDialog(Context context, String aid, String aName, OnAddressConfirmListener l
            , CustomerAddressDialog parent) {
        super(context);
        this.context = context;
        name = aName;
        listener = l;
        this.parent = parent;
        detail = new AddressDetailInfo();
        AddressItemBean item = new AddressItemBean();
        item.setName(name);
        item.setTid(aid);
        detail.setAddress_L1(item);
        setupViews(context);
        // Runs after setupViews because it sets tab text and checks a tab, which starts the first
        // load.
        initSelection();
    }

    private void setupViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = inflater.inflate(R.layout.dialog_address_select_single, null);
        setContentView(dialogView);
        addressList = (ListView) dialogView.findViewById(R.id.rv_address);
        dividerLine = dialogView.findViewById(R.id.view_line);
        // Scaling from the left edge lets animateIndicator line the divider's left side up with a
        // button.
        dividerLine.setPivotX(0.0f);
        ((ImageView) dialogView.findViewById(R.id.iv_close)).setOnClickListener(this);
        ((ImageView) dialogView.findViewById(R.id.iv_back)).setOnClickListener(this);
        level1Button = (RadioButton) dialogView.findViewById(R.id.rb_address_L1);
        level2Button = (RadioButton) dialogView.findViewById(R.id.rb_address_L2);
        level3Button = (RadioButton) dialogView.findViewById(R.id.rb_address_L3);
        ((RadioGroup) dialogView.findViewById(R.id.rg_addresses)).setOnCheckedChangeListener(
                new AddressRadioListener(this));
    }

    private String name;

    void highlightLevel(int buttonId) {
        RadioButton button;
        switch (buttonId) {
            case R.id.rb_address_L3:
                button = level3Button;
                break;
            case R.id.rb_address_L2:
                button = level2Button;
                break;
            case R.id.rb_address_L1:
            default:
                button = level1Button;
                break;
        }
        animateIndicator(button);
    }

    private void animateIndicator(RadioButton view) {
        int[] buttonPosition = new int[2];
        view.getLocationInWindow(buttonPosition);
        int[] dividerPosition = new int[2];
        dividerLine.getLocationInWindow(dividerPosition);
        // Scale is button width over divider width, e.g. 120 px over 360 px gives 0.333; scale and
        // slide both run for 200 ms.
        float scale = (float) view.getWidth() / (float) dividerLine.getWidth();
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(dividerLine, "scaleX",
                dividerLine.getScaleX(), scale).setDuration(200);
        objectAnimatorX.start();
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(dividerLine, "translationX",
                dividerPosition[0], buttonPosition[0]).setDuration(200);
        objectAnimatorY.start();
    }

    private void initSelection() {
        //优先选中当前地址
        try {
            // The constructor leaves detail with level 1 set and no level 3, so the last branch
            // runs and checking the level-2 tab loads the children of the level-1 id. The catch
            // falls back to level 1 when a lookup fails, e.g. on a null level.
            if (detail == null) {
                detail = new AddressDetailInfo();
                switchLevel(R.id.rb_address_L1);
            } else if (detail.getAddress_L3() != null) {
                switchLevel(R.id.rb_address_L3);
                level1Button.setText(detail.getAddress_L1().getName());
                level2Button.setText(detail.getAddress_L2().getName());
            } else {
                switchLevel(R.id.rb_address_L2);
                level1Button.setText(detail.getAddress_L1().getName());
            }
        } catch (Exception e) {
            switchLevel(R.id.rb_address_L1);
        }
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Close dismisses the parent as well; back dismisses only this dialog.
            case R.id.iv_close:
                try {
                    dismiss();
                    if (parent != null) {
                        parent.dismiss();
                    }
                } catch (Exception e) {
                    CB_Util.showException(e);
                }
                break;
            case R.id.iv_back:
                dismiss();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 判定指定ID在当前列表中的序号
     *
     * @param addresses 地址列表
     * @param tid       地址ID
     * @return 序号
     */
    final int indexOfTid(List<AddressItemBean> addresses, String tid) {
        // Finds the first non-null item whose tid matches, e.g. tids "11","12","13" with "12" give
        // 1; a null tid or list, or no match, gives -1.
        int index = -1;
        try {
            if (tid != null && addresses != null) {
                int count = addresses.size();
                for (int i = 0; i < count; ++i) {
                    if (addresses.get(i) != null && tid != null
                            && tid.equals(addresses.get(i).getTid())) {
                        index = i;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            CB_Util.showException(e);
        }
        return index;
    }

    /**
     * 根据选择的父ID载入子地址
     *
     * @param parentId 父ID
     * @param tid      当前已选中的子地址ID
     * @param pos      要切换到的级别按钮ID
     */
    final void loadSubAddresses(final String parentId, String tid, int pos) {
        // The parent id is appended to the base URL; pos is the tab the callback highlights and
        // tid the row it preselects.
        String url = ApiUrls.ADDRESS_BY_ID_URL + parentId;
        HttpManager.getInstance().get(url, null, new AddressListCallback(this, pos, tid));
    }

    final void confirm() {
        try {
            // The listener gets detail before any dismissal; an exception from it is shown and
            // skips both dismissals.
            if (listener != null) {
                listener.doOK(detail);
            }
            dismiss();
            if (parent != null) {
                parent.dismiss();
            }
        } catch (Exception e) {
            CB_Util.showException(e);
        }
    }

    private void resetButton(RadioButton button) {
        button.setText("请选择");
        button.setVisibility(View.VISIBLE);
        // Checking a button in the radio group fires AddressRadioListener when it was unchecked,
        // so a reset tab also loads its list.
        button.setChecked(true);
    }

    void switchLevel(int buttonId) {
        level = buttonId;
        // A new level-2 tab hides level 3 until a level-2 item is picked; level 1 and unknown ids
        // only record the level.
        switch (buttonId) {
            case R.id.rb_address_L2:
                resetButton(level2Button);
                level3Button.setVisibility(View.GONE);
                break;
            case R.id.rb_address_L3:
                resetButton(level3Button);
                break;
            default:
                break;
        }
    }
}
