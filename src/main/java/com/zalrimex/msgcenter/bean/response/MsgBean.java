package com.zalrimex.msgcenter.bean.response;

/**
 * 消息的网络Bean
 *
 */
public class MsgBean extends BaseBean<DataBean> {
}
