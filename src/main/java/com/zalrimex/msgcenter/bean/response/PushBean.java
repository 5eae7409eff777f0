/*
 * Carries one push message: its id, a redirect_type with its parameters in a PushParamBean, and a
 * checksum string. The checksum is stored as given; this class does not compute or check it.
 */
package com.zalrimex.msgcenter.bean.response;

/**
 * 推送消息
 *
 */
public class PushBean {
  private int push_id;//消息推送id
  private PushParamBean redirect_params;//跳转链接参数
  private int redirect_type;//跳转方式
  private String checksum;//签名值


  public PushParamBean getRedirect_params() {
    return redirect_params;
  }

  public void setRedirect_params(PushParamBean redirect_params) {
    this.redirect_params = redirect_params;
  }

  public int getRedirect_type() {
    return redirect_type;
  }

  public void setRedirect_type(int redirect_type) {
    this.redirect_type = redirect_type;
  }

  public String getChecksum() {
    return checksum;
  }

  public void setChecksum(String checksum) {
    this.checksum = checksum;
  }

  public int getPush_id() {
    return push_id;
  }

  public void setPush_id(int push_id) {
    this.push_id = push_id;
  }
}
