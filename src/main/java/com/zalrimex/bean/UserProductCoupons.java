/*
 * Declares no fields or methods; an instance is only its type.
 */
package com.zalrimex.bean;

public class UserProductCoupons {
}
