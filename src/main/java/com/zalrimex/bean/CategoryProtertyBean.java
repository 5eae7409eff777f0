/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.zalrimex.bean;

public class CategoryProtertyBean {
}
