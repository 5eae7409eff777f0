package com.zalrimex.bean;

/**
 * Envelope {flag, erron, error_message}; flag "1" is success.
 */
public class BaseBean extends JustJsonBean {
    public boolean isSuccessful() {
        return "1".equals(flag);
    }
}
