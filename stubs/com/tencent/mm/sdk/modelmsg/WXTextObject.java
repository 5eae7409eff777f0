/* Stand-in for the WeChat SDK (old com.tencent.mm.sdk package, not served by any registry): a shared text. */
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject implements IMediaObject {
    public String text;
}
