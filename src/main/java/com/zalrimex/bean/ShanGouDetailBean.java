/*
 * Declares no fields or methods, so it carries nothing beyond its type.
 */
package com.zalrimex.bean;

public class ShanGouDetailBean {
}
