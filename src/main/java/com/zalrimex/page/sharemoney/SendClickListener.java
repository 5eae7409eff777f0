/*
 * Click listener that the adapter attaches to a row's send button. onClick only marks the click's
 * entry and exit with NBSEventTraceEngine and takes no other action.
 */
package com.zalrimex.page.sharemoney;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SendClickListener
  implements View.OnClickListener
{
  final InvintDetailAdapter adapter;
  
  SendClickListener(InvintDetailAdapter adapter)
  {
    this.adapter = adapter;
    Class<Hack> hack = Hack.class;
  }
  
  @Override
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    NBSEventTraceEngine.onClickEventExit();
  }
}
