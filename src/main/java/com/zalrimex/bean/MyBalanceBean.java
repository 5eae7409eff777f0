/*
 * Carries one balance-change record as plain strings: amount, reason, type, description, creation
 * date, trade id, money type and card code, plus three desc fields named after the type, reason
 * and money type. Each getter and setter only returns or stores its field, so no value is parsed,
 * checked or formatted here, and every field reads null until set.
 */
package com.zalrimex.bean;

public class MyBalanceBean {
    /**
     * These fields have no access modifier, so other classes in com.zalrimex.bean can read and write
     * them directly without the setters.
     */
    String change_amount;
    String change_reason;
    String change_type;
    String change_desc;
    /**
     * creation_date is kept as text with no date format enforced.
     */
    String creation_date;
    String trade_id;
    String money_type;
    String card_code;//红包List字段

    public String getChange_amount() {
        return change_amount;
    }

    public void setChange_amount(String change_amount) {
        this.change_amount = change_amount;
    }

    public String getChange_reason() {
        return change_reason;
    }

    public void setChange_reason(String change_reason) {
        this.change_reason = change_reason;
    }

    public String getChange_desc() {
        return change_desc;
    }

    public void setChange_desc(String change_desc) {
        this.change_desc = change_desc;
    }

    public String getCreation_date() {
        return creation_date;
    }

    public void setCreation_date(String creation_date) {
        this.creation_date = creation_date;
    }

    public String getChange_type() {
        return change_type;
    }

    public void setChange_type(String change_type) {
        this.change_type = change_type;
    }

    public String getTrade_id() {
        return trade_id;

    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

    public String getMoney_type() {
        return money_type;
    }

    public void setMoney_type(String money_type) {
        this.money_type = money_type;
    }

    public String getCard_code() {
        return card_code;
    }

    public void setCard_code(String card_code) {
        this.card_code = card_code;
    }

    public String getChange_type_desc() {
        return change_type_desc;
    }

    public void setChange_type_desc(String change_type_desc) {
        this.change_type_desc = change_type_desc;
    }

    public String getChange_reason_desc() {
        return change_reason_desc;
    }

    public void setChange_reason_desc(String change_reason_desc) {
        this.change_reason_desc = change_reason_desc;
    }

    public String getMoney_type_desc() {
        return money_type_desc;
    }

    public void setMoney_type_desc(String money_type_desc) {
        this.money_type_desc = money_type_desc;
    }

    /**
     * These three fields sit after the accessors but behave like the others: package-private and
     * null until set.
     */
    String change_type_desc;
    String change_reason_desc;
    String money_type_desc;
}
