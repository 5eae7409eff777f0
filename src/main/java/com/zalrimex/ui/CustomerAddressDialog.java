/*
 * Shows a title-less dialog that lists a customer's saved addresses and returns the chosen name
 * and phone number to the caller. The constructor runs initView and then initAdapter. The dialog
 * passes itself as the listener to AddressAdapter and to AddressUtil.selectOtherAddress. Its doOK
 * closes the dialog and then forwards the name and phone number to the optional ConfirmListener.
 */
package com.zalrimex.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.adapter.AddressAdapter;
import com.zalrimex.bean.CustomerAddressDetailBean;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.AddressUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class CustomerAddressDialog extends Dialog implements View.OnClickListener,AddressAdapter.AddressSelectListener,AddressUtil.SelectAddressListenerInterface{

    private Context   context;
    private ListView  addressList;
    /**
     * The caller's list goes to the adapter as given. Null is only the default before the
     * constructor assigns it.
     */
    private List<CustomerAddressDetailBean> addresses = null;
    private final ConfirmListener listener;
    private AddressAdapter adapter;


    public CustomerAddressDialog(Context context,List<CustomerAddressDetailBean> addresses,final ConfirmListener listener) {
        super(context);
        this.context = context;
        this.addresses = addresses;
        this.listener = listener;

        // initView must run before initAdapter. addressList stays null until initView finds it, so
        // reversing these calls would make setAdapter throw a NullPointerException.
        initView(context);
        initAdapter();
        Class<Hack> hackClass = Hack.class;
    }

    /**
     * Dismisses first and then forwards. A null listener is allowed, and in that case the
     * selection is dropped once the dialog closes.
     */
    @Override
    public void doOK(String name, String phoneNum) {
        dismiss();

        if(listener!=null){
            listener.doOK(name, phoneNum);
        }

    }


    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Android requires requestWindowFeature before setContentView. Calling it after content is
        // set throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_customer_addresses, null);
        setContentView(view);

        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        close.setOnClickListener(this);

        CB_MA_Button otherAddress = (CB_MA_Button) view.findViewById(R.id.btn_other_address);
        otherAddress.setOnClickListener(this);

        addressList = (ListView) view.findViewById(R.id.lv_customer_addresses);

    }

    private void initAdapter(){
        // The dialog is the adapter's selection listener, so a pick in the list comes back through
        // this class.
        adapter = new AddressAdapter(context,addresses,this);
        addressList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The close icon dismisses the dialog, and the other-address button hands off to
        // AddressUtil. Any other view id does nothing. The trace enter and exit calls sit outside
        // the switch, so every path records both.
        switch (v.getId()) {
        case R.id.iv_close:

            dismiss();

            break;

        case R.id.btn_other_address:

            AddressUtil.selectOtherAddress(context, this, this);
            break;
        }
        NBSEventTraceEngine.onClickEventExit();

    }


    /**
     * Implemented by the caller to receive the selected name and phone number after the dialog has
     * already closed.
     */
    public interface ConfirmListener {

        public void doOK(String name,String phoneNum);

    }







}
