/*
 * An ArrayList of ProductBean with no added members or behaviour.
 */
package com.zalrimex.bean;

import java.util.ArrayList;

public class DanPinRecommandProduct extends ArrayList<ProductBean> {
}
