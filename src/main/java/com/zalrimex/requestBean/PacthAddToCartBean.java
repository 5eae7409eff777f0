/*
 * Request parameters for adding a product to the cart: the product id, empty by default, and the
 * quantity, 1 by default.
 */
package com.zalrimex.requestBean;

/*加入购物车请求参数*/
public class PacthAddToCartBean {
    private String product_id = "";
    private int sku_num = 1;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public int getSku_num() {
        return sku_num;
    }

    public void setSku_num(int sku_num) {
        this.sku_num = sku_num;
    }
}
