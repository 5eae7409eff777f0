/*
 * Declares YYBBean as an empty class with no fields, methods or superclass beyond Object.
 */
package com.zalrimex.bean;

public class YYBBean {
}
