/*
 * A cart line that setters can build, with name, spec, price, quantity and check state readable
 * back. product_id, img, is_inventory and state have setters but no getters in this class. img is
 * an int here, unlike the string img of BeanSC_product.
 */
package com.zalrimex.page.shopping_cart;

import com.zalrimex.page.base.ConfuseBean;

public class BeanSC_shoppingbag extends ConfuseBean {
    private String product_id;
    private String name;
    private String spec;
    private String product_price;
    private int img;
    private int quantity;
    private String is_inventory;
    private boolean ischeck;
    private int state;

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setIs_inventory(String is_inventory) {
        this.is_inventory = is_inventory;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public void setState(int state) {
        this.state = state;
    }
}
