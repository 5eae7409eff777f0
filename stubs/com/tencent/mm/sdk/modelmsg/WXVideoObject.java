/* Stand-in for the WeChat SDK (old com.tencent.mm.sdk package, not served by any registry): a shared video link. */
package com.tencent.mm.sdk.modelmsg;

public class WXVideoObject implements IMediaObject {
    public String videoUrl;
}
