/* Stand-in for the Weibo SDK (not served by any registry): Weibo's answer to a post. */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
}
