/*
 * Lazily created singleton over the "MsgConfig" SharedPreferences, holding caller-keyed ints, a
 * first-run flag and the last server time the message list was deleted. Reads fall back to 0, true
 * or "" when the key is empty or prefs is null. Writes commit synchronously. putInt skips an empty
 * key and setLastDeleteMsgTime skips an empty time, so neither stores an empty value.
 */
package com.zalrimex.msgcenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.tools.StringUtils;
import com.zalrimex.application.ZalriMexApplication;

/**
 * 消息中心本地数据保存类
 *
 */
public class MsgConfigStore {

  /**
   * Read once, when the singleton is created, so ZalriMexApplication.getInstance() must already be
   * available at the first getInstance().
   */
  private SharedPreferences prefs = ZalriMexApplication.getInstance().getSharedPreferences("MsgConfig", Context.MODE_PRIVATE);

  private MsgConfigStore() {
  }

  /**
   * The JVM initializes this holder once, on the first getInstance, so every caller shares one
   * instance without locking.
   */
  public static class SingletonHolder {
    private static final MsgConfigStore instance = new MsgConfigStore();
  }

  public static final MsgConfigStore getInstance() {
    return SingletonHolder.instance;
  }

  /**
   * 当某一个条key时，返回保存的value
   */
  public int getIntByKey(String key) {
    if (!StringUtils.isEmpty(key) && null != prefs) {
      return prefs.getInt(key, 0);
    } else {
      return 0;
    }
  }

  /**
   * 更新一个key的value
   */
  public void putInt(int value, String key) {
    if (!StringUtils.isEmpty(key)) {
      SharedPreferences.Editor editor = prefs.edit();
      editor.putInt(key, value);
      editor.commit();
    }
  }

  public boolean isFirst() {
    if (null == prefs) {
      return false;
    }
    // Stays true until setFirst stores a value, so a fresh install reports a first run.
    return prefs.getBoolean("isFirst", true);
  }

  public void setFirst(boolean isFirst) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("isFirst", isFirst);
    editor.commit();
  }

  /**
   * 获取删除过消息列表的服务器时间
   */
  public String getLastDeleteMsgTime() {
    if (null == prefs) {
      return "";
    }
    return prefs.getString("lastDeleteMsgTime", "");
  }

  /**
   * 保存当前删除过消息列表的服务器时间
   */
  public void setLastDeleteMsgTime(String lastDeleteMsgTime) {
    if (!StringUtils.isEmpty(lastDeleteMsgTime)) {
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("lastDeleteMsgTime", lastDeleteMsgTime);
      editor.commit();
    }
  }

}
