/*
 * Reopens MsgOffsetSync's one-request gate when an offset upload ends, on success or failure. The
 * response body is not read.
 */
package com.zalrimex.msgcenter;

import com.net.http.JsonCallback;
import com.zalrimex.msgcenter.bean.response.CommonBean;

final class OffsetSyncCallback extends JsonCallback<CommonBean> {

  @Override
  public void onSuccess(CommonBean object) {
    onSyncSuccess(object);
  }

  public void onSyncSuccess(CommonBean bean) {
    MsgOffsetSync.syncing = true;
  }

  @Override
  public void onFailure(int code, String msg) {
    MsgOffsetSync.syncing = true;
  }
}
