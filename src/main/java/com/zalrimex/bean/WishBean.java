/*
 * Holds a flag, an erron text and a favorite_id as strings, each readable through a getter.
 */
package com.zalrimex.bean;

public class WishBean {
    private String flag;
    private String erron;
    private String favorite_id;

    public String getFlag() {
        return flag;
    }

    public String getErron() {
        return erron;
    }

    public String getFavorite_id() {
        return favorite_id;
    }
}
