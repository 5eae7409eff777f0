/* Stand-in for the WeChat SDK (old com.tencent.mm.sdk package, not served by any registry): the content of a shared message. */
package com.tencent.mm.sdk.modelmsg;

public interface IMediaObject {
}
