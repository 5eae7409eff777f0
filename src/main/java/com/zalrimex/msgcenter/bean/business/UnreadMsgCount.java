/*
 * Holds two unread totals, one for weak and one for strong messages, both starting at 0.
 * UnreadMsgCallback hands this value to its listener.
 */
package com.zalrimex.msgcenter.bean.business;

/**
 * 未读弱消息和强性消息数
 */
public class UnreadMsgCount {
  /**
   * 弱性消息
   */
  private int weakUnreadMsgCount = 0;
  /**
   * 强性消息
   */
  private int strongUnreadMsgCount = 0;

  public int getWeakUnreadMsgCount() {
    return weakUnreadMsgCount;
  }

  public void setWeakUnreadMsgCount(int weakUnreadMsgCount) {
    this.weakUnreadMsgCount = weakUnreadMsgCount;
  }

  public int getStrongUnreadMsgCount() {
    return strongUnreadMsgCount;
  }

  public void setStrongUnreadMsgCount(int strongUnreadMsgCount) {
    this.strongUnreadMsgCount = strongUnreadMsgCount;
  }

}
