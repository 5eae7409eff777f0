/* Stand-in for the WeChat SDK (old com.tencent.mm.sdk package, not served by any registry): a shared music link. */
package com.tencent.mm.sdk.modelmsg;

public class WXMusicObject implements IMediaObject {
    public String musicUrl;
}
