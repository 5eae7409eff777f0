/*
 * Generic reply wrapper with an int code and a typed data payload.
 */
package com.zalrimex.msgcenter.bean.response;

public class BaseBean<T> {
    private int code;
    private T data;

    public T getData() {
        return data;
    }

    public boolean isSuccessful() {
        // Success is exactly code 10000; any other code, including 0, fails.
        return code == 10000;
    }
}
