/* Stand-in for the Udesk customer-service SDK (not served by any registry): the answer to a Udesk request. */
package udesk.core;

public interface UdeskCallBack {
    void onSuccess(String result);

    void onFail(String message);
}
