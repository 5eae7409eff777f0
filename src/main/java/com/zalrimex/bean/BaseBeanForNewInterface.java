package com.zalrimex.bean;

/**
 * Envelope of the new interfaces {code, msg, error_message, success_message, data}; code 10000 is success.
 */
public class BaseBeanForNewInterface<T> {
    private int code;
    private String msg;
    private String error_message;
    private String success_message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getError_message() {
        return error_message;
    }

    public String getSuccess_message() {
        return success_message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccessful() {
        return code == 10000;
    }
}
