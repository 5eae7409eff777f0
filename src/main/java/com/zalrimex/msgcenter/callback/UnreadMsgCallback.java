/*
 * Listener that receives an UnreadMsgCount with the weak and strong unread totals.
 */
package com.zalrimex.msgcenter.callback;

import com.zalrimex.msgcenter.bean.business.UnreadMsgCount;

/**
 * 未读消息总数回调接口
 */
public interface UnreadMsgCallback {
  void onUnreadCount(UnreadMsgCount unreadMsgCount);
}
