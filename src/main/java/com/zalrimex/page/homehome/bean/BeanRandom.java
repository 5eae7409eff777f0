/*
 * Carries one mixed-content entry: an int type alongside four payload references, title_hor_list,
 * img_hor_list, product and img. Nothing in the class ties the type value to which payload is
 * filled, so readers must check each reference for null before use.
 */
package com.zalrimex.page.homehome.bean;

import com.zalrimex.page.base.ConfuseBean;
import com.zalrimex.page.search.searchResult.BeanProduct;

public class BeanRandom extends ConfuseBean {
    /**
     * type is 0 when never set, and setType checks nothing, so any int passes through unchanged.
     */
    private int type;
    private BeanRandomTitleHor title_hor_list;
    private BeanRandomImgHor img_hor_list;
    private BeanProduct product;//竖向商品
    private BeanRandomImg img;//图片

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BeanRandomTitleHor getTitle_hor_list() {
        return title_hor_list;
    }

    public void setTitle_hor_list(BeanRandomTitleHor title_hor_list) {
        this.title_hor_list = title_hor_list;
    }

    public BeanRandomImgHor getImg_hor_list() {
        return img_hor_list;
    }

    public void setImg_hor_list(BeanRandomImgHor img_hor_list) {
        this.img_hor_list = img_hor_list;
    }

    public BeanProduct getProduct() {
        return product;
    }

    public void setProduct(BeanProduct product) {
        this.product = product;
    }

    public BeanRandomImg getImg() {
        return img;
    }

    public void setImg(BeanRandomImg img) {
        this.img = img;
    }
}
