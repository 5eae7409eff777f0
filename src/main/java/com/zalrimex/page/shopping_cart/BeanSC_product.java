/*
 * Field names match the cart JSON keys, so renaming one stops it being filled. Prices,
 * is_inventory and is_limit are strings while quantity is an int. The setters let a line's id,
 * quantity, stock flag, check state, bigData, state and is_dividing change after parsing.
 */
package com.zalrimex.page.shopping_cart;

import com.zalrimex.page.base.ConfuseBean;
import java.util.List;

/**
 * A cart product line, as the cart JSON gives it.
 */
public class BeanSC_product extends ConfuseBean {
    private String product_id;
    private String name;
    private String shortname;
    private String subname;
    private String spec;
    private String img;
    private String zalrimex_price;
    private String sale_price;
    private int quantity;
    private String is_inventory;
    private String is_limit;
    private boolean ischeck;
    private boolean is_dividing;
    /**
     * A reply without promotion_list leaves this null, so callers check before iterating.
     */
    private List<BeanPromotion> promotion_list;
    private String bigData;
    /**
     * state has a setter but no getter in this class.
     */
    private int state;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getName() {
        return name;
    }

    public String getShortname() {
        return shortname;
    }

    public String getSubname() {
        return subname;
    }

    public String getSpec() {
        return spec;
    }

    public String getImg() {
        return img;
    }

    public String getZalrimex_price() {
        return zalrimex_price;
    }

    public String getSale_price() {
        return sale_price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getIs_inventory() {
        return is_inventory;
    }

    public void setIs_inventory(String is_inventory) {
        this.is_inventory = is_inventory;
    }

    public String getIs_limit() {
        return is_limit;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public List<BeanPromotion> getPromotion_list() {
        return promotion_list;
    }

    public String getBigData() {
        return bigData;
    }

    public void setBigData(String bigData) {
        this.bigData = bigData;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean is_dividing() {
        return is_dividing;
    }

    public void setIs_dividing(boolean is_dividing) {
        this.is_dividing = is_dividing;
    }

    /**
     * Static, so each promotion entry can be created without an enclosing BeanSC_product; type is
     * an int and title a string.
     */
    public static class BeanPromotion {
        private int type;
        private String title;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }
    }
}
