package com.zalrimex.msgcenter.bean.response;

/**
 * 通用JSON Bean
 *
 */
public class CommonBean extends BaseBean<String> {
}
