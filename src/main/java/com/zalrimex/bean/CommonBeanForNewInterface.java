package com.zalrimex.bean;

/**
 * 通用的实体类，针对新的接口，返回的data下面是单个数据时使用。<br>
 * data的类型为String
 */
public class CommonBeanForNewInterface extends BaseBeanForNewInterface<String> {

}
