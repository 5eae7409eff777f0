/*
 * Declares no fields or methods; an instance holds no data beyond its type.
 */
package com.zalrimex.bean;

public class JZXXDetailBean {
}
