/*
 * Holds a code and an error message as strings, each exposed by a getter.
 */
package com.zalrimex.bean;

public class JsonBaseBean {
    private String code;
    private String error_message;

    public String getCode() {
        return code;
    }

    public String getError_message() {
        return error_message;
    }
}
