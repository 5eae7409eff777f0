package com.zalrimex.msgcenter;

/**
 * 低级开关
 *
 */
public class MsgCenterSwitch {
  /**
   * 是否同步偏移量
   */
  public static boolean syncEnabled = true;
  /**
   * 及时刷新
   */
  public static boolean debugMode = false;
}
