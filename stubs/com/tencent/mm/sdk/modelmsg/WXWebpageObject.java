/* Stand-in for the WeChat SDK (old com.tencent.mm.sdk package, not served by any registry): a shared web page. */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements IMediaObject {
    public String webpageUrl;
}
