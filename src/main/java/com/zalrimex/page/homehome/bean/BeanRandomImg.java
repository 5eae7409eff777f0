/*
 * Subclass of ConfuseBean with no fields of its own; it adds only a distinct type.
 */
package com.zalrimex.page.homehome.bean;

import com.zalrimex.page.base.ConfuseBean;

public class BeanRandomImg extends ConfuseBean {
}
