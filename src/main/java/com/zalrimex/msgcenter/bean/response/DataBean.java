/*
 * Holds the message payload that MsgBean wraps: category metadata, per-category message groups,
 * the unread total and the server's highest message id. Both lists are null until set.
 */
package com.zalrimex.msgcenter.bean.response;

import java.util.List;

/**
 * 消息bean
 */
public class DataBean {
  private List<MsgMetaBean> meta_data;//所有分类消息
  private int total_count;//未读消息数
  private int max_msg_id;//服务器端当前最大偏移量
  private List<MsgDataBean> msg_data;//所有分类消息集合

  public List<MsgMetaBean> getMeta_data() {
    return meta_data;
  }

  public void setMeta_data(List<MsgMetaBean> meta_data) {
    this.meta_data = meta_data;
  }

  public int getTotal_count() {
    return total_count;
  }

  public void setTotal_count(int total_count) {
    this.total_count = total_count;
  }

  public int getMax_msg_id() {
    return max_msg_id;
  }

  public void setMax_msg_id(int max_msg_id) {
    this.max_msg_id = max_msg_id;
  }

  public List<MsgDataBean> getMsg_data() {
    return msg_data;
  }

  public void setMsg_data(List<MsgDataBean> msg_data) {
    this.msg_data = msg_data;
  }
}
