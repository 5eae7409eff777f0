package com.zalrimex.page.base;

/**
 * Base of the older home and product-list beans; same role as ConfuseBean.
 */
public class BaseBean extends ConfuseBean {
}
