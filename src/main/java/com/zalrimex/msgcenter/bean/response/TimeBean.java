/*
 * Holds the server time string that ServerTimeBean carries as its data.
 */
package com.zalrimex.msgcenter.bean.response;

public class TimeBean {
  private String time;

  public String getTime() {
    return time;
  }

  public void setTime(String time) {
    this.time = time;
  }
}
