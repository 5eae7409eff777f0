/*
 * Reports read offsets (item id to highest message id) to the server as JSON in offset_data:
 * either every offset from DBUtil, or one item's max id. The syncing flag allows one request at a
 * time. uploadOffsets clears it before sending, and OffsetSyncCallback sets it back; calls made in
 * between are dropped, not queued.
 */
package com.zalrimex.msgcenter;

import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.common.tools.StringUtils;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.util.DBUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class MsgOffsetSync {
  /**
   * 是否同步
   */
  static boolean syncing = true;
  private static Gson gson = new Gson();

  /**
   * 如果还有偏移量值，更新服务器：当前用户刷新成功后的
   */
  public static void syncOffsets() {
    Map<Integer, Integer> offsetsList = DBUtil.getInstance().getOffsetBeanList();
    uploadOffsets(offsetsList);
  }

  /**
   * 刷新一个item的偏移量
   */
  public static void syncItem(int item_id) {
    int msgId = DBUtil.getInstance().queryMaxMsgIdByItemId(item_id);
    Map<Integer, Integer> offsetItem = new HashMap<>();
    offsetItem.put(item_id, msgId);
    uploadOffsets(offsetItem);
  }

  private static void uploadOffsets(Map<Integer, Integer> offsetList) {
    if (syncing && null != offsetList && !offsetList.isEmpty()) {
      syncing = !syncing;
      RequestParams params = new RequestParams();
      String offsetStr = toJson(offsetList);
      if (!StringUtils.isEmpty(offsetStr)) {
        params.put("offset_data", offsetStr);
        HttpManager.getInstance().sendRequest(ApiUrls.MESSAGE_SYNC_READ_URL, params, new OffsetSyncCallback());
      }
    }
  }

  private static String toJson(Map<Integer, Integer> map) {
    if (null == map || map.isEmpty()) {
      return "";
    }
    // Gson writes the Integer keys as JSON strings, e.g. {3=120} becomes {"3":120}.
    return gson.toJson(map);
  }

}
