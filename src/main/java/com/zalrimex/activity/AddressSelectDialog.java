/*
 * Dialog for picking an address level by level through up to four radio-button tabs, with an
 * animated underline below the checked tab and a list view for the regions. Checking a tab
 * triggers RegionCheckedListener, which calls loadRegions with the previous level's chosen tid;
 * the load's callback gets this dialog, the level and the tid to preselect. Choices build up in
 * selectedInfo, and confirm hands that object to the registered listener and closes the dialog.
 * showLevel resets a tab to the prompt text and hides the deeper tabs.
 */
package com.zalrimex.activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.net.http.HttpManager;
import com.common.tools.StringUtils;
import com.zalrimex.adapter.AddressListAdapter;
import com.zalrimex.bean.AddressItemBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.AddressDetailInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class AddressSelectDialog extends Dialog
        implements View.OnClickListener {

    /**
     * Keeps a non-null info as the starting selection but, unlike the other constructors, never
     * calls initSelection, so no tab is checked and nothing loads here.
     */
    public AddressSelectDialog(Context context, AddressDetailInfo info) {
        super(context);
        this.context = context;
        if (info != null)
            selectedInfo = info;
        initViews(context);
    }

    public AddressSelectDialog(Context context) {
        super(context);
        this.context = context;
        initViews(context);
        initSelection();
    }

    public AddressSelectDialog(Context context, String title) {
        super(context);
        this.context = context;
        // The title must be set before initViews, which shows it only when it is non-empty.
        this.title = title;
        initViews(context);
        initSelection();
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_address_select, null);
        setContentView(view);

        addressListView = (ListView) view.findViewById(R.id.rv_address);
        if (!StringUtils.isEmpty(title)) {
            titleView = (TextView) view.findViewById(R.id.tv_dialog_address_title);
            titleView.setText(title);
        }

        lineView = view.findViewById(R.id.view_line);
        // With the pivot at the left edge, scaleX stretches the underline rightwards from its
        // start, so translationX alone places its left edge under the tab.
        lineView.setPivotX(0.0F);

        FrameLayout closeBtn = (FrameLayout) view.findViewById(R.id.fl_close);
        closeBtn.setOnClickListener(this);
        radioLevel1 = (RadioButton) view.findViewById(R.id.rb_address_L1);
        radioLevel2 = (RadioButton) view.findViewById(R.id.rb_address_L2);
        radioLevel3 = (RadioButton) view.findViewById(R.id.rb_address_L3);
        radioLevel4 = (RadioButton) view.findViewById(R.id.rb_address_L4);
        RadioGroup rg = (RadioGroup) view.findViewById(R.id.rg_addresses);
        rg.setOnCheckedChangeListener(new RegionCheckedListener(this));
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener1) {
        listener = listener1;
    }

    /**
     * Maps a tab id to its button and slides the underline there; an unknown id falls back to the
     * first tab.
     */
    void selectLevel(int level1) {
        RadioButton button = radioLevel1;
        switch (level1) {
            case R.id.rb_address_L1:
                button = radioLevel1;
                break;
            case R.id.rb_address_L2:
                button = radioLevel2;
                break;
            case R.id.rb_address_L3:
                button = radioLevel3;
                break;
            case R.id.rb_address_L4:
                button = radioLevel4;
                break;
            default:
                break;
        }

        animateIndicator(button);
    }

    private void animateIndicator(RadioButton v) {
        int[] l = new int[2];
        v.getLocationInWindow(l);
        int[] l2 = new int[2];
        lineView.getLocationInWindow(l2);
        // The scale is the tab width over the line's unscaled width; for example, a 180 px tab
        // over a 60 px line gives scaleX 3.
        float widthScale = v.getWidth() / (float) lineView.getWidth();
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(lineView, "scaleX", new float[]{lineView.getScaleX(),
                widthScale});
        animatorScaleX.setDuration(200).start();
        // Moves from the line's current window x to the tab's window x; both animations run
        // together for 200 ms.
        ObjectAnimator animatorTransX = ObjectAnimator.ofFloat(lineView, "translationX", new float[]{l2[0], l[0]});
        animatorTransX.setDuration(200).start();
    }

    /**
     * Chooses the opening tab from how deep the selection goes: null starts fresh at level 1, a
     * set level 4 reopens tab 4 with the three parent names filled in, a set level 3 reopens tab
     * 3, and anything shallower starts over at level 1. Any exception, such as a missing parent
     * level, also falls back to a fresh level-1 selection.
     */
    private void initSelection() {
        try {
            if(selectedInfo == null){
                // Created before showLevel because checking a tab can fire RegionCheckedListener,
                // which reads selectedInfo.
                selectedInfo = new AddressDetailInfo();
                showLevel(R.id.rb_address_L1);
            }else if (selectedInfo.getAddress_L4() != null) {
                showLevel(R.id.rb_address_L4);
                radioLevel1.setText(selectedInfo.getAddress_L1().getName());
                radioLevel2.setText(selectedInfo.getAddress_L2().getName());
                radioLevel3.setText(selectedInfo.getAddress_L3().getName());
            } else if (selectedInfo.getAddress_L3() != null) {
                showLevel(R.id.rb_address_L3);
                radioLevel1.setText(selectedInfo.getAddress_L1().getName());
                radioLevel2.setText(selectedInfo.getAddress_L2().getName());
            } else {
                selectedInfo = null;
                showLevel(R.id.rb_address_L1);
                selectedInfo = new AddressDetailInfo();
            }
        } catch (Exception e) {
            showLevel(R.id.rb_address_L1);
            selectedInfo = new AddressDetailInfo();
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.fl_close:
                this.dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Linear scan for the first non-null entry whose tid equals the given one; a null tid, a null
     * list or no match gives -1.
     */
    final int findAddressIndex(List<AddressItemBean> addresses, String tid) {
        if (tid == null || addresses == null)
            return -1;

        int size = addresses.size();
        for (int i = 0; i < size; i++) {
            if (addresses.get(i) != null) {
                if (tid.equals(addresses.get(i).getTid()))
                    return i;
            }
        }
        return -1;
    }

    final void loadRegions(String parentTid, final String selectedTid1, final int level) { // 按上一级 TID 加载下级区域
        // The parent tid is appended directly to the endpoint URL, for example "CN" for the top
        // level.
        String url = ApiUrls.ADDRESS_BY_ID_URL + parentTid;
        // The callback receives the level and the tid to preselect, so results land on the tab
        // that asked for them.
        HttpManager.getInstance().get(url, null, new AddressListCallback(this, level, selectedTid1));
    }

    /**
     * The listener is optional; the dialog closes whether or not one is registered.
     */
    final void confirm() {
        if (listener != null)
            listener.onAddressSelected(selectedInfo);
        dismiss();
    }

    private void resetButton(RadioButton button) {
        button.setText("请选择");
        button.setVisibility(View.VISIBLE);
        // Checking the button inside the group can fire RegionCheckedListener and so start a load
        // for that level.
        button.setChecked(true);
    }

    /**
     * Records the level, resets that tab to the prompt and hides every deeper tab, so tabs past
     * the current one never show stale names; shallower tabs keep their text.
     */
    void showLevel(int level1) {
        level = level1;
        switch (level) {
            case R.id.rb_address_L1:
                resetButton(radioLevel1);
                radioLevel2.setVisibility(View.GONE);
                radioLevel3.setVisibility(View.GONE);
                radioLevel4.setVisibility(View.GONE);
                break;
            case R.id.rb_address_L2:
                resetButton(radioLevel2);
                radioLevel3.setVisibility(View.GONE);
                radioLevel4.setVisibility(View.GONE);
                break;
            case R.id.rb_address_L3:
                resetButton(radioLevel3);
                radioLevel4.setVisibility(View.GONE);
                break;
            case R.id.rb_address_L4:
                resetButton(radioLevel4);
                break;
            default:
                break;
        }
    }

    ListView addressListView;
    private View lineView;
    RadioButton radioLevel1;
    RadioButton radioLevel2;
    RadioButton radioLevel3;
    private RadioButton radioLevel4;
    /**
     * Holds the checked tab's resource id, not a number from 1 to 4; RegionCheckedListener writes
     * it too.
     */
    int level;
    private OnAddressSelectedListener listener;
    private String title;
    Context context;
    boolean enabled = true;
    AddressListAdapter addressAdapter;
    private TextView titleView;
    /**
     * Collects the region chosen at each level; confirm passes this same object to the listener.
     */
    AddressDetailInfo selectedInfo;

    public static interface OnAddressSelectedListener {
        public void onAddressSelected(AddressDetailInfo addressDetailInfo);
    }

}
