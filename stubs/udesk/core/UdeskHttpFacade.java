/* Stand-in for the Udesk customer-service SDK (not served by any registry): Udesk cannot be reached here, so each request fails at once. */
package udesk.core;

public class UdeskHttpFacade {
    private static final UdeskHttpFacade INSTANCE = new UdeskHttpFacade();

    public static UdeskHttpFacade getInstance() {
        return INSTANCE;
    }

    public void getUserFields(String domain, String secretKey, UdeskCallBack callBack) {
        callBack.onFail("Udesk is not available");
    }
}
