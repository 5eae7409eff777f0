/* Stand-in for the WeChat SDK (old com.tencent.mm.sdk package, not served by any registry): shared app data. */
package com.tencent.mm.sdk.modelmsg;

public class WXAppExtendObject implements IMediaObject {
    public String extInfo;
    public String filePath;
}
