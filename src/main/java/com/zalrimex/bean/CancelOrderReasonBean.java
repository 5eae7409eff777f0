package com.zalrimex.bean;

import java.util.List;

/**
 * 取消订单理由
 */
public class CancelOrderReasonBean extends
		BaseBeanForNewInterface<List<CancelOrderBean>> {
}
