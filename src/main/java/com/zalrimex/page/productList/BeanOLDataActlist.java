/*
 * Empty type with no members; BeanOLData uses it as the element type of actlist.
 */
package com.zalrimex.page.productList;

public class BeanOLDataActlist {
}
