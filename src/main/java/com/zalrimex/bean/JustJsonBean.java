package com.zalrimex.bean;

/**只包含flag、erron和error_message的返回值
  */
public class JustJsonBean {
    /**
     * Package-private fields, so other classes in com.zalrimex.bean can read them directly as well
     * as through the getters.
     */
    String flag;
    String erron;
    String error_message;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getErron() {
        return erron;
    }

    public void setErron(String erron) {
        this.erron = erron;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }
}
