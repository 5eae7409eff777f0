/* Stand-in for the WeChat SDK (old com.tencent.mm.sdk package, not served by any registry): the command types of its answers. */
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
    int COMMAND_GETMESSAGE_FROM_WX = 3;
    int COMMAND_PAY_BY_WX = 5;
}
