/* Stand-in for the WeChat SDK (old com.tencent.mm.sdk package, not served by any registry): a request to WeChat. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
