/*
 * Holds the attributes of one listed product, each kept exactly as set through its setter, with no
 * parsing, defaulting or validation. Other beans in this package wrap instances of it:
 * Bean_ListLC_Bottom holds one, Bean_ListLC_Centre holds two, and Bean_ListLCBean holds a list.
 */
package com.zalrimex.page.homehome.bean;

import com.zalrimex.page.base.ConfuseBean;

import java.util.List;

/**
 * Every field is a String, including prices, index and is_stock. For example, zalrimex_price "￥9.85"
 * keeps its currency sign, so strip and parse it before any arithmetic.
 */
public class Bean_ListLCDetail extends ConfuseBean {


    /**
     * promo_type is the one field that is not a String; getPromo_type returns the same List
     * instance that was set, so edits made through it are seen by every holder of this bean.
     */
    private List<String> promo_type;

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    /**
     * In the sample record this is "0", without the currency sign that zalrimex_price carries, so
     * code that parses prices here must accept both forms.
     */
    private String discount_price;

    public List<String> getPromo_type() {
        return promo_type;
    }

    public void setPromo_type(List<String> promo_type) {
        this.promo_type = promo_type;
    }

    public String getSku_code() {
        return sku_code;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
    }

    /**
     * {"product_id":"793","name":"香粒脆葡萄",
     * "gift_name":"礼品","market_price":"￥15.00","zalrimex_price":"￥9.85",
     * "specifications":"100g/包","saleType":"1","discount":"7.0折",
     * "discount_price":"0","shortname":"","sku_code":"","url":"500678dMBc7R","index":0,"is_stock":"true"}
     */

    private String product_id;
    private String name;
    private String subname;
    private String gift_name;
    private String market_price;
    private String zalrimex_price;
    private String specifications;
    private String saleType;
    private String shortname;
    private String sku_code;
    /**
     * 货号
     */
    private String url;
    /**
     * index is kept as text; to use it as a position, parse it (for example "0" gives 0), and
     * guard against null when it was never set.
     */
    private String index;
    /**
     * 是否有库存
     */
    private String is_stock;

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubname() {
        return subname;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getZalrimex_price() {
        return zalrimex_price;
    }

    public void setZalrimex_price(String zalrimex_price) {
        this.zalrimex_price = zalrimex_price;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    /**
     * The flag comes back as a string such as "true", so test it with "true".equals(...) or
     * Boolean.parseBoolean rather than by reference; an unset flag returns null.
     */
    public String getIs_stock() {
        return is_stock;
    }

    public void setIs_stock(String is_stock) {
        this.is_stock = is_stock;
    }
}
