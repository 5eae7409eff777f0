/*
 * One category entry of DataBean.msg_data, holding its item_id, a count and its OneMsgBean list.
 * The list is null until set.
 */
package com.zalrimex.msgcenter.bean.response;

import java.util.List;

/**
 * 单个分类消息
 */
public class MsgDataBean {
  private int item_id;
  private int count;
  private List<OneMsgBean> list;

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public int getItem_id() {
    return item_id;
  }

  public void setItem_id(int item_id) {
    this.item_id = item_id;
  }

  public List<OneMsgBean> getList() {
    return list;
  }

  public void setList(List<OneMsgBean> list) {
    this.list = list;
  }
}
