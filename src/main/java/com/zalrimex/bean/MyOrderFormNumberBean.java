/*
 * Holds order counts from a customer reply: a result string, a custId, and int counts named total,
 * noPayCount, noArchiveCount, noDeliveryCount and reviewCount, each with a plain getter and
 * setter.
 */
package com.zalrimex.bean;

public class MyOrderFormNumberBean {
    /**
     * result : success
     * custId :
     * total : 1
     * noPayCount : 1
     * noArchiveCount : 0
     * noDeliveryCount : 0
     */

    private String result;
    /**
     * The example shows custId empty, so an empty string is a value this field can hold.
     */
    private String custId;
    private int total;
    private int noPayCount;
    private int noArchiveCount;
    private int noDeliveryCount;
    /**
     * reviewCount is missing from the example above; when no setter runs it reads 0, the same as a
     * real zero count.
     */
    private int reviewCount;

    public int getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getNoPayCount() {
        return noPayCount;
    }

    public void setNoPayCount(int noPayCount) {
        this.noPayCount = noPayCount;
    }


    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getNoArchiveCount() {
        return noArchiveCount;
    }

    public void setNoArchiveCount(int noArchiveCount) {
        this.noArchiveCount = noArchiveCount;
    }

    public int getNoDeliveryCount() {
        return noDeliveryCount;
    }

    public void setNoDeliveryCount(int noDeliveryCount) {
        this.noDeliveryCount = noDeliveryCount;
    }
}
