/*
 * Records one points log entry with ids, amounts, an operation type, a voucher number, a remark
 * and three time strings. Every field has a setter, but only number, remark and creation_time have
 * getters, so the rest can be written but not read back through this class.
 */
package com.zalrimex.bean;

public class IntegralDetailBean {
    private int log_id;
    private int member_id;
    /**
     * number is a string while used_number is an int, so the two can only be combined after
     * parsing number; for example "20" must become 20 before subtracting a used_number of 5 to get
     * 15.
     */
    private String number;
    private int used_number;
    private int operation_type;
    private String voucher_number;
    private String remark;
    /**
     * The three times are kept as whatever strings the setters receive; no parsing or ordering
     * check happens here.
     */
    private String creation_time;
    private String modification_time;
    private String expiry_time;

    public void setLog_id(int log_id) {
        this.log_id = log_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setUsed_number(int used_number) {
        this.used_number = used_number;
    }

    public void setOperation_type(int operation_type) {
        this.operation_type = operation_type;
    }

    public void setVoucher_number(String voucher_number) {
        this.voucher_number = voucher_number;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public void setModification_time(String modification_time) {
        this.modification_time = modification_time;
    }

    public void setExpiry_time(String expiry_time) {
        this.expiry_time = expiry_time;
    }
}
