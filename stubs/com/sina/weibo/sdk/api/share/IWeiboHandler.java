/* Stand-in for the Weibo SDK (not served by any registry): the receiver of Weibo's answers. */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse response);
    }
}
