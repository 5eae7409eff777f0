/*
 * Parses one page of invitation details into fields of the activity: detailBean, dataList, adapter
 * and currentPage. Page 1 rebuilds the list with an empty placeholder at index 0, which the
 * adapter renders as its header. Later pages append to the list and stop the load-more state.
 * Transport errors, a failure flag and exceptions each stop load-more as well.
 */
package com.zalrimex.page.sharemoney;

import android.view.View;
import cn.jiajixin.nuwa.Hack;

import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.ErrorLog;
import com.google.gson.Gson;
import com.net.http.JsonCallback;

import java.util.ArrayList;
import java.util.List;

class InvintDetailCallback
  extends JsonCallback
{
  final InvintDetailActivity activity;
  final String url;
  final int page;
  
  InvintDetailCallback(InvintDetailActivity activity, String url, int page)
  {
    this.activity = activity;
    this.url = url;
    this.page = page;
    Class<Hack> hack = Hack.class;
  }
  
  @Override
  public void onFailure(int code, String message)
  {
    this.activity.listView.stopLoadMore();
  }
  
  @Override
  public void onSuccess(Object result)
  {
    handleResponse((String)result);
  }
  
  public void handleResponse(String response)
  {
    try
    {
      Gson gson = new Gson();
      // Gson maps the body onto InvintDetailBean. A flag other than "1" is sent to ErrorLog
      // together with the raw response.
      this.activity.detailBean = gson.fromJson(response, InvintDetailBean.class);
      if (!this.activity.detailBean.getFlag().equals("1"))
      {
        ErrorLog.getInstance().sendMessage(this.url, response, new Exception(), "分享礼金邀请详细数据", this.activity);
        this.activity.listView.stopLoadMore();
        return;
      }
      if (this.page == 1)
      {
        this.activity.dataList = new ArrayList<InvintDetailListBean>();
        this.activity.dataList.add(new InvintDetailListBean());
        // If the info list is null this call throws, and the catch below handles it.
        this.activity.dataList.addAll(this.activity.detailBean.getInfo());
        // A size of 1 means only the header placeholder is present, so the empty view is shown
        // instead of attaching an adapter.
        if (this.activity.dataList.size() == 1) {
          this.activity.emptyView.setVisibility(View.VISIBLE);
        } else if (this.activity.adapter == null) {
          this.activity.adapter = new InvintDetailAdapter(this.activity, this.activity.dataList, this.activity.detailBean);
          this.activity.listView.setAdapter(this.activity.adapter);
        }
        return;
      }
      if (this.page > 1)
      {
        List<InvintDetailListBean> info = this.activity.detailBean.getInfo();
        if ((info != null) && (info.size() > 0))
        {
          this.activity.dataList.addAll(info);
          this.activity.adapter.notifyDataSetChanged();
        }
        else
        {
          // Stepping currentPage back makes the next load-more request the same page again.
          this.activity.currentPage -= 1;
          CustomToast.showToast(this.activity, new CharSequence[] { "没有更多了" });
        }
        this.activity.listView.stopLoadMore();
        return;
      }
    }
    catch (Exception e)
    {
      this.activity.listView.stopLoadMore();
      ErrorLog.getInstance().sendMessage(this.url, response, e, "分享礼金邀请详细数据", this.activity);
    }
  }
}
