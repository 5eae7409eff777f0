/* Stand-in for the WeChat SDK (old com.tencent.mm.sdk package, not served by any registry): a shared image file. */
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject implements IMediaObject {
    public void setImagePath(String path) {
    }
}
