/*
 * Holds the share-money summary that BindStateCallback builds with Gson from the whole reply, so
 * each field name must stay equal to a JSON key. Amounts, counts and dates all stay the strings
 * received. Implementing Serializable lets the bean travel in an Intent or Bundle.
 */
package com.zalrimex.page.sharemoney;

import java.io.Serializable;

public class HaveBindBean implements Serializable {
    private String amount;
    private String avg_amount;
    private String people;
    private String invite_people;
    private String overdueflag;
    private String rebate_amount;
    private String total_amount;
    private String end_time;
    private String invite_day;

    public String getAmount() {
        return amount;
    }

    public String getAvg_amount() {
        return avg_amount;
    }

    public String getPeople() {
        return people;
    }

    public String getInvite_people() {
        return invite_people;
    }

    public String getOverdueflag() {
        return overdueflag;
    }

    public String getRebate_amount() {
        return rebate_amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getInvite_day() {
        return invite_day;
    }
}
