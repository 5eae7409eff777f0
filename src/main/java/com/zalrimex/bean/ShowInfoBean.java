/*
 * Holds a bundle of nested beans (address, coupons, card, freight coupons, balance, points), float
 * amounts, string fields and lists, with plain accessors and no logic. No value is derived from
 * another: totals, freight and reductions stay exactly what the caller set. Two of the lists each
 * have two getters that return the same field, but only one setter apiece.
 */
package com.zalrimex.bean;

import java.util.List;

public class ShowInfoBean {

    private AddressInfoBean address_info;
    /**
     * Float amounts like this one default to 0.0 until set, so a value that was never filled in
     * reads the same as a real zero.
     */
    private float total_product_price;
    /**
     * Primitive int, so it reads 0 when never set; its meaning comes only from the code that sets
     * it.
     */
    private int flag;
    private CouponsInfoBean coupons_info;
    private float freight;
    private CardInfoBean card_info;
    private FreightCouponsBean freight_coupons;
    /**
     * Not computed from total_product_price, freight or reduce_price; this class never adds them
     * up, so keeping them consistent is up to the caller of the setters.
     */
    private float total_price;
    /**
     * Lists start out null rather than empty, so callers should null-check before iterating.
     */
    private List<ProductInfoListBean> order_list;
    private List<String> time_list;
    private String asset_message;
    /**
     * Spelled feright in the field and both accessors; any code referring to it by name must keep
     * that spelling.
     */
    private float standard_feright;

    private BalanceBean balance;

    private PointsBean points;
    private float pay_price;

    /**
     * Separate from product_nums below; each has its own accessors and neither is derived from the
     * other.
     */
    private String product_num;

    /**
     * Read through both getLack_products and getLack_product_list, but set only through
     * setLack_product_list.
     */
    private List<LackProductBean> lack_product_list;

    /**
     * Read through both getNDelivery_products and getNdelivery_list, but set only through
     * setNdelivery_list.
     */
    private List<LackProductBean> ndelivery_list;

    private float reduce_price;
    private String product_nums;
    private String product_ids;

    /**
     * Status is stored as free text; no set of allowed values is enforced here.
     */
    private String invoice_status;
    private String invoice_message;

    public String getAsset_message() {
        return asset_message;
    }

    public void setAsset_message(String asset_message) {
        this.asset_message = asset_message;
    }

    public float getStandard_feright() {
        return standard_feright;
    }

    public void setStandard_feright(float standard_feright) {
        this.standard_feright = standard_feright;
    }

    public List<String> getTime_list() {
        return time_list;
    }

    public void setTime_list(List<String> time_list) {
        this.time_list = time_list;
    }

    public float getFreight() {
        return freight;
    }

    public void setFreight(float freight) {
        this.freight = freight;
    }

    public FreightCouponsBean getFreight_coupons() {
        return freight_coupons;
    }

    public void setFreight_coupons(FreightCouponsBean freight_coupons) {
        this.freight_coupons = freight_coupons;
    }

    public AddressInfoBean getAddress_info() {
        return address_info;
    }

    public void setAddress_info(AddressInfoBean address_info) {
        this.address_info = address_info;
    }

    public float getTotal_price() {
        return total_price;
    }

    public void setTotal_price(float total_price) {
        this.total_price = total_price;
    }

    public float getPay_price() {
        return pay_price;
    }

    public void setPay_price(float pay_price) {
        this.pay_price = pay_price;
    }

    public PointsBean getPoints() {
        return points;
    }

    public void setPoints(PointsBean points) {
        this.points = points;
    }

    public CardInfoBean getCard_info() {
        return card_info;
    }

    public void setCard_info(CardInfoBean card_info) {
        this.card_info = card_info;
    }

    public BalanceBean getBalance() {
        return balance;
    }

    public void setBalance(BalanceBean balance) {
        this.balance = balance;
    }

    public CouponsInfoBean getCoupons_info() {
        return coupons_info;
    }

    public void setCoupons_info(CouponsInfoBean coupons_info) {
        this.coupons_info = coupons_info;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getProduct_num() {
        return product_num;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num;
    }

    public String getProduct_nums() {
        return product_nums;
    }

    public void setProduct_nums(String product_nums) {
        this.product_nums = product_nums;
    }

    public List<ProductInfoListBean> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<ProductInfoListBean> order_list) {
        this.order_list = order_list;
    }

    /**
     * Same result as getLack_product_list: both return this one list object, not a copy, so
     * changes made through either are seen through the other.
     */
    public List<LackProductBean> getLack_products() {
        return lack_product_list;
    }

    /**
     * Same result as getNdelivery_list: both hand back the ndelivery_list object itself.
     */
    public List<LackProductBean> getNDelivery_products() {
        return ndelivery_list;
    }

    public float getReduce_price() {
        return reduce_price;
    }

    public void setReduce_price(float reduce_price) {
        this.reduce_price = reduce_price;
    }

    public List<LackProductBean> getLack_product_list() {
        return lack_product_list;
    }

    public void setLack_product_list(List<LackProductBean> lack_product_list) {
        this.lack_product_list = lack_product_list;
    }

    public List<LackProductBean> getNdelivery_list() {
        return ndelivery_list;
    }

    public void setNdelivery_list(List<LackProductBean> ndelivery_list) {
        this.ndelivery_list = ndelivery_list;
    }

    public float getTotal_product_price() {
        return total_product_price;
    }

    public void setTotal_product_price(float total_product_price) {
        this.total_product_price = total_product_price;
    }

    public String getProduct_ids() {
        return product_ids;
    }

    public void setProduct_ids(String product_ids) {
        this.product_ids = product_ids;
    }

    public String getInvoice_status() {
        return invoice_status;
    }

    public void setInvoice_status(String invoice_status) {
        this.invoice_status = invoice_status;
    }

    public String getInvoice_message() {
        return invoice_message;
    }

    public void setInvoice_message(String invoice_message) {
        this.invoice_message = invoice_message;
    }
}
