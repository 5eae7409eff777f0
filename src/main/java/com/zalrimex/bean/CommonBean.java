package com.zalrimex.bean;

/**
 * 通用的实体类
 */
public class CommonBean extends BaseBean {
}
