package com.zalrimex.msgcenter.bean.response;

/**
 * 服务器时间
 *
 */
public class ServerTimeBean extends BaseBean<TimeBean> {

}
