/* Stand-in for the Weibo SDK (not served by any registry): the link to the Weibo app, which reads an answer from an intent. */
package com.sina.weibo.sdk.api.share;

import android.content.Intent;

public interface IWeiboShareAPI {
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response);
}
