/* Stand-in for the Udesk customer-service SDK (not served by any registry): no chat service here; the user's details go nowhere and no message is unread. */
package cn.udesk;

import android.content.Context;

import java.util.Map;

public class UdeskSDKManager {
    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public void isShowLog(boolean show) {
    }

    public void initApiKey(Context context, String domain, String secretKey) {
    }

    public void setUserInfo(Context context, String token, Map<String, String> info) {
    }

    public void setUserInfo(Context context, String token, Map<String, String> info, Map<String, String> textFields,
            Map<String, String> listFields) {
    }

    public int getCurrentConnectUnReadMsgCount() {
        return 0;
    }

    public void toLanuchChatAcitvity(Context context) {
    }
}
