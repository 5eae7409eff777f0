/*
 * Callback for a share action, given a result code and the Umeng SHARE_MEDIA platform.
 */
package com.zalrimex.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareListener {
    static final int SHARE_REQUEST_CODE = 200;
    void onShare(int code, SHARE_MEDIA platform);
}
