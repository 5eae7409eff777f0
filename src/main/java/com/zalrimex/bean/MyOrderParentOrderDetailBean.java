package com.zalrimex.bean;

public class MyOrderParentOrderDetailBean {
}
