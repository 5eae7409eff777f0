/*
 * Has no fields or methods, so instances carry no data beyond their type.
 */
package com.zalrimex.bean;

public class SingleCookBookImgListBean {
}
