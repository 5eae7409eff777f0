package com.zalrimex.msgcenter.bean.response;

public class BaseBean<T> {
}
