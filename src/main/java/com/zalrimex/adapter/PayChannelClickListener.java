/*
 * Makes a tapped payment channel the single chosen one. After logging behaviour event "19" with
 * the position and channel name, it marks every channel "0" and the tapped one "1", ticks the
 * row's check box and asks the adapter to redraw.
 */
package com.zalrimex.adapter;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.bean.PayChannelNetBean;
import com.zalrimex.util.BigData;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PayChannelClickListener implements View.OnClickListener {
    final PayChannelAdapter owner;
    final int position;
    final PayChannelAdapter.PayChannelViewHolder holder;

    PayChannelClickListener(PayChannelAdapter owner, int position, PayChannelAdapter.PayChannelViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
        if (Hack.class != null) {
            // references the Nuwa Hack class
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        BigData.getInstance().addData("19", position + "", "0", owner.channels.get(position).getChannel_name());
        // Clearing every flag before setting the tapped one keeps exactly one channel chosen; the
        // redraw through owner.self then rebinds the rows.
        for (PayChannelNetBean.PayChannelBean channel : owner.channels) {
            channel.setIs_chosen("0");
        }
        owner.channels.get(position).setIs_chosen("1");

        holder.checkBox.setChecked(true);
        owner.self.notifyDataSetChanged();
        NBSEventTraceEngine.onClickEventExit();
    }
}
